/*
 * Feeds the image grid of one question row, one cell per image URL. getView reuses convertView
 * through a PicViewHolder stored as its tag. It sizes each cell from the screen width and the
 * total number of images, then loads the URL into the cell with center-crop scaling.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

public class FindAnswerAndQuestionPicAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mImageList;


    public FindAnswerAndQuestionPicAdapter(Context context, List<String> imgUrl) {
        this.mContext = context;
        this.mImageList = imgUrl;
    }

    @Override
    public int getCount() {
        // A null or empty URL list gives no cells.
        return mImageList != null && mImageList.size() > 0 ? mImageList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mImageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicViewHolder picViewHolder;
        // A new cell is inflated only when there is no view to recycle; otherwise the cached
        // holder is read back from the tag.
        if (convertView == null) {
            picViewHolder = new PicViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_find_pic_list, parent, false);
            picViewHolder.pic = (ImageView) convertView.findViewById(R.id.iv_item_find_gv_pic);
            convertView.setTag(picViewHolder);
        } else {
            picViewHolder = (PicViewHolder) convertView.getTag();
        }
        // 获取屏幕的宽度
        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Only the width drives the size. With widthPixels 1080: one image gives a 702 x 594 cell,
        // two images give 432 x 432 cells, and three or more give 270 x 270 cells.
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) picViewHolder.pic.getLayoutParams();
        if (mImageList.size() == 1) {
            layoutParams.width = (int) (width * 0.65d);
            layoutParams.height = (int) (width * 0.55d);
        } else if (mImageList.size() == 2) {
            layoutParams.width = (int) (width * 0.40d);
            layoutParams.height = (int) (width * 0.40d);
        } else {
            layoutParams.width = (int) (width * 0.25d);
            layoutParams.height = (int) (width * 0.25d);
        }
        picViewHolder.pic.setLayoutParams(layoutParams);
        //设置图片布局
        picViewHolder.pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Larger cells, used for one or two images, load through loadHalf; smaller ones use
        // loadQuarter.
        if (mImageList.size() <= 2) { //一行显示多少张图片
            ImageUtil.loadHalf(picViewHolder.pic, R.mipmap.res_app_defaualt_all_empty_bg, mImageList.get(position));  //图片加载
        } else {
            ImageUtil.loadQuarter(picViewHolder.pic, R.mipmap.res_app_defaualt_all_empty_bg, mImageList.get(position));  //图片加载
        }
        return convertView;
    }

    /**
     * Cached per cell view as its tag to avoid repeated findViewById calls.
     */
    class PicViewHolder {
        ImageView pic;
    }
}
