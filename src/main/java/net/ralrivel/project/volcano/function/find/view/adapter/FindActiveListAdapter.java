/*
 * Feeds a RecyclerView of activity cards, each showing an image, a time range, a title and a state
 * badge. initAdapterData swaps in the list and redraws. onBindViewHolder fills one row per entity
 * and reports taps by position to the ActiveItemClick given through setClick. Image options are
 * built once in the constructor and reused by every row.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.ralrivel.project.corelib.entity.FindActiveListInfoEntity;
import net.ralrivel.project.corelib.widget.ImageLoaderOptions;
import net.ralrivel.project.volcano.R;

/**
 * @desc 发现模块活动列表adapter
 */
public class FindActiveListAdapter extends RecyclerView.Adapter<FindActiveListAdapter.FindActiveViewHolder> {

    private List<FindActiveListInfoEntity> mList;
    private ActiveItemClick mClick;
    private Context mContext;
    /**
     * Display options shared by every row's image load, so they are built only once.
     */
    DisplayImageOptions dimenRadius;

    public FindActiveListAdapter(Context context) {
        mContext = context;
        // Built from a mipmap and a dimension resource, which is why the context must already be
        // assigned.
        this.dimenRadius = ImageLoaderOptions.getFourDimenRadius(mContext,R.mipmap.res_app_defaualt_all_empty_bg,R.dimen.setting_length_10);
    }

    public void initAdapterData(List<FindActiveListInfoEntity> entities) {
        mList = entities;
        notifyDataSetChanged();
    }

    public void setClick(ActiveItemClick click) {
        mClick = click;
    }

    @Override
    public FindActiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_active_fragment, parent, false);
        return new FindActiveViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(FindActiveViewHolder holder, final int position) {
        // mList is read without a check; binding happens only after getItemCount returned a
        // positive count, and that needs a non-null list.
        FindActiveListInfoEntity entity = mList.get(position);
        ImageLoader.getInstance().displayImage(entity.getImageUrl(), holder.mPic, dimenRadius);
        // Joins the start and end dates with a tilde after a fixed label.
        holder.mTime.setText("活动时间：" + entity.getStartDate() + "~" + entity.getEndDate());
        holder.mTitle.setText(entity.getTitle());

        // 活动状态：1未开始 2进行中 3已结束
        if (1 == entity.getState()) {
            // Visibility is set again in every branch because a recycled holder may have been
            // hidden by the default branch.
            holder.mState.setVisibility(View.VISIBLE);
            holder.mState.setText("未开始");
            holder.mState.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_round_30_bg_yellow));

        } else if (2 == entity.getState()) {
            holder.mState.setVisibility(View.VISIBLE);
            holder.mState.setText("进行中");
            holder.mState.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_round_theme_color));

        } else if (3 == entity.getState()) {
            holder.mState.setVisibility(View.VISIBLE);
            holder.mState.setText("已结束");
            holder.mState.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.res_app_shape_round_30_bg_black));

        } else {
            // Any other state hides the badge completely, so a recycled row shows no stale state.
            holder.mState.setVisibility(View.GONE);
        }

        // The tap reports the position captured at bind time to the callback stored by setClick.
        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null or empty list, which also keeps onBindViewHolder from running
        // before initAdapterData.
        if (mList == null || mList.size() <= 0) {
            return 0;
        } else {
            return mList.size();
        }
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding only sets content.
     */
    class FindActiveViewHolder extends RecyclerView.ViewHolder {
        ImageView mPic, mHeader;
        TextView mTime, mTitle, mName, mOrg;
        Button mState;
        RelativeLayout mParent;

        public FindActiveViewHolder(View itemView) {
            super(itemView);
            mParent = (RelativeLayout) itemView.findViewById(R.id.rl_item_active_fragment_parent);
            mPic = (ImageView) itemView.findViewById(R.id.iv_item_active_fragment_pic);
            mHeader = (ImageView) itemView.findViewById(R.id.iv_item_active_fragment_header);
            mTime = (TextView) itemView.findViewById(R.id.tv_item_active_fragment_time);
            mTitle = (TextView) itemView.findViewById(R.id.tv_item_active_fragment_title);
            mName = (TextView) itemView.findViewById(R.id.tv_item_active_fragment_name);
            mOrg = (TextView) itemView.findViewById(R.id.tv_item_active_fragment_org);
            mState = (Button) itemView.findViewById(R.id.btn_item_square_fragment_active_state);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface ActiveItemClick {
        void onItemClick(int position);
    }
}
