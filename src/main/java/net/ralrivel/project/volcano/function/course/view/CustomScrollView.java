/*
 * ScrollView that calls a single registered listener whenever a downward scroll brings the bottom
 * of its first child into view.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滑到底部时通知的 ScrollView（用于加载下一页）
 */
public class CustomScrollView extends ScrollView {

    /**
     * Only one listener is kept; registering again replaces it, and null turns the callback off.
     */
    private OnScrollBottomListener mOnScrollBottomListener;

    public interface OnScrollBottomListener {
        void srollToBottom();
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener listener) {
        mOnScrollBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Skips when no listener is set, when there is no child, or when the scroll was not
        // downward.
        if (mOnScrollBottomListener == null || getChildCount() == 0 || t <= oldt) {
            return;
        }
        View child = getChildAt(0);
        // With a child 2000 tall and the view 800 tall, a scroll reaching t = 1200 fires the
        // callback.
        if (t + getHeight() >= child.getMeasuredHeight()) {
            mOnScrollBottomListener.srollToBottom();
        }
    }
}
