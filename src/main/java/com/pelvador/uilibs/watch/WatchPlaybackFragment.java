package com.pelvador.uilibs.watch;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The playback video: the player's layout, a loading sign, play/pause, progress with seeking and
 * full screen.
 */
public class WatchPlaybackFragment extends Fragment implements WatchContract.PlaybackView {
    private WatchContract.WatchPresenter mPresenter;
    private FrameLayout mWatchLayout;
    private ProgressBar mLoading;
    private ImageView mPlayButton;
    private SeekBar mSeekBar;
    private TextView mTimeView;
    private TextView mTipView;

    public static WatchPlaybackFragment newInstance() {
        return new WatchPlaybackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.BLACK);
        mWatchLayout = new FrameLayout(getActivity());
        root.addView(mWatchLayout, new FrameLayout.LayoutParams(-1, -1));
        mTipView = new TextView(getActivity());
        mTipView.setTextColor(Color.WHITE);
        mTipView.setVisibility(View.GONE);
        root.addView(mTipView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        mLoading = new ProgressBar(getActivity());
        mLoading.setVisibility(View.GONE);
        root.addView(mLoading, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mPlayButton = new ImageView(getActivity());
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.onWatchBtnClick();
                }
            }
        });
        bar.addView(mPlayButton);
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
                if (mPresenter != null) {
                    mPresenter.seekTo(seekBar.getProgress());
                }
            }
        });
        bar.addView(mSeekBar, new LinearLayout.LayoutParams(0, -2, 1));
        mTimeView = new TextView(getActivity());
        mTimeView.setTextColor(Color.WHITE);
        bar.addView(mTimeView);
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
        bar.addView(fullscreen);
        root.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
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
        mPlayButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void setProgress(long position, long duration) {
        mSeekBar.setMax((int) duration);
        mSeekBar.setProgress((int) position);
        mTimeView.setText(format(position) + "/" + format(duration));
    }

    /** ms as mm:ss, e.g. 75000 is 01:15. */
    private static String format(long time) {
        long seconds = time / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void setPresenter(WatchContract.WatchPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void noticeLiveNotStarted() {
    }

    @Override
    public void noticeLiveOver() {
        mTipView.setText("回放已结束");
        mTipView.setVisibility(View.VISIBLE);
        setPlayPicture(false);
    }
}
