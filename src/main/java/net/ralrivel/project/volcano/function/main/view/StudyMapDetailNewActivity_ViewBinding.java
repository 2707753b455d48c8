/*
 * Fills the view fields of a StudyMapDetailNewActivity from an inflated layout, sends clicks on
 * three of its views to the activity's onViewClicked, and undoes all of this in unbind. The
 * constructor looks up each view by id under source and casts it to the field's type. A missing
 * view or a wrong type makes the lookup throw, so the layout must contain every id used here.
 * Views that have click handlers are also kept in private fields, so unbind can remove their
 * listeners after the target's fields are cleared. unbind works once; a second call throws.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class StudyMapDetailNewActivity_ViewBinding<T extends StudyMapDetailNewActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind nulls it, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept apart from target.mBgFl because unbind nulls that field before it detaches this view's
   * listener.
   */
  private View mBgFlView;

  private View mDiscussIvView;

  private View mBackRlView;

  @UiThread
  public StudyMapDetailNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mStudyMapTileView = Utils.findRequiredViewAsType(source, R.id.study_map_tile_view, "field 'mStudyMapTileView'", StudyMapTileView.class);
    // The message names both the field and the handler, so a failed lookup reports every binding
    // that needs this view.
    view = Utils.findRequiredView(source, R.id.fl_study_map_detail_bg, "field 'mBgFl' and method 'onViewClicked'");
    target.mBgFl = Utils.castView(view, R.id.fl_study_map_detail_bg, "field 'mBgFl'", RelativeLayout.class);
    mBgFlView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBgIv = Utils.findRequiredViewAsType(source, R.id.iv_study_map_detail_bg, "field 'mBgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_study_map_detail_discuss, "field 'mDiscussIv' and method 'onViewClicked'");
    target.mDiscussIv = Utils.castView(view, R.id.rl_study_map_detail_discuss, "field 'mDiscussIv'", ImageView.class);
    mDiscussIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.iv_study_map_detail_back, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_study_map_detail_title, "field 'mTitleTv'", TextView.class);
    target.mMapDetailTitleRl = Utils.findRequiredViewAsType(source, R.id.rl_study_map_detail_title, "field 'mMapDetailTitleRl'", RelativeLayout.class);
    target.mLayoutRootView = Utils.findRequiredViewAsType(source, R.id.mLayoutRootView, "field 'mLayoutRootView'", FrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mSummaryIv = Utils.findRequiredViewAsType(source, R.id.iv_study_map_stage_summary, "field 'mSummaryIv'", ImageView.class);
    // This view is bound only to the handler and gets no field on the target, so mBackRlView is
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.rl_study_map_detail_back, "method 'onViewClicked'");
    mBackRlView = view;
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
    // Reached when unbind runs a second time, because the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStudyMapTileView = null;
    target.mBgFl = null;
    target.mBgIv = null;
    target.mDiscussIv = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mMapDetailTitleRl = null;
    target.mLayoutRootView = null;
    target.mScrollView = null;
    target.mSummaryIv = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity after unbinding.
    mBgFlView.setOnClickListener(null);
    mBgFlView = null;
    mDiscussIvView.setOnClickListener(null);
    mDiscussIvView = null;
    mBackRlView.setOnClickListener(null);
    mBackRlView = null;

    this.target = null;
  }
}
