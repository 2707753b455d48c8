/*
 * Wraps android.util.Log so that each message gets the caller's stack frame appended, for example
 * " [com.x.Foo.bar(Foo.java:42)]". Every overload passes into log(int, String, String). The
 * one-argument forms use the shared static TAG. The static logEnabled flag turns all output off at
 * once.
 */
package net.ralrivel.project.corelib.log;

import android.util.Log;

/**
 * 日志工具，自动获取文件名和行号
 */
public class Logger {
    /**
     * Defaults to "Logger"; setTAG changes it for every later call that omits a tag.
     */
    private static String TAG = Logger.class.getSimpleName();
    private static boolean logEnabled = true;

    public static void setLogEnabled(boolean logEnabled) {
        Logger.logEnabled = logEnabled;
    }

    public static void setTAG(String TAG) {
        Logger.TAG = TAG;
    }

    public static int v(String message) {
        return log(Log.VERBOSE, TAG, message);
    }

    public static int d(String message) {
        return log(Log.DEBUG, TAG, message);
    }

    public static int i(String message) {
        return log(Log.INFO, TAG, message);
    }

    public static int w(String message) {
        return log(Log.WARN, TAG, message);
    }

    public static int e(String message) {
        return log(Log.ERROR, TAG, message);
    }

    /**
     * Level -1 matches no Log constant, so the message goes to standard output.
     */
    public static int log(String message) {
        return log(-1, TAG, message);
    }

    public static int v(String tag, String message) {
        return log(Log.VERBOSE, tag, message);
    }

    public static int d(String tag, String message) {
        return log(Log.DEBUG, tag, message);
    }

    public static int i(String tag, String message) {
        return log(Log.INFO, tag, message);
    }

    public static int w(String tag, String message) {
        return log(Log.WARN, tag, message);
    }

    public static int e(String tag, String message) {
        return log(Log.ERROR, tag, message);
    }

    public static int log(String tag, String message) {
        return log(-1, tag, message);
    }

    public static int log(int level, String tag, String message) {
        if (!logEnabled) {
            // When logging is disabled, this sentinel is returned before any stack trace is built.
            return Integer.MIN_VALUE;
        }
        StackTraceElement executable = null;
        StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
        if (stackTraceElements.length >= 3) {
            // Frame 0 is this method and frame 1 the overload such as d(message), so frame 2 is
            // its caller; a direct call to this method instead records the caller's own caller.
            executable = stackTraceElements[2];
        }
        // With fewer than three frames the suffix is " []".
        String traceInfo = " [" + (executable == null?"":executable.toString()) + "]";
        switch (level) {
            case Log.VERBOSE:
                return Log.v(tag, message + traceInfo);
            case Log.DEBUG:
                return Log.d(tag, message + traceInfo);
            case Log.INFO:
                return Log.i(tag, message + traceInfo);
            case Log.WARN:
                return Log.w(tag, message + traceInfo);
            case Log.ERROR:
                return Log.e(tag, message + traceInfo);
            default:
                System.out.println(message + traceInfo);
                // The Log branches return the value from Log; standard-output messages return -1.
                return -1;
        }
    }
}
