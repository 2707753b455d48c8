/*
 * Adapter for the home-page hot discussion list. Each row shows the poster's avatar, name, post
 * time and organisation, the post text, and counts of views, answers and supports. Row views are
 * declared with @BindView and filled by the companion binding class when the holder is
 * constructed. update then copies the fields of the entity at that position into those views.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.HomeAskListEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class HomeHotDiscussAdapter extends BaseRecyclerViewAdapter<HomeAskListEntity.PaginateData> {


    public HomeHotDiscussAdapter(Context context, List<HomeAskListEntity.PaginateData> data) {
        super(context, data);
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<HomeAskListEntity.PaginateData> onCreateViewHolder(RecyclerView parent, int viewType) {
        // Each holder gets its own inflated row with no parent, the same way as the other home
        // adapters.
        View v = View.inflate(mContext, R.layout.home_hot_discuss_list_item_layout, null);
        return new ViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The annotated fields stay package-visible because the binding class assigns them directly
     * from the same package.
     */
    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<HomeAskListEntity.PaginateData> {

        @BindView(R.id.iv_user_image_url)
        ImageView mIvUserImageUrl;
        @BindView(R.id.tv_username)
        TextView mTvUsername;
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;
        @BindView(R.id.tv_org_name)
        TextView mTvOrgName;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_extend)
        TextView mTvExtend;
        @BindView(R.id.iv_view_num)
        ImageView mIvViewNum;
        @BindView(R.id.tv_view_num)
        TextView mTvViewNum;
        @BindView(R.id.iv_answer_num)
        ImageView mIvAnswerNum;
        @BindView(R.id.tv_answer_num)
        TextView mTvAnswerNum;
        @BindView(R.id.tv_support_num)
        TextView mTvSupportNum;
        @BindView(R.id.iv_support_img)
        ImageView mTvSupportImg;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must finish here, before update runs, because update writes to these fields.
            // It throws if the layout lacks any bound id.
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void update(int position, HomeAskListEntity.PaginateData data) {
            // The row comes from mDataList by position; the data argument is not used.
            HomeAskListEntity.PaginateData entity = mDataList.get(position);
            entity.getUserImageUrl();
            // The default small user avatar resource is passed along with the URL. The image views
            // are left to ImageUtil to load.
            ImageUtil.loadQuarter(mIvUserImageUrl,  R.mipmap.res_app_avatar_default_user_small,entity.getUserImageUrl());
            mTvUsername.setText(entity.getUserName());
            mTvCreateTime.setText(entity.getCreateTime());
            mTvOrgName.setText(entity.getOrgName());
            mTvContent.setText(entity.getContent());
            // The counts are numbers, so they go through String.valueOf. An int passed straight to
            // setText would be taken as a string resource id.
            mTvViewNum.setText(String.valueOf(entity.getViewNum()));
            mTvAnswerNum.setText(String.valueOf(entity.getAnswerNum()));
            mTvSupportNum.setText(String.valueOf(entity.getSupportNum()));
        }
    }
}
