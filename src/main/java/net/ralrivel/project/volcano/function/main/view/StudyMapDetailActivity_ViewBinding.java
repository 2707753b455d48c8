/*
 * Connects StudyMapDetailActivity's view fields to views in a source layout and sends clicks on
 * three of those views to the target's onViewClicked. The constructor looks up each view by id and
 * fails when a required view is absent. It keeps the clickable views in fields so unbind can
 * detach their listeners. unbind clears every bound field, each listener and finally the target,
 * so a second call throws.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class StudyMapDetailActivity_ViewBinding<T extends StudyMapDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View view2131296859;

  private View view2131298818;

  private View view2131298817;

  @UiThread
  public StudyMapDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mStudyMapTileView = Utils.findRequiredViewAsType(source, R.id.study_map_tile_view, "field 'mStudyMapTileView'", StudyMapTileView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_study_map_detail_bg, "field 'mBgFl' and method 'onViewClicked'");
    target.mBgFl = Utils.castView(view, R.id.fl_study_map_detail_bg, "field 'mBgFl'", FrameLayout.class);
    view2131296859 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession and passes the
    // clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBgIv = Utils.findRequiredViewAsType(source, R.id.iv_study_map_detail_bg, "field 'mBgIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_study_map_detail_discuss, "field 'mDiscussIv' and method 'onViewClicked'");
    target.mDiscussIv = Utils.castView(view, R.id.rl_study_map_detail_discuss, "field 'mDiscussIv'", ImageView.class);
    view2131298818 = view;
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
    // The back container has no field on the target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.rl_study_map_detail_back, "method 'onViewClicked'");
    view2131298817 = view;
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
    // A cleared target means unbind already ran, and calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStudyMapTileView = null;
    target.mBgFl = null;
    target.mBgIv = null;
    target.mDiscussIv = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mMapDetailTitleRl = null;
    target.mLayoutRootView = null;

    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131298818.setOnClickListener(null);
    view2131298818 = null;
    view2131298817.setOnClickListener(null);
    view2131298817 = null;

    this.target = null;
  }
}
