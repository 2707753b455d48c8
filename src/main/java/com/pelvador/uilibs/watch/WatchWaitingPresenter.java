package com.pelvador.uilibs.watch;

import com.pelvador.business.data.Survey;
import com.pelvador.uilibs.Param;

/**
 * Before the live starts: the views tell that it has not started; nothing plays and nothing is
 * sent yet.
 */
public class WatchWaitingPresenter implements WatchContract.WatchPresenter {
    private static final String TAG = "WatchWaitingPresenter";
    private final WatchContract.WaitingView waitingView;
    private final WatchContract.DocumentView documentView;
    private final WatchContract.ChatView chatView;
    private final WatchContract.WatchView watchView;

    public WatchWaitingPresenter(WatchContract.WaitingView waitingView, WatchContract.DocumentView documentView,
                                 WatchContract.ChatView chatView, WatchContract.WatchView watchView, Param param) {
        this.waitingView = waitingView;
        this.documentView = documentView;
        this.chatView = chatView;
        this.watchView = watchView;
        waitingView.setPresenter(this);
        documentView.setPresenter(this);
        chatView.setPresenter(this);
        watchView.setPresenter(this);
    }

    @Override
    public void start() {
        waitingView.noticeLiveNotStarted();
        documentView.noticeLiveNotStarted();
        chatView.noticeLiveNotStarted();
        watchView.noticeLiveNotStarted();
    }

    @Override
    public void sendChat(String text) {
        watchView.showToast("直播未开始");
    }

    @Override
    public void sendQuestion(String text) {
        watchView.showToast("直播未开始");
    }

    @Override
    public void signIn(String signId) {
    }

    @Override
    public void submitSurvey(Survey survey, String result) {
    }

    @Override
    public void replyInvite(int type) {
    }

    @Override
    public void onRaiseHand() {
    }

    @Override
    public void commitWatchingTime(String userLiveId, String actionType, long length) {
        WatchLivePresenter.commitWatchingTime(TAG, userLiveId, actionType, length);
    }

    @Override
    public void onWatchBtnClick() {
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
    }
}
