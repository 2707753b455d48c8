/*
 * Collects settings through chained setters and builds a PopupWindow holding a vertical
 * RecyclerView only on the first showAsDropDown. Height, width, animation style and showIcon are
 * read at that moment, so changing them afterwards does not reach the popup. dimBackground is read
 * on every show and dismiss, fading the activity window between full and 0.75 alpha. The click
 * listener goes straight to the adapter, which also gets this menu, the shared item list and the
 * default selected position.
 */
package net.ralrivel.project.corelib.widget.toprightmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder-style drop-down menu: a vertical list of {@link MenuItem}s in a popup, the item at the
 * given position highlighted. With dimBackground the activity window fades while the menu shows.
 * The popup is created on the first showAsDropDown.
 */
public class TopRightMenu {

    /**
     * Fallback height in pixels for invalid setHeight values.
     */
    private static final int DEFAULT_HEIGHT = 480;

    /**
     * Needs an Activity because dimming changes its window's attributes.
     */
    private final Activity mContext;
    private final RecyclerView mRecyclerView;
    private final TRMenuAdapter mAdapter;
    /**
     * The same list instance is given to the adapter at construction and again in getPopupWindow;
     * addMenuList appends to it.
     */
    private final List<MenuItem> menuItemList = new ArrayList<>();
    /**
     * Null until the first showAsDropDown.
     */
    private PopupWindow mPopupWindow;
    private PopupWindow.OnDismissListener mOnDismissListener;

    private int popHeight = DEFAULT_HEIGHT;
    private int popWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle;
    private boolean showIcon = true;
    private boolean dimBackground = true;
    private boolean needAnimationStyle = true;
    /**
     * Window alpha while the menu is shown.
     */
    private final float alpha = 0.75f;
    /**
     * Only stored here and returned by getDivider.
     */
    private Drawable divider = new ColorDrawable(Color.GRAY);
    private final int mSelectedColor = Color.parseColor("#ff726a");
    private final int mNormalColor = Color.parseColor("#666666");

    public TopRightMenu(Activity context, int defaultSelected) {
        this.mContext = context;
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The corner radius is 4dp in pixels, 12px at density 3.
        background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        mRecyclerView.setBackground(background);
        // The adapter is built with showIcon as it is now; getPopupWindow passes the later value.
        mAdapter = new TRMenuAdapter(context, this, menuItemList, showIcon, defaultSelected);
    }

    /**
     * Creates a new popup each time it is called, so it is called only while mPopupWindow is null.
     */
    private PopupWindow getPopupWindow() {
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setContentView(mRecyclerView);
        mPopupWindow.setHeight(popHeight);
        mPopupWindow.setWidth(popWidth);
        // The animation is applied only when it is enabled and a positive style id was set.
        if (needAnimationStyle && animationStyle > 0) {
            mPopupWindow.setAnimationStyle(animationStyle);
        }
        // A focusable popup receives the back key and touches, so it can be dismissed from either.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // a background lets a touch outside the popup dismiss it
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimBackground) {
                    // Restores the window from 0.75 to full alpha over 300 ms, then notifies the
                    // user's listener.
                    setBackgroundAlpha(alpha, 1f, 300);
                }
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        mAdapter.setData(menuItemList);
        mAdapter.setShowIcon(showIcon);
        mRecyclerView.setAdapter(mAdapter);
        return mPopupWindow;
    }

    public TopRightMenu setHeight(int height) {
        // Keeps positive values, MATCH_PARENT (-1) and WRAP_CONTENT (-2); zero or any other
        // negative becomes 480. For example, setHeight(0) gives 480, while setHeight(-2) is kept.
        this.popHeight = (height <= 0 && height != WindowManager.LayoutParams.MATCH_PARENT && height != WindowManager.LayoutParams.WRAP_CONTENT) ? DEFAULT_HEIGHT : height;
        return this;
    }

    public TopRightMenu setWidth(int width) {
        // Zero and any negative except MATCH_PARENT fall back to WRAP_CONTENT, which is -2 itself
        // anyway.
        this.popWidth = (width <= 0 && width != WindowManager.LayoutParams.MATCH_PARENT) ? WindowManager.LayoutParams.WRAP_CONTENT : width;
        return this;
    }

    public TopRightMenu showIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }

    public TopRightMenu addMenuList(List<MenuItem> list) {
        menuItemList.addAll(list);
        return this;
    }

    public TopRightMenu dimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean needAnimationStyle) {
        this.needAnimationStyle = needAnimationStyle;
        return this;
    }

    public TopRightMenu setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        // Forwarded at once, so it works whether it is set before or after the popup is built.
        mAdapter.setOnMenuItemClickListener(listener);
        return this;
    }

    public TopRightMenu showAsDropDown(View anchor) {
        return showAsDropDown(anchor, 0, 0);
    }

    public TopRightMenu showAsDropDown(View anchor, int xoff, int yoff) {
        if (mPopupWindow == null) {
            // Builds the popup lazily, using the settings as they are now.
            getPopupWindow();
        }
        // A call while the menu is already showing does nothing, so the dimming is not started
        // twice.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
            if (dimBackground) {
                // Fades the window from full to 0.75 alpha over 240 ms.
                setBackgroundAlpha(1f, alpha, 240);
            }
        }
        return this;
    }

    private void setBackgroundAlpha(float from, float to, int duration) {
        // One attributes object is changed on every frame; setAttributes must be called each time
        // for the window to apply it.
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (float) animation.getAnimatedValue();
                mContext.getWindow().setAttributes(lp);
            }
        });
        animator.start();
    }

    public void dismiss() {
        // Does nothing if the menu was never shown or is already closed; a real dismissal runs the
        // listener set in getPopupWindow.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        // Read only when the popup is dismissed, so it can be set at any time.
        this.mOnDismissListener = onDismissListener;
    }

    public TopRightMenu setDivider(Drawable divider) {
        this.divider = divider;
        return this;
    }

    public Drawable getDivider() {
        return divider;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
