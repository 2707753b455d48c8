/*
 * Uploads text fields and at most one file as a multipart/form-data POST on whatever thread runs
 * it, then hands one String to the handler in msg.obj. run calls post, and any exception from post
 * becomes the error JSON built by error, so the handler gets one message per run. post writes
 * every field part, then the file part, then the closing boundary. Only after closing the body
 * does it read the status, and a status of 400 or more also yields the error JSON.
 */
package net.ralrivel.project.corelib.http.upload;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 以 multipart/form-data 方式 POST 文本参数与一个文件；完成后把服务器返回的字符串放在
 * msg.obj 中交给 handler。请求失败时交给 handler 的是 {"code":-1,"msg":...}。
 */
public class AsyncHttpRequest implements Runnable {
    private static final String TAG = "AsyncHttpRequest";
    private static final String LINE_END = "\r\n";
    /**
     * In milliseconds, and used for both the connect and the read timeout, so each allows 30
     * seconds.
     */
    private static final int TIMEOUT = 30 * 1000;

    private final String mFileKeyName;
    private final File mFile;
    private final Map<String, String> mParams;
    private final String mUrl;
    private final Handler mHandler;

    public AsyncHttpRequest(String fileKeyName, File file, Map<String, String> params, String url, Handler handler) {
        mFileKeyName = fileKeyName;
        mFile = file;
        mParams = params;
        mUrl = url;
        mHandler = handler;
    }

    @Override
    public void run() {
        String result;
        try {
            result = post();
        } catch (Exception e) {
            Log.e(TAG, "upload failed: " + mUrl, e);
            result = error("网络状况不佳,请稍后重试!");
        }
        Message msg = Message.obtain();
        msg.obj = result;
        mHandler.sendMessage(msg);
    }

    private String post() throws Exception {
        // A fresh random boundary per request keeps the separator from appearing inside field
        // values or file bytes.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Charset", "UTF-8");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    // Each entry becomes one part: the boundary line, a disposition with the map
                    // key as the name, a text content type, a blank line, then the value. A null
                    // value is sent as an empty string.
                    out.write(("--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                            + "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END
                            + (entry.getValue() == null ? "" : entry.getValue()) + LINE_END).getBytes("UTF-8"));
                }
            }
            if (mFile != null) {
                // Guessed from the file name's extension; a name the lookup does not recognise
                // falls back to application/octet-stream.
                String contentType = URLConnection.guessContentTypeFromName(mFile.getName());
                out.write(("--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + mFileKeyName + "\"; filename=\"" + mFile.getName() + "\"" + LINE_END
                        + "Content-Type: " + (contentType == null ? "application/octet-stream" : contentType) + LINE_END + LINE_END)
                        .getBytes("UTF-8"));
                InputStream in = new FileInputStream(mFile);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                // This CRLF ends the file data, because the next boundary line must start on its
                // own line.
                out.write(LINE_END.getBytes("UTF-8"));
            }
            // The closing boundary carries the extra trailing dashes, and it is written even when
            // there are no fields and no file.
            out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
            out.flush();
            out.close();

            int code = connection.getResponseCode();
            // For error statuses the body comes from the error stream, which may be null. Either
            // way the body is read to the end, but only a successful response returns it.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return error("服务器错误:" + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    body.write(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            // Example: a 500 reply returns {"code":-1,"msg":...}, where the message is the
            // server-error text followed by 500.
            return code >= 400 ? error("服务器错误:" + code) : body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * JSONObject.put declares a checked JSONException, hence the empty catch; the result always
     * carries the code and msg keys.
     */
    private static String error(String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", -1);
            json.put("msg", msg);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
