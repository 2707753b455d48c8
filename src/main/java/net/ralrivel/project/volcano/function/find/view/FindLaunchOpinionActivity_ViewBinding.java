/*
 * Connects a FindLaunchOpinionActivity to the views in its layout. The constructor looks up each
 * required view by resource id and stores it in the activity's fields. It also sends clicks on six
 * of those views to the activity's single onClick(View). unbind() reverses this by clearing the
 * activity's view fields and detaching the click listeners, and it may run only once per binding.
 * The constructor must run on the UI thread after the layout exists, because each lookup fails
 * when its id is absent from source.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class FindLaunchOpinionActivity_ViewBinding<T extends FindLaunchOpinionActivity> implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  protected T target;

  /**
   * Views that were given click listeners, kept so unbind() can remove those listeners. Each
   * listener captures target, so a listener left attached keeps the activity reachable from its
   * view.
   */
  private View addCoverClickView;
  private View redAddClickView;
  private View blueAddClickView;
  private View blueDeleteClickView;
  private View redDeleteClickView;
  private View endTimeClickView;

  @UiThread
  public FindLaunchOpinionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAddTv = Utils.findRequiredViewAsType(source, R.id.tv_launch_opinion_top_add, "field 'mAddTv'", TextView.class);
    // Clickable views are first found as a plain View, so the same reference can be cast into the
    // typed field and also given a listener. If the id is missing, the description naming both the
    // field and onClick goes into the thrown error.
    View view = Utils.findRequiredView(source, R.id.iv_launch_opinion_top_add, "field 'mAddCoverImg' and method 'onClick'");
    target.mAddCoverImg = Utils.castView(view, R.id.iv_launch_opinion_top_add, "field 'mAddCoverImg'", ImageView.class);
    addCoverClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // is re-enabled on the main thread, so a rapid double tap reaches onClick once. The tapped
    // view is passed on so onClick can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_launch_opinion_red_add_img, "field 'mAddRedTheme' and method 'onClick'");
    target.mAddRedTheme = Utils.castView(view, R.id.iv_launch_opinion_red_add_img, "field 'mAddRedTheme'", ImageView.class);
    redAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_launch_opinion_blue_add_img, "field 'mAddBlueTheme' and method 'onClick'");
    target.mAddBlueTheme = Utils.castView(view, R.id.iv_launch_opinion_blue_add_img, "field 'mAddBlueTheme'", ImageView.class);
    blueAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step.
    target.mAddBackGroundIv = Utils.findRequiredViewAsType(source, R.id.iv_launch_opinion_top_background, "field 'mAddBackGroundIv'", ImageView.class);
    target.mPkThemeEt = Utils.findRequiredViewAsType(source, R.id.et_launch_opinion_pk_theme, "field 'mPkThemeEt'", EditText.class);
    target.mPKThemeTv = Utils.findRequiredViewAsType(source, R.id.tv_launch_opinion_pk_theme_limit, "field 'mPKThemeTv'", TextView.class);
    target.mPkIntroduceEt = Utils.findRequiredViewAsType(source, R.id.et_launch_opinion_pk_introduce, "field 'mPkIntroduceEt'", EditText.class);
    target.mRedOpinionEt = Utils.findRequiredViewAsType(source, R.id.et_launch_opinion_red, "field 'mRedOpinionEt'", EditText.class);
    target.mRedOpinionLimitTv = Utils.findRequiredViewAsType(source, R.id.tv_launch_opinion_red, "field 'mRedOpinionLimitTv'", TextView.class);
    target.mBlueOpinionEt = Utils.findRequiredViewAsType(source, R.id.et_launch_opinion_blue, "field 'mBlueOpinionEt'", EditText.class);
    target.mBlueOpinionLimitTv = Utils.findRequiredViewAsType(source, R.id.tv_launch_opinion_blue, "field 'mBlueOpinionLimitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_launch_opinion_blue_delete, "field 'mBlueDeleteIv' and method 'onClick'");
    target.mBlueDeleteIv = Utils.castView(view, R.id.iv_launch_opinion_blue_delete, "field 'mBlueDeleteIv'", ImageView.class);
    blueDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_launch_opinion_red_delete, "field 'mRedDeleteIv' and method 'onClick'");
    target.mRedDeleteIv = Utils.castView(view, R.id.iv_launch_opinion_red_delete, "field 'mRedDeleteIv'", ImageView.class);
    redDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRedHasIv = Utils.findRequiredViewAsType(source, R.id.iv_launch_opinion_red_add_has_img, "field 'mRedHasIv'", ImageView.class);
    target.mBlueHasIv = Utils.findRequiredViewAsType(source, R.id.iv_launch_opinion_blue_add_has_img, "field 'mBlueHasIv'", ImageView.class);
    // The end-time row is bound as a RelativeLayout, so the layout element with this id must be
    // one, or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_find_launch_opinion_time, "field 'mEndTimeRl' and method 'onClick'");
    target.mEndTimeRl = Utils.castView(view, R.id.rl_find_launch_opinion_time, "field 'mEndTimeRl'", RelativeLayout.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_find_launch_opinion_time, "field 'mEndTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these are cleared, any later use of these fields in the activity sees null.
    target.mAddTv = null;
    target.mAddCoverImg = null;
    target.mAddRedTheme = null;
    target.mAddBlueTheme = null;
    target.mAddBackGroundIv = null;
    target.mPkThemeEt = null;
    target.mPKThemeTv = null;
    target.mPkIntroduceEt = null;
    target.mRedOpinionEt = null;
    target.mRedOpinionLimitTv = null;
    target.mBlueOpinionEt = null;
    target.mBlueOpinionLimitTv = null;
    target.mBlueDeleteIv = null;
    target.mRedDeleteIv = null;
    target.mRedHasIv = null;
    target.mBlueHasIv = null;
    target.mEndTimeRl = null;
    target.mEndTimeTv = null;

    // Each listener is removed before its view reference is dropped, because each anonymous
    // listener holds the target.
    addCoverClickView.setOnClickListener(null);
    addCoverClickView = null;
    redAddClickView.setOnClickListener(null);
    redAddClickView = null;
    blueAddClickView.setOnClickListener(null);
    blueAddClickView = null;
    blueDeleteClickView.setOnClickListener(null);
    blueDeleteClickView = null;
    redDeleteClickView.setOnClickListener(null);
    redDeleteClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;

    this.target = null;
  }
}
