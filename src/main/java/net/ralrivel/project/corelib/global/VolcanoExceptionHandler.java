/*
 * Uncaught-exception handler that logs the throwable, writes a crash file through FilePathManager,
 * then passes the same thread and throwable to the handler it wraps, if one was given. The file is
 * written before delegating because the wrapped handler usually ends the process.
 */
package net.ralrivel.project.corelib.global;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局未捕获异常处理：把崩溃信息写入崩溃日志目录，再交给原来的处理器（有的话）
 */
public class VolcanoExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "VolcanoExceptionHandler";

    private final Context mContext;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public VolcanoExceptionHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        // Keeps the application context when available, so the handler does not pin an Activity.
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mDefaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
        saveCrashLog(thread, ex);
        // With no wrapped handler, the exception stops here after being logged and saved.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 写入 crash_yyyyMMddHHmmss_毫秒.log：时间、版本、设备、线程与异常堆栈
     */
    private void saveCrashLog(Thread thread, Throwable ex) {
        Date now = new Date();
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(now);
        // The second-precision stamp plus epoch milliseconds keeps two crashes within the same
        // second from sharing a file name.
        File file = new File(FilePathManager.getInstance().getCrashPath(), "crash_" + time + "_" + now.getTime() + ".log");
        PrintStream ps = null;
        try {
            // Autoflush is on and UTF-8 is named explicitly; an unopenable file or unsupported
            // encoding lands in the catch below.
            ps = new PrintStream(new FileOutputStream(file), true, "UTF-8");
            ps.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(now));
            ps.println("version: " + getVersionName());
            ps.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
            ps.println("thread: " + thread.getName());
            ps.println();
            ex.printStackTrace(ps);
        } catch (Exception e) {
            // Failures are only logged, so the crash still reaches the wrapped handler.
            Log.e(TAG, "save crash log failed", e);
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
    }

    private String getVersionName() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // Formats as versionName followed by versionCode in parentheses; any lookup failure
            // yields an empty string instead.
            return info.versionName + "(" + info.versionCode + ")";
        } catch (Exception e) {
            return "";
        }
    }
}
