/*
 * Detects the soft keyboard on every global layout pass by comparing the bottom of the visible
 * window frame with the largest bottom seen so far, and treats the gap as the keyboard's height.
 * When that gap differs from the one measured on the previous pass, each registered listener gets
 * onSoftPop with the new height if it is positive, or onSoftClose if it is zero. isSoftKeyboardPop
 * reports the last of these states. Listeners are kept in registration order without duplicates.
 */
package net.ralrivel.project.corelib.widget.input;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical layout that watches the visible window frame and tells its listeners when the soft
 * keyboard opens (with its height) or closes.
 */
public class SoftKeyboardSizeWatchLayout extends LinearLayout {

    /** bottom of the visible frame without keyboard; 0 means measure again */
    protected int mScreenHeight = 0;
    /**
     * Gap from the previous layout pass; -1 until the first pass, so the first measurement only
     * records a baseline and fires no listener.
     */
    private int mOldh = -1;
    private int mNowh = -1;
    private boolean mIsSoftPop = false;
    private final Rect mFrame = new Rect();
    private final List<OnResizeListener> mListenerList = new ArrayList<>();

    public SoftKeyboardSizeWatchLayout(Context context) {
        this(context, null);
    }

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle < 0 ? 0 : defStyle);
        setOrientation(VERTICAL);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getRootView().getWindowVisibleDisplayFrame(mFrame);
                // The largest bottom seen counts as the keyboard-free height; this code only ever
                // raises it, for example when the frame grows.
                if (mScreenHeight == 0 || mFrame.bottom > mScreenHeight) {
                    mScreenHeight = mFrame.bottom;
                }
                // E.g. a bottom of 1920 without the keyboard and 1100 with it gives a gap of 820,
                // which is reported as the height.
                mNowh = mScreenHeight - mFrame.bottom;
                if (mOldh != -1 && mNowh != mOldh) {
                    if (mNowh > 0) {
                        mIsSoftPop = true;
                        // Iterates over a copy, so a listener may add or remove listeners inside
                        // its callback without a ConcurrentModificationException.
                        for (OnResizeListener l : new ArrayList<>(mListenerList)) {
                            l.onSoftPop(mNowh);
                        }
                    } else {
                        mIsSoftPop = false;
                        for (OnResizeListener l : new ArrayList<>(mListenerList)) {
                            l.onSoftClose();
                        }
                    }
                }
                mOldh = mNowh;
            }
        });
    }

    public boolean isSoftKeyboardPop() {
        return mIsSoftPop;
    }

    public void addOnResizeListener(OnResizeListener l) {
        if (!mListenerList.contains(l)) {
            mListenerList.add(l);
        }
    }

    public void removeOnResizeListener(OnResizeListener l) {
        mListenerList.remove(l);
    }

    public interface OnResizeListener {
        /**
         * The soft keyboard opened; height is its height in pixels.
         */
        void onSoftPop(int height);

        void onSoftClose();
    }
}
