/*
 * An Html.ImageGetter that hands Html a placeholder at once for each image source and loads the
 * image in an AsyncTask. A cached Drawable, held through a SoftReference keyed by source, is
 * returned directly while it has not been cleared. When a download finishes, the loaded Drawable
 * replaces the placeholder inside the returned URLDrawable and is cached, and the TextView set
 * through setView is redrawn and made taller. Loaded images get bounds shrunk to fit a 4:3 box as
 * wide as the display, and with mNeedRoom very small ones are tripled.
 */
package net.ralrivel.project.corelib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Display;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

/**
 * @Description: 能够读取HTML标签里的图片，此类非线程安全
 * 可以设置读取图片的宽高比例。
 */

public class URLImageParser implements Html.ImageGetter{
    private Context mContext;
    /**
     * When true, fetchDrawable triples images whose limiting side stays under a fifth of the box.
     */
    private boolean mNeedRoom;


    /**
     * Optional; without it images still load, but nothing is redrawn or resized.
     */
    private TextView mView;
    /**
     * 加入集合便于对图片资源的引用和释放
     */
    private HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

    public URLImageParser(Context context) {
        this(context, false);
    }

    public URLImageParser(Context context, boolean needRoom) {
        mContext = context;
        mNeedRoom = needRoom;
    }

    public void setView(TextView view) {
        mView = view;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Entries stay in the map after their SoftReference is cleared, and a cleared one falls
        // through to a new download. A source requested again before its first load ends also
        // starts a second download.
        if (imageCache.containsKey(source)) {
            Drawable drawable = imageCache.get(source).get();
            if (drawable != null) {
                return drawable;
            }
        }

        URLDrawable urlDrawable = new URLDrawable(mContext);

        // get the actual source
        ImageGetterAsyncTask asyncTask = new ImageGetterAsyncTask(urlDrawable);
        // Placeholder shown until onPostExecute swaps in the loaded image.
        urlDrawable.drawable = mContext.getResources().getDrawable(
                R.mipmap.res_lib_widget_placeholder_img);

        if (mView != null) {
            mView.invalidate();
        }
        asyncTask.execute(source);

        // return reference to URLDrawable which will asynchronously load the image specified in the src tag
        return urlDrawable;
    }

    /**
     * 异步加载图片
     *
     */
    public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
        URLDrawable urlDrawable;
        String source;

        public ImageGetterAsyncTask(URLDrawable drawable) {
            this.urlDrawable = drawable;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            // Kept for onPostExecute, which uses it as the cache key.
            source = params[0];
            return fetchDrawable(source);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // A failed download or decode leaves the placeholder and caches nothing.
            if (result != null) {
                // onPostExecute runs on the main thread, so the view may be changed here.
                urlDrawable.drawable = result;
                imageCache.put(source, new SoftReference<Drawable>(result));
                if (mView != null) {
                    mView.invalidate();
                    // The view grows by the scaled bounds height, the height that is drawn.
                    // Ellipsizing is turned off so the added height is not cut.
                    mView.setHeight(mView.getHeight() + result.getBounds().height());
                    mView.setEllipsize(null);
                }
            }
        }

        public Drawable fetchDrawable(String urlString) {
            Drawable drawable;
            try {
                // Any failure opening, reading or decoding yields null; once opened, the stream is
                // closed either way.
                URL Url = new URL(urlString);
                InputStream is = Url.openStream();
                try {
                    drawable = Drawable.createFromStream(is, "");
                } finally {
                    is.close();
                }
            } catch (Exception e) {
                return null;
            }

            if (drawable == null)
                return null;
            // set the correct bound according to the width of the view 设置一个默认的边界
            Rect localRect = getDefaultImageBounds();
            int newwidth = localRect.width();
            int newheight = localRect.height();
            double fx = (double) drawable.getIntrinsicWidth() / newwidth;
            double fy = (double) drawable.getIntrinsicHeight() / newheight;
            // The larger ratio decides, so both sides fit the box, and the clamp at 1 means images
            // are only shrunk here. E.g. box 1080×1440 and image 2160×1440: fx 2, fy 1, factor 2,
            // bounds 1080×720; a 100×50 image keeps factor 1.
            double factor = fx > fy ? fx : fy;
            factor = factor < 1.0 ? 1.0 : factor;

            // 是否需要适应空间
            if (mNeedRoom == true) {
                int roomWidth = (int) (drawable.getIntrinsicWidth() / factor);
                int roomHeight = (int) (drawable.getIntrinsicHeight() / factor);
                // 如果宽大，那么宽需要适应，但是高也要作相应的修改; 反之也是一样；
                if ((fx > fy && roomWidth < newwidth / 5)
                        || (fx < fy && roomHeight < newheight / 5)) {
                    // E.g. a 100×50 image in a 1080×1440 box: fx > fy and 100 < 216, so the bounds
                    // become 300×150. When fx equals fy, neither test holds and the image keeps
                    // its fitted size.
                    newwidth = roomWidth * 3;
                    newheight = roomHeight * 3;
                    drawable.setBounds(0, 0, newwidth, newheight);
                } else {
                    drawable.setBounds(0, 0, roomWidth, roomHeight);
                }
            } else {
                newwidth = (int) (drawable.getIntrinsicWidth() / factor);
                newheight = (int) (drawable.getIntrinsicHeight() / factor);
                drawable.setBounds(0, 0, newwidth, newheight);
            }
            return drawable;
        }
    }

    public Rect getDefaultImageBounds() {
        // mContext must be an Activity; any other Context makes this cast throw.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The bounds are 4:3 and keep the display width. For example, 1080×1920 portrait gives
        // 1080×1440.
        if (width >= height) {
            // A landscape 1920×1080 display gives a 1920×1440 box, taller than the screen.
            height = width * 3 / 4;
        } else {
            height = width * 4 / 3;
        }
        return new Rect(0, 0, width, height);
    }
}
