/*
 * Connects FindInteractionFragment's annotated fields and click methods to views found under a
 * given root view, and undoes that in unbind. The constructor assigns the four view fields, then
 * wraps onPublishClick and onFilterClicked in debouncing click listeners. It keeps the two clicked
 * views so unbind can remove their listeners. The target is cleared last in unbind, so a second
 * call throws IllegalStateException.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;

public class FindInteractionFragment_ViewBinding<T extends FindInteractionFragment> implements Unbinder {

    protected T target;

    private View publishBlogView;
    private View filterView;

    @UiThread
    public FindInteractionFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mFilterTextView = Utils.findRequiredViewAsType(source, R.id.iv_find_home_filter_text, "field 'mFilterTextView'", TextView.class);
        target.mPagerTabs = Utils.findRequiredViewAsType(source, R.id.psts_pager_tabs, "field 'mPagerTabs'", PagerSlidingTabStrip.class);
        target.mContentPager = Utils.findRequiredViewAsType(source, R.id.vp_content_pager, "field 'mContentPager'", ViewPager.class);
        // The publish view is both the mLaunchIv field and the source of onPublishClick, so it is
        // looked up once and then cast. Each required lookup fails with the quoted description if
        // the id is missing.
        View view = Utils.findRequiredView(source, R.id.find_interaction_publish_blog, "field 'mLaunchIv' and method 'onPublishClick'");
        target.mLaunchIv = Utils.castView(view, R.id.find_interaction_publish_blog, "field 'mLaunchIv'", ImageView.class);
        publishBlogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPublishClick(p0);
            }
        });
        // The filter container has only a click binding. onFilterClicked receives this container
        // view, which is why it can find the arrow inside it.
        view = Utils.findRequiredView(source, R.id.iv_find_home_filter, "method 'onFilterClicked'");
        filterView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mFilterTextView = null;
        target.mPagerTabs = null;
        target.mContentPager = null;
        target.mLaunchIv = null;

        // Listeners are removed before the stored views are dropped, so those views no longer call
        // into the target.
        publishBlogView.setOnClickListener(null);
        publishBlogView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        this.target = null;
    }
}
