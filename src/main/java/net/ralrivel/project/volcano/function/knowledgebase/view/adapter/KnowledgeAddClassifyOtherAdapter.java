/*
 * RecyclerView adapter built on BaseRecyclerViewAdapter that shows the other categories, each name
 * prefixed with a full-width plus sign. The constructor's list is passed to the superclass and
 * also kept in the data field. addData appends to that same list object and redraws every row.
 * Each holder binds one bean through update and records the row index on the text view's tag.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;
import net.ralrivel.project.volcano.R;

public class KnowledgeAddClassifyOtherAdapter extends BaseRecyclerViewAdapter<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean>implements
        View.OnClickListener {
    /**
     * Same list object that the constructor passed to the superclass. Appends through it change
     * the caller's list too.
     */
    private List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> data;
    private OnItemClickListener mOnItemClickListener;

    public KnowledgeAddClassifyOtherAdapter(Context mContext , List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> data){
        super(mContext,data);
        this.data = data;
    }

    /**
     * Appends the new page in place rather than replacing the list, then refreshes all rows
     * instead of only the inserted range.
     */
    @Override
    public void addData(List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public BaseRecyclerViewAdapter.ViewHolder<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> onCreateViewHolder(RecyclerView parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        return new ViewHolder(inflate(R.layout.item_knowledge_library_add_classify_other));
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> {
        TextView otherContentTv;
        RelativeLayout otherContentRl;

        public ViewHolder(View itemView) {
            super(itemView);
            otherContentTv = itemView.findViewById(R.id.tv_knowledge_library_other);
            otherContentRl = itemView.findViewById(R.id.rl_knowledge_add_classify_top_layout_other);
        }

        @Override
        public void update(int position, KnowledgeYetAddedTagEntity.UserResourceCategoryListBean data) {
            // For an empty name the text is cleared, so a recycled view does not show the
            // previous item's text.
            if(!AeduStringUtil.isEmpty(data.getResourceCategoryname())){
                otherContentTv.setText("＋" + data.getResourceCategoryname());
            } else {
                otherContentTv.setText("");
            }
            // The bound position is stored on the text view's tag, so anything reading the tag
            // gets this row's current index.
            otherContentTv.setTag(position);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
    /**
     * The listener is only stored here; no shown method calls it.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onClick(View v) {

    }
}
