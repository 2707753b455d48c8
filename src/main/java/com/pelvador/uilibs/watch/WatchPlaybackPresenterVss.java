package com.pelvador.uilibs.watch;

import android.os.Handler;
import android.os.Looper;

import com.pelvador.business.MessageServer;
import com.pelvador.business.Watch;
import com.pelvador.business.data.Survey;
import com.pelvador.ims.VHIM;
import com.pelvador.ops.VHOPS;
import com.pelvador.uilibs.Param;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import pelvador.com.vss.data.ResponseChatInfo;
import pelvador.com.vss.data.ResponseRoomInfo;
import pelvador.com.vss.module.room.VssRoomManger;

/**
 * Watching the recording of a live held in a VSS room: the SDK's watch client plays it; the
 * room's documents follow the playback position; the chat of the live is shown (without the
 * messages holding a filtered word) and the discussion goes on in the room.
 */
public class WatchPlaybackPresenterVss implements WatchContract.WatchPresenter, Watch.Callback, VHIM.OnMessageListener,
        VHOPS.EventListener {
    private static final String TAG = "WatchPlaybackPresenterVss";
    /** How often the progress is shown and the documents follow it, in ms. */
    private static final long PROGRESS_INTERVAL = 1000;
    private final WatchContract.PlaybackView playbackView;
    private final WatchContract.DocumentViewVss documentView;
    private final WatchContract.ChatView chatView;
    private final WatchContract.WatchView watchView;
    private final Param param;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            long position = watch.getCurrentPosition();
            playbackView.setProgress(position, watch.getDuration());
            if (VssRoomManger.getOps() != null) {
                VssRoomManger.getOps().setTime(position);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };
    private Watch watch;
    private boolean initSuccess;

    public WatchPlaybackPresenterVss(WatchContract.PlaybackView playbackView, WatchContract.DocumentViewVss documentView,
                                     WatchContract.ChatView chatView, WatchContract.WatchView watchView, Param param) {
        this.playbackView = playbackView;
        this.documentView = documentView;
        this.chatView = chatView;
        this.watchView = watchView;
        this.param = param;
        playbackView.setPresenter(this);
        documentView.setPresenter(this);
        chatView.setPresenter(this);
        watchView.setPresenter(this);
    }

    @Override
    public void start() {
        if (watch == null) {
            watch = new Watch(watchView.getActivity(), playbackView.getWatchLayout(), true, this);
        }
        watch.start(param.webinar_id);
        VssRoomManger.enterRoom(watchView.getActivity(), param.vssRoomId, param.vssToken, true, this, this,
                new WatchLivePresenterVss.ToastResult<ResponseRoomInfo>(watchView) {
                    @Override
                    public void onSuccess(ResponseRoomInfo data) {
                        loadChatList();
                    }
                });
        watchView.showNotice(param.noticeContent);
    }

    private void loadChatList() {
        VssRoomManger.getChatList(new WatchLivePresenterVss.ToastResult<List<ResponseChatInfo>>(watchView) {
            @Override
            public void onSuccess(List<ResponseChatInfo> data) {
                for (ResponseChatInfo chat : data) {
                    if (isFiltered(chat.text)) {
                        continue;
                    }
                    Watch.ChatInfo chatInfo = new Watch.ChatInfo();
                    chatInfo.user_id = chat.user_id;
                    chatInfo.user_name = chat.nick_name;
                    chatInfo.text = chat.text;
                    chatInfo.time = chat.date_time;
                    chatView.notifyDataChanged(chatInfo);
                }
            }
        });
    }

    private boolean isFiltered(String text) {
        for (String word : param.filters) {
            if (text != null && text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case Watch.STATE_BUFFER:
                playbackView.showLoading(true);
                break;
            case Watch.STATE_PLAYING:
                playbackView.showLoading(false);
                playbackView.setPlayPicture(true);
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
                if (!initSuccess) {
                    initSuccess = true;
                    watchView.initSuccess();
                }
                break;
            case Watch.STATE_STOP:
                handler.removeCallbacks(progressTask);
                playbackView.setPlayPicture(false);
                break;
            case Watch.STATE_END:
                handler.removeCallbacks(progressTask);
                playbackView.noticeLiveOver();
                break;
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        playbackView.showLoading(false);
        playbackView.setPlayPicture(false);
        watchView.showToast(msg);
    }

    @Override
    public void onMessage(MessageServer.MsgInfo msgInfo) {
        if (msgInfo.event == MessageServer.EVENT_SURVEY) {
            watchView.showSurvey(msgInfo.survey);
        }
    }

    @Override
    public void onChat(Watch.ChatInfo chatInfo) {
    }

    /** The discussion going on in the room. */
    @Override
    public void onMessage(String msg) {
        try {
            JSONObject frame = new JSONObject(msg);
            if (VHIM.TYPE_CHAT.equals(frame.optString("service_type"))) {
                Watch.ChatInfo chatInfo = WatchLivePresenterVss.chatOf(frame, new JSONObject(frame.optString("data")));
                if (chatInfo != null && !isFiltered(chatInfo.text)) {
                    chatView.notifyDataChanged(chatInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChannelStatus(String msg) {
    }

    @Override
    public void onEvent(String event, String type, String cid) {
        WatchLivePresenterVss.showActiveDocument(documentView, type);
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

    /** A recording takes no questions. */
    @Override
    public void sendQuestion(String text) {
    }

    /** No sign-in during a recording. */
    @Override
    public void signIn(String signId) {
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

    /** No one joins in during a recording. */
    @Override
    public void replyInvite(int type) {
    }

    /** No one joins in during a recording. */
    @Override
    public void onRaiseHand() {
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
        watch.seekTo(position);
        if (VssRoomManger.getOps() != null) {
            VssRoomManger.getOps().seekTo(position);
        }
        playbackView.setProgress(watch.getCurrentPosition(), watch.getDuration());
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(progressTask);
        if (watch != null) {
            watch.destroy();
        }
    }
}
