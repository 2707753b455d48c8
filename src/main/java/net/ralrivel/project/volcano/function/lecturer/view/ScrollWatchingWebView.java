/*
 * A WebView that classifies each scroll change as reaching the bottom, reaching the top, or moving
 * in between. It reports the result to an optional listener and records it in two flags.
 * canScrollVertically reads those flags to refuse scrolling past an edge already reached. getScale
 * prefers the zoom level recorded from the WebViewClient's onScaleChanged callback, and that value
 * feeds the bottom-edge calculation.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 替换WebView, 使其具备发现滚动到顶部或底部的功能
 *
 */

public class ScrollWatchingWebView extends WebView {
    private float mScale = -1;// -1 表示尚未收到缩放回调
    private boolean isTop = false;
    private boolean isBottom = false;
    /**
     * Public and also set through setOnScrollChangeListener; while it is null the edge flags still
     * update but nothing is notified.
     */
    public OnScrollChangeListener listener;
    public ScrollWatchingWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ScrollWatchingWebView(Context context) {
        super(context);
        init();
    }

    public ScrollWatchingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        //设置webView透明(这样可以沿用底层界面的背景)
        setBackgroundColor(Color.TRANSPARENT);
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWebChromeClient(new WebChromeClient());
        // The client exists only to record each new zoom level; without it getScale would always
        // fall back to the platform value.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                mScale = newScale;
            }
        });
    }

    @Override
    public float getScale() {
        // The platform scale is used until the first onScaleChanged callback replaces the -1
        // marker.
        if (-1 == mScale) {
            return super.getScale();
        }
        return mScale;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Content height times the zoom scale, compared with the viewport's bottom edge. For
        // example, 2000 content px at scale 1 against height 800 plus scrollY 1200 gives a
        // difference of 0, so the page counts as at its bottom.
        float webcontent = getContentHeight() * getScale();
        float webnow = getHeight() + getScrollY();
        // The tolerance of under 1 pixel absorbs float rounding from the scaled height. Because
        // bottom is tested first, content that exactly fits the view counts as bottom, not top:
        // 800 content px at scale 1, height 800 and scrollY 0 give a difference of 0.
        if (Math.abs(webcontent - webnow) < 1) {
            //已经处于底端
            onPageEndInner(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            //已经处于顶端
            onPageTopInner(l, t, oldl, oldt);
        } else {
            onScrollChangedInner(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // The flags reflect the position from the last onScrollChanged call, so this answer can
        // lag until the next scroll event.
        if(isBottom && direction>0) {
            return false;
        }
        if(isTop && direction<0) {
            return false;
        }
        return super.canScrollVertically(direction);
    }

    private void onPageEndInner(int l, int t, int oldl, int oldt) {
        // Each of the three handlers sets both flags, so at most one of isTop and isBottom is ever
        // true.
        isTop = false;
        isBottom = true;
        if (listener != null) {
            listener.onPageEnd(l, t, oldl, oldt);
        }
    }

    private void onPageTopInner(int l, int t, int oldl, int oldt) {
        isTop = true;
        isBottom = false;
        if (listener != null) {
            listener.onPageTop(l, t, oldl, oldt);
        }
    }

    private void onScrollChangedInner(int l, int t, int oldl, int oldt) {
        isTop = false;
        isBottom = false;
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Each scroll change fires exactly one of these callbacks, with the same four values
     * onScrollChanged received.
     */
    public interface OnScrollChangeListener {
        /**
         * 页面到达顶部
         */
        void onPageTop(int l, int t, int oldl, int oldt);

        /**
         * 页面到达底部
         */
        void onPageEnd(int l, int t, int oldl, int oldt);

        /**
         * 页面滚动
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        // Replaces any earlier listener; passing null stops the notifications.
        this.listener = listener;
    }
}
