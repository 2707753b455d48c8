/*
 * Gives a RecyclerView one opinion row per string in the list passed to the constructor. The
 * holder looks up the row's views once when it is created. Binding only records the position on
 * the row's outer layout and passes taps to an optional OnItemClickListener. The list is read only
 * for its size.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.volcano.R;

public class FindLaunchOpinionListAdapter extends RecyclerView.Adapter<FindLaunchOpinionListAdapter.FindLaunchOpinionListViewHolder> {

    private Context mContext;
    /**
     * Only its size is read here. Entries are not used to fill the rows.
     */
    private List<String> mData;
    private OnItemClickListener mOnItemClickListener;

    public FindLaunchOpinionListAdapter(Context context, List<String> stringList) {
        mContext = context;
        mData = stringList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public FindLaunchOpinionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_launch_opinion_list, parent, false);
        return new FindLaunchOpinionListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FindLaunchOpinionListViewHolder viewHolder, int position) {
        // The position is stored in the view's tag and read back when the row is tapped. Each
        // rebind of a recycled holder overwrites the tag, so a tap reports the latest bound
        // position.
        viewHolder.mTopLayoutLl.setTag(position);
        viewHolder.mTopLayoutLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds a boxed Integer set during binding, so this cast unboxes it. A
                // view whose tag was never set through onBindViewHolder would fail here.
                int position = (int) v.getTag();
                // A tap before setOnItemClickListener is called is ignored rather than failing.
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows. Otherwise the count is the list size, so an empty list also
        // gives 0.
        return mData == null ? 0 : mData.size();
    }

    public class FindLaunchOpinionListViewHolder extends RecyclerView.ViewHolder {

        ImageView mHeader;
        TextView mName;
        TextView mTime;
        TextView mFrom;
        TextView mContent;
        LinearLayout mVoiceLayout;
        TextView mVoiceLong;
        RelativeLayout mVoicePlay;
        GridViewForScrollView mGv;
        LinearLayout mTopLayoutLl;

        /**
         * Every child view is looked up once per holder, so binding does no view searches.
         */
        public FindLaunchOpinionListViewHolder(View convertView) {
            super(convertView);
            mHeader = (ImageView) convertView.findViewById(R.id.iv_find_launch_opinion_list_header);
            mName = (TextView) convertView.findViewById(R.id.tv_find_launch_opinion_list_name);
            mTime = (TextView) convertView.findViewById(R.id.tv_find_launch_opinion_list_time);
            mFrom = (TextView) convertView.findViewById(R.id.tv_find_launch_opinion_list_from);
            mContent = (TextView) convertView.findViewById(R.id.tv_find_launch_opinion_list_content);
            mVoiceLayout = (LinearLayout) convertView.findViewById(R.id.ll_find_launch_opinion_list_voice);
            mVoiceLong = (TextView) convertView.findViewById(R.id.tv_find_launch_opinion_list_voice_long);
            mVoicePlay = (RelativeLayout) convertView.findViewById(R.id.rl_find_launch_opinion_list_voice_play);
            mGv = (GridViewForScrollView) convertView.findViewById(R.id.gv_find_launch_opinion_list_pic);
            mTopLayoutLl = (LinearLayout) convertView.findViewById(R.id.ll_launch_opinion_list_all_layout);
        }
    }

    /**
     * Receives the adapter position of the tapped row, as stored in the row's tag at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
