/*
 * Shows a list of image paths or URLs either as one large standalone image or as a grid of up to
 * three columns. The grid can end with an "add image" cell and can give each image a delete
 * button. setImages is the entry point: it picks the single-image view or the grid, derives the
 * column count from the cell count, and installs an adapter whose ImageViewHolder binds each cell
 * and loads its image through the image loader. Listeners and the maximum count are plain fields
 * read later, so the selector listener must be set before setImages. Tapping an image opens
 * PreviewDialog over the whole list at that index.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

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
public class ListImageGridView
        extends FrameLayout {

    /**
     * init reads these by position, so this order fixes the TypedArray indices 0, 1 and 2 used
     * there.
     */
    private static final int[] ATTRS = {
            android.R.attr.horizontalSpacing,
            android.R.attr.verticalSpacing,
            android.R.attr.stretchMode
    };

    /**
     * 图片ViewHolder
     */
    private class ImageViewHolder {
        /**
         * Each cell inflates both layouts, and each bind shows only one of normalView and
         * imageSelectorView, because a recycled cell may switch roles.
         */
        private View        normalView;
        private View        imageSelectorView;
        private RatioImageView  mImageView;
        private View        mDeleteButton;

        /**
         * Subviews are looked up once per inflated cell. The selector click forwards to whatever
         * listener is set at click time, so a later setOnImageSelectorClickListener still reaches
         * existing cells.
         */
        ImageViewHolder(View itemView) {
            normalView          = itemView.findViewById(R.id.normal_layout);
            imageSelectorView   = itemView.findViewById(R.id.image_selector_layout);
            mImageView          = (RatioImageView) itemView.findViewById(R.id.image_view);
            mDeleteButton       = itemView.findViewById(R.id.delete_btn);
            imageSelectorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageSelectorClickListener != null) {
                        mOnImageSelectorClickListener.onClick(v);
                    }
                }
            });
        }

        /**
         * Both layouts are hidden first because a reused cell may have shown either one before. A
         * null data marks the slot past the end of the image list (getItem returns null there),
         * and that slot becomes the add-image cell.
         */
        public void update(int position, String data) {
            normalView.setVisibility(GONE);
            imageSelectorView.setVisibility(GONE);

            if (null == data) {
                imageSelectorView.setVisibility(VISIBLE);
                return;
            }

            // 一般图片
            normalView.setVisibility(VISIBLE);

            // 删除按钮
            mDeleteButton.setVisibility(mOnDeleteClickListener == null
                    ? GONE : VISIBLE);
            // The position tag tells the delete listener which image was tapped. It is rewritten
            // on every bind because cells are reused.
            mDeleteButton.setTag(position);

            // The delete listener is attached to the button directly, not through
            // mOnClickListener, so it receives the button with its position tag.
            if (mOnDeleteClickListener != null) {
                mDeleteButton.setOnClickListener(mOnDeleteClickListener);
            }

            // 图片配置
            ViewGroup.LayoutParams params = mImageView.getLayoutParams();
            if (null == params) {
                params = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }

            // This reads the mColumnCount field, not the grid's real column setting, so
            // setNumColumns alone does not change the branch. With several columns, cells become
            // square crops that fill the column. With one column, the image keeps its own shape
            // and wraps its width.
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

            // Setting the params again makes the width change apply to a reused view.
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

            // The image is loaded on every bind, so a reused cell shows the image for its new
            // position.
            creator.into(getContext(), mImageView);
        }
    }

    /**
     * GridView
     */
    private GridView    mGridView;

    /**
     * The single image sits inside its own FrameLayout, and that layout carries the click listener
     * and the index tag.
     */
    private ImageView   mSingleImageView;
    private FrameLayout mSingleImageViewLayout;
    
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
     * Shared by grid cells and the single-image layout. Any view other than the delete button must
     * carry an Integer tag holding its index into mImageList. Grid cells set it in getView and the
     * single layout gets 0. PreviewDialog uses it as the starting image.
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
    public ListImageGridView(Context context) {
        super(context);
        mMaxCount = Integer.MAX_VALUE;
        init(context, null);
    }

    public ListImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxCount = Integer.MAX_VALUE;
        init(context, attrs);
    }

    public ListImageGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxCount = Integer.MAX_VALUE;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The grid is built in code, not inflated, so its spacing and stretch mode are copied from
        // this view's own XML attributes below.
        mGridView = new GridView(context) {

            // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
            // largest size that still fits. With AT_MOST, the grid measures every row at full
            // height instead of a scrolling window, which lets it sit inside a scrolling parent.
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // 高度不受限制，展开全部行
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };

        addView(mGridView, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Without attrs, as when built from code, the grid keeps GridView's own defaults.
        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
            int horizontalSpacing = ta.getDimensionPixelSize(0, 0);
            int verticalSpacing = ta.getDimensionPixelSize(1, 0);
            // The default of 2 equals GridView.STRETCH_COLUMN_WIDTH. Because that default is not
            // negative, setStretchMode runs with it whenever the attribute is absent.
            int stretchMode = ta.getInt(2, 2);
            ta.recycle();

            // 垂直间距
            if (verticalSpacing > 0) {
                mGridView.setVerticalSpacing(verticalSpacing);
            }
            // 水平间距
            if (horizontalSpacing > 0) {
                mGridView.setHorizontalSpacing(horizontalSpacing);
            }
            // 伸缩模式
            if (stretchMode >= 0) {
                mGridView.setStretchMode(stretchMode);
            }
        }

        //单张图片单独显示
        mSingleImageView = new ImageView(context);
        mSingleImageView.setAdjustViewBounds(true);//保持纵横比
        mSingleImageViewLayout = new FrameLayout(context);
        mSingleImageViewLayout.addView(mSingleImageView, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // A tap anywhere on the single-image area goes to mOnClickListener, using the tag 0 that
        // setImages sets.
        mSingleImageViewLayout.setOnClickListener(mOnClickListener);
        addView(mSingleImageViewLayout, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置删除按钮点事件
     * @param listener
     */
    public void setOnDeleteClickListener(OnClickListener listener) {
        // Read when each cell is bound, so setting it after setImages affects only cells bound
        // afterwards.
        mOnDeleteClickListener = listener;
    }

    /**
     * 设置图片
     * @param imageList
     */
    public void setImages(@NonNull final List<String> imageList) {
        // Column count is derived automatically.
        setImages(imageList, true);
    }

    /**
     * 设置图片
     * @param imageList
     * @param autoCol 是否根据图片数量自动计算列数
     */
    public void setImages(@NonNull final List<String> imageList, boolean autoCol) {
        // The caller's own list is kept. The adapter and the preview dialog read it later, so
        // changes to it show on the next bind.
        mImageList = imageList;
        // Both views are hidden first, so only the branch taken below becomes visible.
        mGridView.setVisibility(GONE);
        mSingleImageView.setVisibility(GONE);

        // The standalone view is used only when there is exactly one image, autoCol is set and no
        // selector listener exists. An add-image cell needs the grid.
        if (autoCol //一张图单独显示
                &&   1 == imageList.size() && mOnImageSelectorClickListener == null) {

            mSingleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String data = imageList.get(0);
            // 加载图片
            AbstractAeduImageLoader.AeduRequestCreator creator;
            if (data.toLowerCase().startsWith("http://")
                    || data.toLowerCase().startsWith("https://")) {
                creator = AeduImageLoaderFactory.getDefault().load(data);
                if (mPlaceHolderResId > 0) {

                    Glide.with(getContext()).load(data).fitCenter().placeholder(mPlaceHolderResId).into(mSingleImageView);
                }else{

                    Glide.with(getContext()).load(data).fitCenter().into(mSingleImageView);
                }
            } else {
                creator = AeduImageLoaderFactory.getDefault().load(
                        new File(data.replaceFirst("^file:/{3,}", "/")));

                if (mPlaceHolderResId > 0) {

                    Glide.with(getContext()).load(new File(data.replaceFirst("^file:/{3,}", "/"))).fitCenter().placeholder(mPlaceHolderResId).into(mSingleImageView);
                }else{

                    Glide.with(getContext()).load(new File(data.replaceFirst("^file:/{3,}", "/"))).fitCenter().into(mSingleImageView);
                }
            }

            if (mPlaceHolderResId > 0) {
                creator.placeHolder(ContextCompat.getDrawable(getContext(), mPlaceHolderResId));
            }

            // 限定最高
            mSingleImageView.setMaxHeight(getResources()
                    .getDimensionPixelSize(R.dimen.setting_length_600));

            mSingleImageView.setVisibility(VISIBLE);
            // This tag gives mOnClickListener index 0 for the preview.
            mSingleImageViewLayout.setTag(0);
            return;
        }

            // The grid handles every case the single view does not, including an empty list.
            mGridView.setVisibility(VISIBLE);
        // Worked counts: 2 images plus a selector give 3 cells, and 5 images with no selector give
        // 5.
        final int count = imageList.size()
                // 最后一个显示要算上一个添加图片按钮
                + (mOnImageSelectorClickListener == null ? 0 : 1);

        // Columns are the cell count capped at 3, and setColumnCount raises 0 to 1. So 2 images
        // plus a selector give 3 columns, 5 images give 3 columns over two rows, and an empty list
        // with no selector gives 1. With autoCol false, both the grid's columns and mColumnCount
        // keep their previous values.
        if (autoCol) {
            // 列数最多3列
            setColumnCount(Math.min(count, 3));
            mGridView.setNumColumns(getColumnCount());
        }

        // 设置Adapter
        mGridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // count is fixed when setImages runs, but mMaxCount is read on each call. For
                // example, with a max of 4 and 4 images plus a selector, only the 4 images appear
                // and the add cell is cut off.
                return Math.min(mMaxCount, count);
            }

            @Override
            public Object getItem(int position) {
                // Positions past the list return null, which update renders as the add-image cell.
                return position < imageList.size() ? imageList.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageViewHolder holder;

                // The cell is inflated against the grid without being attached, so its own layout
                // params apply. The holder is stored under a keyed tag because the plain tag is
                // overwritten with the position below.
                if (null == convertView) {
                    convertView = LayoutInflater.from(getContext())
                            .inflate(R.layout.layout_list_image_grid_item, mGridView, false);
                    holder = new ImageViewHolder(convertView);
                    convertView.setTag(R.id.view_holder, holder);
                } else {
                    holder = (ImageViewHolder)convertView.getTag(R.id.view_holder);
                }

                holder.update(position, (String) getItem(position));
                // The plain tag is set after update so mOnClickListener reads this bind's
                // position. The whole cell triggers the preview.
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
        // Reflects only what setImages computed, not calls to setNumColumns.
        return mColumnCount;
    }

    /**
     * 设置图片选择器点击事件
     * @param listener
     */
    public void setOnImageSelectorClickListener(OnClickListener listener) {
        // Set this before setImages, because the cell count, the column count and the single-image
        // choice are all computed there from whether it is null.
        mOnImageSelectorClickListener = listener;
    }

    /**
     * 设置最多显示图片数量
     * @param count
     */
    public void setMaxCount(int count) {
        // This caps the number of cells, add cell included. The current adapter reads the new
        // value on its next getCount call.
        mMaxCount = count;
    }

    public void setNumColumns(int col){

        // This changes only the grid. mColumnCount, which decides between square and natural-shape
        // cells, stays the same, and a later setImages with autoCol true overrides this setting.
        mGridView.setNumColumns(col);
    }
}
