/*
 * Loads pictures into an ImageView or a caller's Glide Target from a network address, a local file
 * or a drawable resource, with optional placeholder and error drawables. The short overloads fill
 * in -1 for unused drawables and a size percentage, then call one of the full load methods, each
 * of which builds a Glide bitmap request with animation turned off. Network addresses first pass
 * through makePath, which may rewrite them to a size-suffixed variant. When the source is empty or
 * missing, the placeholder is loaded as the image itself. The boolean result only says whether the
 * request was started: false when there is nothing to load or setting up the request throws.
 */
package net.ralrivel.project.corelib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.Locale;

import net.ralrivel.project.corelib.base.mvp.AdManager;

/**
 * Glide图片处理
 */
public class ImageUtil {
    /**
     * Marks an unused placeholder or error drawable; every check below treats any id of zero or
     * less as absent, so -1 simply switches that feature off.
     */
    private static final int RES_ID_INVALID = -1;

    /**
     * 原图
     */
    public static final int SIZE_ORIGIN = 100;
    /**
     * 50%
     */
    public static final int SIZE_HALF = 50;
    /**
     * 25%
     */
    public static final int SIZE_QUARTER = 25;

    /**
     * 加载1/2大小的图片
     */
    public static boolean loadHalf(@NonNull final ImageView img, String imageUrl) {
        // Passes -1 for both drawables, so an empty or null URL makes load return false without
        // changing the view.
        return load(img, imageUrl, RES_ID_INVALID, RES_ID_INVALID, SIZE_HALF);
    }

    /**
     * 加载1/4大小的图片
     */
    public static boolean loadQuarter(@NonNull final ImageView img, String imageUrl) {
        return load(img, imageUrl, RES_ID_INVALID, RES_ID_INVALID, SIZE_QUARTER);
    }

    /**
     * 加载1/2大小的图片 有占位图
     */
    public static boolean loadHalf(@NonNull final ImageView img, @DrawableRes int placeHolderResId, String imageUrl) {
        return load(img, imageUrl, placeHolderResId, RES_ID_INVALID, SIZE_HALF);
    }

    /**
     * 加载1/2大小的图片  有占位图(课程列表中，需要根据尺寸切图)
     */
    public static boolean loadHalfCourseList(@NonNull final ImageView img, @DrawableRes int placeHolderResId, String imageUrl) {
        // Goes through loadCourseList, which decodes into a fixed 100 by 100 target instead of the
        // view-bound one that load uses.
        return loadCourseList(img, imageUrl, placeHolderResId, RES_ID_INVALID, SIZE_HALF);
    }

    /**
     * 加载1/4大小的图片 有占位图
     */
    public static boolean loadQuarter(@NonNull final ImageView img, @DrawableRes int placeHolderResId, String imageUrl) {
        return load(img, imageUrl, placeHolderResId, RES_ID_INVALID, SIZE_QUARTER);
    }

    /**
     * 加载1/2大小的图片 有占位图 有加载失败显示图
     */
    public static boolean loadHalf(@NonNull final ImageView img, @DrawableRes int placeHolderResId, @DrawableRes int errorResId, String imageUrl) {
        return load(img, imageUrl, placeHolderResId, errorResId, SIZE_HALF);
    }

    /**
     * 加载1/4大小的图片 有占位图 有加载失败显示图
     */
    public static boolean loadQuarter(@NonNull final ImageView img, @DrawableRes int placeHolderResId, @DrawableRes int errorResId, String imageUrl) {
        return load(img, imageUrl, placeHolderResId, errorResId, SIZE_QUARTER);
    }

    /**
     * 加载原图
     */
    public static boolean load(@NonNull final ImageView img, String imageUrl) {
        // SIZE_ORIGIN makes makePath return the URL unchanged, so the full-size picture is
        // requested.
        return load(img, imageUrl, RES_ID_INVALID, RES_ID_INVALID, SIZE_ORIGIN);
    }

    public static boolean load(@NonNull final ImageView img, @NonNull String imageUrl, @IntRange(from = 0, to = 100) int size) {
        // A size of 0 behaves like 100; any other value, even one outside the annotated range,
        // becomes a file-name suffix.
        return load(img, imageUrl, RES_ID_INVALID, RES_ID_INVALID, size);
    }

    public static boolean load(@NonNull final ImageView img, @NonNull String imageUrl, @DrawableRes int placeHolderResId, @IntRange(from = 0, to = 100) int size) {
        return load(img, imageUrl, placeHolderResId, RES_ID_INVALID, size);
    }

