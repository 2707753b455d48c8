/*
 * A full-width translucent dialog base for course screens that closes on a touch it receives
 * itself. It can also report the screen height left below the status bar. The constructor installs
 * its own dismiss listener on Dialog and keeps the caller's listener aside, so subclasses can
 * intercept dismissal by overriding onDismiss(CourseBaseDialog). handleCommonActions stretches the
 * window to screen width and computes the height that getAppHeight returns. Until it runs,
 * getAppHeight gives 0.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

import net.ralrivel.project.volcano.R;

public class CourseBaseDialog extends Dialog {
    /**
     * 内容区域高度
     */
    private int mContentAreaHeight = 0;

    /**
     * Holds the listener passed to setOnDismissListener. Dialog itself only sees the wrapper
     * installed in the constructor.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;

    protected InputMethodManager mInputMethodManager;

    public CourseBaseDialog(@NonNull Context context) {
        super(context, R.style.dialog_translucent);
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Calls super directly, because the override below would only store the wrapper instead of
        // installing it.
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The caller's listener runs only when onDismiss returns false and a listener is
                // set. A subclass returning true consumes the dismissal.
                if (!CourseBaseDialog.this.onDismiss(CourseBaseDialog.this) && null != mOnDismissListener) {
                    mOnDismissListener.onDismiss(dialog);
                }
            }
        });
    }
    /**
     * 获取状态栏高度
     *
     * @return int 状态栏高度
     */
    protected int getStatusBarHeight(Context pContext) {
        // 75 px is used whenever neither lookup below yields a value.
        int statusHeight = 75;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection, then
            // converts it to pixels for the given context.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            Field f = clazz.getField("status_bar_height");
            int height = Integer.parseInt(f.get(object).toString());
            statusHeight = pContext.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            // Second attempt: the top of the window's visible display frame. A result of 0 or
            // less, or any exception, falls back to 75.
            try {
                Rect frame = new Rect();
                this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                statusHeight = frame.top;
                if (statusHeight <= 0) {
                    statusHeight = 75;
                }
            } catch (Exception e1) {
                statusHeight = 75;
            }
        }
        return statusHeight;
    }

    /**
     * Hook for subclasses. Returning true keeps the listener set through setOnDismissListener from
     * running.
     */
    protected boolean onDismiss(CourseBaseDialog dialog) {
        return false;
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() == null) {
            return;
        }
    }

    protected void handleCommonActions() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.width = dm.widthPixels;
        getWindow().setAttributes(lp);

        // Example: a 1920 px tall screen with a 75 px status bar gives a content height of 1845.
        mContentAreaHeight = dm.heightPixels - getStatusBarHeight(getContext());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    /**
     * 获取内容区域高度
     *
     * @return int 内容区域高度
     */
    public int getAppHeight() {
        return mContentAreaHeight;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Dialog delivers touches that none of its views consumed. Any ACTION_DOWN among them
        // dismisses the dialog and consumes the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
