/*
 * Binds the list screen's title, tabs, pager, field grid and filter panel layouts to the
 * activity's fields, and sends taps on the back, search and filter views to its single
 * onViewClicked(View). Each lookup throws, naming the field or method, if the layout lacks the id
 * or the view has another type. unbind reverses all of this once, nulling the fields and removing
 * the three click listeners; a second call throws.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;

public class LecturerListActivity_ViewBinding<T extends LecturerListActivity> implements Unbinder {
    protected T target;

    /**
     * Only the three clickable views are kept here, because unbind must reach them to remove their
     * listeners; the search and filter views have no field on the activity.
     */
    private View view2131296930;
    private View view2131297313;
    private View view2131297312;

    @UiThread
    public LecturerListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
        view2131296930 = view;
        // Passes the tapped view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPstsPagerTabs = Utils.findRequiredViewAsType(source, R.id.psts_pager_tabs, "field 'mPstsPagerTabs'", PagerSlidingTabStrip.class);
        target.mContentPager = Utils.findRequiredViewAsType(source, R.id.content_pager, "field 'mContentPager'", ViewPager.class);
        target.rvFieldList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvFieldList'", PaginateXRecyclerView.class);
        target.layoutFilterContentView = Utils.findRequiredViewAsType(source, R.id.layout_filter_content_view, "field 'layoutFilterContentView'", LinearLayout.class);
        target.layoutFilterRootView = Utils.findRequiredViewAsType(source, R.id.layout_filter_root_view, "field 'layoutFilterRootView'", LinearLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_title, "field 'mTitle'", TextView.class);
        // Search and filter are looked up only for their clicks, so the description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.iv_lecturer_search, "method 'onViewClicked'");
        view2131297313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lecturer_filter, "method 'onViewClicked'");
        view2131297312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIbBack = null;
        target.mPstsPagerTabs = null;
        target.mContentPager = null;
        target.rvFieldList = null;
        target.layoutFilterContentView = null;
        target.layoutFilterRootView = null;
        target.mTitle = null;

        // Removing each listener drops the anonymous class's hold on the activity.
        view2131296930.setOnClickListener(null);
        view2131296930 = null;
        view2131297313.setOnClickListener(null);
        view2131297313 = null;
        view2131297312.setOnClickListener(null);
        view2131297312 = null;

        // Clearing target last makes any later unbind fail the null check above.
        this.target = null;
    }
}
