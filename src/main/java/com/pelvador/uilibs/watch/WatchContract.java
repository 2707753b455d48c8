/*
 * Sets the contract between the watch screen's views and its presenter. Each view interface lists
 * what a presenter may call on one part of the screen, and WatchPresenter lists what the views
 * call back. Views get the presenter through BaseView's setPresenter, while the document views
 * take a plain BasePresenter.
 */
package com.pelvador.uilibs.watch;

import android.app.Activity;
import android.view.ViewGroup;

import com.pelvador.business.MessageServer;
import com.pelvador.business.Watch;
import com.pelvador.business.data.Survey;
import com.pelvador.uilibs.BasePresenter;
import com.pelvador.uilibs.BaseView;
import com.pelvador.uilibs.util.MessageLotteryData;
import com.pelvador.uilibs.util.emoji.InputUser;

import java.util.List;

/**
 * The views of the watch screen and the presenter they share.
 */
public class WatchContract {

    public interface WatchView extends BaseView<WatchPresenter> {
        /**
         * signTime comes from the host's message (signShowTime or sign_show_time); dismissSignIn
         * takes the sign-in down, and the viewer's answer goes back through WatchPresenter.signIn.
         */
        void showSignIn(String signId, int signTime);

        void dismissSignIn();

        void showSurvey(String surveyUrl, String title);

        void showSurvey(Survey survey);

        void dismissSurvey();

        int changeOrientation();

        void showToast(String toast);

        void showToast(int resId);

        Activity getActivity();

        /**
         * Shown when the host invites this user to join in; the answer goes back through
         * replyInvite.
         */
        void showInvited();

        void enterInteractive();

        /**
         * Seconds left on a raised hand; 0 when no request is waiting.
         */
        void refreshHand(int leftTime);

        void showLottery(MessageLotteryData data);

        void initSuccess();

        /**
         * Joining in is switched off and on by the room host's custom messages.
         */
        void vrtcClose();

        void vrtcOpen();

        void showChatView(boolean isOpen, InputUser user, int report);

        void showNotice(String noticeContent);

        void dismissNotice();
    }

    public interface DetailView extends BaseView<BasePresenter> {
    }

    public interface DocumentView extends BaseView<BasePresenter> {
        void showDoc(String docUrl);

        void paintBoard(MessageServer.MsgInfo msgInfo);

        void paintBoard(String key, List<MessageServer.MsgInfo> msgInfos);

        void paintPPT(MessageServer.MsgInfo msgInfo);

        void paintPPT(String key, List<MessageServer.MsgInfo> msgInfos);

        void showType(int type);
    }

    /** Documents of a VSS room, drawn by the SDK's document views. */
    public interface DocumentViewVss extends BaseView<BasePresenter> {
        /** The active document or board; null when none is open. */
        void showDocument(com.pelvador.document.DocumentView view);
    }

    public interface LiveView extends BaseView<WatchPresenter> {
        ViewGroup getWatchLayout();

        void showLoading(boolean show);

        void setPlayPicture(boolean playing);
    }

    public interface PlaybackView extends LiveView {
        /** Position and duration in ms. */
        void setProgress(long position, long duration);
    }

    public interface WaitingView extends BaseView<WatchPresenter> {
    }

    public interface ChatView extends BaseView<WatchPresenter> {
        /**
         * Adds one chat message or question; chat and questions may go to different ChatView
         * instances.
         */
        void notifyDataChanged(Watch.ChatInfo chatInfo);
    }

    public interface WatchPresenter extends BasePresenter {
        void signIn(String signId);

        void submitSurvey(Survey survey, String result);

        /** 1 accepts the host's invitation, 2 declines it. */
        void replyInvite(int type);

        void onRaiseHand();

        void commitWatchingTime(String userLiveId, String actionType, long length);

        /**
         * The waiting presenter answers both sends with a toast that the live has not started.
         */
        void sendChat(String text);

        void sendQuestion(String text);

        /** Plays or stops. */
        void onWatchBtnClick();

        /**
         * The base presenter returns whatever the watch view's changeOrientation returns.
         */
        int changeOrientation();

        /** Playback position in ms. */
        void seekTo(long position);

        /**
         * Called from the fragment's onDestroy when the fragment holds this presenter.
         */
        void onDestroy();
    }
}
