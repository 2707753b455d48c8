/*
 * Supplies images for Html.fromHtml. For each source it returns an empty LevelListDrawable at once
 * while Glide loads the image. When the image arrives it is cropped to at most 500 px high around
 * its vertical centre and set as level 1 of the drawable. The TextView's text is then set again so
 * the span picks up the new bounds. A GIF shows only its first frame.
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
 * 图片获取类
 */
public class MImageGetter implements Html.ImageGetter {
    /**
     * This context serves both Glide loading and the window-service lookup for the screen width.
     */
    Context c;
    TextView container;

    public MImageGetter(TextView text, Context c) {
        this.c = c;
        container = text;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The drawable handed back now is the one the callbacks fill later, and until level 1 is
        // added it has no child to draw.
        final LevelListDrawable drawable = new LevelListDrawable();
        // A source with no "." makes lastIndexOf return -1, so the file type is left empty.
        int lastIndex = source.lastIndexOf(".");
        // The extension keeps its dot and is matched by case, so "a/b.gif" gives ".gif", while
        // "a.GIF" or "b.gif?x=1" take the bitmap branch.
        String fileType = lastIndex >= 0 ? source.substring(lastIndex) : "";
        if (".gif".equals(fileType)) {
            Glide.with(c).load(source).asGif().into(new SimpleTarget<GifDrawable>() {

                @Override
                public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                    if (resource != null) {
                        try {
                            // Only the first frame is used, so the animation never plays.
                            Bitmap bitmap = resource.getFirstFrame();
                            //设置裁剪方式
                            bitmap = cropBitmap(bitmap);
                            BitmapDrawable bp = new BitmapDrawable(bitmap);
                            // The range 1..1 matches the setLevel(1) call below, which is what
                            // makes this child the one drawn.
                            drawable.addLevel(1, 1, bp);
                            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            drawable.setLevel(1);
                            // 重新设置文本以刷新图片显示
                            container.invalidate();
                            // Setting the same text again redoes the layout, so the span takes the
                            // new drawable bounds instead of the empty placeholder size.
                            container.setText(container.getText());
                        } catch (Throwable e) {
                        }
                    }
                }
            });
        } else {
            Glide.with(c).load(source).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource != null) {
                        try {
                            // A recycled bitmap can be neither copied nor drawn, so the
                            // placeholder stays empty.
                            if (resource.isRecycled()) {
                                return;
                            }
                            //设置裁剪方式
                            resource = cropBitmap(resource);
                            BitmapDrawable bp = new BitmapDrawable(resource);
                            drawable.addLevel(1, 1, bp);
                            // The width is 80% of the screen, 864 px on a 1080 px screen. After
                            // cropping the height is at most 500, so the height comes out as 500,
                            // and the bitmap is scaled to fill these bounds.
                            drawable.setBounds(0, 0, (int) ((float) getScreenWidth() * 0.8d), resource.getHeight() > 500 ? resource.getHeight() : 500);
                            drawable.setLevel(1);
                            // 重新设置文本以刷新图片显示
                            container.invalidate();
                            container.setText(container.getText());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // returns the placeholder drawable; the image is filled in asynchronously once loaded
        return drawable;
    }

    /**
     * 设置Bitmap的裁剪方式
     */
    private Bitmap cropBitmap(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            return bitmap;
        }
        int startY = 0;
        int height = bitmap.getHeight();
        if (bitmap.getHeight() > 500) {
            // Example: an 800 px tall bitmap gives startY = 150 and keeps rows 150 to 649, while
            // one of 500 px or less is kept whole.
            startY = (bitmap.getHeight() - 500) / 2;
            height = 500;
        }
        bitmap = Bitmap.createBitmap(bitmap, 0, startY, bitmap.getWidth(), height);
        return bitmap;
    }

    //屏幕宽度
    private int getScreenWidth() {
        // Reads the width in pixels of the default display through the context's window manager.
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
