/*
 * Builds the common video screen in code and implements the LiveView calls the presenter makes on
 * it. The layers are the player container, a hidden centred tip, a hidden loading spinner and a
 * bottom bar. The play button forwards clicks to the presenter, and subclasses fill the rest of
 * the bar through addControls during onCreateView. The Watch client draws into the container from
 * getWatchLayout, so that method, showLoading and setPlayPicture rely on onCreateView having run.
 */
package com.pelvador.uilibs.watch;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A video: the player's layout, a tip, a loading sign, and a bar with play/stop followed by the
 * controls of the kind of video.
 */
abstract class BaseVideoFragment extends BaseWatchFragment implements WatchContract.LiveView {
    private FrameLayout mWatchLayout;
    private ProgressBar mLoading;
    private ImageView mPlayButton;
    private TextView mTipView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.BLACK);
        mWatchLayout = new FrameLayout(getActivity());
        // Added first, so the tip, spinner and bar draw on top of the video.
        root.addView(mWatchLayout, new FrameLayout.LayoutParams(-1, -1));
        mTipView = new TextView(getActivity());
        mTipView.setTextColor(Color.WHITE);
        mTipView.setVisibility(View.GONE);
        root.addView(mTipView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        mLoading = new ProgressBar(getActivity());
        mLoading.setVisibility(View.GONE);
        root.addView(mLoading, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        LinearLayout bar = new LinearLayout(getActivity());
        mPlayButton = new ImageView(getActivity());
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while no presenter is set.
                if (mPresenter != null) {
                    mPresenter.onWatchBtnClick();
                }
            }
        });
        bar.addView(mPlayButton);
        // Runs after the play button is added, so subclass controls always follow it in the bar.
        addControls(bar);
        root.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        return root;
    }

    /** Adds the controls after play/stop. */
    abstract void addControls(LinearLayout bar);

    /** The full screen button. */
    TextView fullscreenButton() {
        // Built fresh on each call for a subclass to place in its bar; a click asks the presenter
        // to change orientation.
        TextView fullscreen = new TextView(getActivity());
        fullscreen.setText("全屏");
        fullscreen.setTextColor(Color.WHITE);
        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.changeOrientation();
                }
            }
        });
        return fullscreen;
    }

    @Override
    public ViewGroup getWatchLayout() {
        return mWatchLayout;
    }

    @Override
    public void showLoading(boolean show) {
        mLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPlayPicture(boolean playing) {
        // Shows the action a click will take: pause while playing, play otherwise.
        mPlayButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    void showTip(String tip) {
        mTipView.setText(tip);
        // Once shown, the tip stays, since nothing in this class hides it again.
        mTipView.setVisibility(View.VISIBLE);
    }
}
