/*
 * Fills the rows of a home-page knowledge resource ranking list. Each row shows a file-type icon,
 * name, stars, creator, update time, view, comment, download and like counts, a like-state icon
 * and a rank badge. initData replaces the whole list and redraws it, setClick registers the tap
 * callback, and onBindViewHolder copies one entity into the cached views of a reused row. Rank
 * follows list position, so the caller's ordering decides which resource is first.
 */
package net.ralrivel.project.volcano.function.shouldknow.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.KnowledgeRankingInfoEntity;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;

/**
 * @function 首页知识排行榜知识排行列表的适配器
 */
public class KnowledgeRankingAdapter extends RecyclerView.Adapter<KnowledgeRankingAdapter.KnowledgeRankingAdapterViewHolder> {

    private Context mContext;
    private List<KnowledgeRankingInfoEntity> mEntities;
    /**
     * Read when a row is tapped, so it must be set before then; a later setClick also applies to
     * rows already shown.
     */
    private KnowledgeRankingAdapterOnClick mClick;

    /**
     * 构造方法
     * @param context
     */
    public KnowledgeRankingAdapter(Context context) {
        // Used only to inflate rows.
        mContext = context;
    }

    /**
     * 初始化数据
     * @param datas
     */
    public void initData(List<KnowledgeRankingInfoEntity> datas) {
        // Stores the caller's list by reference and redraws every row; a null list shows nothing.
        mEntities = datas;
        notifyDataSetChanged();
    }

    /**
     * 点击事件传递接口
     * @param mClick
     */
    public void setClick(KnowledgeRankingAdapterOnClick mClick) {
        this.mClick = mClick;
    }

    @NonNull
    @Override
    public KnowledgeRankingAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView attaches the row itself, and the parent only
        // supplies layout params.
        View view= LayoutInflater.from(mContext).inflate(R.layout.home_module_knowledge_rank_item_layout,parent,false);
        return new KnowledgeRankingAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final KnowledgeRankingAdapterViewHolder holder, final int position) {
        // The position indexes straight into the list last given to initData.
        final KnowledgeRankingInfoEntity entity=mEntities.get(position);
        // An unknown file type or a failed lookup clears the icon, so the row does not keep
        // the image the recycled row had.
        try{
            holder.ivFileTypeImg.setImageResource(FileTypeEnum.parse(entity.getFileType()).getImgId());
        }catch(Exception e){
            holder.ivFileTypeImg.setImageDrawable(null);
        }
        holder.tvName.setText(entity.getResourceName());
        holder.crbStar.setStar(entity.getStar());
        holder.tvCreateUser.setText(entity.getCreateUserName());
        // The update time is shown exactly as the entity returns it, with no formatting.
        holder.tvUpdateTime.setText(entity.getUpdateTime());
        // Counts are printed as plain numbers, so 12 views shows "12".
        holder.tvViewNum.setText(String.valueOf(entity.getViewNum()));
        holder.tvCommentNum.setText(String.valueOf(entity.getCommentNum()));
        holder.tvDownloadNum.setText(String.valueOf(entity.getDownloadNum()));
        holder.tvSupportNum.setText(String.valueOf(entity.getSupportNum()));
        // Only a flag of exactly 1 shows the liked image; 0 or any other value shows the normal
        // one, which also resets a reused row.
        if(entity.getIsSupport() == 1){
            holder.ivNewResSupport.setImageResource(R.mipmap.res_app_good_selected);
        }else{
            holder.ivNewResSupport.setImageResource(R.mipmap.res_app_good_normal);
        }

        //排名设置
        //判断是三名以内？
        if (position == 0) {
            // Positions 0 to 2 get medal images with the number hidden. Later rows show position +
            // 1, so position 5 reads "6".
            holder.mRankPic.setVisibility(View.VISIBLE);
            holder.mRankNumLayout.setVisibility(View.GONE);
            holder.mRankPic.setBackgroundResource(R.mipmap.res_app_rank_1);
        } else if (1 == position) {
            holder.mRankPic.setVisibility(View.VISIBLE);
            holder.mRankNumLayout.setVisibility(View.GONE);
            holder.mRankPic.setBackgroundResource(R.mipmap.res_app_rank_2);
        } else if (2 == position) {
            holder.mRankPic.setVisibility(View.VISIBLE);
            holder.mRankNumLayout.setVisibility(View.GONE);
            holder.mRankPic.setBackgroundResource(R.mipmap.res_app_rank_3);
        } else {
            holder.mRankPic.setVisibility(View.GONE);
            holder.mRankNumLayout.setVisibility(View.VISIBLE);
            holder.mRankNum.setText(String.valueOf(position + 1));
        }

        holder.mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                mClick.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, as before the first initData, counts as empty.
        return (null!=mEntities && mEntities.size()>0)?mEntities.size():0;
    }

    /**
     * Looks up each child view once when a row is created, so binding only sets values.
     */
    class KnowledgeRankingAdapterViewHolder extends RecyclerView.ViewHolder{
        ImageView ivFileTypeImg; // 文件类型图片展示及文字展示
        TextView tvName; //名称
        CustomRatingBar crbStar; //星级
        TextView tvCreateUser; //创建人
        TextView tvUpdateTime; //更新时间
        TextView tvViewNum; //浏览数
        TextView tvCommentNum; //评论数
        TextView tvDownloadNum; //下载数
        TextView tvSupportNum; //点赞数
        /**
         * Like-state icon, switched between the selected and normal images by the support flag.
         */
        ImageView ivNewResSupport;
        ImageView mRankPic;             // 排名 图片
        RelativeLayout mRankNumLayout;  // 排名 数字
        TextView mRankNum;              // 排名 数字
        RelativeLayout mParent;          // item布局


        public KnowledgeRankingAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ivFileTypeImg = (ImageView)itemView.findViewById(R.id.iv_new_res_file_type_img);
            tvName = (TextView)itemView.findViewById(R.id.tv_new_res_name);
            crbStar = (CustomRatingBar)itemView.findViewById(R.id.crb_new_res_star);
            tvCreateUser = (TextView)itemView.findViewById(R.id.tv_new_res_create_user);
            tvUpdateTime = (TextView)itemView.findViewById(R.id.tv_new_res_updatetime);
            tvViewNum =  (TextView)itemView.findViewById(R.id.tv_view_num);
            tvCommentNum = (TextView)itemView.findViewById(R.id.tv_new_res_comment_num);
            tvDownloadNum = (TextView)itemView.findViewById(R.id.tv_new_res_download_num);
            tvSupportNum = (TextView)itemView.findViewById(R.id.tv_new_res_support_num);
            ivNewResSupport = (ImageView)itemView.findViewById(R.id.iv_new_res_support_img);
            mRankPic = (ImageView)itemView.findViewById(R.id.iv_knowledge_rank_pic);
            mRankNumLayout = (RelativeLayout)itemView.findViewById(R.id.rl_knowledge_rank_num_layout);
            mRankNum = (TextView)itemView.findViewById(R.id.tv_knowledge_rank_num);
            mParent = (RelativeLayout)itemView.findViewById(R.id.rl_new_res_parent);

        }
    }
    /**
     * The position passed indexes the list last given to initData.
     */
    public interface KnowledgeRankingAdapterOnClick{
        void onItemClick(int position);
    }
}
