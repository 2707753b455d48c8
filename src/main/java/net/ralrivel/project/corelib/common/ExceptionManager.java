/*
 * Keeps the app's main thread running after an uncaught exception and reports each crash. install,
 * called once on the main thread, wraps the main thread's existing handler. It also posts a
 * runnable at the front of the main queue that calls Looper.loop() inside an endless try/catch, so
 * a message that throws is caught there and the loop is entered again. Each caught throwable is
 * written to a log file and compared with the previous one to count identical repeats. It is then
 * passed, on a new looper thread, to the registered handlers, newest first, until one returns
 * true. A lifecycle callback tracks live activities so finishAllActivities can close them in one
 * pass.
 */
package net.ralrivel.project.corelib.common;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.LogUtils;

public class ExceptionManager {

    /**
     * Return true to stop the remaining, earlier-registered handlers from being called;
     * isTooMuchException is true once the same exception text has been caught five or more times
     * in a row.
     */
    public interface UncaughtExceptionHandler {
        boolean uncaughtException(boolean isTooMuchException, Throwable e);
    }

    public interface OnRestartListener {
        void onRestart(Application app);
    }

    static OnRestartListener sOnRestartListener;
    
    /**
     * Replaces any listener set before; passing null clears it.
     */
    public static void setOnRestartListener(OnRestartListener onRestartListener) {
        sOnRestartListener = onRestartListener;
    }

    /**
     * Live activities in creation order, added on create and removed on destroy by
     * ActivityLifecycleCallbacksIml.
     */
    private final static List<Activity> activityList = new ArrayList<>();
    /**
     * Registered handlers in registration order, guarded by the list's own monitor and copied
     * before dispatch, so a handler may add or remove handlers while it is being called.
     */
    private final static List<UncaughtExceptionHandler> mUncaughtExceptionHandlers = new ArrayList<>();
    /**
     * Non-null once install has run; it serves as the installed flag and gives saveLog the package
     * name and directories.
     */
    private static Application mApplication = null;

    /**
     * Does nothing if already installed or called off the main thread. The default toast handler
     * is added first, which makes it the last one consulted, since dispatch walks the list
     * backwards.
     */
    public static synchronized void install(Application app) {
        if (mApplication != null) {//已安装异常拦截器则直接返回
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LogUtils.e("ExceptionManager.install should be call in main thread.");
            return;
        }
        mApplication = app;
        mApplication.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksIml());

        mUncaughtExceptionHandlers.add(new DefaultUncaughtExceptionHandler(mApplication));

