package com.pelvador.uilibs.watch;

import com.pelvador.uilibs.Param;

/**
 * Before the live starts: the views tell that it has not started; nothing plays and nothing is
 * sent yet.
 */
public class WatchWaitingPresenter extends BaseWatchPresenter {
    private final WatchContract.WaitingView waitingView;

    public WatchWaitingPresenter(WatchContract.WaitingView waitingView, WatchContract.DocumentView documentView,
                                 WatchContract.ChatView chatView, WatchContract.WatchView watchView, Param param) {
        super(chatView, watchView, param, waitingView, documentView);
        this.waitingView = waitingView;
    }

    @Override
    public void start() {
        // The document fragment, added after the waiting one, shows its own tip for a live that
        // has not started (from its arguments); its views are not there yet when this runs.
        waitingView.noticeLiveNotStarted();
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
}
