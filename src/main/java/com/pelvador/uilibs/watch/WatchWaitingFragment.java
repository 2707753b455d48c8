/*
 * Waiting-screen fragment shown before the live: a black root with a centre-cropped cover image
 * and a centered white tip. Both are filled from the LiveDetailEntity under detailData in its
 * arguments. Without it, the cover stays empty and the tip has no text. The presenter's notices
 * then show the tip or switch it to the live-over text.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.ralrivel.project.corelib.entity.LiveDetailEntity;

/**
 * Before the live: its cover and when it starts.
 */
public class WatchWaitingFragment extends BaseWatchFragment implements WatchContract.WaitingView {
    private TextView mTipView;

    public static WatchWaitingFragment newInstance() {
        return new WatchWaitingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(Color.BLACK);
        ImageView cover = new ImageView(getActivity());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(cover, new FrameLayout.LayoutParams(-1, -1));
        mTipView = new TextView(getActivity());
        mTipView.setTextColor(Color.WHITE);
        root.addView(mTipView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        // Missing arguments and missing detailData both give null.
        LiveDetailEntity detailData = getArguments() == null ? null : (LiveDetailEntity) getArguments().getSerializable("detailData");
        if (detailData != null) {
            // Glide.with(this) ties the image load to this fragment's lifecycle.
            Glide.with(this).load(detailData.getImageUrl()).into(cover);
            mTipView.setText("直播将于 " + detailData.getStartTime() + " 开始");
        }
        return root;
    }

    @Override
    public void noticeLiveNotStarted() {
        mTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void noticeLiveOver() {
        mTipView.setText("直播已结束");
    }
}
