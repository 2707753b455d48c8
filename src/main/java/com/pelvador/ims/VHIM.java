/*
 * Wraps one chat channel around a channel id and access token. join and leave register or
 * unregister this object with the PelvadorSDK singleton, and leave first drops both listeners.
 * Incoming text arrives through the IVHService hooks onMessage and onConnectStateChanged.
 * onMessage parses the text, URL-decodes it if needed and routes it to the message listener. The
 * send and query methods build request data for VHAPI or VHIMApi and wrap the caller's callback in
 * SendCallback or GetCallback. Those wrappers read the response body on okhttp's thread, then post
 * the parsed result to the main thread through mHandler.
 */
package com.pelvador.ims;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.pelvador.framework.VHAPI;
import com.pelvador.framework.PelvadorSDK;
import com.pelvador.framework.connect.IVHService;
import com.pelvador.framework.connect.PelvadorConnectService;
import com.pelvador.logmanager.LogReporter;
import com.pelvador.message.ConnectServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融合SDK VHIM
 */
public class VHIM implements IVHService {

    private static final String TAG = "VHIM";
    private OnMessageListener mMessageListener;

    /**
     * Sent with every send and query request, and returned by getChannelId.
     */
    private String mChannelId;

    /**
     * 鉴权token
     */
    private String mAccessToken;
    /**
     * 聊天消息
     */
    public static final String TYPE_CHAT = "service_im";
    /**
     * 在线消息
     */
    public static final String TYPE_ONLINE = "service_online";

    /**
     * 自定义消息
     */
    public static final String TYPE_CUSTOM = "service_custom";
    /**
     * All SendCallback and GetCallback results are posted through this handler, so onSuccess and
     * onFailure always run on the main thread.
     */
    private Handler mHandler;
    private PelvadorConnectService.OnConnectStateChangedListener mOnConnectChangedListener;

    /**
     * 设置消息监听
     *
     * @param listener
     */
    public void setOnMessageListener(OnMessageListener listener) {
        this.mMessageListener = listener;
    }

    /**
     * 设置连接状态变化监听
     *
     * @param listener
     */
    public void setOnConnectChangedListener(PelvadorConnectService.OnConnectStateChangedListener listener) {
        this.mOnConnectChangedListener = listener;
    }

    /**
     * 构造器
     *
     * @param channelId   channelId
     * @param accessToken 鉴权token
     */
    public VHIM(String channelId, String accessToken) {

        this.mChannelId = channelId;
        this.mAccessToken = accessToken;
        // Bound to the main looper, not the calling thread's looper, so callbacks reach the UI
        // thread even if VHIM is built on a worker thread.
        mHandler = new Handler(Looper.getMainLooper());
        // Reports a collection event to LogReporter each time a VHIM is constructed.
        LogReporter.getInstance().onCollection("2006" , null);
    }

    /**
     * 加入聊天
     *
     * @return
     */
    public boolean join() {
        return PelvadorSDK.getInstance().join(this);
    }

    /**
     * 结束聊天
     *
     * @return
     */
    public boolean leave() {
        // Listeners are cleared before unregistering, so any later onMessage or
        // onConnectStateChanged call finds null and drops the event. They stay null after a later
        // join until they are set again.
        mMessageListener = null;
        mOnConnectChangedListener = null;
        return PelvadorSDK.getInstance().leave(this);
    }

    @Override
    public String getChannelId() {
        return mChannelId;
    }

    @Override
    public void onConnectStateChanged(ConnectServer.State state, int serverType) {
        // With no listener set, state changes are silently dropped.
        if (mOnConnectChangedListener != null) mOnConnectChangedListener.onStateChanged(state, serverType);
    }

