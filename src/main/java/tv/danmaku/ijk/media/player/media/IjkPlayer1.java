package tv.danmaku.ijk.media.player.media;

import android.app.Activity;

/**
 * The audio player: the player views of IjkPlayer, without the replay layer.
 */
public class IjkPlayer1 extends IjkPlayer {

    public IjkPlayer1(Activity activity) {
        super(activity, false);
    }
}