        // Keeps the thread's previous handler so it can be restored and used as the fallback.
        final Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread t, final Throwable e) {
                // The old handler is put back first, so a second escape goes straight to it; the
                // looper is then restarted, and if that throws, the original exception goes to the
                // old handler.
                if (handler != null) {
                    Thread.currentThread().setUncaughtExceptionHandler(handler);
                }
                try {
                    // Posts the catching runnable, and the Looper.loop() below runs it, so the
                    // main thread resumes message processing inside the nested catching loop.
                    restartLooper();
                    Looper.loop();
                } catch (Exception e1) {
                    if (handler != null) {
                        handler.uncaughtException(t, e);
                    }
                }
            }
        });
        // Queued first on the main looper, so it starts as soon as the current message returns and
        // every later message runs inside its catch.
        restartLooper();
    }

    /**
     * Looper.loop() called from inside a message processes the rest of the queue; when a message
     * throws, the throwable unwinds only to this catch and the while loop enters Looper.loop()
     * again, so the app keeps running.
     */
    private static void restartLooper() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Looper.loop();
                    } catch (final Throwable e) {
                        e.printStackTrace();
                        try {
                            saveLog(e);
                            String exceptionStr = exceptionToStr(e);
                            // latestExceptions holds only the current run of identical exceptions,
                            // because a different text clears it before appending. Example: A, A,
                            // B leaves [B], while five A throws in a row give size 5.
                            if (latestExceptions.size() > 0 && !latestExceptions.get(latestExceptions.size() - 1).equals(exceptionStr)) {
                                latestExceptions.clear();
                            }
                            latestExceptions.add(exceptionStr);
                            
                            // Handlers run on a fresh thread with its own prepared looper, so a
                            // handler such as the toast can use it and a slow handler does not
                            // stall the main thread; the trailing Looper.loop() keeps that thread
                            // serving what was posted to it.
                            new Thread() {
                                @Override
                                public void run() {
                                    Looper.prepare();
                                    // Five or more identical consecutive crashes set
                                    // isTooMuchException for the handlers.
                                    boolean suggestRestart = latestExceptions.size() >= 5;
                                    List<ExceptionManager.UncaughtExceptionHandler> handlers;
                                    synchronized (mUncaughtExceptionHandlers) {
                                        handlers = new ArrayList<>(mUncaughtExceptionHandlers);
                                    }
                                    // Newest registration first; the first handler returning true
                                    // ends dispatch.
                                    for (int i = handlers.size() - 1; i >= 0; i--) {
                                        if (handlers.get(i).uncaughtException(suggestRestart, e)) {
                                            break;
                                        }
                                    }
                                    Looper.loop();
                                }
                            }.start();
                        } catch (final Throwable e1) {
                            // A failure while recording or dispatching is passed to saveLog rather
                            // than rethrown.
                            saveLog(e1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Text of the current run of identical exceptions; only its size and its last entry are read.
     */
    private final static List<String> latestExceptions = new ArrayList<>();
    
    /**
     * Builds the comparison key by concatenating the printed stack trace of the throwable and of
     * each cause in turn, so equal chains give equal strings; a link that fails to print is
     * skipped.
     */
    private static String exceptionToStr(Throwable exception) {
        String str = "";
        Throwable throwable = exception;
        while (throwable != null) {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(bos);
                throwable.printStackTrace(ps);
                byte[] bytes = bos.toByteArray();
                ps.close();
                bos.close();
                str = str + new String(bytes);
            } catch (Exception e) {
            }
            throwable = throwable.getCause();
        }
        return str;
    }

    /**
     * Writes one new file per crash, keeping the first of four directories where the file could be
     * created. A step runs only while no existing file has been obtained, and any exception just
     * falls through to the next step. If none works, the crash goes unlogged.
     */
    private static void saveLog(Throwable e) {
        File exceptionFile = null;
        String versionName = null;
        // A missing version leaves versionName null, which appears as the text null in the file
        // name.
        try {
            versionName = getAppVersion();
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        //1.在SD卡的根目录下创建
        String fileName = makeFileName(versionName);
        try {
            exceptionFile = createFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + mApplication.getPackageName() + "/logs", fileName));
        } catch (Exception e1) {
            //do nothing
        }
        //2.在私有文档目录下创建
        if (exceptionFile == null || !exceptionFile.exists()) {
            try {
                exceptionFile = createFile(new File(mApplication.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/logs", fileName));
            } catch (Exception e1) {
                //do nothing
            }
        }
        //3.在私有文件目录下创建
        if (exceptionFile == null || !exceptionFile.exists()) {
            try {
                exceptionFile = createFile(new File(mApplication.getFilesDir() + "/logs", fileName));
            } catch (Exception e1) {
                //do nothing
            }
        }
        //4.在缓存目录下创建
        if (exceptionFile == null || !exceptionFile.exists()) {
            try {
                exceptionFile = createFile(new File(mApplication.getCacheDir() + "/logs", fileName));
            } catch (Exception e1) {
                //do nothing
            }
        }
        if (exceptionFile == null || !exceptionFile.exists()) {
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(exceptionFile);
            PrintStream ps = new PrintStream(fos);
            ps.println();
            ps.print("-------------- Exception @version:" + getAppVersion() + " --------------");
            ps.println();
            ps.println();
            Throwable throwable = e;
            // Prints each link of the cause chain separately, as exceptionToStr does.
            while (throwable != null) {
                throwable.printStackTrace(ps);
                throwable = throwable.getCause();
            }
            ps.flush();
            ps.close();
            fos.flush();
            fos.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Throws NameNotFoundException if the package manager cannot find the app's own package; needs
     * mApplication set by install.
     */
    private static String getAppVersion() throws PackageManager.NameNotFoundException {
        return mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0).versionName;
    }

    /**
     * Name pattern is version_<versionName>_<yyyyMMddHHmmss>_<epoch millis>.txt; the millisecond
     * suffix separates two crashes logged within the same second.
     */
    private static String makeFileName(String versionName) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return "version" + "_" + versionName + "_" + f.format(new Date()) + "_" + System.currentTimeMillis() + ".txt";
    }

    /**
     * Null in gives null out. Creates missing parent directories, then the file; an existing file
     * is left alone and still returned, so callers check exists(). IO errors propagate to the
     * caller's catch.
     */
    private static File createFile(@Nullable File file) throws Exception {
        if (file == null)
            return null;
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        file.createNewFile();
        return file;
    }

    /**
     * Duplicates, by equals, are ignored; a new handler is consulted before every earlier one,
     * including the default toast handler.
     */
    public static void addUncaughtExceptionHandler(UncaughtExceptionHandler mUncaughtExceptionHandler) {
        synchronized (mUncaughtExceptionHandlers) {
            if (!mUncaughtExceptionHandlers.contains(mUncaughtExceptionHandler))
                mUncaughtExceptionHandlers.add(mUncaughtExceptionHandler);
        }
    }

    /**
     * Removing a handler that is not registered changes nothing.
     */
    public static void removeUncaughtExceptionHandler(UncaughtExceptionHandler handler) {
        synchronized (mUncaughtExceptionHandlers) {
            mUncaughtExceptionHandlers.remove(handler);
        }
    }

    /**
     * Finishes from newest to oldest with transition animations turned off, then empties the list,
     * so destroy callbacks that arrive afterwards find nothing to remove.
     */
    static void finishAllActivities() {
        for (int i = activityList.size() - 1; i >= 0; i--) {
            activityList.get(i).overridePendingTransition(0, 0);
            activityList.get(i).finish();
        }
        activityList.clear();
    }

    /**
     * Resets activity tracking and the repeat count; the installed state and the handlers are
     * kept.
     */
    public static void clear(){
        activityList.clear();
        latestExceptions.clear();
    }

    /**
     * Keeps activityList in step with live activities and turns off the transition animation as
     * each one is created and destroyed.
     */
    private static class ActivityLifecycleCallbacksIml implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activity.overridePendingTransition(0, 0);
            activityList.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activity.overridePendingTransition(0, 0);
            activityList.remove(activity);
        }
    }

    /**
     * Fallback handler registered by install: shows a short toast with a fixed message and always
     * returns true, ending dispatch.
     */
    private static class DefaultUncaughtExceptionHandler implements UncaughtExceptionHandler {
        private final Application mApplication;

        public DefaultUncaughtExceptionHandler(Application app) {
            mApplication = app;
        }

        /**
         * One Toast reused across crashes, so a later crash updates its text instead of stacking
         * new toasts.
         */
        private Toast mToast = null;

        @Override
        public boolean uncaughtException(boolean isTooMuchException, Throwable e) {
            try {
                String msg = "";
                if (isTooMuchException) {
                    msg = "阿幺溜神了，稍后回来";
                } else {
                    msg = "阿幺溜神了，稍后回来";
                }
                if (mToast == null) {
                    mToast = Toast.makeText(mApplication, msg, Toast.LENGTH_SHORT);
                } else {
                    mToast.setText(msg);
                }
                mToast.show();
            } catch (Exception e1) {
            }
            return true;
        }
    }
    
    /**
     * Dereferences a null reference, so it always throws NullPointerException on the calling
     * thread; on the main thread after install, that exception goes through the catching loop, the
     * log file and the handlers.
     */
    public static void testNullPointer(){
        File f = null;
        f.exists();
    }
}
