/*
 * Runs a live held in a VSS room. Once the room is entered, room frames arrive as JSON through
 * onMessage. Chat frames become ChatInfo for the chat view, and custom frames are switched on
 * their type to drive joining in, sign-in, notices and the live's end. Raising a hand starts a
 * countdown on the base's handler. It is reported to the watch view each second and stopped when
 * it runs out, when the host agrees or closes joining in, or on destroy.
 */
package com.pelvador.uilibs.watch;

import android.text.TextUtils;

import com.pelvador.business.Watch;
import com.pelvador.framework.PelvadorSDK;
import com.pelvador.ims.VHIM;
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
public class WatchLivePresenterVss extends BaseVssPresenter<WatchContract.LiveView> {
    /** Seconds a hand-raise request waits for the host. */
    private static final int HAND_TIME = 30;
    private final WatchContract.ChatView questionView;
    /**
     * Each run takes a second off and shows it. Starting from 30, the 30th run reaches 0, shows 0
     * and withdraws the request instead of posting again, so a request waits about 30 seconds.
     */
    private final Runnable handTask = new Runnable() {
        @Override
        public void run() {
            handLeftTime--;
            watchView.refreshHand(handLeftTime);
            if (handLeftTime > 0) {
                handler.postDelayed(this, 1000);
            } else {
                VssRtcManger.cancelApply(new ToastResult<String>());
            }
        }
    };
    /**
     * Above 0 only while a hand-raise request is waiting.
     */
    private int handLeftTime;

    public WatchLivePresenterVss(WatchContract.LiveView liveView, WatchContract.DocumentViewVss documentView,
                                 WatchContract.ChatView chatView, WatchContract.ChatView questionView,
                                 WatchContract.WatchView watchView, Param param) {
        // The question view goes to the base as an extra view so it receives this presenter.
        super(liveView, false, documentView, chatView, watchView, param, questionView);
        this.questionView = questionView;
    }

    @Override
    void enterRoom() {
        VssRoomManger.enterRoom(watchView.getActivity(), param.vssRoomId, param.vssToken, false, this, this,
                new ToastResult<ResponseRoomInfo>());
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
            // The frame's data field holds JSON as text and is parsed a second time. It is parsed
            // before the type check, so a frame whose data is not JSON is dropped whatever its
            // type.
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

    private void onCustomMessage(JSONObject data) {
        // Invitations and agreements name one user in target_id; they act only when that is this
        // SDK user.
        boolean forMe = TextUtils.equals(data.optString("target_id"), PelvadorSDK.getInstance().mUserId);
        switch (data.optString("type")) {
            case "vrtc_connect_open":
                watchView.vrtcOpen();
                break;
            case "vrtc_connect_close":
                // Closing joining in also ends any waiting hand, so the countdown does not run on.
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
                    // Agreement stops the countdown first, so the task cannot later withdraw a
                    // request the host has accepted.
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

    @Override
    void liveOver() {
        super.liveOver();
        // Besides the base's own handling, the document and watch views are told the live is over.
        documentView.noticeLiveOver();
        watchView.noticeLiveOver();
    }

    @Override
    public void signIn(String signId) {
        VssRoomManger.signIn(signId, new ToastResult<String>() {
            @Override
            public void onSuccess(String data) {
                watchView.dismissSignIn();
                watchView.showToast("签到成功");
            }
        });
    }

    @Override
    public void replyInvite(int type) {
        // Any type other than 1 rejects the invitation.
        if (type == 1) {
            VssRtcManger.agreeInvite(new ToastResult<String>());
        } else {
            VssRtcManger.rejectInvite(new ToastResult<String>());
        }
    }

    /** Raises the hand, or takes a raised hand down. */
    @Override
    public void onRaiseHand() {
        // A positive count means a request is waiting, so this tap takes it down instead of
        // applying again.
        if (handLeftTime > 0) {
            stopHand();
            VssRtcManger.cancelApply(new ToastResult<String>());
            return;
        }
        VssRtcManger.apply(new ToastResult<String>() {
            @Override
            public void onSuccess(String data) {
                // The countdown starts only once apply reports success; a failed apply leaves the
                // count at 0.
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
    public void onDestroy() {
        // The countdown is stopped before teardown so the task does not post to the watch view
        // after the screen is gone.
        handler.removeCallbacks(handTask);
        super.onDestroy();
    }
}
