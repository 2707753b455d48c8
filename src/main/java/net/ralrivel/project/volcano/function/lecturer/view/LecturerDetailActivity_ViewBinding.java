/*
 * Connects LecturerDetailActivity to its layout: it looks up each required view by id, casts it
 * and stores it in the activity's field. It also wires the back button to onBackPressed. unbind
 * later clears all of these references.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;

public class LecturerDetailActivity_ViewBinding<T extends LecturerDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View viewIbBack;

  @UiThread
  public LecturerDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no view with this id; the message names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onBackPressed'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    viewIbBack = view;
    // The debouncing listener calls onBackPressed for each accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // Each lookup below finds the view by id and casts it to the field's type, failing if it is
    // missing or of another type.
    target.mTvActivityTitle = Utils.findRequiredViewAsType(source, R.id.ib_activity_title, "field 'mTvActivityTitle'", TextView.class);
    target.mTopInferFragmentContainer = Utils.findRequiredViewAsType(source, R.id.top_infer_fragment_container, "field 'mTopInferFragmentContainer'", FrameLayout.class);
    target.mPstsPagerTabs = Utils.findRequiredViewAsType(source, R.id.psts_pager_tabs, "field 'mPstsPagerTabs'", PagerSlidingTabStrip.class);
    target.mVpContentPager = Utils.findRequiredViewAsType(source, R.id.vp_content_pager, "field 'mVpContentPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mLecturerDetailTitleRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mLecturerDetailTitleRelativeLayout, "field 'mLecturerDetailTitleRelativeLayout'", RelativeLayout.class);
    target.mAskButton = Utils.findRequiredViewAsType(source, R.id.mAskButton, "field 'mAskButton'", TextView.class);
    target.mAskLinearLayout = Utils.findRequiredViewAsType(source, R.id.mAskLinearLayout, "field 'mAskLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIbBack = null;
    target.mTvActivityTitle = null;
    target.mTopInferFragmentContainer = null;
    target.mPstsPagerTabs = null;
    target.mVpContentPager = null;
    target.mAppBarLayout = null;
    target.mLecturerDetailTitleRelativeLayout = null;
    target.mAskButton = null;
    target.mAskLinearLayout = null;

    // Detaching the listener stops clicks from reaching the activity after unbinding.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;

    this.target = null;
  }
}
