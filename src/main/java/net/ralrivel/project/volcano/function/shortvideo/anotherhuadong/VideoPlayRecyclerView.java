/*
 * Wraps a vertical RecyclerView with a PagerSnapHelper so each fling settles on one full item.
 * When scrolling goes idle, and after setAdapter or scrollToPosition, it finds the snapped view
 * and reports its position to the adapter once per change. When the list cannot scroll further
 * down, it calls the bottom listener.
 */
package net.ralrivel.project.volcano.function.shortvideo.anotherhuadong;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 整页上下滑动的视频列表：每次停在一页上，切到新的一页时通知适配器（onPageSelected），滑到最后一页时通知加载更多
 */
public class VideoPlayRecyclerView extends FrameLayout {

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private VideoPlayAdapter mAdapter;
    private ScrollToBottomListener mScrollToBottomListener;
    /**
     * Last position reported to the adapter; NO_POSITION means none yet, so the first snapped page
     * is always reported.
     */
    private int mCurrentPosition = RecyclerView.NO_POSITION;

    public interface ScrollToBottomListener {
        void scrollToBottom();
    }

    public VideoPlayRecyclerView(Context context) {
        this(context, null);
    }

    public VideoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectCurrentPage();
                    // Checked on every idle state, so the listener is called again each time the
                    // user settles on the last page.
                    if (mScrollToBottomListener != null && !recyclerView.canScrollVertically(1)) {
                        mScrollToBottomListener.scrollToBottom();
                    }
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(VideoPlayAdapter adapter) {
        mAdapter = adapter;
        // Reset so the new adapter hears about its first page even if that page sits at the same
        // index as before.
        mCurrentPosition = RecyclerView.NO_POSITION;
        mRecyclerView.setAdapter(adapter);
        postSelectCurrentPage();
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
        postSelectCurrentPage();
    }

    public void setOnScrollToBottomListener(ScrollToBottomListener listener) {
        mScrollToBottomListener = listener;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Posted because right after setting an adapter or jumping, items are not laid out yet and
     * findSnapView would find nothing.
     */
    private void postSelectCurrentPage() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                selectCurrentPage();
            }
        });
    }

    private void selectCurrentPage() {
        View snapView = mSnapHelper.findSnapView(mLayoutManager);
        if (snapView == null || mAdapter == null) {
            return;
        }
        int position = mLayoutManager.getPosition(snapView);
        // A small drag that snaps back to the same page produces no repeat call.
        if (position != mCurrentPosition) {
            mCurrentPosition = position;
            mAdapter.onPageSelected(position, snapView);
        }
    }
}
