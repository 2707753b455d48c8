/*
 * Binds the views of a HomeStudyFragment layout to the fragment's fields and releases them again.
 * The constructor finds each required view in the given source view by resource id, checks its
 * class and assigns it to the matching field on the target. unbind later sets every one of those
 * fields to null and drops the target reference, so each binding can be released only once.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.itangqi.waveloadingview.WaveLoadingView;

import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;

/**
 * Generic over T so that a subclass of HomeStudyFragment can reuse the same bindings; the target
 * is held only between construction and unbind.
 */
public class HomeStudyFragment_ViewBinding<T extends HomeStudyFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Must run on the UI thread after a layout containing all thirteen ids has been inflated into
   * source; a missing id or a view of the wrong class makes findRequiredViewAsType throw, naming
   * the field from its description string.
   */
  @UiThread
  public HomeStudyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mPagerTabs = Utils.findRequiredViewAsType(source, R.id.psts_pager_tabs, "field 'mPagerTabs'", PagerSlidingTabStrip.class);
    target.mVpContentPager = Utils.findRequiredViewAsType(source, R.id.vp_content_pager, "field 'mVpContentPager'", ViewPager.class);
    target.mTvStudyTargetTip = Utils.findRequiredViewAsType(source, R.id.tv_study_target_tip, "field 'mTvStudyTargetTip'", TextView.class);
    target.rvStudyTarget = Utils.findRequiredViewAsType(source, R.id.rv_study_target, "field 'rvStudyTarget'", RecyclerView.class);
    target.mSearchImg = Utils.findRequiredViewAsType(source, R.id.mSearchImg, "field 'mSearchImg'", ImageView.class);
    target.mLearningObjectivesImg = Utils.findRequiredViewAsType(source, R.id.mLearningObjectivesImg, "field 'mLearningObjectivesImg'", ImageView.class);
    target.mWaveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'mWaveLoadingView'", WaveLoadingView.class);
    target.mFootprintLinearLayout = Utils.findRequiredViewAsType(source, R.id.mFootprintLinearLayout, "field 'mFootprintLinearLayout'", LinearLayout.class);
    target.mCollectionLinearLayout = Utils.findRequiredViewAsType(source, R.id.mCollectionLinearLayout, "field 'mCollectionLinearLayout'", LinearLayout.class);
    target.mDownloadLinearLayout = Utils.findRequiredViewAsType(source, R.id.mDownloadLinearLayout, "field 'mDownloadLinearLayout'", LinearLayout.class);
    target.mReportLinearLayout = Utils.findRequiredViewAsType(source, R.id.mReportLinearLayout, "field 'mReportLinearLayout'", LinearLayout.class);
    target.mLearningObjectivesLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLearningObjectivesLinearLayout, "field 'mLearningObjectivesLinearLayout'", LinearLayout.class);
    target.mProgressWaveLoadingViewFrameLayout = Utils.findRequiredViewAsType(source, R.id.mProgressWaveLoadingViewFrameLayout, "field 'mProgressWaveLoadingViewFrameLayout'", FrameLayout.class);
  }

  /**
   * Subclass overrides must call super so that the fields listed here are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated call instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPagerTabs = null;
    target.mVpContentPager = null;
    target.mTvStudyTargetTip = null;
    target.rvStudyTarget = null;
    target.mSearchImg = null;
    target.mLearningObjectivesImg = null;
    target.mWaveLoadingView = null;
    target.mFootprintLinearLayout = null;
    target.mCollectionLinearLayout = null;
    target.mDownloadLinearLayout = null;
    target.mReportLinearLayout = null;
    target.mLearningObjectivesLinearLayout = null;
    target.mProgressWaveLoadingViewFrameLayout = null;

    // Cleared last so that the guard above rejects any later unbind.
    this.target = null;
  }
}
