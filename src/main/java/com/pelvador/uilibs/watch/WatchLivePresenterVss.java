package com.pelvador.uilibs.watch;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelvador.business.MessageServer;
import com.pelvador.business.Watch;
import com.pelvador.business.data.Survey;
import com.pelvador.framework.PelvadorSDK;
import com.pelvador.ims.VHIM;
import com.pelvador.ops.VHOPS;
import com.pelvador.uilibs.Param;

import org.json.JSONException;
import org.json.JSONObject;

import pelvador.com.vss.data.ResponseRoomInfo;
import pelvador.com.vss.module.room.VssRoomManger;
import pelvador.com.vss.module.rtc.VssRtcManger;

/**
 * Watching a live held in a VSS room: the SDK's watch client plays it and takes questions; the
 * room (VssRoomManger) carries the chat, the documents and the host's messages; joining in goes
 * through VssRtcManger.
 */
public class WatchLivePresenterVss implements WatchContract.WatchPresenter, Watch.Callback, VHIM.OnMessageListener,
        VHOPS.EventListener {
    private static final String TAG = "WatchLivePresenterVss";
    /** Seconds a hand-raise request waits for the host. */
    private static final int HAND_TIME = 30;
    private final WatchContract.LiveView liveView;
    private final WatchContract.DocumentViewVss documentView;
    private final WatchContract.ChatView chatView;
    private final WatchContract.ChatView questionView;
    private final WatchContract.WatchView watchView;
    private final Param param;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable handTask = new Runnable() {
        @Override
        public void run() {
            handLeftTime--;
            watchView.refreshHand(handLeftTime);
            if (handLeftTime > 0) {
                handler.postDelayed(this, 1000);
            } else {
                VssRtcManger.cancelApply(new ToastResult<String>(watchView));
            }
        }
    };
    private int handLeftTime;
    private Watch watch;
    private boolean initSuccess;

    public WatchLivePresenterVss(WatchContract.LiveView liveView, WatchContract.DocumentViewVss documentView,
                                 WatchContract.ChatView chatView, WatchContract.ChatView questionView,
                                 WatchContract.WatchView watchView, Param param) {
        this.liveView = liveView;
        this.documentView = documentView;
        this.chatView = chatView;
        this.questionView = questionView;
        this.watchView = watchView;
        this.param = param;
        liveView.setPresenter(this);
        documentView.setPresenter(this);
        chatView.setPresenter(this);
        if (questionView != null) {
            questionView.setPresenter(this);
        }
        watchView.setPresenter(this);
    }

    @Override
    public void start() {
        if (watch == null) {
            watch = new Watch(watchView.getActivity(), liveView.getWatchLayout(), false, this);
        }
        watch.start(param.webinar_id);
        VssRoomManger.enterRoom(watchView.getActivity(), param.vssRoomId, param.vssToken, false, this, this,
                new ToastResult<ResponseRoomInfo>(watchView));
        watchView.showNotice(param.noticeContent);
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case Watch.STATE_BUFFER:
                liveView.showLoading(true);
                break;
            case Watch.STATE_PLAYING:
                liveView.showLoading(false);
                liveView.setPlayPicture(true);
                if (!initSuccess) {
                    initSuccess = true;
                    watchView.initSuccess();
                }
                break;
            case Watch.STATE_STOP:
                liveView.setPlayPicture(false);
                break;
            case Watch.STATE_END:
                liveOver();
                break;
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        liveView.showLoading(false);
        liveView.setPlayPicture(false);
        watchView.showToast(msg);
    }

    /** In a VSS room the host's messages come through the room; only surveys come here. */
    @Override
    public void onMessage(MessageServer.MsgInfo msgInfo) {
        if (msgInfo.event == MessageServer.EVENT_SURVEY) {
            watchView.showSurvey(msgInfo.survey);
        }
    }

    /** Questions, from the watch client. */
    @Override
    public void onChat(Watch.ChatInfo chatInfo) {
        if (chatInfo.question && questionView != null) {
            questionView.notifyDataChanged(chatInfo);
        }
    }

    /** A message of the room: chat, or the host's (custom). */
    @Override
    public void onMessage(String msg) {
        try {
            JSONObject frame = new JSONObject(msg);
            JSONObject data = new JSONObject(frame.optString("data"));
            if (VHIM.TYPE_CHAT.equals(frame.optString("service_type"))) {
                Watch.ChatInfo chatInfo = chatOf(frame, data);
                if (chatInfo != null) {
                    chatView.notifyDataChanged(chatInfo);
                }
            } else if (VHIM.TYPE_CUSTOM.equals(frame.optString("service_type"))) {
                onCustomMessage(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The chat message of a room frame; null for other kinds (images, bans...). */
    static Watch.ChatInfo chatOf(JSONObject frame, JSONObject data) {
        if (!VHIM.TYPE_TEXT.equals(data.optString("type"))) {
            return null;
        }
        Watch.ChatInfo chatInfo = new Watch.ChatInfo();
        chatInfo.user_id = frame.optString("sender_id");
        chatInfo.user_name = chatInfo.user_id;
        chatInfo.text = data.optString("text_content");
        chatInfo.time = frame.optLong("date_time");
        return chatInfo;
    }

    private void onCustomMessage(JSONObject data) {
        boolean forMe = TextUtils.equals(data.optString("target_id"), PelvadorSDK.getInstance().mUserId);
        switch (data.optString("type")) {
            case "vrtc_connect_open":
                watchView.vrtcOpen();
                break;
            case "vrtc_connect_close":
                stopHand();
                watchView.vrtcClose();
                break;
            case "vrtc_connect_invite":
                if (forMe) {
                    watchView.showInvited();
                }
                break;
            case "vrtc_connect_agree":
                if (forMe) {
                    stopHand();
                    watchView.enterInteractive();
                }
                break;
            case "sign_in_push":
                watchView.showSignIn(data.optString("sign_id"), data.optInt("sign_show_time"));
                break;
            case "sign_end":
                watchView.dismissSignIn();
                break;
            case "room_announcement":
                watchView.showNotice(data.optString("content"));
                break;
            case "live_over":
                liveOver();
                break;
        }
    }

    private void liveOver() {
        liveView.noticeLiveOver();
        documentView.noticeLiveOver();
        watchView.noticeLiveOver();
    }

    @Override
    public void onChannelStatus(String msg) {
    }

    @Override
    public void onEvent(String event, String type, String cid) {
        showActiveDocument(documentView, type);
    }

    /** Shows the room's active document, or none once the documents are switched off. */
    static void showActiveDocument(WatchContract.DocumentViewVss documentView, String type) {
        VHOPS ops = VssRoomManger.getOps();
        if (VHOPS.TYPE_SWITCHOFF.equals(type) || ops == null) {
            documentView.showDocument(null);
        } else {
            documentView.showDocument(ops.getActiveView());
        }
    }

    @Override
    public void onError(int code, int subCode, String msg) {
        watchView.showToast(msg);
    }

    @Override
    public void sendChat(String text) {
        VssRoomManger.sendChat(text, new VHIM.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String error) {
                watchView.showToast(error);
            }
        });
    }

    @Override
    public void sendQuestion(String text) {
        if (watch != null) {
            watch.sendQuestion(text, new WatchLivePresenter.ToastCallback(watchView));
        }
    }

    @Override
    public void signIn(String signId) {
        VssRoomManger.signIn(signId, new ToastResult<String>(watchView) {
            @Override
            public void onSuccess(String data) {
                watchView.dismissSignIn();
                watchView.showToast("签到成功");
            }
        });
    }

    @Override
    public void submitSurvey(Survey survey, String result) {
        watch.submitSurvey(survey, result, new WatchLivePresenter.ToastCallback(watchView) {
            @Override
            public void onSuccess() {
                watchView.dismissSurvey();
            }
        });
    }

    @Override
    public void replyInvite(int type) {
        if (type == 1) {
            VssRtcManger.agreeInvite(new ToastResult<String>(watchView));
        } else {
            VssRtcManger.rejectInvite(new ToastResult<String>(watchView));
        }
    }

    /** Raises the hand, or takes a raised hand down. */
    @Override
    public void onRaiseHand() {
        if (handLeftTime > 0) {
            stopHand();
            VssRtcManger.cancelApply(new ToastResult<String>(watchView));
            return;
        }
        VssRtcManger.apply(new ToastResult<String>(watchView) {
            @Override
            public void onSuccess(String data) {
                handLeftTime = HAND_TIME;
                watchView.refreshHand(handLeftTime);
                handler.postDelayed(handTask, 1000);
            }
        });
    }

    private void stopHand() {
        handler.removeCallbacks(handTask);
        handLeftTime = 0;
        watchView.refreshHand(0);
    }

    @Override
    public void commitWatchingTime(String userLiveId, String actionType, long length) {
        WatchLivePresenter.commitWatchingTime(TAG, userLiveId, actionType, length);
    }

    @Override
    public void onWatchBtnClick() {
        if (watch.isPlaying()) {
            watch.stop();
        } else {
            watch.start(param.webinar_id);
        }
    }

    @Override
    public int changeOrientation() {
        return watchView.changeOrientation();
    }

    @Override
    public void seekTo(long position) {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(handTask);
        if (watch != null) {
            watch.destroy();
        }
    }

    /** Shows a failed request's message. */
    static class ToastResult<T> implements VssRoomManger.ResultCallback<T> {
        private final WatchContract.WatchView watchView;

        ToastResult(WatchContract.WatchView watchView) {
            this.watchView = watchView;
        }

        @Override
        public void onSuccess(T data) {
        }

        @Override
        public void onError(int code, String msg) {
            watchView.showToast(msg);
        }
    }
}
