/*
 * Builds one round dot view per page in the given layout. When onPageSelected reports a new page,
 * it recolours the dots, highlighting the one at that index.
 */
package net.ralrivel.project.corelib.widget.dialog.previewdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of dots under a pager, one per page, with the current page's dot highlighted. A single page
 * shows no dots.
 */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {

    private final LinearLayout mDotLayout;
    private final int mSize;
    private final View[] mDots;

    public ViewPagerIndicator(Context context, ViewPager viewPager, LinearLayout dotLayout, int size, int showIndex) {
        this.mDotLayout = dotLayout;
        this.mSize = size;
        this.mDots = new View[size];
        // Old dots are cleared even when no new ones are added, so a size of 0 or 1 leaves the row
        // empty. mDots then holds only nulls, which select skips.
        mDotLayout.removeAllViews();
        if (size <= 1) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Dots are 6dp wide with 4dp on each side, so neighbours sit 8dp apart.
        int dotSize = (int) (6 * density);
        int margin = (int) (4 * density);
        for (int i = 0; i < size; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.leftMargin = margin;
            params.rightMargin = margin;
            mDotLayout.addView(dot, params);
            mDots[i] = dot;
        }
        select(showIndex);
    }

    private void select(int position) {
        // A position outside 0..size-1 highlights no dot.
        for (int i = 0; i < mSize; i++) {
            if (mDots[i] == null) {
                continue;
            }
            // Each call gives every dot a fresh oval background.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The current dot is solid white; the others are white at half alpha.
            drawable.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mDots[i].setBackground(drawable);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
