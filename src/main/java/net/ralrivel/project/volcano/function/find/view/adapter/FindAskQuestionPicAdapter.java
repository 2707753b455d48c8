/*
 * Grid of picked images, one cell per ImageItem. Each cell loads its image from the item's file
 * path, and its two taps are reported to one listener by adapter position: tapping the image means
 * open, tapping the corner view means delete. The adapter never changes the list itself on delete;
 * the listener owns that change.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.imagepicker.bean.ImageItem;
import net.ralrivel.project.volcano.R;

/**
 * 提问时已选的图片格子：点图片预览，点角上的删除按钮删除
 */
public class FindAskQuestionPicAdapter extends RecyclerView.Adapter<FindAskQuestionPicAdapter.PicViewHolder> {

    private final Context mContext;
    /**
     * Starts empty so getItemCount works before setImages is called.
     */
    private List<ImageItem> mImages = new ArrayList<>();
    private OnRecyclerViewItemClickListener mListener;

    /**
     * Both callbacks receive the adapter position at tap time.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int pos);

        void deletePic(int position);
    }

    public FindAskQuestionPicAdapter(Context context) {
        mContext = context;
    }

    public void setImages(List<ImageItem> images) {
        // Null becomes an empty list. Otherwise the caller's list is stored as is, so the caller's
        // later edits are what the grid shows after the next notify.
        mImages = images == null ? new ArrayList<ImageItem>() : images;
        notifyDataSetChanged();
    }

    /**
     * Returns the stored list itself, so changes made to it show up after the next notify call.
     */
    public List<ImageItem> getImages() {
        return mImages;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_ask_question_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final PicViewHolder holder, int position) {
        // Images are loaded from the item's path on local storage.
        ImageUtil.load(holder.mImage, new File(mImages.get(position).path));
        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time, not bind time, so it stays correct after
                    // earlier items are removed.
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener must remove the item and notify the adapter; this class does
                    // neither.
                    mListener.deletePic(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the stored list.
        return mImages.size();
    }

    /**
     * Holds the image view and its delete view, looked up once per inflated row.
     */
    static class PicViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final View mDelete;

        PicViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.iv_find_ask_question_pic);
            mDelete = itemView.findViewById(R.id.iv_find_ask_question_pic_delete);
        }
    }
}
