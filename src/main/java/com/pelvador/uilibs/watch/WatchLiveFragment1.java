/*
 * Live video fragment: on top of the shared video fragment, it adds only a full-screen button to
 * the control bar, with no progress. It shows tips when the live has not started or is over.
 */
package com.pelvador.uilibs.watch;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The live video: the player's layout, a loading sign, play/stop and full screen.
 */
public class WatchLiveFragment1 extends BaseVideoFragment {

    public static WatchLiveFragment1 newInstance() {
        return new WatchLiveFragment1();
    }

    @Override
    void addControls(LinearLayout bar) {
        TextView fullscreen = fullscreenButton();
        fullscreen.setGravity(Gravity.CENTER);
        bar.addView(fullscreen, new LinearLayout.LayoutParams(-2, -1));
    }

    @Override
    public void noticeLiveNotStarted() {
        showTip("直播未开始");
    }

    @Override
    public void noticeLiveOver() {
        showTip("直播已结束");
        // Once the live is over, the player is also shown as stopped.
        setPlayPicture(false);
    }
}
