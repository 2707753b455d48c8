package com.pelvador.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.pelvador.business.data.Survey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the live SDK's watch client (see PelvadorSDK for why): one viewer of one webinar,
 * live or playback, with its player, chat and host messages.
 * <p>
 * There is no stream decoder or renderer here: the player draws nothing into its container and
 * only reports its states (buffering, then playing; stopped; ended). Chat is kept in this process:
 * a message sent to a webinar comes back to every watch of that webinar, the sender included. A
 * disabled SDK (see PelvadorSDK's licence check) refuses start and every request.
 */
public class Watch {
    public static final int STATE_BUFFER = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_STOP = 3;
    public static final int STATE_END = 4;

    private static final Map<String, List<Watch>> sRooms = new HashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final boolean mPlayback;
    private final Callback mCallback;
    private String mWebinarId;
    private boolean mPlaying;
    private long mPosition;
    private long mStartedAt;

    public Watch(Context context, ViewGroup container, boolean playback, Callback callback) {
        mPlayback = playback;
        mCallback = callback;
    }

    public void start(String webinarId) {
        if (!PelvadorSDK.isEnable()) {
            mCallback.onError(PelvadorSDK.ERROR_NOT_ENABLED, PelvadorSDK.MSG_NOT_ENABLED);
            return;
        }
        if (mWebinarId == null) {
            mWebinarId = webinarId;
            synchronized (sRooms) {
                List<Watch> room = sRooms.get(webinarId);
                if (room == null) {
                    room = new ArrayList<>();
                    sRooms.put(webinarId, room);
                }
                room.add(this);
            }
        }
        mCallback.onStateChanged(STATE_BUFFER);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPlaying = true;
                mStartedAt = SystemClock.elapsedRealtime();
                mCallback.onStateChanged(STATE_PLAYING);
            }
        });
    }

    public void stop() {
        if (mPlaying) {
            mPosition = getCurrentPosition();
            mPlaying = false;
            mCallback.onStateChanged(STATE_STOP);
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** Playback only: position in ms. */
    public void seekTo(long position) {
        if (mPlayback) {
            mPosition = position;
            mStartedAt = SystemClock.elapsedRealtime();
        }
    }

    public long getCurrentPosition() {
        return mPlaying ? mPosition + SystemClock.elapsedRealtime() - mStartedAt : mPosition;
    }

    /** Duration of the recording in ms; unknown (0) without the vendor's service. */
    public long getDuration() {
        return 0;
    }

    public void destroy() {
        mPlaying = false;
        synchronized (sRooms) {
            List<Watch> room = sRooms.get(mWebinarId);
            if (room != null) {
                room.remove(this);
            }
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    public void sendChat(String text, RequestCallback callback) {
        send(text, false, callback);
    }

    public void sendQuestion(String text, RequestCallback callback) {
        send(text, true, callback);
    }

    public void signIn(String signId, RequestCallback callback) {
        answer(callback);
    }

    public void submitSurvey(Survey survey, String result, RequestCallback callback) {
        answer(callback);
    }

    private void answer(final RequestCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!PelvadorSDK.isEnable() || mWebinarId == null) {
                    callback.onError(PelvadorSDK.ERROR_NOT_ENABLED, PelvadorSDK.MSG_NOT_ENABLED);
                } else {
                    callback.onSuccess();
                }
            }
        });
    }

    private void send(String text, boolean question, final RequestCallback callback) {
        if (!PelvadorSDK.isEnable() || mWebinarId == null) {
            answer(callback);
            return;
        }
        final ChatInfo info = new ChatInfo();
        info.user_id = PelvadorSDK.getUserId();
        info.user_name = info.user_id;
        info.text = text;
        info.question = question;
        info.time = System.currentTimeMillis();
        final List<Watch> receivers;
        synchronized (sRooms) {
            receivers = new ArrayList<>(sRooms.get(mWebinarId));
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
                for (Watch watch : receivers) {
                    watch.mCallback.onChat(info);
                }
            }
        });
    }

    public static class ChatInfo {
        public String user_id;
        public String user_name;
        public String text;
        public boolean question;
        public long time;
    }

    public interface Callback {
        void onStateChanged(int state);

        void onError(int errorCode, String msg);

        void onMessage(MessageServer.MsgInfo msgInfo);

        void onChat(ChatInfo chatInfo);
    }
}
