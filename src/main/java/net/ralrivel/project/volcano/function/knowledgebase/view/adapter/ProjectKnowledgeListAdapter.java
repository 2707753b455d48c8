/*
 * Adapts a list of knowledge-file entries to RecyclerView rows. Each row shows the title, sharer,
 * file-type icon, star rating, update time, the download, comment, view and like counts, and
 * whether the user has liked it. Tapping a row's top area starts a preview activity, chosen by
 * file type, that carries the resource id, the row position and the file type. The adapter holds
 * the caller's list by reference: addAllData appends into that same list, and getData hands it
 * back.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;

/**
 * 项目知识库列表
 */

public class ProjectKnowledgeListAdapter extends RecyclerView.Adapter<ProjectKnowledgeListAdapter.KnowledgeMenuViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Set only by the two-argument constructor and never copied, so the caller and this adapter
     * share one list object.
     */
    private List<KnowledgeFileListEntity.PaginateDataBean> lists;

    /**
     * Sets only the context; with this constructor lists stays null.
     */
    public ProjectKnowledgeListAdapter(Context context) {
        this.mContext = context;
    }

    public ProjectKnowledgeListAdapter(Context mContext, List<KnowledgeFileListEntity.PaginateDataBean> list) {
        this.mContext = mContext;
        this.lists = list;
    }


    /**
     * Appends to the shared list, then redraws every row rather than just the new range.
     */
    public void addAllData(List<KnowledgeFileListEntity.PaginateDataBean> datas) {
        lists.addAll(datas);
        notifyDataSetChanged();
    }

    public List<KnowledgeFileListEntity.PaginateDataBean> getData() {
        return lists;
    }

    @Override
    public KnowledgeMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item pick up the parent's layout
        // params while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rc_knowledge_content_list, parent, false);
        return new KnowledgeMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KnowledgeMenuViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, so a row can be left partly filled
        // from an earlier binding instead of crashing the list.
        try {
            final KnowledgeFileListEntity.PaginateDataBean datas = lists.get(position);
            //设置点击的position
            holder.itemView.setTag(position);
            //给holder内的视图填充数据
            holder.mTileTv.setText(datas.getResourceName());//标题
            holder.sharer.setText(datas.getCreateUserName());
            holder.mFileTypeImg.setImageResource(parseTaskTypeIcon(datas.getFileType()));//类型
            holder.start.setStar(datas.getStar());//星星个数
            holder.updatetime.setText(datas.getUpdateTime());
            // Appending an empty string turns each count into text before it is shown.
            holder.dowmloadNum.setText(datas.getDownloadNum() + "");//下载量
            holder.evaluate.setText(datas.getCommentNum() + "");//评论个数
            holder.watcher.setText(datas.getViewNum() + "");//观看个数
            holder.thumUpNum.setText(datas.getSupportNum() + "");//点赞个数
            // Only an isSupport value of 1 shows the highlighted like icon; any other value shows
            // the normal one.
            if (datas.getIsSupport() == 1) {
                holder.ivGoodImg.setImageResource(R.mipmap.res_app_good_selected);
            } else {
                holder.ivGoodImg.setImageResource(R.mipmap.res_app_good_normal);
            }

            // Hides the bottom image on the last row only, keeping its space. With 5 items,
            // position 4 is hidden and 0 to 3 are shown. The else branch is needed because holders
            // are recycled, and a holder that once bound the last row would otherwise stay hidden.
            if (position == lists.size()-1){
                holder.mBottomImg.setVisibility(View.INVISIBLE);
            }else {
                holder.mBottomImg.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind and captures this row's entry and position, so a
            // recycled holder always opens the data it currently shows.
            holder.mTopRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // File type 24 opens the audio preview action; every other type opens the
                    // general file preview.
                    if (24 == datas.getFileType()) {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW);//音频预览
                    }else{
                        intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);//预览
                    }
                    intent.putExtra("resourceId",datas.getResourceId());//点击文件id
                    // This is the position at bind time, so it is not updated if rows later shift
                    // without a rebind.
                    intent.putExtra("clickedPosition",position);
                    intent.putExtra("fileType",datas.getFileType());
                    mContext.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 转换图片
     */
    private int parseTaskTypeIcon(int taskType) {
        // Returns 0 when FileTypeEnum.parse doesn't recognize the type; otherwise the enum
        // supplies the drawable id.
        int imgId = 0;
        FileTypeEnum fileTypeEnum = FileTypeEnum.parse(taskType);
        if (fileTypeEnum == null) {
            return imgId;
        }
        return fileTypeEnum.getImgId();
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    @Override
    public void onClick(View view) {

    }


    //自定义的ViewHolder，持有每个Item的的所有界面元素
    // 也有人将ViewHolder写为VH
    class KnowledgeMenuViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mTopRl;//顶部的一行
        ImageView mFileTypeImg;//文件类型
        TextView mTileTv;//标题
        CustomRatingBar start;//星星
        TextView sharer;//上个人
        TextView updatetime;//时间
        TextView watcher;//观看
        TextView evaluate;//评价
        TextView dowmloadNum;//下载
        TextView thumUpNum;//点赞个数
        ImageView ivGoodImg;//点击点赞
        ImageView mBottomImg;


        /**
         * Looks up every child view once, so onBindViewHolder only has to set values on the cached
         * references.
         */
        public KnowledgeMenuViewHolder(View itemView) {
            super(itemView);
            mTopRl = (RelativeLayout) itemView.findViewById(R.id.rl_top_layout);
            mFileTypeImg = (ImageView) itemView.findViewById(R.id.iv_knowledge_file_type_img);
            mTileTv = (TextView) itemView.findViewById(R.id.tv_knowledge_title);
            start = (CustomRatingBar) itemView.findViewById(R.id.tv_knowledge_star);
            sharer = (TextView) itemView.findViewById(R.id.tv_sharer);
            updatetime = (TextView) itemView.findViewById(R.id.tv_updatetime);
            watcher = (TextView) itemView.findViewById(R.id.tv_watcher);
            evaluate = (TextView) itemView.findViewById(R.id.tv_evaluate);
            dowmloadNum = (TextView) itemView.findViewById(R.id.iv_download_number);
            thumUpNum = (TextView) itemView.findViewById(R.id.tv_good_number);
            ivGoodImg = (ImageView) itemView.findViewById(R.id.iv_good_img);
            mBottomImg = (ImageView) itemView.findViewById(R.id.view_bottom_view);



        }
    }
}
