/*
 * Binds a list of new-resource records into rows that show a file-type icon, name, star rating,
 * creator, update time, four counters and a support icon. The base adapter supplies mContext and
 * mDataList. onCreateViewHolder inflates one row layout, and the holder looks up its child views
 * once. update then fills those views for a position each time a row is bound.
 */
package net.ralrivel.project.volcano.function.main.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.HomeResourceEntity;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;

public class HomeModuleNewResAdapter extends BaseRecyclerViewAdapter<HomeResourceEntity.PaginateData> {

    public HomeModuleNewResAdapter(Context mContext, List<HomeResourceEntity.PaginateData> data) {
        super(mContext, data);
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<HomeResourceEntity.PaginateData> onCreateViewHolder(RecyclerView parent, int viewType) {
        // Inflated with no parent, so the row is not attached here; the RecyclerView attaches the
        // holder's view itself when laying it out.
        View v = View.inflate(mContext, R.layout.home_module_new_res_list_item_layout, null);
        return new HomeModuleNewResAdapter.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives and
        // simply shows no rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<HomeResourceEntity.PaginateData> {
        ImageView ivFileTypeImg;
        TextView tvName;
        CustomRatingBar crbStar;
        TextView tvCreateUser;
        TextView tvUpdateTime;
        TextView tvViewNum;
        TextView tvCommentNum;
        TextView tvDownloadNum;
        TextView tvSupportNum;
        ImageView ivNewResSupport;

        public ViewHolder(View itemView) {
            super(itemView);
            ivFileTypeImg = (ImageView) itemView.findViewById(R.id.iv_new_res_file_type_img);
            tvName = (TextView) itemView.findViewById(R.id.tv_new_res_name);
            crbStar = (CustomRatingBar) itemView.findViewById(R.id.crb_new_res_star);
            tvCreateUser = (TextView) itemView.findViewById(R.id.tv_new_res_create_user);
            tvUpdateTime = (TextView) itemView.findViewById(R.id.tv_new_res_updatetime);
            tvViewNum = (TextView) itemView.findViewById(R.id.tv_view_num);
            tvCommentNum = (TextView) itemView.findViewById(R.id.tv_new_res_comment_num);
            tvDownloadNum = (TextView) itemView.findViewById(R.id.tv_new_res_download_num);
            tvSupportNum = (TextView) itemView.findViewById(R.id.tv_new_res_support_num);
            ivNewResSupport = (ImageView) itemView.findViewById(R.id.iv_new_res_support_img);
        }

        @Override
        public void update(int position,HomeResourceEntity.PaginateData data) {
            // Row fields are read from the adapter's list at position rather than from the data
            // argument; only the support icon below reads the argument.
            final HomeResourceEntity.PaginateData entity = mDataList.get(position);
            try {
                // Maps the numeric file type to an icon resource. Any exception from the lookup is
                // ignored, which leaves the icon as it was while the remaining fields still bind.
                ivFileTypeImg.setImageResource(FileTypeEnum.parse(entity.getFileType()).getImgId());
            } catch (Exception e) {
            }
            tvName.setText(entity.getResourceName());
            crbStar.setStar(entity.getStar());
            tvCreateUser.setText(entity.getCreateUserName());
            tvUpdateTime.setText(entity.getUpdateTime());
            // Counters go through String.valueOf so the number is shown as text; an int given
            // straight to setText would be read as a string resource id.
            tvViewNum.setText(String.valueOf(entity.getViewNum()));
            tvCommentNum.setText(String.valueOf(entity.getCommentNum()));
            tvDownloadNum.setText(String.valueOf(entity.getDownloadNum()));
            tvSupportNum.setText(String.valueOf(entity.getSupportNum()));

            // An isSupport of exactly 1 selects the highlighted icon, and any other value,
            // including 0, shows the normal one. Both branches set an image, so a recycled row
            // never keeps the previous row's state.
            if (data.getIsSupport() == 1) {
                ivNewResSupport.setImageResource(R.mipmap.res_app_good_selected);
            } else {
                ivNewResSupport.setImageResource(R.mipmap.res_app_good_normal);
            }
        }
    }
}
