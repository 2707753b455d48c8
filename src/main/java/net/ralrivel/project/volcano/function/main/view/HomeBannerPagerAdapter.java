/*
 * Supplies ad images to a ViewPager banner. Each page inflates an ImageView, loads the ad's image
 * URL into it and passes taps to an optional listener. The activity is held through a
 * SoftReference; once it has been cleared, new pages are plain empty Views. With no ads, one
 * placeholder page still exists, showing only the layout's ImageView and reporting a null ad when
 * tapped.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.List;

import net.ralrivel.project.corelib.entity.AdvertisementTopEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;

/**
 * 首页广告条
 */

public class HomeBannerPagerAdapter extends PagerAdapter {
    private final List<AdvertisementTopEntity.homeAdvertisementTop> adList;
    private SoftReference<Activity> activityRef;

    public interface OnAdItemClickListener {
        void onAdClick(AdvertisementTopEntity.homeAdvertisementTop data);
    }

    private OnAdItemClickListener mOnAdItemClickListener;

    public HomeBannerPagerAdapter(Activity activity, List<AdvertisementTopEntity.homeAdvertisementTop> data) {
        activityRef = new SoftReference<>(activity);
        this.adList = data;
    }

    @Override
    public int getCount() {
        // 没有广告时也保留一个广告位
        return Math.max(adList.size(), 1);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key object is its view itself, as returned by instantiateItem.
        return view.equals(o);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            container.removeView((View) object);
        } catch (Exception e) {
        }
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Activity activity = activityRef.get();
        if (activity == null) {
            // Returned unattached, so the pager has a key object for this position but nothing is
            // shown.
            return new View(container.getContext());
        }
        ImageView imageView = (ImageView) LayoutInflater.from(activity).inflate(R.layout.fragment_home_ad_image, null);

        container.addView(imageView);
        // Only the placeholder page of an empty list fails this check; its image view keeps
        // whatever the layout defines.
        if (position < adList.size()) {
            ImageUtil.loadHalf(imageView, R.mipmap.res_app_defaualt_all_empty_bg, adList.get(position).getImageUrl());
        }
        imageView.setOnClickListener(view -> {
            if (mOnAdItemClickListener != null) {
                // The placeholder page reports null, so listeners must accept a null ad.
                mOnAdItemClickListener.onAdClick(position < adList.size() ? adList.get(position) : null);
            }
        });
        return imageView;
    }

    public void setOnAdItemClickListener(OnAdItemClickListener listener) {
        this.mOnAdItemClickListener = listener;
    }
}
