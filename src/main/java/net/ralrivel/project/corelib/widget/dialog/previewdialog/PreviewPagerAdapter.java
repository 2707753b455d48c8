/*
 * Gives a ViewPager one PhotoViewWrapper per image URL. Each page is built on demand with its URL
 * and removed from the container when the pager drops it.
 */
package net.ralrivel.project.corelib.widget.dialog.previewdialog;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.ralrivel.project.corelib.widget.photoview.PhotoViewWrapper;

/**
 * One zoomable page per image URL.
 */
public class PreviewPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<String> mImageList;

    public PreviewPagerAdapter(Context context, List<String> imageList) {
        this.mContext = context;
        this.mImageList = imageList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so instantiateItem is never asked for one.
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so identity is the
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoViewWrapper page = new PhotoViewWrapper(mContext);
        page.setUrl(mImageList.get(position));
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
