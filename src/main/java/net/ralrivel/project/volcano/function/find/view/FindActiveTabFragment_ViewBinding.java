/*
 * Connects FindActiveTabFragment's three view fields and its filter click handler to the inflated
 * layout, and undoes both on unbind. The constructor looks each view up by id, failing if it is
 * absent or of the wrong type, and routes filter clicks to onFilterClicked.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;

public class FindActiveTabFragment_ViewBinding<T extends FindActiveTabFragment> implements Unbinder {
    protected T target;

    private View filterView;

    @UiThread
    public FindActiveTabFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mFilterTextView = Utils.findRequiredViewAsType(source, R.id.iv_find_home_filter_text, "field 'mFilterTextView'", TextView.class);
        target.mPagerTabs = Utils.findRequiredViewAsType(source, R.id.psts_pager_tabs, "field 'mPagerTabs'", PagerSlidingTabStrip.class);
        target.mContentPager = Utils.findRequiredViewAsType(source, R.id.vp_content_pager, "field 'mContentPager'", ViewPager.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_find_home_filter, "method 'onFilterClicked'");
        filterView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens one menu.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled at the end of the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mFilterTextView = null;
        target.mPagerTabs = null;
        target.mContentPager = null;


        filterView.setOnClickListener(null);
        filterView = null;

        this.target = null;
    }
}
