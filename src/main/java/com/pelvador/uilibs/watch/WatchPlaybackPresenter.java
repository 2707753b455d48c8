package com.pelvador.uilibs.watch;

import android.os.Handler;
import android.os.Looper;

import com.pelvador.business.MessageServer;
import com.pelvador.business.Watch;
import com.pelvador.business.data.Survey;
import com.pelvador.uilibs.Param;

/**
 * Watching a recorded live through the SDK's watch client: the player with its progress, the
 * discussion, and the recorded host messages.
 */
public class WatchPlaybackPresenter implements WatchContract.WatchPresenter, Watch.Callback {
    private static final String TAG = "WatchPlaybackPresenter";
    /** How often the progress is shown, in ms. */
    private static final long PROGRESS_INTERVAL = 1000;
    private final WatchContract.PlaybackView playbackView;
    private final WatchContract.DocumentView documentView;
    private final WatchContract.ChatView chatView;
    private final WatchContract.WatchView watchView;
    private final Param param;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            playbackView.setProgress(watch.getCurrentPosition(), watch.getDuration());
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };
    private Watch watch;
    private boolean initSuccess;

    public WatchPlaybackPresenter(WatchContract.PlaybackView playbackView, WatchContract.DocumentView documentView,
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
        watch.start(param.watchId);
        watchView.showNotice(param.noticeContent);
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
        WatchLivePresenter.dispatch(msgInfo, documentView, watchView);
    }

    @Override
    public void onChat(Watch.ChatInfo chatInfo) {
        chatView.notifyDataChanged(chatInfo);
    }

    @Override
    public void sendChat(String text) {
        if (watch != null) {
            watch.sendChat(text, new WatchLivePresenter.ToastCallback(watchView));
        }
    }

    /** A recording takes no questions. */
    @Override
    public void sendQuestion(String text) {
    }

    @Override
    public void signIn(String signId) {
        watch.signIn(signId, new WatchLivePresenter.ToastCallback(watchView) {
            @Override
            public void onSuccess() {
                watchView.dismissSignIn();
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
            watch.start(param.watchId);
        }
    }

    @Override
    public int changeOrientation() {
        return watchView.changeOrientation();
    }

    @Override
    public void seekTo(long position) {
        watch.seekTo(position);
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
