/*
 * Wires TopicsMainFragment to its layout. The constructor looks up each required view in the
 * source layout, stores it in the fragment's fields, and attaches a click listener that forwards
 * to onPublishClick. unbind reverses this by clearing every field and the listener, and it may run
 * only once.
 */
package net.ralrivel.project.volcano.function.find.topics.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.LinePageIndicator;

import net.ralrivel.project.corelib.widget.headerviewpager.HeaderViewPager;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;

public class TopicsMainFragment_ViewBinding<T extends TopicsMainFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the publish view.
   */
  private View publishView;

  @UiThread
  public TopicsMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Utils.findRequiredView and findRequiredViewAsType throw when the id is missing or the view
    // has another type, naming the field in the message, so a layout that drops an id fails here
    // rather than later.
    target.mIvEmptyBanner = Utils.findRequiredViewAsType(source, R.id.iv_empty_banner, "field 'mIvEmptyBanner'", ImageView.class);
    target.mSinglePageBanner = Utils.findRequiredView(source, R.id.single_page_banner_container, "field 'mSinglePageBanner'");
    target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanner'", RecyclerView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", LinePageIndicator.class);
    target.mBanner = Utils.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mPstsPagerTabs = Utils.findRequiredViewAsType(source, R.id.psts_pager_tabs, "field 'mPstsPagerTabs'", PagerSlidingTabStrip.class);
    target.mVpContentPager = Utils.findRequiredViewAsType(source, R.id.vp_content_pager, "field 'mVpContentPager'", ViewPager.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout_topic, "field 'mScrollableLayout'", HeaderViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.find_interaction_publish_blog, "method 'onPublishClick'");
    publishView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread post, so rapid taps start the permission request once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is nulled at the end of the first;
    // TopicsMainFragment.onDestroyView catches that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the fragment's references to the destroyed view hierarchy.
    target.mIvEmptyBanner = null;
    target.mSinglePageBanner = null;
    target.mVpBanner = null;
    target.mIndicator = null;
    target.mBanner = null;
    target.mPstsPagerTabs = null;
    target.mVpContentPager = null;
    target.mScrollableLayout = null;

    publishView.setOnClickListener(null);
    publishView = null;

    this.target = null;
  }
}
