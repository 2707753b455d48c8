/*
 * Makes each child of a LinearLayout act as a tab. Every added child shares one click listener,
 * which turns the clicked view into its child index and calls setCurrentTab. That method clamps
 * the index, clears the selected state on the old tab's view tree, selects the new one and reports
 * the index to the listener.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 自定义选择卡
 */

public class CustomTabLayout extends LinearLayout {
    /**
     * -1 means no tab has been chosen yet; getCurrentTabIndex reports that as 0.
     */
    private int mCurrentTabIndex = -1;
    private View mCurrentTab = null;
    private OnTabChangeListener mOnTabChangeListener = null;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setCurrentTab(indexOfChild(v));
        }
    };

    public CustomTabLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {

    }

    /**
     * The other ViewGroup addView overloads delegate to this one, so every child, including ones
     * inflated from XML, becomes a clickable tab.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(mOnClickListener);
    }

    public int getCurrentTabIndex() {
        return Math.max(mCurrentTabIndex, 0);
    }

    /**
     * Before any selection this looks up child 0 and caches it; with no children it returns null
     * and looks again on the next call.
     */
    public View getCurrentTab() {
        if (mCurrentTab == null) {
            mCurrentTab = getChildAt(getCurrentTabIndex());
        }
        return mCurrentTab;
    }

    /**
     * Out-of-range indices are clamped: with 3 children, 5 becomes 2 and -1 becomes 0. It does
     * nothing when there are no children, and the listener fires even if the index is unchanged.
     */
    public void setCurrentTab(int index) {
        if (getChildCount() == 0) return;
        if (index >= getChildCount()) index = getChildCount() - 1;
        if (index < 0) index = 0;
        setSelected(mCurrentTab, false);
        mCurrentTabIndex = index;
        mCurrentTab = getChildAt(index);
        setSelected(mCurrentTab, true);

        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChange(mCurrentTabIndex);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        mOnTabChangeListener = listener;
    }

    /**
     * Recurses through ViewGroups so every descendant of the tab gets the same selected state.
     */
    private void setSelected(View view, boolean selected) {
        if (view == null) return;
        view.setSelected(selected);

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setSelected(((ViewGroup) view).getChildAt(i), selected);
            }
        }
    }

    public interface OnTabChangeListener {
        void onTabChange(int currentIndex);
    }
}
