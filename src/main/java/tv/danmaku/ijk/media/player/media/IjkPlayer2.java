/*
 * Extends IjkPlayer by registering a completion listener in the constructor, so each time playback
 * completes doPauseResume is called on this player; showReplay goes straight to the superclass.
 */
package tv.danmaku.ijk.media.player.media;

import android.app.Activity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The preview player: plays its video over and over.
 */
public class IjkPlayer2 extends IjkPlayer {

    public IjkPlayer2(Activity activity, boolean showReplay) {
        super(activity, showReplay);
        setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                doPauseResume();
            }
        });
    }
}
