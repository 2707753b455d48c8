/*
 * Connects the views of a StudyMapListActivity layout to the activity's fields and forwards clicks
 * on the background, discussion and back views to its onViewClicked. Each lookup by id under
 * source throws when the view is absent or not of the expected type. Binding therefore fails at
 * once rather than leaving a null field. The three clickable views are kept here so unbind can
 * clear their listeners. unbind nulls every target field, then detaches the listeners, then drops
 * the target, and a second call throws.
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

public class StudyMapListActivity_ViewBinding<T extends StudyMapListActivity> implements Unbinder {
  /**
   * Non-null until unbind, and the guard in unbind depends on that.
   */
  protected T target;

  /**
   * Held so the listener can be removed even after target.mBgFl has been set to null.
   */
  private View mBgFlView;

  private View mDiscussIvView;

  private View mBackRlView;

  @UiThread
  public StudyMapListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mStudyMapTileView = Utils.findRequiredViewAsType(source, R.id.study_map_tile_view, "field 'mStudyMapTileView'", StudyMapTileView.class);
    view = Utils.findRequiredView(source, R.id.fl_study_map_detail_bg, "field 'mBgFl' and method 'onViewClicked'");
    // Here the background is cast to FrameLayout, so in this layout the id must belong to a
    // FrameLayout or a subclass of it.
    target.mBgFl = Utils.castView(view, R.id.fl_study_map_detail_bg, "field 'mBgFl'", FrameLayout.class);
    mBgFlView = view;
    // Rapid repeat clicks are dropped by the debouncing listener, so one tap reaches onViewClicked
    // once.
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
    target.mStudyTitle = Utils.findRequiredViewAsType(source, R.id.mStudyTitle, "field 'mStudyTitle'", TextView.class);
    target.mStudyTalkImg = Utils.findRequiredViewAsType(source, R.id.mStudyTalkImg, "field 'mStudyTalkImg'", ImageView.class);
    // Only a click handler is bound for this id, and the target gets no field for it.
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
    // Guards against a second unbind, since the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStudyMapTileView = null;
    target.mBgFl = null;
    target.mBgIv = null;
    target.mDiscussIv = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mMapDetailTitleRl = null;
    target.mLayoutRootView = null;
    target.mStudyTitle = null;
    target.mStudyTalkImg = null;

    // The listeners are removed through the views held here, which releases the anonymous classes
    // that captured target.
    mBgFlView.setOnClickListener(null);
    mBgFlView = null;
    mDiscussIvView.setOnClickListener(null);
    mDiscussIvView = null;
    mBackRlView.setOnClickListener(null);
    mBackRlView = null;

    this.target = null;
  }
}
