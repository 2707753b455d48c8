/*
 * Shows the same image grid as ListImageGridView but is itself the GridView, with no single-image
 * mode and no spacing attributes. setImages installs an internal adapter through super.setAdapter,
 * because the public setAdapter is overridden to ignore outside adapters. ImageViewHolder binds
 * each cell and shows an add-image cell in the slot after the last image whenever a selector
 * listener exists. Tapping a cell opens PreviewDialog at its position, while the delete button
 * calls the delete listener directly.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.image.loader.AbstractAeduImageLoader;
import net.ralrivel.aedu.image.loader.AeduImageLoaderFactory;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;

/**
 * GridView展示List图片，并自动计算数量确定列数，最多3列（多余的放到下列中）
 *
 */
public class ListImageGridView1
        extends GridView {

    /**
     * 图片ViewHolder
     */
    private class ImageViewHolder {
        /**
         * Each bind shows only one of normalView and imageSelectorView, since a recycled cell may
         * switch roles.
         */
        private View        normalView;
        private View        imageSelectorView;
        private RatioImageView  mImageView;
        private View        mDeleteButton;

        ImageViewHolder(View itemView) {
            normalView          = itemView.findViewById(R.id.normal_layout);
            imageSelectorView   = itemView.findViewById(R.id.image_selector_layout);
            mImageView          = (RatioImageView) itemView.findViewById(R.id.image_view);
            mDeleteButton       = itemView.findViewById(R.id.delete_btn);
            // Forwards to whatever selector listener is set when the click happens.
            imageSelectorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageSelectorClickListener != null) {
                        mOnImageSelectorClickListener.onClick(v);
                    }
                }
            });
        }

        public void update(int position, String data) {
            normalView.setVisibility(GONE);
            imageSelectorView.setVisibility(GONE);

            // The add cell is chosen by position, not by null data: it appears only at or past the
            // list size, and only while a selector listener is set. getCount reads the same
            // listener each time, so the two stay consistent.
            if (null != mOnImageSelectorClickListener
                    && position >= mImageList.size()) {
                imageSelectorView.setVisibility(VISIBLE);
                return;
            }

            // 一般图片
            normalView.setVisibility(VISIBLE);

            // 删除按钮
            mDeleteButton.setVisibility(mOnDeleteClickListener == null
                    ? GONE : VISIBLE);
            // The position tag tells the delete listener which image was tapped. It is rewritten
            // on each reuse.
            mDeleteButton.setTag(position);

            if (mOnDeleteClickListener != null) {
                mDeleteButton.setOnClickListener(mOnDeleteClickListener);
            }

            // 图片配置
            ViewGroup.LayoutParams params = mImageView.getLayoutParams();
            if (null == params) {
                params = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }

            // Uses mColumnCount from setImages: square crops with several columns, natural shape
            // and wrapped width with one.
            if (getColumnCount() > 1) {
                //设置比例为1:1
                mImageView.setRatio(1.0f);
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // 全填充
                params.width = LayoutParams.MATCH_PARENT;
            } else {
                //设置比例为原始值
                mImageView.setRatio(0.0f);
                mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // 自适应
                params.width = LayoutParams.WRAP_CONTENT;
            }

            mImageView.setLayoutParams(params);

            // 加载图片
            AbstractAeduImageLoader.AeduRequestCreator creator;
            if (data.toLowerCase().startsWith("http://")
                    || data.toLowerCase().startsWith("https://")) {
                creator = AeduImageLoaderFactory.getDefault().load(data);
            } else {
                creator = AeduImageLoaderFactory.getDefault().load(
                        new File(data.replaceFirst("^file:/{3,}", "/")));
            }

            // Resource IDs are positive, so a value of 0 or less means no placeholder.
            if (mPlaceHolderResId > 0) {
                creator.placeHolder(ContextCompat.getDrawable(getContext(), mPlaceHolderResId));
            }

            creator.into(getContext(), mImageView);
        }
    }

    
    /**
     * 占位图ID
     */
    private int         mPlaceHolderResId = R.mipmap.res_app_defaualt_all_empty_bg;
    
    /**
     * 列数
     */
    private int         mColumnCount = 3;
    
    /**
     * 最多显示图片数量
     */
    private int         mMaxCount;
    
    /**
     * 删除按钮点击事件
     */
    private OnClickListener mOnDeleteClickListener;

    
    /**
     * 图片选择器点击事件
     */
    private OnClickListener mOnImageSelectorClickListener = null;
    
    /**
     * 图片列表
     */
    private List<String>    mImageList = new ArrayList<>();

    /**
     * Cells carry their index as the plain Integer tag set in getView, and the preview opens on
     * that image.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.delete_btn) {
                if (mOnDeleteClickListener != null) {
                    mOnDeleteClickListener.onClick(v);
                }
            } else {
                PreviewDialog previewDialog = new PreviewDialog(v.getContext(), mImageList, ((Integer) v.getTag()).intValue());
                previewDialog.show();
            }
        }
    };

    /**
     * Integer.MAX_VALUE leaves the cell count uncapped until setMaxCount is called.
     */
    public ListImageGridView1(Context context) {
        super(context);
        mMaxCount = Integer.MAX_VALUE;
    }

    public ListImageGridView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxCount = Integer.MAX_VALUE;
    }

    public ListImageGridView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxCount = Integer.MAX_VALUE;
    }

    /**
     * MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
     * size that fits. AT_MOST with that size lets every row be measured, so the grid can sit
     * inside a scrolling parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不受限制，展开全部行
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * 设置删除按钮点事件
     * @param listener
     */
    public void setOnDeleteClickListener(OnClickListener listener) {
        mOnDeleteClickListener = listener;
    }

    /**
     * 设置图片
     * @param imageList
     */
    public void setImages(@NonNull final List<String> imageList) {
        setImages(imageList, true);
    }

    /**
     * 设置图片
     * @param imageList
     * @param autoCol 是否根据图片数量自动计算列数
     */
    public void setImages(@NonNull final List<String> imageList, boolean autoCol) {
        // The caller's own list is kept and later read by the holder and by the preview dialog.
        mImageList = imageList;

        // Columns follow the image count only, not the add cell. So 2 images plus a selector give
        // 2 columns with the add cell wrapping to a second row, and 0 images give 1 column.
        if (autoCol) {
            // 列数最多3列
            setColumnCount(Math.min(imageList.size(), 3));
            setNumColumns(getColumnCount());
        }
        // 宽度自适应
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // 设置Adapter
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Recomputed on every call from the listener and mMaxCount. For example, 3 images
                // with a selector and a max of 10 give 4 cells, while a max of 3 drops the add
                // cell.
                return Math.min(mMaxCount, null != mOnImageSelectorClickListener
                        ? imageList.size() + 1 : imageList.size());
            }

            @Override
            public Object getItem(int position) {
                // Null is returned only past the list, which is the add-cell slot.
                return position < imageList.size() ? imageList.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageViewHolder holder;

                // Inflated against this grid without being attached. The holder goes under a keyed
                // tag because the plain tag holds the position.
                if (null == convertView) {
                    convertView = LayoutInflater.from(getContext())
                            .inflate(R.layout.layout_list_image_grid_item, ListImageGridView1.this, false);
                    holder = new ImageViewHolder(convertView);
                    convertView.setTag(R.id.view_holder, holder);
                } else {
                    holder = (ImageViewHolder)convertView.getTag(R.id.view_holder);
                }

                holder.update(position, (String) getItem(position));
                // Set after update, so mOnClickListener reads this bind's position.
                convertView.setTag(position);
                convertView.setOnClickListener(mOnClickListener);

                return convertView;
            }
        });
    }

    /**
     * 设置当前列数，不小于1
     * @param count
     */
    private void setColumnCount(int count) {
        // An empty list gives min(0, 3) = 0, which becomes 1 here.
        mColumnCount = Math.max(count, 1);
    }

    /**
     * 获取列数
     * @return
     */
    public int getColumnCount() {
        return mColumnCount;
    }

    /**
     * The empty body ignores adapters passed in from outside, so setImages is the only way to fill
     * the grid. It reaches GridView through super.setAdapter.
     */
    @Override
    @Deprecated
    public void setAdapter(ListAdapter adapter) {

    }

    /**
     * 设置图片选择器点击事件
     * @param listener
     */
    public void setOnImageSelectorClickListener(OnClickListener listener) {
        // getCount and update read this each time, so the grid reflects a change when it next
        // rebinds.
        mOnImageSelectorClickListener = listener;
    }

    /**
     * 设置最多显示图片数量
     * @param count
     */
    public void setMaxCount(int count) {
        // Caps the number of cells, add cell included, and is read on each getCount.
        mMaxCount = count;
    }
}
