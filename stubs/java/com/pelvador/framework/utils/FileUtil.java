package com.pelvador.framework.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the live SDK's file helpers (see com.pelvador.framework.PelvadorSDK for why).
 */
public class FileUtil {

    /** Downloads a replay's cue-point file into the cache on a worker thread; null on failure. */
    public static void getCuePointFile(final String url, final Context context, final FileCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(context.getCacheDir(), "cuepoint_" + Integer.toHexString(url.hashCode()));
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    Log.e("FileUtil", "cue point file not loaded: " + url, e);
                    file = null;
                }
                callback.onFile(file);
            }
        }).start();
    }

    public static String readFile2String(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public interface FileCallback {
        void onFile(File file);
    }
}
