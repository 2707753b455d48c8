/*
 * Binds knowledge comments into rows showing the commenter's name, the content, the time and, in
 * brackets, their organisation. The avatar image is loaded through ImageUtil from the comment's
 * image URL. Avatar.attachClick then ties the avatar to the commenter's user id on every bind, so
 * a recycled row follows its current comment. addData appends to the constructor's list in place
 * and redraws all rows.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeCommentListEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

public class KnowledgeCommentDetailAdapter extends BaseRecyclerViewAdapter<KnowledgeCommentListEntity.PaginateDataBean> implements
        View.OnClickListener {
    /**
     * Same list object that the constructor passed to the superclass, so appends here change the
     * caller's list too.
     */
    private List<KnowledgeCommentListEntity.PaginateDataBean> data;
    /**
     * Stored by setOnItemClickListener; no method shown here calls it.
     */
    KnowledgeCommentDetailAdapter.OnItemClickListener mOnItemClickListener;

    public KnowledgeCommentDetailAdapter(Context mContext , List<KnowledgeCommentListEntity.PaginateDataBean> data){
        super(mContext,data);
        this.data = data;
    }

    /**
     * Adds the next page to the end of the existing list instead of replacing it.
     */
    @Override
    public void addData(List<KnowledgeCommentListEntity.PaginateDataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public BaseRecyclerViewAdapter.ViewHolder<KnowledgeCommentListEntity.PaginateDataBean> onCreateViewHolder(RecyclerView parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_knowledge_library_comment_detail));
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<KnowledgeCommentListEntity.PaginateDataBean> {
        TextView nameTv;
        TextView contentTv;
        TextView timeTv;
        RoundedImageView headIv;
        TextView orgnizationTv;
        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.iv_knowledge_comment_detail_people_name);
            contentTv = itemView.findViewById(R.id.iv_knowledge_comment_detail_content);
            timeTv = itemView.findViewById(R.id.iv_knowledge_comment_detail_time);
            headIv = itemView.findViewById(R.id.iv_knowledge_comment_detail_avtar);
            orgnizationTv = itemView.findViewById(R.id.iv_knowledge_comment_detail_apartment);
        }

        @Override
        public void update(int position, KnowledgeCommentListEntity.PaginateDataBean data) {
            nameTv.setText(data.getRealName());
            contentTv.setText(data.getContent());
            timeTv.setText(data.getCreateTime());
            // The organisation name is wrapped in brackets; a missing or empty name leaves the text
            // empty.
            orgnizationTv.setText(TextUtils.isEmpty(data.getOrgName()) ? "" : "(" +data.getOrgName() + ")");
            // Loads the avatar from the comment's image URL through ImageUtil.loadHalf into the
            // rounded image view.
            ImageUtil.loadHalf(headIv, data.getImageUrl());
            // The click target is reattached on each bind, so a reused row opens the user of the
            // comment it now shows.
            Avatar.attachClick(headIv, data.getUserId());
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
    public void setOnItemClickListener(KnowledgeCommentDetailAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Clicks that reach the adapter itself do nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