    public static boolean load(@NonNull final ImageView img, @NonNull String imageUrl, @DrawableRes int placeHolderResId, @DrawableRes int errorResId, @IntRange(from = 0, to = 100) int size) {
        // Anything thrown while building the request, including from makePath, lands in the catch
        // below, which shows the error drawable when one is given and reports false.
        try {
            RequestManager requestManager = Glide.with(img.getContext());
            BitmapTypeRequest request;
            // TextUtils.isEmpty is true for null as well as for an empty string, so both fall
            // through to the placeholder branch.
            if (!TextUtils.isEmpty(imageUrl)) {
                //加载网络图片
                request = requestManager.load(makePath(imageUrl, size)).asBitmap();
            } else {
                //地址为空时加载占位图
                if (placeHolderResId <= 0) {
                    // With neither a URL nor a placeholder there is nothing to load, and the view
                    // keeps whatever it showed before.
                    return false;
                }
                img.setImageResource(placeHolderResId);
                // The placeholder resource becomes the request's own image, so the view shows it
                // once Glide delivers the result.
                request = requestManager.load(placeHolderResId).asBitmap();
            }

            // The placeholder is set on the view directly as well as on the request, so it shows
            // at once.
            if (placeHolderResId > 0) {
                img.setImageResource(placeHolderResId);
                request.placeholder(ContextCompat.getDrawable(img.getContext(), placeHolderResId));
            }
            // Glide shows this drawable if the download or decode fails later, which the return
            // value does not report.
            if (errorResId > 0) {
                request.error(ContextCompat.getDrawable(img.getContext(), errorResId));
            }

            // Results are neither read from nor written to Glide's disk cache, so a picture not
            // held in memory is fetched from the network again.
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            // The target is bound to the view, so Glide cancels an older request on a recycled
            // view before starting this one.
            request.dontAnimate().into(new BitmapImageViewTarget(img) {
                // Decoded at the picture's own size, as the rows that show it are measured.
                @Override
                public void getSize(SizeReadyCallback cb) {
                    cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The bitmap is set on the view directly rather than through the target's
                    // default handling; postInvalidate asks for a redraw and may be called from
                    // any thread.
                    img.setImageBitmap(resource);
                    img.postInvalidate();
                }
            });
            // True only means the request was handed to Glide, not that the picture arrived.
            return true;
        } catch (Exception e) {
            //防止图片加载失败而不显示
            if (errorResId > 0) {
                img.setImageResource(errorResId);
            }
            return false;
        }
    }

