/*
 * Binds paginated knowledge file entries into rows showing the title, sharer, a file-type icon, a
 * star rating, the update time, counts for downloads, comments, views and likes, and a like icon.
 * addData appends to the current list in place, while updateData points the field at a different
 * list. Both then redraw every row. parseTaskTypeIcon maps each entry's numeric file type to an
 * icon through FileTypeEnum.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;

public class KnowledgeBaseListFileItemAdapter extends BaseRecyclerViewAdapter<KnowledgeFileListEntity.PaginateDataBean> implements View.OnClickListener {

    /**
     * Starts as the constructor's list. After updateData it refers to whichever list was passed
     * last.
     */
    private List<KnowledgeFileListEntity.PaginateDataBean> data;

    public KnowledgeBaseListFileItemAdapter(@NonNull Context context, @NonNull List<KnowledgeFileListEntity.PaginateDataBean> data) {
        super(context, data);
        this.data = data;
    }

    @Override
    public void addData(List<KnowledgeFileListEntity.PaginateDataBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference instead of copying. Later addData calls append to this new list.
     */
    public void updateData(List<KnowledgeFileListEntity.PaginateDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder<KnowledgeFileListEntity.PaginateDataBean> onCreateViewHolder(RecyclerView parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_rc_knowledge_content_list));
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<KnowledgeFileListEntity.PaginateDataBean> {

        ImageView mFileTypeImg;
        TextView mTileTv;
        CustomRatingBar start;
        TextView sharer;
        TextView updatetime;
        TextView watcher;
        TextView evaluate;
        TextView dowmloadNum;
        TextView thumUpNum;
        ImageView ivGoodImg;
        Drawable defaultGoodImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mFileTypeImg = itemView.findViewById(R.id.iv_knowledge_file_type_img);
            mTileTv = itemView.findViewById(R.id.tv_knowledge_title);
            start = itemView.findViewById(R.id.tv_knowledge_star);
            sharer = itemView.findViewById(R.id.tv_sharer);
            updatetime = itemView.findViewById(R.id.tv_updatetime);
            watcher = itemView.findViewById(R.id.tv_watcher);
            evaluate = itemView.findViewById(R.id.tv_evaluate);
            dowmloadNum = itemView.findViewById(R.id.iv_download_number);
            thumUpNum = itemView.findViewById(R.id.tv_good_number);
            ivGoodImg = itemView.findViewById(R.id.iv_good_img);
            // Saves the layout's original like drawable before any bind, so update can restore it
            // after a row has shown the selected image.
            defaultGoodImg = ivGoodImg.getDrawable();

        }

        @Override
        public void update(int position, KnowledgeFileListEntity.PaginateDataBean data) {
            mTileTv.setText(data.getResourceName());
            sharer.setText(data.getCreateUserName());
            // An unrecognised type gives resource id 0, which leaves the image view with no
            // drawable.
            mFileTypeImg.setImageResource(parseTaskTypeIcon(data.getFileType()));
            start.setStar(data.getStar());
            updatetime.setText(data.getUpdateTime());
            // Concatenating with an empty string turns the value into a String, so setText treats
            // it as text. An int passed directly would be read as a string resource id.
            dowmloadNum.setText(data.getDownloadNum() + "");
            evaluate.setText(data.getCommentNum() + "");
            watcher.setText(data.getViewNum() + "");
            thumUpNum.setText(data.getSupportNum() + "");
            // An isSupport value of 1 shows the selected image; other values restore the
            // image the layout started with.
            if (data.getIsSupport() == 1) {
                ivGoodImg.setImageResource(R.mipmap.res_app_good_selected);
            } else {
                ivGoodImg.setImageDrawable(defaultGoodImg);
            }

        }

    }

    /**
     * Returns the icon resource for a file type code. When FileTypeEnum.parse returns null for an
     * unknown code, it returns 0 instead of failing.
     */
    private int parseTaskTypeIcon(int taskType) {
        FileTypeEnum typeEnum = FileTypeEnum.parse(taskType);
        if (typeEnum == null) return 0;
        return typeEnum.getImgId();
    }

}
