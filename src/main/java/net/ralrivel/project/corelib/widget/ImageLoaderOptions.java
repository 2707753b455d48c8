/*
 * Builds Universal Image Loader DisplayImageOptions presets that differ only in placeholder image
 * and corner rounding. Each rounded preset turns a dimension resource into whole pixels for a
 * FlexibleRoundedBitmapDisplayer, sometimes with a second int argument. Every preset caches in
 * memory and on disk and decodes as RGB_565. Each call overwrites the two shared static fields, so
 * the returned object is the one just built and a later call replaces what the fields hold.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * UIL参数配置类
 */

public class ImageLoaderOptions {

    /**
     * Holds the options built by the most recent call to any method here.
     */
    private static DisplayImageOptions options;
    //圆角弧度Displayer
    private static FlexibleRoundedBitmapDisplayer displayer;

    /**
     * 四角圆角
     *
     * @param mContext
     * @param errorImageId 加载中、失败、空都是这一张图
     * @return
     */
    public static DisplayImageOptions displayFromContent(Context mContext, int errorImageId) {
        // getDimension gives pixels as a float scaled for the screen density; the cast truncates,
        // so 15.75 becomes 15.
        displayer = new FlexibleRoundedBitmapDisplayer((int) mContext.getResources().getDimension(R.dimen.setting_length_15));

        // The same errorImageId is shown while loading, for an empty URI and on failure. RGB_565
        // uses 2 bytes per pixel with no alpha channel, half the memory of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(errorImageId)
                .showImageForEmptyUri(errorImageId)
                .showImageOnFail(errorImageId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer)
                .build();

        return options;
    }

    /**
     * 四角圆角
     *
     * @param mContext
     * @param errorImageId 加载中、失败、空都是这一张图
     * @return
     */
    public static DisplayImageOptions getFour10pxRadius(Context mContext, int errorImageId) {
        // Builds the same options as displayFromContent from the same radius resource.
        displayer = new FlexibleRoundedBitmapDisplayer((int) mContext.getResources().getDimension(R.dimen.setting_length_15));

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(errorImageId)
                .showImageForEmptyUri(errorImageId)
                .showImageOnFail(errorImageId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer)
                .build();

        return options;
    }


    /**
     * 四角有圆角（两种角角都可以用这一个）
     *
     * @param mContext
     * @param errorImageId
     * @param dimen 设置弧度大小，参数为在xml中定义
     * @return
     */
    public static DisplayImageOptions getFourDimenRadius(Context mContext, int errorImageId, int dimen) {
        // dimen must be a dimension resource id; getDimension throws Resources.NotFoundException
        // for an id it cannot resolve.
        displayer = new FlexibleRoundedBitmapDisplayer((int) mContext.getResources().getDimension(dimen));

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(errorImageId)
                .showImageForEmptyUri(errorImageId)
                .showImageOnFail(errorImageId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer)
                .build();

        return options;
    }

    /**
     * 四角有圆角（两种角角都可以用这一个）
     *
     * @param mContext
     * @param dimen 设置弧度大小，参数为在xml中定义
     * @return
     */
    public static DisplayImageOptions getFourDimenRadius(Context mContext,  int dimen) {
        displayer = new FlexibleRoundedBitmapDisplayer((int) mContext.getResources().getDimension(dimen));

        // No placeholder images are configured here, unlike the three-argument overload.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer)
                .build();

        return options;
    }

    /**
     * 顶左底右有圆角
     *
     * @param mContext
     * @return
     */
    public static DisplayImageOptions getTopLBottomRRadius(Context mContext, int errorImageId) {
        // Takes its radius from setting_length_30 and passes 9 as the displayer's second argument;
        // getTopRBottomLRadius differs only in passing 6.
        displayer = new FlexibleRoundedBitmapDisplayer((int) mContext.getResources().getDimension(R.dimen.setting_length_30), 9);

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(errorImageId)
                .showImageForEmptyUri(errorImageId)
                .showImageOnFail(errorImageId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer)
                .build();

        return options;
    }

    /**
     * 顶右底左有圆角
     *
     * @param mContext
     * @return
     */
    public static DisplayImageOptions getTopRBottomLRadius(Context mContext, int errorImageId) {
        displayer = new FlexibleRoundedBitmapDisplayer((int) mContext.getResources().getDimension(R.dimen.setting_length_30), 6);

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(errorImageId)
                .showImageForEmptyUri(errorImageId)
                .showImageOnFail(errorImageId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer)
                .build();

        return options;
    }

    /**
     * 普通无圆角
     *
     * @return
     */
    public static DisplayImageOptions getNormaptions(int errorImageId) {

        // No displayer is set, so the library's default displayer draws the bitmap as is, without
        // rounding.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(errorImageId)
                .showImageForEmptyUri(errorImageId)
                .showImageOnFail(errorImageId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        return options;
    }

    /**
     * 普通无圆角
     *
     * @return
     */
    public static DisplayImageOptions getNormaptions() {

        // Sets only caching and RGB_565 decoding, with no placeholders and no displayer.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        return options;
    }

    /**
     * 上面两角圆角
     */
    public static DisplayImageOptions getTopTwo0pxRadius(Context mContext, int errorImageId) {

        // Uses the same radius resource as getFour10pxRadius, with 3 as the displayer's second
        // argument.
        displayer = new FlexibleRoundedBitmapDisplayer((int) mContext.getResources().getDimension(R.dimen.setting_length_15), 3);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(errorImageId)
                .showImageForEmptyUri(errorImageId)
                .showImageOnFail(errorImageId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer)
                .build();

        return options;
    }

    /**
     * 上面两角圆角
     */
    public static DisplayImageOptions getTopTwo0pxRadius(Context mContext, int errorImageId, int dimen) {

        // Works like the two-argument overload, but the radius comes from the caller's dimension
        // resource.
        displayer = new FlexibleRoundedBitmapDisplayer((int) mContext.getResources().getDimension(dimen), 3);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(errorImageId)
                .showImageForEmptyUri(errorImageId)
                .showImageOnFail(errorImageId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(displayer)
                .build();

        return options;
    }


}
