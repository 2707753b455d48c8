package com.pelvador.uilibs.watch;

import android.os.Handler;
import android.os.Looper;

import com.pelvador.business.data.Survey;
import com.pelvador.uilibs.BaseView;
import com.pelvador.uilibs.Param;

import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.model.ILiveModel;

/**
 * What the watch screen's presenters share: they serve the views they are given, report watched
 * time and turn the screen; what a kind of screen does not offer does nothing.
 */
abstract class BaseWatchPresenter implements WatchContract.WatchPresenter {
    final WatchContract.ChatView chatView;
    final WatchContract.WatchView watchView;
    final Param param;

    /** views: the screen's other views; a missing one (the question view) is null. */
    @SafeVarargs
    BaseWatchPresenter(WatchContract.ChatView chatView, WatchContract.WatchView watchView, Param param,
                       BaseView<? super WatchContract.WatchPresenter>... views) {
        this.chatView = chatView;
        this.watchView = watchView;
        this.param = param;
        for (BaseView<? super WatchContract.WatchPresenter> view : views) {
            if (view != null) {
                view.setPresenter(this);
            }
        }
        chatView.setPresenter(this);
        watchView.setPresenter(this);
    }

    @Override
    public void signIn(String signId) {
    }

    @Override
    public void submitSurvey(Survey survey, String result) {
    }

    /** Joining in exists only in live VSS rooms (WatchLivePresenterVss). */
    @Override
    public void replyInvite(int type) {
    }

    /** Joining in exists only in live VSS rooms (WatchLivePresenterVss). */
    @Override
    public void onRaiseHand() {
    }

    /** Reports watched seconds to the app's server; the reply is not used. */
    @Override
    public void commitWatchingTime(String userLiveId, String actionType, long length) {
        ILiveModel model = (ILiveModel) MvpModelManager.getInstance().getMvpModel(MvpModelManager.LIVE_MODEL);
        model.commitWatchingTime(getClass().getSimpleName(), userLiveId, actionType, length, new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onWatchBtnClick() {
    }

    @Override
    public int changeOrientation() {
        return watchView.changeOrientation();
    }

    /** Only a recording seeks. */
    @Override
    public void seekTo(long position) {
    }

    @Override
    public void onDestroy() {
    }
}
