/*
 * Keeps a row of tabs in step with a ViewPager. setViewPager must be called first: it registers
 * the single PageListener and builds the tabs through notifyDataSetChanged, which reads the
 * adapter. While the pager scrolls, the listener stores the page and fraction that onDraw uses to
 * slide the indicator, and calls scrollToChild to keep that tab in view. On selection it restyles
 * the tabs, and every callback is then forwarded to the delegate listener. currentPosition drives
 * the indicator while selectedPosition drives the styles, so the two differ mid-swipe.
 */
package net.ralrivel.project.corelib.widget.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row for a ViewPager: one tab per page (the adapter's view when it is a
 * {@link ViewTabProvider}, otherwise its page title), an indicator line under the current tab
 * that follows the page scroll, and taps that switch the page. Tabs share the width equally when
 * they fit, otherwise the row scrolls to keep the current tab in view. android:textSize and
 * android:textColor from the layout style the title tabs.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Adapters implementing this give a custom view for each tab.
     */
    public interface ViewTabProvider {
        /**
         * Called once per page on every rebuild; the returned view then gets the tab padding and
         * click handler from addTab.
         */
        View getView(int position);
    }

    /**
     * The constructor reads these by index, so textSize must stay at 0 and textColor at 1.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.textSize, android.R.attr.textColor};

    private final LinearLayout tabsContainer;
    /**
     * One instance for the strip's lifetime, so setViewPager can remove it before adding it and
     * never register it twice.
     */
    private final PageListener pageListener = new PageListener();
    /**
     * Receives each pager callback after the strip has handled it; may be null.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private ViewPager pager;

    private int tabCount;
    /**
     * Page on the left of the current scroll, which is where the indicator starts.
     */
    private int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the way from currentPosition toward the next page.
     */
    private float currentPositionOffset = 0f;
    /**
     * Selected page; only tab styles use it.
     */
    private int selectedPosition = 0;

    private final Paint rectPaint;
    private int indicatorColor = Color.parseColor("#FF726A");
    /**
     * ARGB black at alpha 0x1A, a faint line across the whole row.
     */
    private int underlineColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int tabPadding;
    /**
     * Space kept left of the target tab when scrolling, so the previous tab stays partly visible.
     */
    private int scrollOffset;
    private int tabTextSize;
    private int tabTextColor = Color.parseColor("#666666");
    private int selectedTabTextColor = Color.parseColor("#FF726A");
    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = Typeface.NORMAL;
    /**
     * Last scroll target, used to skip repeated scrollTo calls with the same value.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the tab container to the strip's width when the tabs are narrower, which the
        // equal-share measuring depends on.
        setFillViewport(true);
        // Otherwise onDraw, which paints the indicator, would not run.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Dimensions are converted to pixels and truncated: at density 3 the indicator is 6px, the
        // half-dp underline 1px, padding 48px and scrollOffset 156px.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, dm);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            // Falls back to the 14sp default when the layout gives no textSize.
            tabTextSize = a.getDimensionPixelSize(0, tabTextSize);
            tabTextColor = a.getColor(1, tabTextColor);
            a.recycle();
        }

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The adapter must already be set, or this throws.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Removing first makes repeated calls leave exactly one registration.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Needs setViewPager to have run, since pager is read directly here.
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            View tab;
            if (pager.getAdapter() instanceof ViewTabProvider) {
                tab = ((ViewTabProvider) pager.getAdapter()).getView(i);
            } else {
                TextView text = new TextView(getContext());
                CharSequence title = pager.getAdapter().getPageTitle(i);
                // A null page title becomes an empty tab instead of failing.
                text.setText(title == null ? "" : title);
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                tab = text;
            }
            addTab(i, tab);
        }
        // Indicator and styles start on the pager's current page, not page 0.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabStyles();
        // Tab positions are known only after layout, so the scroll to the current tab waits for
        // the next layout pass and then unregisters itself so it runs once per rebuild.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentPosition = pager.getCurrentItem();
                scrollToChild(currentPosition, 0);
            }
        });
    }

    /**
     * position is captured per tab so each click handler switches to its own page.
     */
    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subclasses can veto the switch by returning false from onTabClick.
                if (onTabClick(position)) {
                    pager.setCurrentItem(position);
                }
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // The width is only a starting value; onMeasure overwrites it on every pass.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Whether a tap on the tab at position may switch the page.
     */
    protected boolean onTabClick(int position) {
        // Default lets every tab switch the page.
        return true;
    }

    /**
     * The view of the tab at position, or null when there is none.
     */
    public View getTabView(int position) {
        // Guards against positions outside the current tabs, including when there are none.
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return null;
        }
        return tabsContainer.getChildAt(position);
    }

    /**
     * A null typeface with a style makes each title tab use the default family in that style.
     */
    public void setTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }

    /**
     * Only TextView tabs get size, typeface and colour; custom tab views only get their selected
     * state, which they can style themselves.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            v.setSelected(i == selectedPosition);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                // Set in pixels because tabTextSize was already converted.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tab.setTypeface(tabTypeface, tabTypefaceStyle);
                tab.setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tabs that fit share the width equally; otherwise they keep their own width and scroll.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Resetting to natural widths first keeps weights from an earlier pass from skewing this
        // measurement.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabsContainer.getChildAt(i).getLayoutParams();
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: width 1080 and natural widths 200, 300 and 250 sum to 750, so all three get
        // weight 1 and measure 360 each. A sum of 1300 keeps natural widths and scrolls. An
        // UNSPECIFIED width has no limit to fill.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && tabsContainer.getMeasuredWidth() <= width) {
            for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabsContainer.getChildAt(i).getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            // Second pass applies the equal weights.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void scrollToChild(int position, int offset) {
        // Skips calls made before tabs exist or for a position past the last tab.
        if (tabCount == 0 || tabsContainer.getChildAt(position) == null) {
            return;
        }
        // The target is the tab's left edge plus how far the swipe has moved into it.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // At rest on the first tab the row scrolls to 0; otherwise it keeps scrollOffset of space.
        // Example: tab left 400, offset 0, scrollOffset 156 gives 244.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            // HorizontalScrollView clamps this to the scrollable range.
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // Null when currentPosition is past the last tab, for example right after a rebuild with
        // fewer pages.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Interpolates between the current and next tab. Example: offset 0.25, current 0–200, next
        // 200–500 gives a line from 50 to 275.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }

        rectPaint.setColor(underlineColor);
        // Spans the container's full width in scrolled content coordinates, so it covers every
        // tab.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        rectPaint.setColor(indicatorColor);
        // Drawn after the underline so the indicator sits on top of it.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page on the left while dragging, and positionOffset is the fraction
            // toward the next one.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // Turns the fraction into pixels of this tab's width, so the row scrolls smoothly
                // alongside the swipe.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            // Redraws the indicator at the new offset.
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling settles, the row snaps to the page the pager ended on.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only the styles change here; the indicator follows onPageScrolled.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
