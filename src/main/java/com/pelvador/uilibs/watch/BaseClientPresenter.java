/*
 * Drives a video view from the SDK's Watch client and forwards viewer actions to it. start creates
 * the Watch once, starts it with watchId, calls the enterRoom hook and shows the notice. The
 * client then reports player states to onStateChanged, which toggles loading and the play picture
 * and reports the first playing state to the watch view. For playback it also runs a main-thread
 * task that calls showProgress every second until stop, end or destroy. Subclasses may override
 * watchId, enterRoom, showProgress and liveOver. Chat, question, sign-in and survey requests go
 * through the client, and failures show as toasts.
 */
package com.pelvador.uilibs.watch;

import android.os.Handler;
import android.os.Looper;

import com.pelvador.business.RequestCallback;
import com.pelvador.business.Watch;
import com.pelvador.business.data.Survey;
import com.pelvador.uilibs.BaseView;
import com.pelvador.uilibs.Param;

/**
 * A presenter that plays through the SDK's watch client, a live or (playback) its recording: the
 * player's states, a recording's progress, and the requests that go through the client.
 */
abstract class BaseClientPresenter<V extends WatchContract.LiveView> extends BaseWatchPresenter implements Watch.Callback {
    /** How often a recording's progress is shown, in ms. */
    private static final long PROGRESS_INTERVAL = 1000;
    final V videoView;
    private final boolean playback;
    /**
     * Tied to the main looper, so the progress task runs on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            showProgress();
            // Reschedules itself, repeating every PROGRESS_INTERVAL until removed.
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };
    Watch watch;
    /**
     * Set on the first playing state only, so watchView.initSuccess runs once even after stop and
     * restart.
     */
    private boolean initSuccess;

    @SafeVarargs
    BaseClientPresenter(V videoView, boolean playback, WatchContract.ChatView chatView, WatchContract.WatchView watchView,
                        Param param, BaseView<? super WatchContract.WatchPresenter>... views) {
        super(chatView, watchView, param, views);
        this.videoView = videoView;
        this.playback = playback;
        // Registered here, so the video view's buttons reach this presenter as soon as it is
        // built.
        videoView.setPresenter(this);
    }

    @Override
    public void start() {
        // A later start reuses the existing client instead of creating another.
        if (watch == null) {
            watch = new Watch(watchView.getActivity(), videoView.getWatchLayout(), playback, this);
        }
        watch.start(watchId());
        enterRoom();
        watchView.showNotice(param.noticeContent);
    }

    /** The id the watch client plays. */
    String watchId() {
        return param.watchId;
    }

    /** Enters the live's VSS room, where it has one. */
    void enterRoom() {
    }

    /** Shows a recording's position. */
    void showProgress() {
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case Watch.STATE_BUFFER:
                videoView.showLoading(true);
                break;
            case Watch.STATE_PLAYING:
                videoView.showLoading(false);
                videoView.setPlayPicture(true);
                if (playback) {
                    // Removing first keeps a single progress loop when playing is reported again,
                    // e.g. after buffering.
                    handler.removeCallbacks(progressTask);
                    handler.post(progressTask);
                }
                if (!initSuccess) {
                    initSuccess = true;
                    watchView.initSuccess();
                }
                break;
            case Watch.STATE_STOP:
                handler.removeCallbacks(progressTask);
                videoView.setPlayPicture(false);
                break;
            case Watch.STATE_END:
                handler.removeCallbacks(progressTask);
                liveOver();
                break;
        }
    }

    void liveOver() {
        videoView.noticeLiveOver();
    }

    @Override
    public void onError(int errorCode, String msg) {
        videoView.showLoading(false);
        videoView.setPlayPicture(false);
        watchView.showToast(msg);
    }

    @Override
    public void sendChat(String text) {
        if (watch != null) {
            watch.sendChat(text, new ToastCallback());
        }
    }

    /** A recording takes no questions. */
    @Override
    public void sendQuestion(String text) {
        if (!playback && watch != null) {
            watch.sendQuestion(text, new ToastCallback());
        }
    }

    @Override
    public void signIn(String signId) {
        watch.signIn(signId, new ToastCallback() {
            @Override
            public void onSuccess() {
                watchView.dismissSignIn();
                if (!playback) {
                    watchView.showToast("签到成功");
                }
            }
        });
    }

    @Override
    public void submitSurvey(Survey survey, String result) {
        watch.submitSurvey(survey, result, new ToastCallback() {
            @Override
            public void onSuccess() {
                watchView.dismissSurvey();
            }
        });
    }

    @Override
    public void onWatchBtnClick() {
        // Stops while playing; otherwise starts again with the same id that start uses.
        if (watch.isPlaying()) {
            watch.stop();
        } else {
            watch.start(watchId());
        }
    }

    @Override
    public void onDestroy() {
        // Ends the progress loop so showProgress is not called after destroy.
        handler.removeCallbacks(progressTask);
        if (watch != null) {
            watch.destroy();
        }
    }

    /** Shows a failed request's message. */
    class ToastCallback implements RequestCallback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int errorCode, String msg) {
            watchView.showToast(msg);
        }
    }
}
