/*
 * Tracks the soft keyboard height for subclasses. It starts from InputUtil's default height and
 * reports that value once inflation finishes. After that, it reports each new height the inherited
 * resize listener delivers when the keyboard pops, skipping heights equal to the stored one.
 */
package net.ralrivel.project.corelib.widget.input;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * 带有键盘高度自适应功能的布局
 */
public abstract class AutoHeightLayout extends SoftKeyboardSizeWatchLayout {
    protected int mSoftKeyboardHeight;

    protected Context mContext;
    protected boolean mConfigurationChangedFlag = false;

    private Rect mRect = new Rect();

    /**
     * 软键盘高度改变回调
     */
    public abstract void onSoftKeyboardHeightChanged(int height);

    public AutoHeightLayout(Context context) {
        this(context, null);
    }

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AutoHeightLayout(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        mContext = context;
        // Seeds the height with the default, so subclasses get a usable size before any keyboard
        // has appeared.
        mSoftKeyboardHeight = InputUtil.getDefKeyboardHeight(context);
        // Registered in the constructor, so this listener stays in place for the view's whole
        // life, unlike listeners added on attach.
        addOnResizeListener(mOnResizeListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Reports the seeded default once all child views exist, so subclasses can size them.
        onSoftKeyboardHeightChanged(mSoftKeyboardHeight);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mConfigurationChangedFlag = true;
        // Zeroes the inherited screen height after a configuration change, and marks the change in
        // the flag above.
        mScreenHeight = 0;
    }
    private final OnResizeListener mOnResizeListener = new OnResizeListener() {
        @Override
        public void onSoftPop(int height) {
            // Only a different height triggers the callback. For example, popping at 800 twice
            // calls onSoftKeyboardHeightChanged once.
            if (mSoftKeyboardHeight != height) {
                mSoftKeyboardHeight = height;
                onSoftKeyboardHeightChanged(mSoftKeyboardHeight);
            }
        }

        @Override
        public void onSoftClose() {

        }
    };

}
