/*
 * Supplies images for Html.fromHtml without cropping. Each source returns an empty
 * LevelListDrawable at once, and Glide fills it in later as level 1. A non-GIF image is scaled to
 * the full screen width with its height in proportion, and a GIF shows its first frame at its own
 * pixel size. After each load the TextView's text is set again so the layout uses the new bounds.
 */
package net.ralrivel.project.corelib.widget.texthtml;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片获取类专门显示大图的展示 使用Glide
 */
public class MImageGetterBigPic implements Html.ImageGetter {
    Context c;
    /**
     * This is the view whose text is reset after each load, so it must be the TextView that shows
     * the HTML.
     */
    TextView container;

    public MImageGetterBigPic(TextView text, Context c) {
        this.c = c;
        container = text;
    }

    @Override
    public Drawable getDrawable(String source) {
        // This drawable is returned before loading finishes, and the callbacks below add its only
        // child later.
        final LevelListDrawable drawable = new LevelListDrawable();
        int lastIndex = source.lastIndexOf(".");
        // A source with no "." has no file type, so it is loaded as a bitmap.
        String fileType = lastIndex >= 0 ? source.substring(lastIndex) : "";
        // The match is case-sensitive, so "x.GIF" is loaded as a plain bitmap.
        if (".gif".equals(fileType)) {
            Glide.with(c).load(source).asGif().into(new SimpleTarget<GifDrawable>() {

                @Override
                public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                    if (resource != null) {
                        try {
                            // Only the first frame is used, so GIFs appear still.
                            Bitmap bitmap = resource.getFirstFrame();
                            BitmapDrawable bp = new BitmapDrawable(bitmap);
                            drawable.addLevel(1, 1, bp);
                            // No scaling is applied to GIFs: a 200x120 frame takes up 200x120 px
                            // in the text.
                            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            drawable.setLevel(1);
                            // 重新设置文本以刷新图片显示
                            container.invalidate();
                            // Setting the text again redoes the layout, so the span takes the
                            // loaded size instead of the empty placeholder.
                            container.setText(container.getText());
                        } catch (Throwable e) {
                        }
                    }
                }
            });


        } else {
            //大图显示调整
            Glide.with(c).load(source).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource != null) {
                        try {
                            BitmapDrawable bp = new BitmapDrawable(resource);
                            drawable.addLevel(1, 1, bp);
                            // Scaled to the full screen width, with the height scaled to keep the
                            // aspect ratio.
                            int screenW = getScreenWidth();
                            // The height keeps the aspect ratio: a 400x300 bitmap on a 1080 px
                            // screen gets 300 * 1080 / 400 = 810. The long cast keeps the product
                            // of height and screen width from overflowing an int before the
                            // division.
                            drawable.setBounds(0, 0, screenW, (int) ((long) resource.getHeight() * screenW / resource.getWidth()));
                            drawable.setLevel(1);
                            // 重新设置文本以刷新图片显示
                            container.invalidate();
                            // Without this reset the text would keep the layout made for the empty
                            // placeholder.
                            container.setText(container.getText());
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
        // returns the placeholder drawable; the image is filled in asynchronously once loaded
        return drawable;
    }


    //屏幕宽度
    private int getScreenWidth() {
        // Reads the width in pixels of the default display, used for the full-width bounds above.
        WindowManager mWm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //重新设置图片宽高
    private void setDrawableBounds(Drawable drawable, int srcW, int srcH) {
        if (srcW <= 300) {
            drawable.setBounds(0, 0, (int) (srcW * 1.2), (int) (srcH * 1.2));
        } else if (srcW >= 600) {
            drawable.setBounds(0, 0, (int) (srcW / 1.2), (int) (srcH / 1.2));
        } else {
            drawable.setBounds(0, 0, srcW, srcH);
        }
    }


}
