/*
 * Shows a list of strings as tag rows, one TextView each, drawn straight from the list it holds.
 * initAdapterData replaces that list and rebinds every row. Row count and binding both treat a
 * null or empty list as having nothing to show.
 */
package net.ralrivel.project.volcano.function.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.entity.AskClassifyEntity;
import net.ralrivel.project.volcano.R;

public class CourseSummyTagAdapter extends RecyclerView.Adapter<CourseSummyTagAdapter.FindActiveViewHolder> {
    private Context mContext;
    private List<String> mList;
    private onItemClickListener mOnItemClicklistener;
    private ActiveItemClick mClick;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClicklistener = listener;
    }

    /**
     * The list is stored as given and may be null. getItemCount then reports zero rows.
     */
    public CourseSummyTagAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void initAdapterData(List<String> datas) {
        mList = datas;
        notifyDataSetChanged();
    }

    public void setClick(ActiveItemClick click) {
        mClick = click;
    }

    @Override
    public FindActiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rc_course_summary_tag, parent, false);
        return new FindActiveViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(final FindActiveViewHolder holder, final int position) {
        // When the list is null or empty, getItemCount already returns 0, so this guard only
        // matters if binding is reached some other way.
        if (mList != null && mList.size() > 0) {
            holder.mContent.setText(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    class FindActiveViewHolder extends RecyclerView.ViewHolder {
        TextView mContent;

        public FindActiveViewHolder(View itemView) {
            super(itemView);
            mContent = (TextView) itemView.findViewById(R.id.tv_course_summary_tag_content);
        }
    }

    public interface ActiveItemClick {
        void onItemClick(int pos);
    }

    /**
     * The callback carries a list of AskClassifyEntity and one entry from it.
     */
    public interface onItemClickListener {
        void onItemClick(List<AskClassifyEntity> datas, AskClassifyEntity data);
    }
}
