/*
 * Downloads a file over HTTP into a local folder on a background thread and reports the outcome to
 * a Handler. The constructors fix the handler, context, target folder (by default a voice folder
 * on external storage) and an optional clip length. playVoice and downLoad each start a thread
 * that calls downfile and then sends one message with arg1 set to 9999, arg2 0 on a normal return
 * or -1 if the thread threw, and a Bundle with the result code and file name. downfile skips files
 * already present, opens the URL and copies the stream through write2SDFromInput.
 */
package net.ralrivel.project.corelib.utils.voice.oldVoice;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 从服务器下载语音文件的类
 */
public class UploadUtils {
    // 服务器下载保存路径
    public static String VOICE_DOWNLOAD_SAVE_PATH = Environment
            .getExternalStorageDirectory() + "/volcano/qa/voice/download/";

    /**
     * Gets the one result message of each download.
     */
    private Handler handler;
    private Context context;
    
    /**
     * Overwritten by every getInputStream call of this object.
     */
    private URL url;

    /**
     * Stays 0 unless a length-taking constructor set it; it is only copied into the playVoice
     * result.
     */
    private int length;

    // 语音文件的保存目录
    private String saveVoiceDir;

    private String defaultVoiceDir = Environment.getExternalStorageDirectory()
            + "/voice/";

    /**
     * Without a folder argument the default voice folder is used and length stays 0.
     */
    public UploadUtils(Handler handler, Context context) {
        this.context = context;
        this.handler = handler;
        this.saveVoiceDir = defaultVoiceDir;
    }

    public UploadUtils(Handler handler, Context context, int length) {
        this.context = context;
        this.handler = handler;
        this.saveVoiceDir = defaultVoiceDir;
        this.length = length;
    }

    public UploadUtils(Handler handler, Context context, String saveVoiceDir) {
        this.context = context;
        this.handler = handler;
        this.saveVoiceDir = saveVoiceDir;
    }

    public UploadUtils(Handler handler, Context context, String saveVoiceDir, int length) {
        this.context = context;
        this.handler = handler;
        this.saveVoiceDir = saveVoiceDir;
        this.length = length;
    }

    /**
     * Used by the voice players: downloads path into saveVoiceDir under name and puts the
     * ImageView in msg.obj and the length in the Bundle, so the receiver can start playback in
     * that view. With a null or empty path nothing is downloaded and the message goes out with no
     * Bundle.
     */
    public void playVoice(final String path, final String name,
            final ImageView iv) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Message m = new Message();
                m.arg1 = 9999;
                try {
                    if (path != null && !path.equals("")) {
                        // 下载语音 result: 0下载成功 1已存在 -1失败
                        int result = downfile(path, saveVoiceDir, name);
                        m.arg2 = 0;
                        m.obj = iv;
                        Bundle data = new Bundle();
                        data.putInt("result", result);
                        data.putInt("length", length);
                        data.putString("voiceName", name);
                        m.setData(data);
                    }
                } catch (Exception e) {
                    m.arg2 = -1;
                } finally {
                    // Sent in finally so the receiver gets one message per call whatever happened,
                    // which lets it close its loading dialog on failure too.
                    handler.sendMessage(m);
                }
            };
        };
        thread.start();
    }

    /**
     * Works like playVoice but saves into a caller-given folder and puts no view or length in the
     * message.
     */
    public void downLoad(final String path, final String dirPath,
            final String name) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Message m = new Message();
                m.arg1 = 9999;
                try {
                    if (path != null && !path.equals("")) {
                        // 下载语音 result: 0下载成功 1已存在 -1失败
                        int result = downfile(path, dirPath, name);
                        m.arg2 = 0;
                        Bundle data = new Bundle();
                        data.putInt("result", result);
                        data.putString("voiceName", name);
                        m.setData(data);
                    }
                } catch (Exception e) {
                    m.arg2 = -1;
                } finally {
                    handler.sendMessage(m);
                }
            };
        };
        thread.start();
    }

    /**
     * 下载文件到指定目录
     */
    public int downfile(String urlStr, String dirPath, String fileName) {
        // 如果文件已存在则不重复下载！
        if (isFileExist(dirPath + fileName)) {
            // The check uses dirPath + fileName joined as is, so dirPath must end with a
            // separator; an existing file makes no connection.
            return 1;
        }
        InputStream inSt = null;
        File resultFile = null;
        try {
            inSt = getInputStream(urlStr);
            resultFile = write2SDFromInput(dirPath, fileName, inSt);
        } catch (IOException e) {
            return -1;
        } finally {
            // The stream is closed on every path, and a failure to close is ignored because the
            // result is already decided.
            if (inSt != null) {
                try {
                    inSt.close();
                } catch (IOException e) {
                }
            }
        }
        // Null means the copy failed partway and its partial file was deleted.
        if (resultFile == null) {
            return -1;
        }

        return 0;
    }

    /**
     * 根据路径得到输入流
     */
    private InputStream getInputStream(String path) throws IOException {
        InputStream is = null;
        try {
            // Other IOExceptions from opening the connection or its stream also reach downfile,
            // which returns -1.
            url = new URL(path);
            HttpURLConnection urlConn = (HttpURLConnection) url
                    .openConnection();
            is = urlConn.getInputStream();
        } catch (MalformedURLException e) {
            throw e;
        }
        // A malformed URL is rethrown, so downfile reports -1.
        return is;
    }

    /**
     * 在SD卡上创建文件
     */
    private File creatSDFile(String fileName) throws IOException {
        File file = new File(fileName);
        // createNewFile leaves an existing file in place, and the FileOutputStream opened on it
        // afterwards writes from the start.
        file.createNewFile();
        return file;
    }

    /**
     * 在SD卡上创建目录
     */
    private File creatSDDir(String dirName) {
        File dir = new File(dirName);
        // mkdirs creates every missing parent folder; its result is not checked, so a failure
        // shows up when the file is created.
        dir.mkdirs();
        return dir;
    }

    /**
     * 判断SD卡上的文件是否存在
     */
    private boolean isFileExist(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }

    /**
     * 将一个InputStream里面的数据写入到SD卡中
     */
    private File write2SDFromInput(String dir, String fileName,
            InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            creatSDDir(dir);
            file = creatSDFile(dir + fileName);
            output = new FileOutputStream(file);
            // Copies in 1 KB chunks, writing only the bytes each read returned, e.g. a 2500-byte
            // clip is written as 1024, 1024 and 452; read returning -1 ends the loop.
            byte[] buffer = new byte[1024];
            int temp;
            while ((temp = input.read(buffer)) != -1) {
                output.write(buffer, 0, temp);
            }
            output.flush();
        } catch (Exception e) {
            if (file != null) {
                file.delete();
                file = null;
            }
        } finally {
            try {
                output.close();
            } catch (Exception e) {
            }
        }
        // Null is returned when copying failed midway, so downfile reports -1 and no
        // truncated file is kept.
        return file;
    }
}
