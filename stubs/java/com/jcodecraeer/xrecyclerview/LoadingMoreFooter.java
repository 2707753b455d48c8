// Stand-in for XRecyclerView's LoadingMoreFooter (com.jcodecraeer:xrecyclerview): the library is
// not served by Maven Central. A spinner and a hint, built in code; states 0 loading, 1 complete,
// 2 no more data.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingMoreFooter extends LinearLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private final ProgressBar mProgressBar;
    private final TextView mText;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "没有更多了";

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(mProgressBar);
        mText = new TextView(context);
        mText.setText(mLoadingHint);
        mText.setPadding(pad, 0, 0, 0);
        addView(mText);
    }

    /** Every style shows the system spinner. */
    public void setProgressStyle(int style) {
        // The style argument is ignored here, unlike XRecyclerView, which swaps in its own
        // animated indicator for any style other than SysProgress.
        mProgressBar.setIndeterminate(true);
    }

    public void setLoadingHint(String hint) {
        mLoadingHint = hint;
    }

    public void setNoMoreHint(String hint) {
        mNoMoreHint = hint;
    }

    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                mProgressBar.setVisibility(VISIBLE);
                mText.setText(mLoadingHint);
                setVisibility(VISIBLE);
                break;
            case STATE_COMPLETE:
                mText.setText(mLoadingHint);
                setVisibility(GONE);
                break;
            case STATE_NOMORE:
                mProgressBar.setVisibility(GONE);
                mText.setText(mNoMoreHint);
                setVisibility(VISIBLE);
                break;
        }
    }
}
