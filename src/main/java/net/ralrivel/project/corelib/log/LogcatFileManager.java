/*
 * Copies the current process's lines from the device log into a new file under the log directory.
 * startLogcatManager creates and starts a single daemon LogDumper thread. That thread runs logcat
 * and appends only the lines tagged with this pid. It stops when the stream ends or an IOException
 * occurs, then kills the logcat process and closes both streams.
 */
package net.ralrivel.project.corelib.log;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import net.ralrivel.project.corelib.global.FilePathManager;

/**
 * 把本进程的logcat输出写入日志目录下的文件（每次启动一个文件）
 */
public class LogcatFileManager {
    private static final String TAG = "LogcatFileManager";
    private static LogcatFileManager sInstance;

    private LogDumper mLogDumper;

    public static synchronized LogcatFileManager getInstance() {
        if (sInstance == null) {
            sInstance = new LogcatFileManager();
        }
        return sInstance;
    }

    private LogcatFileManager() {
    }

    /**
     * 开始记录；已在记录时不重复开始
     */
    public synchronized void startLogcatManager(Context context) {
        // mLogDumper is never cleared, so every call after the first returns here, even if the
        // dumper thread has already stopped.
        if (mLogDumper != null) {
            return;
        }
        // The start time, to the second, names the file as logcat_ followed by fourteen digits and
        // .log.
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        File file = new File(FilePathManager.getInstance().getLogPath(), "logcat_" + time + ".log");
        mLogDumper = new LogDumper(String.valueOf(Process.myPid()), file);
        mLogDumper.start();
    }

    /**
     * 读取 logcat -v time 的输出，只写入本进程（pid）的行
     */
    private static class LogDumper extends Thread {
        private final String mPid;
        private final File mFile;

        LogDumper(String pid, File file) {
            super(TAG);
            // As a daemon thread, it does not keep the process alive on its own.
            setDaemon(true);
            mPid = pid;
            mFile = file;
        }

        @Override
        public void run() {
            java.lang.Process logcat = null;
            BufferedReader reader = null;
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(mFile, true);
                logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
                reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()), 1024);
                // The escaped opening parenthesis anchors the match, so pid 1234 does not match
                // lines from pid 11234 or 21234.
                Pattern pidPattern = Pattern.compile("\\(\\s*" + mPid + "\\):");
                String line;
                while ((line = reader.readLine()) != null) {
                    // -v time 的行形如 "01-01 12:00:00.000 I/Tag( 1234): msg"
                    if (pidPattern.matcher(line).find()) {
                        out.write((line + "\n").getBytes("UTF-8"));
                    }
                }
            } catch (IOException e) {
                Log.w(TAG, "logcat dump stopped: " + e.getMessage());
            } finally {
                if (logcat != null) {
                    // destroy stops the logcat child process, which would otherwise keep running
                    // after the reader is dropped.
                    logcat.destroy();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }
}
