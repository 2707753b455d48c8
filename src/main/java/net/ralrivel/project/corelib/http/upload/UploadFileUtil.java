/*
 * Sends a file plus string form fields to a URL in a POST and reports the result to a caller's
 * Handler as a Message. The four upload variants build an AsyncHttpRequest that delivers the raw
 * reply to an inner Handler, and they run it on a shared thread pool. The inner Handler parses the
 * reply into a new Message for the caller, and AsyncUpload does the same through AsyncHttpClient
 * callbacks. Each result Message carries the caller's request id in arg1. arg2 is 0 on success, -1
 * on a local failure, or the server's nonzero code, and obj holds the parsed data or an error
 * text. mHandler and mVarValue are overwritten by every call on the singleton.
 */
package net.ralrivel.project.corelib.http.upload;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.gson.GsonUtils;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileUtil {
    /**
     * Used only as Message.what on the progress messages from AsyncUpload, so a Handler can tell
     * them apart from result messages, whose what stays 0.
     */
    public static final int UPLOAD_PROGRESS_RESULT = 2457;
    private static UploadFileUtil instance;
    private Handler mHandler;
    private int mVarValue;
    /**
     * A cached pool creates threads as needed and reuses idle ones, so several uploads can run at
     * the same time, each as its own task.
     */
    private ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Lazily creates the one shared instance on first call and returns it afterwards.
     */
    public static UploadFileUtil getInstance() {
        if (UploadFileUtil.instance == null) {
            UploadFileUtil.instance = new UploadFileUtil();
        }
        return UploadFileUtil.instance;
    }

    /**
     * POST方式上传文件和数据到服务器
     * 
     * @param fileKeyName
     *            文件参数键名
     * @param file
     *            文件
     * @param params
     *            数据集
     * @param url
     *            请求连接
     * @param handler
     *            请求完毕后返回到view层的Handler
     * @param varValue
     *            请求标识
     * @param clazz
     *            业务数据类型
     */
    public <T> void upload(final String fileKeyName, final File file, final Map<String, String> params, String url,
            final Handler handler, final int varValue, final Class<T> clazz) {
        // The target handler and request id are also kept in shared fields, but the reply callback
        // uses the values captured for this call, so a later upload call on this singleton does not
        // change where an earlier reply is delivered.
        this.mHandler = handler;
        this.mVarValue = varValue;
        AsyncHttpRequest request = newAsyncHttpRequest(fileKeyName, file, params, url, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 comes from the varValue captured for this call, not from mVarValue.
                final Message message = new Message();
                message.arg1 = varValue;
                try {
                    String returnData = (String) msg.obj;
                    JSONObject returnObj = new JSONObject(returnData);
                    // This accepts "code" whether it arrives as a JSON number or as a string.
                    // Anything non-numeric throws NumberFormatException, which the catch below
                    // reports as a parse failure.
                    int returnCode = Integer.parseInt(String.valueOf(returnObj.get("code")));
                    if (returnCode == 0) {
                        try {
                            // Set before parsing so a reply with code 0 whose data is empty still
                            // reports success, with obj left null.
                            message.arg2 = 0;
                            // A reply with no "data" key throws JSONException here, and the inner
                            // catch turns that into arg2 -1.
                            String objdata = String.valueOf(returnObj.get("data"));
                            if (AeduStringUtil.isNotEmpty(objdata)) {
                                T data = GsonUtils.fromJson(returnObj.get("data").toString(), clazz);
                                message.obj = data;
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            message.arg2 = -1;
                            message.obj = e.getMessage();
                        }
                    }
                    else {
                        // A reply such as {"code":"3","msg":"busy"} gives arg2 3 and obj "busy".
                        // If "msg" is missing, get throws and the outer catch reports -1 instead
                        // of the server code.
                        message.arg2 = returnCode;
                        message.obj = returnObj.get("msg");
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    message.arg2 = -1;
                    message.obj = e.getMessage();
                }
                finally {
                    // Runs on every path, so the caller always receives exactly one Message per
                    // reply.
                    handler.sendMessage(message);
                }
            }
        });
        threadPool.submit(request);
    }

    /**
     * POST方式上传文件和数据到服务器,适合成功响应简单时使用
     * 
     * @param fileKeyName
     *            文件参数键名
     * @param file
     *            文件
     * @param params
     *            数据集
     * @param url
     *            请求连接
     * @param handler
     *            请求完毕后返回到view层的Handler
     * @param varValue
     *            请求标识
     * @param clazz
     *            业务数据类型
     */

    public <T> void uploadForSimpleResponse(final String fileKeyName, final File file, final Map<String, String> params,
            String url, final Handler handler, final int varValue, final Class<T> clazz) {
        this.mHandler = handler;
        this.mVarValue = varValue;
        AsyncHttpRequest request = newAsyncHttpRequest(fileKeyName, file, params, url, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                final Message message = new Message();
                // The id and target Handler are read from the shared fields when the reply
                // arrives. They therefore hold the values from the latest call made on this
                // singleton, not necessarily this one.
                message.arg1 = mVarValue;
                Bundle data = new Bundle();
                try {
                    String returnData = (String) msg.obj;
                    // A null or empty body gives arg2 -1 with obj null and an empty Bundle, and
                    // nothing is parsed.
                    if (returnData == null || ("").equals(returnData)) {
                        message.arg2 = -1;
                    }
                    else {
                        // params must be a HashMap or null. Any other Map type throws
                        // ClassCastException here, and the catch reports that as arg2 -1. The
                        // whole body is parsed as the target type, with no code/data envelope.
                        data.putSerializable("params", (HashMap<String, String>) params);
                        message.arg2 = 0;
                        T data2 = GsonUtils.fromJson(returnData, clazz);
                        message.obj = data2;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    message.arg2 = -1;
                    message.obj = e.getMessage();
                }
                finally {
                    // The Bundle is attached on every path. It holds "params" only when the body
                    // was non-empty.
                    message.setData(data);
                    mHandler.sendMessage(message);
                }
            }

        });
        threadPool.submit(request);
    }

    /**
     * POST方式上传文件和数据到服务器
     * 
     * @param fileKeyName
     *            文件参数键名
     * @param file
     *            文件
     * @param params
     *            数据集
     * @param url
     *            请求连接
     * @param handler
     *            请求完毕后返回到view层的Handler
     * @param varValue
     *            请求标识
     * @param typeToken
     *            业务数据类型
     */
    public <T> void upload(final String fileKeyName, final File file, final Map<String, String> params, String url,
            final Handler handler, final int varValue, final TypeToken<T> typeToken) {
        this.mHandler = handler;
        this.mVarValue = varValue;
        AsyncHttpRequest request = newAsyncHttpRequest(fileKeyName, file, params, url, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                final Message message = new Message();
                // The id and target Handler come from the shared fields at reply time, as in the
                // Class-based simple variant.
                message.arg1 = mVarValue;
                Bundle data = new Bundle();
                try {
                    String returnData = (String) msg.obj;
                    JSONObject returnObj = new JSONObject(returnData);
                    int returnCode = Integer.parseInt(String.valueOf(returnObj.get("code")));
                    // Copying into a new HashMap accepts any Map type and keeps null as null.
                    // Because this runs before the code check, "params" is present for both
                    // success and server-error replies, but not when the body fails to parse as
                    // JSON.
                    data.putSerializable("params", params == null ? null : new HashMap<String, String>(params));
                    if (returnCode == 0) {
                        try {
                            message.arg2 = 0;
                            String objdata = String.valueOf(returnObj.get("data"));
                            if (AeduStringUtil.isNotEmpty(objdata)) {
                                // A TypeToken lets generic targets such as List<Foo> be parsed
                                // with their element type.
                                T data2 = GsonUtils.fromJson(returnObj.get("data").toString(), typeToken);
                                message.obj = data2;
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            message.arg2 = -1;
                            message.obj = e.getMessage();
                        }
                    }
                    else {
                        message.arg2 = returnCode;
                        message.obj = returnObj.get("msg");
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    message.arg2 = -1;
                    message.obj = e.getMessage();
                }
                finally {
                    message.setData(data);
                    mHandler.sendMessage(message);
                }
            }
        });
        threadPool.submit(request);
    }

    /**
     * POST方式上传文件和数据到服务器,适合成功响应简单时使用
     * 
     * @param fileKeyName
     *            文件参数键名
     * @param file
     *            文件
     * @param params
     *            数据集
     * @param url
     *            请求连接
     * @param handler
     *            请求完毕后返回到view层的Handler
     * @param varValue
     *            请求标识
     * @param typeToken
     *            业务数据类型
     */
    public <T> void uploadForSimpleResponse(final String fileKeyName, final File file, final Map<String, String> params,
            String url, final Handler handler, final int varValue, final TypeToken<T> typeToken) {
        this.mHandler = handler;
        this.mVarValue = varValue;
        AsyncHttpRequest request = newAsyncHttpRequest(fileKeyName, file, params, url, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                final Message message = new Message();
                // The id and target Handler come from the shared fields at reply time, as in the
                // other simple variant.
                message.arg1 = mVarValue;
                Bundle data = new Bundle();
                try {
                    String returnData = (String) msg.obj;
                    if (returnData == null || ("").equals(returnData)) {
                        message.arg2 = -1;
                    }
                    else {
                        // The same HashMap precondition as the Class-based simple variant applies.
                        // A ClassCastException here becomes arg2 -1.
                        data.putSerializable("params", (HashMap<String, String>) params);
                        message.arg2 = 0;
                        T data2 = GsonUtils.fromJson(returnData, typeToken);
                        message.obj = data2;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    message.arg2 = -1;
                    message.obj = e.getMessage();
                }
                finally {
                    message.setData(data);
                    mHandler.sendMessage(message);
                }
            }

        });
        threadPool.submit(request);
    }

    /**
     * Wraps the request so that each upload variant builds it the same way. The given Handler
     * receives the raw reply string in msg.obj, which the callers cast to String.
     */
    private AsyncHttpRequest newAsyncHttpRequest(final String fileKeyName, final File file,
            final Map<String, String> params, String url, final Handler handler) {
        return new AsyncHttpRequest(fileKeyName, file, params, url, handler);

    }

    /**
     * 另一种post上传的方法
     * 
     * @param fileKeyName
     *            文件参数name
     * @param clazz
     *            业务数据组件类型
     * @param contentType
     *            请求的类型，一般multipart/form-data
     * @param isUseProgress
     *            是否监听进度
     */
    public <T> void AsyncUpload(String fileKeyName, File file, final Map<String, String> params, String url,
            final Handler handler, final int varValue, final Class<T> clazz, Header[] headers, String contentType,
            final boolean isUseProgress) {
        this.mHandler = handler;
        this.mVarValue = varValue;
        // A new client is made for each call. Each map entry becomes a string form field, and the
        // file is added under fileKeyName.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                requestParams.put(key, value);
            }
        }
        // A missing file is reported to the handler as a failure and the request is not sent.
        try {
            requestParams.put(fileKeyName, file);
        }
        catch (FileNotFoundException e1) {
            e1.printStackTrace();
            // A non-null file that cannot be found is reported as arg2 -1 with the exception
            // message, and the method returns without posting.
            if (file != null) {
                if (handler != null) {
                    Message failure = Message.obtain();
                    failure.arg1 = varValue;
                    failure.arg2 = -1;
                    failure.obj = e1.getMessage();
                    handler.sendMessage(failure);
                }
                return;
            }
        }
        // One Message is shared by the success and failure callbacks and is sent once, from
        // whichever of them runs. arg1 is set now so both paths carry the request id.
        final Message message = Message.obtain();
        message.arg1 = varValue;

        // The application context is passed to the client, together with the caller's headers and
        // content type, which the doc names as usually multipart/form-data.
        client.post(VolcanoApplication.getInstance(), url, headers, requestParams, contentType,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int responseCode, Header[] header, byte[] response) {
                        final Bundle data = new Bundle();
                        // With no handler, the reply is dropped. The Bundle above is built but
                        // never used.
                        if (handler == null) return;
                        try {
                            String returnData = new String(response, "UTF-8");
                            // An empty body gives arg2 -1 with obj null. Otherwise the whole body
                            // is parsed as clazz, with no code/data envelope.
                            if (("").equals(returnData)) {
                                message.arg2 = -1;
                            }
                            else {
                                // params must be a HashMap or null, as in uploadForSimpleResponse.
                                // A ClassCastException lands in the catch below.
                                data.putSerializable("params", (HashMap<String, String>) params);
                                message.arg2 = 0;
                                T data2 = GsonUtils.fromJson(returnData, clazz);
                                message.obj = data2;
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            message.arg2 = -1;
                            message.obj = e.getMessage();
                            // A parse or cast failure is marked with responseCode 9999 in the
                            // Bundle, so the caller can tell it from an empty body, which has no
                            // such key.
                            data.putInt("responseCode", 9999);
                        }
                        finally {
                            message.setData(data);
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(int responseCode, Header[] header, byte[] response,
                                          Throwable error) {
                        if (handler == null) return;
                        try {
                            message.arg2 = -1;
                            // Connect and socket timeouts get a fixed user-facing text. Other
                            // errors pass their toString. If error is null, toString throws, and
                            // the catch sends the NullPointerException's message instead.
                            if ((error instanceof ConnectTimeoutException)
                                    || (error instanceof SocketTimeoutException)) {
                                message.obj = "网络状况不佳,请稍后重试!";
                            }
                            else {
                                message.obj = error.toString();
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            message.arg2 = -1;
                            message.obj = e.getMessage();
                        }
                        finally {
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onProgress(int bytesWritten, int totalSize) {
                        if (handler == null) return;
                        // Progress is sent only when isUseProgress was requested. Each update is a
                        // fresh Message with what set to UPLOAD_PROGRESS_RESULT, arg2 0, and the
                        // byte counts under "currentSize" and "totalSize".
                        if (isUseProgress) {
                            // 返回进度
                            Message message = new Message();
                            message.arg1 = varValue;
                            message.arg2 = 0;
                            message.what = UPLOAD_PROGRESS_RESULT;
                            Bundle bundle = new Bundle();
                            bundle.putLong("currentSize", bytesWritten);
                            bundle.putLong("totalSize", totalSize);
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                    }

                });
    }

}
