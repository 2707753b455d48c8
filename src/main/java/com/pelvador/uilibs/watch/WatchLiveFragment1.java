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
import android.widget.TextView;

/**
 * The live video: the player's layout, a loading sign, play/stop and full screen.
 */
public class WatchLiveFragment1 extends Fragment implements WatchContract.LiveView {
    private WatchContract.WatchPresenter mPresenter;
    private FrameLayout mWatchLayout;
    private ProgressBar mLoading;
    private ImageView mPlayButton;
    private TextView mTipView;

    public static WatchLiveFragment1 newInstance() {
        return new WatchLiveFragment1();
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
        TextView fullscreen = new TextView(getActivity());
        fullscreen.setText("全屏");
        fullscreen.setTextColor(Color.WHITE);
        fullscreen.setGravity(Gravity.CENTER);
        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.changeOrientation();
                }
            }
        });
        bar.addView(fullscreen, new LinearLayout.LayoutParams(-2, -1));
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
    public void setPresenter(WatchContract.WatchPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void noticeLiveNotStarted() {
        mTipView.setText("直播未开始");
        mTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void noticeLiveOver() {
        mTipView.setText("直播已结束");
        mTipView.setVisibility(View.VISIBLE);
        setPlayPicture(false);
    }
}
