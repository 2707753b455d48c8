/*
 * Drives playback of a recorded live through the SDK's watch client. It pushes the player's
 * position and duration to the playback view and routes recorded host messages through
 * WatchLivePresenter.dispatch. Every chat message goes to the chat view.
 */
package com.pelvador.uilibs.watch;

import com.pelvador.business.MessageServer;
import com.pelvador.business.Watch;
import com.pelvador.uilibs.Param;

/**
 * Watching a recorded live through the SDK's watch client: the player with its progress, the
 * discussion, and the recorded host messages.
 */
public class WatchPlaybackPresenter extends BaseClientPresenter<WatchContract.PlaybackView> {
    private final WatchContract.DocumentView documentView;

    public WatchPlaybackPresenter(WatchContract.PlaybackView playbackView, WatchContract.DocumentView documentView,
                                  WatchContract.ChatView chatView, WatchContract.WatchView watchView, Param param) {
        super(playbackView, true, chatView, watchView, param, documentView);
        this.documentView = documentView;
    }

    @Override
    void showProgress() {
        videoView.setProgress(watch.getCurrentPosition(), watch.getDuration());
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
    public void seekTo(long position) {
        // After a seek the progress is read back from the player, so the view shows where the
        // player actually is.
        watch.seekTo(position);
        showProgress();
    }
}
