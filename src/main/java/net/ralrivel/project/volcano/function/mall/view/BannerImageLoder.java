/*
 * Adapts the banner library's image-loading callback to ImageUtil: for each banner page, the path
 * object is turned into a string with String.valueOf and loaded into that page's ImageView, so a
 * null path becomes the text "null".
 */
package net.ralrivel.project.volcano.function.mall.view;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import net.ralrivel.project.corelib.utils.ImageUtil;

/**
 * 商品详情轮播图的图片加载：每页显示一张网络图片
 */
public class BannerImageLoder extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageUtil.load(imageView, String.valueOf(path));
    }
}