    /**
     * Same steps as the URL load except for the target: a SimpleTarget is not bound to the
     * ImageView, so Glide does not cancel an older request for the same view, and whichever
     * request finishes last sets its bitmap.
     */
    public static boolean loadCourseList(@NonNull final ImageView img, @NonNull String imageUrl, @DrawableRes int placeHolderResId, @DrawableRes int errorResId, @IntRange(from = 0, to = 100) int size) {
        try {
            RequestManager requestManager = Glide.with(img.getContext());
            BitmapTypeRequest request;
            if (!TextUtils.isEmpty(imageUrl)) {
                //加载网络图片
                request = requestManager.load(makePath(imageUrl, size)).asBitmap();
            } else {
                //地址为空时加载占位图
                if (placeHolderResId <= 0) {
                    return false;
                }
                img.setImageResource(placeHolderResId);
                request = requestManager.load(placeHolderResId).asBitmap();
            }

            if (placeHolderResId > 0) {
                img.setImageResource(placeHolderResId);
                request.placeholder(ContextCompat.getDrawable(img.getContext(), placeHolderResId));
            }
            if (errorResId > 0) {
                request.error(ContextCompat.getDrawable(img.getContext(), errorResId));
            }

            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            //按固定尺寸(100, 100)解码
            request.dontAnimate().into(new SimpleTarget<Bitmap>(100, 100) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    img.setImageBitmap(resource);
                    img.postInvalidate();
                }
            });
            return true;
        } catch (Exception e) {
            //防止图片加载失败而不显示
            if (errorResId > 0) {
                img.setImageResource(errorResId);
            }
            return false;
        }
    }


    /**
     * 在文件名的扩展名前插入尺寸后缀，保留原有的请求参数
     * 例：xxx.png?a=1 -> xxx_50.png?a=1
     * 尺寸为0或100时返回原地址
     */
    private static String makePath(String imageUrl, int size) {
        // Both 0 and 100 mean the original picture, so for example size 100 on a.png?x=1 returns
        // the address untouched.
        if (0 == size || SIZE_ORIGIN == size) {
            return imageUrl;
        }

        String params = "";
        // Splitting at the first "?" keeps any later "?" inside params, and the dot search below
        // then ignores dots in the query.
        if (imageUrl.contains("?")) {
            params = imageUrl.substring(imageUrl.indexOf("?") + 1);
            imageUrl = imageUrl.substring(0, imageUrl.indexOf("?"));
        }

        StringBuilder temp = new StringBuilder(imageUrl);
        temp.insert(temp.lastIndexOf("."), String.format(Locale.US, "_%d", size));
        imageUrl = temp.toString();
        // An address ending in a bare "?" leaves params empty, so that "?" is not put back.
        if (!TextUtils.isEmpty(params)) {
            imageUrl += "?" + params;
        }

        return imageUrl;
    }


    /**
     * load(ImageView, File)
     *
     * @param img  ImageView holds image
     * @param file file path to load image
     */
    public static boolean load(@NonNull final ImageView img, @NonNull File file) {
        return load(img, file, RES_ID_INVALID, RES_ID_INVALID);
    }

    /**
     * load(ImageView, File, int)
     *
     * @param img           ImageView holds image
     * @param file          file path to load image
     * @param placeHolderId placeholder
     */
    public static boolean load(@NonNull final ImageView img, @NonNull File file, @DrawableRes int placeHolderId) {
        return load(img, file, placeHolderId, RES_ID_INVALID);
    }

    /**
     * load(ImageView, File, int, int)
     *
     * @param img           ImageView holds image
     * @param file          file path to load image
     * @param placeHolderId placeholder
     * @param errorId       res id for display when fail to load image
     */
    public static boolean load(@NonNull final ImageView img, @NonNull File file, @DrawableRes int placeHolderId, @DrawableRes int errorId) {
        // A null file throws at exists inside this try, so the call returns false; unlike the URL
        // version, this catch sets no error image.
        try {
            RequestManager requestManager = Glide.with(img.getContext());
            BitmapTypeRequest request;

            // Existence is checked once, when the call is made; a missing file falls back to the
            // placeholder as the request's image, or to false when there is none.
            if (file.exists()) {
                //加载本地文件
                request = requestManager.load(file).asBitmap();
            } else {
                if (placeHolderId <= 0) {
                    return false;
                }
                request = requestManager.load(placeHolderId).asBitmap();
            }

            if (placeHolderId > 0) {
                request.placeholder(ContextCompat.getDrawable(img.getContext(), placeHolderId));
            }
            if (errorId > 0) {
                request.error(ContextCompat.getDrawable(img.getContext(), errorId));
            }

            //去除图片加载动画
            request.dontAnimate().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    img.setImageBitmap(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // Only the downloaded ad falls back to the ad's own address.
                    if (file.equals(AdManager.getInstance().getAdFile())) {
                        Glide.with(img.getContext()).load(AdManager.getInstance().getAdUrl()).into(img);
                    } else if (errorDrawable != null) {
                        img.setImageDrawable(errorDrawable);
                    }
                    super.onLoadFailed(e, errorDrawable);
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * load(ImageView, int)
     *
     * @param img   ImageView holds image
     * @param resId res id which include image
     */
    public static boolean load(@NonNull final ImageView img, @DrawableRes int resId) {
        return load(img, resId, RES_ID_INVALID, RES_ID_INVALID);
    }

    /**
     * load(ImageView, int, int)
     *
     * @param img           ImageView holds image
     * @param resId         res id which include image
     * @param placeHolderId res id for placeholder
     */
    public static boolean load(@NonNull final ImageView img, @DrawableRes int resId, @DrawableRes int placeHolderId) {
        return load(img, resId, placeHolderId, RES_ID_INVALID);
    }

    /**
     * load(ImageView, int, int, int)
     *
     * @param img           ImageView holds image
     * @param resId         res id which include image
     * @param placeHolderId res id for placeholder
     * @param errorId       res id for display when fail to load image
     */
    public static boolean load(@NonNull final ImageView img, @DrawableRes int resId, @DrawableRes int placeHolderId, @DrawableRes int errorId) {
        try {
            RequestManager requestManager = Glide.with(img.getContext());
            BitmapTypeRequest request;

            // Any id of zero or less counts as no image, so the placeholder, if given, is loaded
            // in its place.
            if (resId > 0) {
                //加载资源图片
                request = requestManager.load(resId).asBitmap();
            } else {
                if (placeHolderId <= 0) {
                    return false;
                }
                request = requestManager.load(placeHolderId).asBitmap();
            }

            if (placeHolderId > 0) {
                request.placeholder(ContextCompat.getDrawable(img.getContext(), placeHolderId));
            }
            if (errorId > 0) {
                request.error(ContextCompat.getDrawable(img.getContext(), errorId));
            }

            //去除图片加载动画
            request.dontAnimate().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    img.setImageBitmap(resource);
                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * load(Context, Target, int)
     *
     * @param context context when load image
     * @param target  target to receive image
     * @param resId   res id which include image
     */
    public static boolean load(Context context, @NonNull Target target, @DrawableRes int resId) {
        return load(context, target, resId, RES_ID_INVALID, RES_ID_INVALID);
    }

    /**
     * load(Context, Target, int, int)
     *
     * @param context       context when load image
     * @param target        target to receive image
     * @param resId         res id which include image
     * @param placeHolderId res id for placeholder
     */
    public static boolean load(Context context, @NonNull Target target, @DrawableRes int resId, @DrawableRes int placeHolderId) {
        return load(context, target, resId, placeHolderId, RES_ID_INVALID);
    }

    /**
     * load(Context, Target, int, int, int)
     *
     * @param context       context when load image
     * @param target        target to receive image
     * @param resId         res id which include image
     * @param placeHolderId res id for placeholder
     * @param errorId       res id for display when fail to load image
     */
    public static boolean load(Context context, @NonNull Target target, @DrawableRes int resId, @DrawableRes int placeHolderId, @DrawableRes int errorId) {
        // The caller's Target receives the bitmap along with the placeholder and error drawables,
        // so showing them is up to that Target.
        try {
            RequestManager requestManager = Glide.with(context);
            BitmapTypeRequest request;

            if (resId > 0) {
                //加载资源图片
                request = requestManager.load(resId).asBitmap();
            } else {
                if (placeHolderId <= 0) {
                    return false;
                }
                request = requestManager.load(placeHolderId).asBitmap();
            }

            if (placeHolderId > 0) {
                request.placeholder(ContextCompat.getDrawable(context, placeHolderId));
            }
            if (errorId > 0) {
                request.error(ContextCompat.getDrawable(context, errorId));
            }

            //去除图片加载动画
            request.dontAnimate().into(target);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean load(Context context, @NonNull Target target, String url) {
        return load(context, target, url, RES_ID_INVALID);
    }

    public static boolean load(Context context, @NonNull Target target, String url, @DrawableRes int placeHolderId) {
        return load(context, target, url, placeHolderId, RES_ID_INVALID);
    }

    public static boolean load(Context context, @NonNull Target target, String url, @DrawableRes int placeHolderId, @DrawableRes int errorId) {
        // SIZE_ORIGIN leaves the URL as given.
        return load(context, target, url, placeHolderId, errorId, SIZE_ORIGIN);
    }

    public static boolean load(Context context, @NonNull Target target, String url, @DrawableRes int placeHolderId, @DrawableRes int errorId, @IntRange(from = 0, to = 100) int size) {
        // Works like the ImageView URL load, with its size suffix from makePath, but sets no
        // disk-cache strategy and nothing on a view.
        try {
            RequestManager requestManager = Glide.with(context);
            BitmapTypeRequest request;

            if (!TextUtils.isEmpty(url)) {
                //加载网络图片
                request = requestManager.load(makePath(url, size)).asBitmap();
            } else {
                if (placeHolderId <= 0) {
                    return false;
                }
                request = requestManager.load(placeHolderId).asBitmap();
            }

            if (placeHolderId > 0) {
                request.placeholder(ContextCompat.getDrawable(context, placeHolderId));
            }
            if (errorId > 0) {
                request.error(ContextCompat.getDrawable(context, errorId));
            }

            //去除图片加载动画
            request.dontAnimate().into(target);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean load(Context context, @NonNull Target target, File file) {
        return load(context, target, file, RES_ID_INVALID, RES_ID_INVALID);
    }

    public static boolean load(Context context, @NonNull Target target, File file, @DrawableRes int placeHolderId) {
        return load(context, target, file, placeHolderId, RES_ID_INVALID);
    }

    public static boolean load(Context context, @NonNull Target target, File file, @DrawableRes int placeHolderId, @DrawableRes int errorId) {
        try {
            RequestManager requestManager = Glide.with(context);
            BitmapTypeRequest request;

            // Unlike the ImageView file load, a null file is handled here and treated like a
            // missing one.
            if (file == null || !file.exists()) {
                if (placeHolderId <= 0) {
                    return false;
                }
                request = requestManager.load(placeHolderId).asBitmap();
            } else {
                //加载本地文件
                request = requestManager.load(file).asBitmap();
            }

            if (placeHolderId > 0) {
                request.placeholder(ContextCompat.getDrawable(context, placeHolderId));
            }
            if (errorId > 0) {
                request.error(ContextCompat.getDrawable(context, errorId));
            }

            //去除图片加载动画
            request.dontAnimate().into(target);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
