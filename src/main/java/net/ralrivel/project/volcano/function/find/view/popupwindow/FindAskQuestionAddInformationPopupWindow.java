/*
 * Shows an invisible popup over the activity and reads its layout to report when the soft keyboard
 * opens or closes. The constructor sets up the window and a global layout listener.
 * setKeyboardListener stores the callback and posts the show. Each layout pass compares the
 * visible frame with the root height, and the callback fires only when the state flips.
 */
package net.ralrivel.project.volcano.function.find.view.popupwindow;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 观察软键盘显示/隐藏：一个看不见的、随输入法改变大小的窗口，其可见区域比屏幕矮出四分之一以上即认为键盘在显示
 */
public class FindAskQuestionAddInformationPopupWindow extends PopupWindow {

    private final View mContentView;
    private OnKeyboardVisibilityListener mListener;
    private boolean mKeyboardVisible;

    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public FindAskQuestionAddInformationPopupWindow(Activity activity) {
        super(activity);
        mContentView = new FrameLayout(activity);
        setContentView(mContentView);
        // Zero width covers none of the page, while full height lets the window track the usable
        // height.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        // Resize mode together with INPUT_METHOD_NEEDED makes this window shrink when the keyboard
        // opens, which is what moves rect.bottom.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mContentView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = mContentView.getRootView().getHeight();
                // Example: a root height of 1920 gives a threshold of 480. A keyboard leaving
                // rect.bottom at 1100 hides 820 pixels, so visible is true. A 120-pixel navigation
                // bar alone stays under the threshold.
                boolean visible = screenHeight - rect.bottom > screenHeight / 4;
                // mKeyboardVisible starts false, so nothing is reported until the keyboard first
                // appears, and repeated passes with the same state stay silent.
                if (visible != mKeyboardVisible) {
                    mKeyboardVisible = visible;
                    if (mListener != null) {
                        mListener.onVisibilityChanged(visible);
                    }
                }
            }
        });
    }

    /**
     * 开始观察：页面布局完成后在其上显示这个不可见的窗口
     */
    public void setKeyboardListener(OnKeyboardVisibilityListener listener, final Activity activity) {
        mListener = listener;
        final View parent = activity.getWindow().getDecorView();
        parent.post(new Runnable() {
            @Override
            public void run() {
                // Posting waits for the decor view's layout. The guard skips the show if the popup
                // is already up, if there is no window token yet, or if the activity is finishing,
                // so a second call only swaps the listener.
                if (!isShowing() && parent.getWindowToken() != null && !activity.isFinishing()) {
                    showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
                }
            }
        });
    }
}