    @Override
    public void onMessage(String msg) {
        // Null or empty pushes are ignored before any parsing.
        if (TextUtils.isEmpty(msg)) return;
        try {
            JSONObject object = new JSONObject(msg);
            // If the outer JSON has a non-empty "text" field, its URL-decoded value replaces msg
            // and is parsed below. Otherwise the original string is parsed a second time. For
            // example, a "text" of "%7B%7D" decodes to "{}".
            String textStr = object.optString("text");
            if (!TextUtils.isEmpty(textStr)) {
                msg = URLDecoder.decode(textStr);
            }
            Log.e(TAG, "onMessage: " + msg);
            // If the decoded text is not a JSON object, the JSONException is caught below and the
            // message is dropped without calling the listener.
            JSONObject msgObj = new JSONObject(msg);
            if (mMessageListener != null) {
                // Only an "event" exactly equal to "Join" (case-sensitive) goes to
                // onChannelStatus. "Leave" and every other message go to onMessage.
                if (msgObj.has("event") && msgObj.optString("event").equals(TYPE_JOIN)) {
                    mMessageListener.onChannelStatus(msg);
                } else {
                    mMessageListener.onMessage(msg);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送文本消息
     *
     * @param msg      文本消息
     * @param callback
     */
    public void sendMsg(String msg, final Callback callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", TYPE_TEXT);
            obj.put("text_content", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent under the TYPE_CHAT service with an empty fifth argument. SendCallback turns the
        // HTTP result into onSuccess or onFailure.
        VHAPI.sendMsg(obj.toString(), mAccessToken, TYPE_CHAT, mChannelId, "", new SendCallback(callback));
    }


    /**
     * 发送消息
     *
     * @param msg
     * @param type
     * @param callback
     */
    public void sendMsg(String msg, String type, final Callback callback) {
        JSONObject obj = new JSONObject();
        try {
            // A null or empty type falls back to text. type is reassigned too, so the switch below
            // picks the text_content key.
            if (!TextUtils.isEmpty(type)) {
                obj.put("type", type);
            } else {
                type = TYPE_TEXT;
                obj.put("type", TYPE_TEXT);
            }
            // Each listed type stores msg under its own key, and disable and permit treat msg as a
            // target user id. Any other type gets only the "type" key and msg is left out, so
            // sendMsg("u1", "disable_all", cb) sends {"type":"disable_all"}.
            switch (type) {
                case TYPE_TEXT:
                    obj.put("text_content", msg);
                    break;
                case TYPE_IMAGE:
                    obj.put("image_url", msg);
                    break;
                case TYPE_VIDEO:
                    obj.put("video_url", msg);
                    break;
                case TYPE_VOICE:
                    obj.put("voice_url", msg);
                    break;
                case TYPE_LINK:
                    obj.put("link_url", msg);
                    break;
                case TYPE_DISABLE:
                    obj.put("target_id", msg);
                    break;
                case TYPE_PERMIT:
                    obj.put("target_id", msg);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VHAPI.sendMsg(obj.toString(), mAccessToken, TYPE_CHAT, mChannelId, "", new SendCallback(callback));
    }

    /**
     * 发送图文
     *
     * @param text     文本内容
     * @param sUrlList 图片列表
     * @param callback
     */
    public void sendImageText(String text, List<String> sUrlList, final Callback callback) {
        JSONObject obj = new JSONObject();
        try {
            // The list's strings become the image_urls array, sent beside the text under the image
            // type.
            JSONArray array = new JSONArray(sUrlList);
            obj.put("type", TYPE_IMAGE);
            obj.put("text_content", text);
            obj.put("image_urls", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VHAPI.sendMsg(obj.toString(), mAccessToken, TYPE_CHAT, mChannelId, "", new SendCallback(callback));
    }

    public void sendCustomMsg(String data, final Callback callback) {
        // data is sent as given, with no JSON wrapping, under the TYPE_CUSTOM service.
        VHAPI.sendMsg(data, mAccessToken, TYPE_CUSTOM, mChannelId, "", new SendCallback(callback));
    }


    public void setChannelMsg(String type, String targetId, final Callback callback) {
        // Channel settings go through VHIMApi but report back through the same SendCallback rules
        // as sends.
        VHIMApi.setChannel(mChannelId, type, targetId, mAccessToken, new SendCallback(callback));
    }

    /**
     * 获取用户列表
     *
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public void getUserList(final int currentPage, final int pageSize, final ResultCallback callback) {
        // GetCallback passes the response's "data" object to the caller as a JSON string.
        VHIMApi.getUserIdList(mChannelId, mAccessToken, currentPage, pageSize, new GetCallback(callback));
    }

    /**
     * 获取历史列表
     *
     * @param curPage
     * @param pageSize
     * @param callback
     */
    public void getHistoryList(String type, final int curPage, final int pageSize, String filterStatus, String startTime, String endTime, String msgType, String auditStatus, final ResultCallback callback) {
        // Every filter argument is passed through unchanged, and the channel id and token are
        // added.
        VHIMApi.getHistoryList(mChannelId, type, curPage, pageSize, filterStatus, startTime, endTime, msgType, auditStatus, mAccessToken, new GetCallback(callback));
    }

    /**
     * Adapts okhttp's callback to Callback: code 200 in the body means success, and anything else
     * reports the server's code and msg. It uses the outer mHandler to reach the main thread.
     */
    private class SendCallback implements okhttp3.Callback {
        private Callback callback;

        public SendCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            // With no callback, network failures are silently ignored. The IOException detail is
            // never passed on, only a fixed message with code -1.
            if (callback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, "error network,please try later！");
                    }
                });
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (callback != null) {
                // The body is read here, on the thread okhttp calls back on, so only the finished
                // string crosses to the main thread.
                final String result = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body calls neither onSuccess nor onFailure; a body that is not
                        // JSON goes to onFailure with code -1.
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject resultObj = new JSONObject(result);
                                // optInt gives 0 when "code" is missing, so a body such as
                                // {"msg":"x"} ends in onFailure(0, "x").
                                int code = resultObj.optInt("code");
                                if (code == 200) {
                                    callback.onSuccess();
                                } else {
                                    String msg = resultObj.optString("msg");
                                    callback.onFailure(code, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailure(-1, e.getMessage());
                            }

                        }
                    }
                });
            } else {
                // With no callback the body is never read, so the response is closed here to
                // release its connection.
                response.close();
            }

        }
    }


    /**
     * Same flow as SendCallback, but a success hands the caller the "data" object.
     */
    private class GetCallback implements okhttp3.Callback {
        private ResultCallback callback;

        public GetCallback(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            if (callback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, "error network,please try later！");
                    }
                });
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (callback != null) {
                final String result = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject resultObj = new JSONObject(result);
                                int code = resultObj.optInt("code");
                                // Read before the code check, but used only when the code is 200.
                                JSONObject data = resultObj.optJSONObject("data");
                                if (code == 200) {
                                    // If "data" is missing, optJSONObject returns null and null
                                    // is passed on.
                                    callback.onSuccess(data != null ? data.toString() : null);
                                } else {
                                    String msg = resultObj.optString("msg");
                                    callback.onFailure(code, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailure(-1, e.getMessage());
                            }

                        }
                    }
                });
            } else {
                // The unread response is closed so its connection is released.
                response.close();
            }

        }
    }

    /**
     * 请求接口回调
     */
    public interface Callback {
        /**
         * Called on the main thread, only when the response body has code 200.
         */
        void onSuccess();

        /**
         * code is the server's code from the body, or -1 for a network failure or a body that is
         * not JSON.
         */
        void onFailure(int code, String error);
    }

    /**
     * Called on whatever thread invokes VHIM.onMessage, not posted through mHandler.
     */
    public interface OnMessageListener {
        /**
         * 返回信息
         *
         * @param msg
         */
        void onMessage(String msg);

        /***
         * 通道状态切换
         */
        void onChannelStatus(String msg);
    }

    public interface ResultCallback {
        /**
         * data is the JSON text of the response's "data" object, or null if that field is absent.
         */
        void onSuccess(String data);

        void onFailure(int code, String error);
    }

    /**
     * 图片
     */
    public static final String TYPE_IMAGE = "image";
    /**
     * 文本
     */
    public static final String TYPE_TEXT = "text";
    /**
     * 视频
     */
    public static final String TYPE_VIDEO = "video";
    /**
     * 语音
     */
    public static final String TYPE_VOICE = "voice";
    /**
     * 链接
     */
    public static final String TYPE_LINK = "link";
    /**
     * 禁言
     */
    public static final String TYPE_DISABLE = "disable";
    /**
     * 全体禁言
     */
    public static final String TYPE_DISABLE_ALL = "disable_all";
    /**
     * 允许发言
     */
    public static final String TYPE_PERMIT = "permit";
    /**
     * 全体允许发言
     */
    public static final String TYPE_PERMIT_ALL = "permit_all";

    /**
     * 加入房间
     */
    public static final String TYPE_JOIN = "Join";
    /**
     * 离开房间
     */
    public static final String TYPE_LEAVE = "Leave";

}
