package net.ralrivel.project.corelib.widget.headerviewpager;

import android.view.View;

/**
 * Knows the scrollable view of the current page under a {@link HeaderViewPager} and whether that
 * view is scrolled to its top.
 */
public class HeaderScrollHelper {

    private ScrollableContainer mCurrentScrollableContainer;

    /**
     * A page under the header tells which of its views scrolls.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        if (mCurrentScrollableContainer == null) {
            return null;
        }
        return mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * True when there is no scrollable view or it can not scroll further up.
     */
    public boolean isTop() {
        View scrollableView = getScrollableView();
        return scrollableView == null || !scrollableView.canScrollVertically(-1);
    }
}
