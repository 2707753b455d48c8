/*
 * Keeps the state of the single VSS room entered in static fields: the room info, the token, the
 * chat client, the document client and a lazily built Retrofit API. enterRoom leaves any earlier
 * room, fetches the room through call, and then joins chat and documents. Room-scoped requests
 * build their form with roomForm from the stored id and token. Every API request goes through
 * call, which runs it on the io scheduler, delivers the result on the main thread and tracks it so
 * leaveRoom can cancel all pending ones.
 */
package pelvador.com.vss.module.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvador.ims.VHIM;
import com.pelvador.ops.VHOPS;

import java.util.List;
import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import okhttp3.FormBody;
import pelvador.com.vss.api.VssApiRx;
import pelvador.com.vss.data.ResponseChatInfo;
import pelvador.com.vss.data.ResponseJe;
import pelvador.com.vss.data.ResponseRoomInfo;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The VSS room a viewer is in: its info from the room API, its chat (VHIM) and its documents
 * (VHOPS). One room at a time; leaveRoom leaves it. Replies reach the callbacks on the main thread.
 */
public class VssRoomManger {
    /** Path of the room API under the app's server root. */
    private static final String API_PATH = "vss/";

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Scheduler that posts each task to the main looper; call observes on it, so ResultCallback
     * runs on the UI thread.
     */
    private static final Scheduler sMain = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            sHandler.post(command);
        }
    });
    /**
     * Observers of API requests that have not finished yet; clearing the set in leaveRoom disposes
     * them, so their callbacks never fire.
     */
    private static final CompositeDisposable sDisposables = new CompositeDisposable();
    private static VssApiRx sApi;
    private static String sToken;
    private static ResponseRoomInfo sRoomInfo;
    private static VHIM sIM;
    private static VHOPS sOps;

    public static synchronized VssApiRx getApi() {
        // Built once from the root url current at the first call, then reused afterwards.
        if (sApi == null) {
            sApi = new Retrofit.Builder()
                    .baseUrl(HttpRootUrlManager.getInstance().getCurrentAppRootHttpUrl() + API_PATH)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(VssApiRx.class);
        }
        return sApi;
    }

    /** A form holding the current room id and token. */
    public static FormBody.Builder roomForm() {
        // Before a room is loaded, or without a token, these fields are sent as empty strings.
        return new FormBody.Builder()
                .add("room_id", sRoomInfo == null ? "" : sRoomInfo.room_id)
                .add("vss_token", sToken == null ? "" : sToken);
    }

    /**
     * Enters a room: joins its chat channel, and its document channel when live; a recorded room
     * (playback) loads its documents by the record's cue points instead.
     */
    public static void enterRoom(final Context context, String roomId, final String token, final boolean playback,
                                 final VHIM.OnMessageListener messageListener, final VHOPS.EventListener documentListener,
                                 final ResultCallback<ResponseRoomInfo> callback) {
        // Leaves the previous room first, which also cancels its pending requests, including an
        // earlier enterRoom that is still waiting.
        leaveRoom();
        // Stored before the request, so getToken already returns it while the room is loading.
        sToken = token;
        // The room is not known yet, so this form is built from the arguments rather than from
        // roomForm.
        FormBody body = new FormBody.Builder().add("room_id", roomId).add("vss_token", token).build();
        call(getApi().roomGet(body), new ResultCallback<ResponseRoomInfo>() {
            @Override
            public void onSuccess(ResponseRoomInfo info) {
                sRoomInfo = info;
                sIM = new VHIM(info.channel_id, token);
                sIM.setOnMessageListener(messageListener);
                // joined starts as the chat result; for a live room, the document channel must
                // also join.
                boolean joined = sIM.join();
                if (playback) {
                    // A recorded room is opened by record id and cue points and does not join a
                    // live channel.
                    sOps = new VHOPS(context, info.record_id, info.channel_id);
                    sOps.setListener(documentListener);
                    sOps.setCue_point(info.cue_point);
                } else {
                    sOps = new VHOPS(context, info.channel_id, info.room_id, token);
                    sOps.setListener(documentListener);
                    joined = joined && sOps.join();
                }
                // If joining fails, the room info and both clients stay set until leaveRoom is
                // called.
                if (joined) {
                    callback.onSuccess(info);
                } else {
                    callback.onError(-1, "加入房间失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    public static VHOPS getOps() {
        return sOps;
    }

    public static String getToken() {
        return sToken;
    }

    public static void sendChat(String text, VHIM.Callback callback) {
        // Without a chat client, because no room was entered or it was left, the callback fails at
        // once with code -1.
        if (sIM == null) {
            callback.onFailure(-1, "未进入房间");
            return;
        }
        sIM.sendMsg(text, callback);
    }

    public static void getChatList(ResultCallback<List<ResponseChatInfo>> callback) {
        call(getApi().chatLists(roomForm().build()), callback);
    }

    public static void signIn(String signId, ResultCallback<String> callback) {
        call(getApi().signIn(roomForm().add("sign_id", signId).build()), callback);
    }

    /** Calls the room API; a reply other than code 200 goes to onError. */
    public static <T> void call(Observable<ResponseJe<T>> request, final ResultCallback<T> callback) {
        DisposableObserver<ResponseJe<T>> observer = new DisposableObserver<ResponseJe<T>>() {
            @Override
            public void onNext(ResponseJe<T> reply) {
                // Code 200 passes the data on; any other code passes the server's code and msg.
                if (reply.code == 200) {
                    callback.onSuccess(reply.data);
                } else {
                    callback.onError(reply.code, reply.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Each observer removes itself from the set when it ends, here or in onComplete,
                // so the set holds only pending requests. Errors reach the callback with code -1
                // and the throwable's message, which may be null.
                sDisposables.delete(this);
                callback.onError(-1, e.getMessage());
            }

            @Override
            public void onComplete() {
                sDisposables.delete(this);
            }
        };
        // Added before subscribing, so a leaveRoom right after this call already cancels it.
        sDisposables.add(observer);
        request.subscribeOn(Schedulers.io()).observeOn(sMain).subscribe(observer);
    }

    public static void leaveRoom() {
        // Disposes every pending request, not only the ones for this room, then releases the chat
        // and document clients.
        sDisposables.clear();
        if (sIM != null) {
            sIM.leave();
            sIM = null;
        }
        if (sOps != null) {
            sOps.leave();
            sOps = null;
        }
        sRoomInfo = null;
    }

    /**
     * code is the API's own code for a rejected reply, or -1 for a failed request or failed join.
     */
    public interface ResultCallback<T> {
        void onSuccess(T data);

        void onError(int code, String msg);
    }
}
