/*
 * Playback video fragment whose control bar holds a seek bar, a position/duration text and the
 * full-screen button. The presenter pushes position and duration in ms through setProgress. The
 * seek bar sends the chosen position back through the presenter's seekTo when the user lets go.
 */
package com.pelvador.uilibs.watch;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The playback video: the player's layout, a loading sign, play/pause, progress with seeking and
 * full screen.
 */
public class WatchPlaybackFragment extends BaseVideoFragment implements WatchContract.PlaybackView {
    private SeekBar mSeekBar;
    private TextView mTimeView;

    public static WatchPlaybackFragment newInstance() {
        return new WatchPlaybackFragment();
    }

    @Override
    void addControls(LinearLayout bar) {
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mSeekBar = new SeekBar(getActivity());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once on release, not while dragging. The progress is in ms because the max
                // is set to the duration in ms.
                if (mPresenter != null) {
                    mPresenter.seekTo(seekBar.getProgress());
                }
            }
        });
        // Width 0 with weight 1 lets the seek bar take whatever room the time text and button
        // leave.
        bar.addView(mSeekBar, new LinearLayout.LayoutParams(0, -2, 1));
        mTimeView = new TextView(getActivity());
        mTimeView.setTextColor(Color.WHITE);
        bar.addView(mTimeView);
        bar.addView(fullscreenButton());
    }

    @Override
    public void setProgress(long position, long duration) {
        // The max is set before the progress, so the new position is not clamped to an old,
        // shorter max.
        mSeekBar.setMax((int) duration);
        mSeekBar.setProgress((int) position);
        mTimeView.setText(format(position) + "/" + format(duration));
    }

    /** ms as mm:ss, e.g. 75000 is 01:15. */
    private static String format(long time) {
        long seconds = time / 1000;
        // Minutes do not wrap into hours: 3725000 ms is 3725 s, shown as 62:05.
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void noticeLiveNotStarted() {
    }

    @Override
    public void noticeLiveOver() {
        showTip("回放已结束");
        setPlayPicture(false);
    }
}
