/*
 * Lazily created singleton that resolves the app's log, crash and video directories under one
 * root, creating each on demand and returning its path with a trailing slash.
 */
package net.ralrivel.project.corelib.global;

import android.content.Context;

import java.io.File;

/**
 * 应用文件目录管理：日志、崩溃日志、视频缓存都放在应用自己的存储目录下
 */
public class FilePathManager {
    private static FilePathManager sInstance;

    public static synchronized FilePathManager getInstance() {
        if (sInstance == null) {
            sInstance = new FilePathManager();
        }
        return sInstance;
    }

    private FilePathManager() {
    }

    /**
     * 应用根目录：外部存储的应用目录，不可用时用内部文件目录
     */
    private File getRootDir() {
        // Reads the context from VolcanoApplication on every call, so that instance must exist
        // before any path is requested.
        Context context = VolcanoApplication.getInstance();
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is not available, which is when
        // internal files are used.
        if (root == null) {
            root = context.getFilesDir();
        }
        return root;
    }

    private String getDir(String name) {
        File dir = new File(getRootDir(), name);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
        // For a root of /x/files and name video, this gives /x/files/video/, so callers can append
        // a file name directly.
        return dir.getAbsolutePath() + "/";
    }

    /** logcat日志目录，以"/"结尾 */
    public String getLogPath() {
        return getDir("log");
    }

    /** 崩溃日志目录，以"/"结尾 */
    public String getCrashPath() {
        return getDir("crash");
    }

    /** 视频缓存目录，以"/"结尾 */
    public String getVideoPath() {
        return getDir("video");
    }
}
