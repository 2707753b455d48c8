package com.pelvador.framework;

import android.os.Handler;
import android.os.Looper;

import com.pelvador.framework.connect.IVHService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the live SDK's service API (see PelvadorSDK for why). The vendor's message service
 * is not here; channels live in this process instead: a message sent to a channel comes back, on
 * the main thread, to every service joined to it (the sender's included), is kept as the
 * channel's history, and the request is answered like the service would ({"code":200,...}).
 * Answers come on a worker thread, as from OkHttp. While the SDK is not enabled every request
 * fails.
 */
public class VHAPI {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService sWorker = Executors.newSingleThreadExecutor();
    private static final OkHttpClient sClient = new OkHttpClient();
    private static final Map<String, List<String>> sHistory = new HashMap<>();

    public static void sendMsg(String msg, String token, String serviceType, String channelId, String context, Callback callback) {
        if (PelvadorSDK.getInstance().isEnable()) {
            JSONObject frame = new JSONObject();
            try {
                frame.put("service_type", serviceType);
                frame.put("sender_id", PelvadorSDK.getInstance().mUserId);
                frame.put("channel_id", channelId);
                frame.put("context", context);
                frame.put("data", msg);
                frame.put("date_time", System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            synchronized (sHistory) {
                List<String> history = sHistory.get(channelId);
                if (history == null) {
                    history = new ArrayList<>();
                    sHistory.put(channelId, history);
                }
                history.add(frame.toString());
            }
            deliver(channelId, frame.toString());
        }
        respond("api/msg/send", "{\"code\":200,\"msg\":\"success\"}", callback);
    }

    /** The messages sent to a channel so far, oldest first. */
    public static List<String> history(String channelId) {
        synchronized (sHistory) {
            List<String> history = sHistory.get(channelId);
            return history == null ? new ArrayList<String>() : new ArrayList<>(history);
        }
    }

    /** Ids of the users whose services are joined to the channel. */
    public static List<String> users(String channelId) {
        List<String> users = new ArrayList<>();
        synchronized (PelvadorSDK.getInstance().mServices) {
            for (IVHService service : PelvadorSDK.getInstance().mServices) {
                String user = PelvadorSDK.getInstance().mUserId;
                if (service.getChannelId().equals(channelId) && !users.contains(user)) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    /** Hands a frame to every service joined to the channel, on the main thread. */
    public static void deliver(final String channelId, final String frame) {
        final List<IVHService> receivers = new ArrayList<>();
        synchronized (PelvadorSDK.getInstance().mServices) {
            for (IVHService service : PelvadorSDK.getInstance().mServices) {
                if (service.getChannelId().equals(channelId)) {
                    receivers.add(service);
                }
            }
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVHService service : receivers) {
                    service.onMessage(frame);
                }
            }
        });
    }

    static String statusFrame(String event, String userId) {
        JSONObject frame = new JSONObject();
        try {
            frame.put("event", event);
            frame.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return frame.toString();
    }

    /**
     * Answers a request: with the body while the SDK is enabled, with a failure otherwise. A null
     * callback is not answered.
     */
    public static void respond(String path, final String body, final Callback callback) {
        if (callback == null) {
            return;
        }
        final Request request = new Request.Builder().url("http://localhost/" + path).build();
        final Call call = sClient.newCall(request);
        final boolean enable = PelvadorSDK.getInstance().isEnable();
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                if (!enable) {
                    callback.onFailure(call, new IOException("SDK not enabled"));
                    return;
                }
                Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
                try {
                    callback.onResponse(call, response);
                } catch (IOException e) {
                    callback.onFailure(call, e);
                }
            }
        });
    }

    /** Upload progress types. */
    public static class ProgressRequestBody {
        public interface ProgressListener {
            void onProgress(long totalBytes, long remainingBytes, boolean done);
        }
    }
}
