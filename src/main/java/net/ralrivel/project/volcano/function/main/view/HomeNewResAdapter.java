/*
 * Adapter for the home page's newest-resources list. Each row shows a file-type icon, the resource
 * name, a star rating, the uploader, the update time, four counters and a support icon. The holder
 * finds its ten views once. update fills them from the entity at that position, picks the icon
 * from the file type, and picks the support image from the isSupport flag.
 */
package net.ralrivel.project.volcano.function.main.view;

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

public class HomeNewResAdapter extends BaseRecyclerViewAdapter<HomeResourceEntity.PaginateData> {

    public HomeNewResAdapter(Context context, List<HomeResourceEntity.PaginateData> data) {
        super(context, data);
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<HomeResourceEntity.PaginateData> onCreateViewHolder(RecyclerView parent, int viewType) {
        View v = View.inflate(mContext, R.layout.home_new_res_list_item_layout, null);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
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

            // Unlike the other ids, this one carries no new_res prefix, so it must exist under
            // that name in the row layout.
            tvViewNum = (TextView) itemView.findViewById(R.id.tv_view_num);
            tvCommentNum = (TextView) itemView.findViewById(R.id.tv_new_res_comment_num);
            tvDownloadNum = (TextView) itemView.findViewById(R.id.tv_new_res_download_num);
            tvSupportNum = (TextView) itemView.findViewById(R.id.tv_new_res_support_num);
            ivNewResSupport = (ImageView) itemView.findViewById(R.id.iv_new_res_support_img);
        }

        @Override
        public void update(int position, HomeResourceEntity.PaginateData data) {
            // Most fields come from mDataList by position. The support flag below is read from the
            // data argument instead.
            HomeResourceEntity.PaginateData entity = mDataList.get(position);
            // If FileTypeEnum.parse rejects the type, the exception is swallowed so that the rest
            // of the row still renders. A recycled holder then keeps its previous icon.
            try {
                ivFileTypeImg.setImageResource(FileTypeEnum.parse(entity.getFileType()).getImgId());
            }catch (Exception e){
                //文件类型无法识别时不设置图标
            }
            tvName.setText(entity.getResourceName());
            // The star value is handed to the custom rating bar unchanged.
            crbStar.setStar(entity.getStar());
            tvCreateUser.setText(entity.getCreateUserName());
            tvUpdateTime.setText(entity.getUpdateTime());
            tvViewNum.setText(String.valueOf(entity.getViewNum()));
            tvCommentNum.setText(String.valueOf(entity.getCommentNum()));
            tvDownloadNum.setText(String.valueOf(entity.getDownloadNum()));
            tvSupportNum.setText(String.valueOf(entity.getSupportNum()));
            // Only isSupport == 1 shows the selected image; 0 or any other value shows the normal
            // one.
            if(data.getIsSupport() == 1){
                ivNewResSupport.setImageResource(R.mipmap.res_app_good_selected);
            }else {
                ivNewResSupport.setImageResource(R.mipmap.res_app_good_normal);
            }
        }
    }
}
