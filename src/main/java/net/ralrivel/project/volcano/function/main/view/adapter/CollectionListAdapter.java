/*
 * Binds favourited courses to rows showing cover, name and credits, each with a delete button. Row
 * taps and delete taps report the row's position to listeners set by the screen, which decides
 * what to do with that item. The listener fields are read when a click happens, so they may be set
 * before or after binding.
 */
package net.ralrivel.project.volcano.function.main.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

/**
 * 我的收藏（课程）列表：封面、名称、学分，右侧取消收藏按钮；点击行和删除按钮都回调行号
 */
public class CollectionListAdapter extends BaseRecyclerViewAdapter<CourseListEntity.PaginateDataBean> {

    /**
     * Either listener may stay null, in which case its clicks are ignored.
     */
    private OnDeleteListener mOnDeleteListener;
    private onClickItemListener mOnClickItemListener;

    /**
     * Receives the position of the row whose delete button was tapped.
     */
    public interface OnDeleteListener {
        void onDeleteClickListener(int pos);
    }

    /**
     * Receives the position of the tapped row.
     */
    public interface onClickItemListener {
        void onClickListener(int pos);
    }

    public CollectionListAdapter(Context context, List<CourseListEntity.PaginateDataBean> data) {
        super(context, data);
    }

    public void setOnDeleteClickListener(OnDeleteListener listener) {
        mOnDeleteListener = listener;
    }

    public void setOnItemClickListener(onClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    @Override
    public ViewHolder<CourseListEntity.PaginateDataBean> onCreateViewHolder(RecyclerView parent, int viewType) {
        return new CollectionViewHolder(View.inflate(mContext, R.layout.collection_list_item_layout, null));
    }

    /**
     * Looks up the row's views once, then rebinds the text, image and click handlers on every
     * update.
     */
    class CollectionViewHolder extends BaseRecyclerViewAdapter.ViewHolder<CourseListEntity.PaginateDataBean> {
        private final ImageView mImage;
        private final TextView mTitle;
        private final TextView mCredit;
        private final View mDelete;

        CollectionViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.iv_collection_course_img);
            mTitle = (TextView) itemView.findViewById(R.id.tv_collection_course_title);
            mCredit = (TextView) itemView.findViewById(R.id.tv_collection_course_credit);
            mDelete = itemView.findViewById(R.id.iv_collection_course_delete);
        }

        /**
         * Runs on every bind, including when a recycled holder is reused, so the listeners set
         * here replace those of the previous item.
         */
        @Override
        public void update(final int position, CourseListEntity.PaginateDataBean data) {
            ImageUtil.loadHalf(mImage, R.mipmap.res_app_defaualt_all_empty_bg, data.getImageUrl());
            mTitle.setText(data.getEname());
            // One decimal place in the device locale: a credit of 2.5 shows "2.5学分", and in
            // locales with a decimal comma it shows "2,5学分".
            mCredit.setText(String.format(Locale.getDefault(), "%.1f学分", data.getCredit()));
            // The position is fixed when the row is bound, so the callback reports that value even
            // if items shift without a rebind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.onClickListener(position);
                    }
                }
            });
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reports the delete; the adapter itself does not remove the item.
                    if (mOnDeleteListener != null) {
                        mOnDeleteListener.onDeleteClickListener(position);
                    }
                }
            });
        }
    }
}
