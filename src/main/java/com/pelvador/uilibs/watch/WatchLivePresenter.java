package com.pelvador.uilibs.watch;

import android.os.Handler;
import android.os.Looper;

import com.pelvador.business.MessageServer;
import com.pelvador.business.RequestCallback;
import com.pelvador.business.Watch;
import com.pelvador.business.data.Survey;
import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.util.MessageLotteryData;

import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.model.ILiveModel;

/**
 * Watching a live through the SDK's watch client: the player, the chat and questions, and the
 * host's messages (documents, sign-in, survey, notice, lottery, end).
 */
public class WatchLivePresenter implements WatchContract.WatchPresenter, Watch.Callback {
    private static final String TAG = "WatchLivePresenter";
    private final WatchContract.LiveView liveView;
    private final WatchContract.DocumentView documentView;
    private final WatchContract.ChatView chatView;
    private final WatchContract.ChatView questionView;
    private final WatchContract.WatchView watchView;
    private final Param param;
    private Watch watch;
    private boolean initSuccess;

    public WatchLivePresenter(WatchContract.LiveView liveView, WatchContract.DocumentView documentView,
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
        watch.start(param.watchId);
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
                liveView.noticeLiveOver();
                documentView.noticeLiveOver();
                break;
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        liveView.showLoading(false);
        liveView.setPlayPicture(false);
        watchView.showToast(msg);
    }

    @Override
    public void onMessage(MessageServer.MsgInfo msgInfo) {
        dispatch(msgInfo, documentView, watchView);
        if (msgInfo.event == MessageServer.EVENT_OVER) {
            liveView.noticeLiveOver();
        }
    }

    /** Hands a host message to the views it is for. */
    static void dispatch(MessageServer.MsgInfo msgInfo, WatchContract.DocumentView documentView, WatchContract.WatchView watchView) {
        switch (msgInfo.event) {
            case MessageServer.EVENT_PPT:
                documentView.paintPPT(msgInfo);
                documentView.showDoc(msgInfo.url);
                break;
            case MessageServer.EVENT_BOARD:
                documentView.paintBoard(msgInfo);
                break;
            case MessageServer.EVENT_SHOW_TYPE:
                documentView.showType(msgInfo.showType);
                break;
            case MessageServer.EVENT_SIGN_IN:
                watchView.showSignIn(msgInfo.id, msgInfo.signShowTime);
                break;
            case MessageServer.EVENT_SIGN_IN_END:
                watchView.dismissSignIn();
                break;
            case MessageServer.EVENT_SURVEY:
                watchView.showSurvey(msgInfo.survey);
                break;
            case MessageServer.EVENT_NOTICE:
                watchView.showNotice(msgInfo.content);
                break;
            case MessageServer.EVENT_LOTTERY_START:
            case MessageServer.EVENT_LOTTERY_END:
                MessageLotteryData data = new MessageLotteryData();
                data.lottery_id = msgInfo.id;
                data.end = msgInfo.event == MessageServer.EVENT_LOTTERY_END;
                if (msgInfo.winners != null) {
                    data.winners.addAll(msgInfo.winners);
                }
                watchView.showLottery(data);
                break;
            case MessageServer.EVENT_OVER:
                documentView.noticeLiveOver();
                watchView.noticeLiveOver();
                break;
        }
    }

    @Override
    public void onChat(Watch.ChatInfo chatInfo) {
        if (chatInfo.question && questionView != null) {
            questionView.notifyDataChanged(chatInfo);
        } else {
            chatView.notifyDataChanged(chatInfo);
        }
    }

    @Override
    public void sendChat(String text) {
        if (watch != null) {
            watch.sendChat(text, new ToastCallback(watchView));
        }
    }

    @Override
    public void sendQuestion(String text) {
        if (watch != null) {
            watch.sendQuestion(text, new ToastCallback(watchView));
        }
    }

    @Override
    public void signIn(String signId) {
        watch.signIn(signId, new ToastCallback(watchView) {
            @Override
            public void onSuccess() {
                watchView.dismissSignIn();
                watchView.showToast("签到成功");
            }
        });
    }

    @Override
    public void submitSurvey(Survey survey, String result) {
        watch.submitSurvey(survey, result, new ToastCallback(watchView) {
            @Override
            public void onSuccess() {
                watchView.dismissSurvey();
            }
        });
    }

    /** Joining in exists only in VSS rooms (WatchLivePresenterVss). */
    @Override
    public void replyInvite(int type) {
    }

    /** Joining in exists only in VSS rooms (WatchLivePresenterVss). */
    @Override
    public void onRaiseHand() {
    }

    @Override
    public void commitWatchingTime(String userLiveId, String actionType, long length) {
        commitWatchingTime(TAG, userLiveId, actionType, length);
    }

    /** Reports watched seconds to the app's server; the reply is not used. */
    static void commitWatchingTime(String tag, String userLiveId, String actionType, long length) {
        ILiveModel model = (ILiveModel) MvpModelManager.getInstance().getMvpModel(MvpModelManager.LIVE_MODEL);
        model.commitWatchingTime(tag, userLiveId, actionType, length, new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onWatchBtnClick() {
        if (watch.isPlaying()) {
            watch.stop();
        } else {
            watch.start(param.watchId);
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
        if (watch != null) {
            watch.destroy();
        }
    }

    /** Shows a failed request's message. */
    static class ToastCallback implements RequestCallback {
        private final WatchContract.WatchView watchView;

        ToastCallback(WatchContract.WatchView watchView) {
            this.watchView = watchView;
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int errorCode, String msg) {
            watchView.showToast(msg);
        }
    }
}
