// Stand-in for XRecyclerView's ArrowRefreshHeader (com.jcodecraeer:xrecyclerview): the library is
// not served by Maven Central. The pull-to-refresh header, built in code: its height follows the
// finger, and past its full height a release starts the refresh.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Keeps a state from STATE_NORMAL to STATE_DONE and a visible height stored as the inner
 * container's layout height, which starts at 0. onMove grows that height and switches between
 * normal and release-to-refresh around 60dp. releaseAction holds the height at 60dp while
 * refreshing and otherwise drops it to 0.
 */
public class ArrowRefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final LinearLayout mContainer;
    private final ImageView mArrow;
    private final ProgressBar mProgressBar;
    private final TextView mStatus;
    private final int mMeasuredHeight;
    private int mState = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMeasuredHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mContainer = new LinearLayout(context);
        mContainer.setGravity(Gravity.CENTER);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mArrow = new ImageView(context);
        mArrow.setImageResource(android.R.drawable.arrow_down_float);
        mContainer.addView(mArrow);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(GONE);
        mContainer.addView(mProgressBar);
        mStatus = new TextView(context);
        mStatus.setText("下拉刷新");
        mStatus.setPadding(mMeasuredHeight / 6, 0, 0, 0);
        mContainer.addView(mStatus);
    }

    /** Every style shows the system spinner. */
    public void setProgressStyle(int style) {
        mProgressBar.setIndeterminate(true);
    }

    public void setArrowImageView(int resId) {
        mArrow.setImageResource(resId);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        if (state == mState) return;
        mArrow.setVisibility(state == STATE_REFRESHING || state == STATE_DONE ? GONE : VISIBLE);
        mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        mArrow.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        switch (state) {
            case STATE_NORMAL:
                mStatus.setText("下拉刷新");
                break;
            case STATE_RELEASE_TO_REFRESH:
                mStatus.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatus.setText("正在刷新...");
                setVisibleHeight(mMeasuredHeight);
                break;
            case STATE_DONE:
                mStatus.setText("刷新完成");
                break;
        }
        mState = state;
    }

    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = Math.max(0, height);
        mContainer.setLayoutParams(lp);
    }

    /** The finger moved by delta pixels while the list was at its top. */
    void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** The finger was lifted: true when this starts a refresh. */
    boolean releaseAction() {
        boolean refreshing = false;
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refreshing = true;
        }
        if (mState != STATE_REFRESHING) {
            setVisibleHeight(0);
        } else {
            setVisibleHeight(mMeasuredHeight);
        }
        return refreshing;
    }

    /**
     * Drops to 0 height and STATE_NORMAL at once, with no animation or delay, unlike the library's
     * header, which shows the done state briefly before sliding closed.
     */
    void refreshComplete() {
        setState(STATE_DONE);
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }
}
