/*
 * Writes a bitmap as a JPEG at quality 90 into an images folder under the app cache directory.
 * Returns the absolute path, or null when writing throws.
 */
package net.ralrivel.project.corelib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存截取的图片（如视频封面帧）
 */
public class BitmapInterception {
    private static final String TAG = "BitmapInterception";

    /**
     * 把图片以 JPEG 存入缓存目录，返回文件路径；失败时返回 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), "images");
        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // throws and the method returns null.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name comes from the current time in milliseconds.
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "save bitmap failed", e);
            return null;
        } finally {
            // Closed on both success and failure; a close error is swallowed so it cannot change
            // the returned value.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
