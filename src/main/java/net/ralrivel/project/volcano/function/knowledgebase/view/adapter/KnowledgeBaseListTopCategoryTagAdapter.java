/*
 * Shows categories as a row of tags in which exactly one is highlighted with a visible bottom
 * indicator and the selected text colour. The choice of highlighted tag depends on two fields set
 * together by getFlag. While intoFlag is 0, position 0 is highlighted. Any other intoFlag
 * highlights the tag at pos. getFlag and setData both redraw every row.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;
import net.ralrivel.project.volcano.R;

public class KnowledgeBaseListTopCategoryTagAdapter extends BaseRecyclerViewAdapter<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> implements View.OnClickListener {

    /**
     * Index highlighted once intoFlag is non-zero. It is not checked against the list size, so an
     * out-of-range value highlights nothing.
     */
    private int pos;
    /**
     * Starting at 0 makes the first tag the default selection before any call to getFlag.
     */
    private int intoFlag = 0;
    private List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> tags;

    public KnowledgeBaseListTopCategoryTagAdapter(@NonNull Context context, @NonNull List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> data) {
        super(context, data);
        tags = data;
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> onCreateViewHolder(RecyclerView parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_rc_knowledge_menu_list));
    }

    @Override
    public void onClick(View v) {

    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> {

        TextView mTileTv;
        View mBottomView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTileTv = itemView.findViewById(R.id.tv_menu_knowledge_content);
            mBottomView = itemView.findViewById(R.id.view_menu_knowledge_tag);
        }

        @Override
        public void update(final int position, final KnowledgeYetAddedTagEntity.UserResourceCategoryListBean data) {
            mTileTv.setText(data.getResourceCategoryname());
            // Example: with intoFlag 0, only position 0 gets the indicator. With intoFlag 1 and
            // pos 2, only position 2 does.
            if (intoFlag == 0) {
                if (position >= 1) {
                    // INVISIBLE keeps the indicator's layout space, so selected and unselected
                    // rows keep the same size.
                    mBottomView.setVisibility(View.INVISIBLE);
                    mTileTv.setTextColor(mContext.getResources().getColor(R.color.knowledge_not_selected_tag_color));
                } else {
                    mBottomView.setVisibility(View.VISIBLE);
                    mTileTv.setTextColor(mContext.getResources().getColor(R.color.knowledge_selected_tag_color));
                }
            } else {
                if (pos == position) {
                    mBottomView.setVisibility(View.VISIBLE);
                    mTileTv.setTextColor(mContext.getResources().getColor(R.color.knowledge_selected_tag_color));
                } else {
                    mBottomView.setVisibility(View.INVISIBLE);
                    mTileTv.setTextColor(mContext.getResources().getColor(R.color.knowledge_not_selected_tag_color));
                }
            }
        }
    }

    /**
     * Sets the highlight mode and index together and redraws. Passing intoFlag 0 ignores position
     * and goes back to highlighting the first tag.
     */
    public void getFlag(int position, int intoFlag) {
        this.intoFlag = intoFlag;
        pos = position;
        notifyDataSetChanged();
    }

    /**
     * Points the tags field at the new list and redraws every row.
     */
    public void setData(List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> tags) {

        this.tags = tags;
        notifyDataSetChanged();

    }


}
