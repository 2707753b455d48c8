/*
 * Binds MainActivity's bottom tab bar and content frame from a source view into the target's
 * fields. Each of the five tabs has an icon, a label and a clickable container, and clicks on a
 * container go to the matching handler on the target. unbind() nulls every field and detaches the
 * five listeners, and a second call throws, so each instance is bound once and cleared once.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

/**
 * Generic in T, so one binding serves MainActivity and any subclass.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind(); null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener from the container it was set on; each of
   * these five fields is assigned once in the constructor.
   */
  private View view2131297665;

  private View view2131297669;

  private View view2131297668;

  private View view2131297664;

  private View view2131297667;

  /**
   * Every lookup here is required, so a missing id or a wrong view type fails with an exception
   * whose text names the field, instead of leaving a null field.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLayoutMainTabContent = Utils.findRequiredViewAsType(source, R.id.layout_main_tab_content, "field 'mLayoutMainTabContent'", FrameLayout.class);
    target.mIvMainTabHome = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_home, "field 'mIvMainTabHome'", ImageView.class);
    target.mTvMainTabHome = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_home, "field 'mTvMainTabHome'", TextView.class);
    // The container is fetched once as a plain View and then cast, so the same reference serves
    // the field, the stored listener view and setOnClickListener.
    View view = Utils.findRequiredView(source, R.id.layout_main_tab_home, "field 'mLayoutMainTabHome' and method 'onHomeTabClicked'");
    target.mLayoutMainTabHome = Utils.castView(view, R.id.layout_main_tab_home, "field 'mLayoutMainTabHome'", LinearLayout.class);
    view2131297665 = view;
    // The debouncing listener ignores a rapid repeat click and passes the clicked view through to
    // the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeTabClicked(p0);
      }
    });
    target.mIvMainTabStudy = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_study, "field 'mIvMainTabStudy'", ImageView.class);
    target.mTvMainTabStudy = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_study, "field 'mTvMainTabStudy'", TextView.class);
    // The study tab is bound the same way: field, stored view, then a listener calling
    // onStudyTabClicked.
    view = Utils.findRequiredView(source, R.id.layout_main_tab_study_home, "field 'mLayoutMainTabStudy' and method 'onStudyTabClicked'");
    target.mLayoutMainTabStudy = Utils.castView(view, R.id.layout_main_tab_study_home, "field 'mLayoutMainTabStudy'", LinearLayout.class);
    view2131297669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudyTabClicked(p0);
      }
    });
    target.mIvMainTabSquare = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_square, "field 'mIvMainTabSquare'", ImageView.class);
    target.mTvMainTabSquare = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_square, "field 'mTvMainTabSquare'", TextView.class);
    // The square tab is bound the same way, with onSquareTabClicked as its handler.
    view = Utils.findRequiredView(source, R.id.layout_main_tab_square, "field 'mLayoutMainTabSquare' and method 'onSquareTabClicked'");
    target.mLayoutMainTabSquare = Utils.castView(view, R.id.layout_main_tab_square, "field 'mLayoutMainTabSquare'", LinearLayout.class);
    view2131297668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSquareTabClicked(p0);
      }
    });
    target.mIvMainTabFind = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_find, "field 'mIvMainTabFind'", ImageView.class);
    target.mTvMainTabFind = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_find, "field 'mTvMainTabFind'", TextView.class);
    // The find tab is bound the same way, with onFindTabClicked as its handler.
    view = Utils.findRequiredView(source, R.id.layout_main_tab_find, "field 'mLayoutMainTabFind' and method 'onFindTabClicked'");
    target.mLayoutMainTabFind = Utils.castView(view, R.id.layout_main_tab_find, "field 'mLayoutMainTabFind'", LinearLayout.class);
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindTabClicked(p0);
      }
    });
    target.mIvMainTabSetting = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_setting, "field 'mIvMainTabSetting'", ImageView.class);
    target.mTvMainTabSetting = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_setting, "field 'mTvMainTabSetting'", TextView.class);
    // The setting container's click goes to onMineTabClicked.
    view = Utils.findRequiredView(source, R.id.layout_main_tab_setting, "field 'mLayoutMainTabSetting' and method 'onMineTabClicked'");
    target.mLayoutMainTabSetting = Utils.castView(view, R.id.layout_main_tab_setting, "field 'mLayoutMainTabSetting'", LinearLayout.class);
    view2131297667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineTabClicked(p0);
      }
    });
    // The menu parent is bound for layout use only and gets no click handler.
    target.mLayoutMainTabMenuParent = Utils.findRequiredViewAsType(source, R.id.layout_main_tab_menu_parent, "field 'mLayoutMainTabMenuParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check relies on target being nulled last, so a repeated unbind() is reported instead of
    // failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the target from holding views after unbinding.
    target.mLayoutMainTabContent = null;
    target.mIvMainTabHome = null;
    target.mTvMainTabHome = null;
    target.mLayoutMainTabHome = null;
    target.mIvMainTabStudy = null;
    target.mTvMainTabStudy = null;
    target.mLayoutMainTabStudy = null;
    target.mIvMainTabSquare = null;
    target.mTvMainTabSquare = null;
    target.mLayoutMainTabSquare = null;
    target.mIvMainTabFind = null;
    target.mTvMainTabFind = null;
    target.mLayoutMainTabFind = null;
    target.mIvMainTabSetting = null;
    target.mTvMainTabSetting = null;
    target.mLayoutMainTabSetting = null;
    target.mLayoutMainTabMenuParent = null;

    // Each listener captures target, so leaving it attached would keep the target reachable
    // through the view.
    view2131297665.setOnClickListener(null);
    view2131297665 = null;
    view2131297669.setOnClickListener(null);
    view2131297669 = null;
    view2131297668.setOnClickListener(null);
    view2131297668 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
    view2131297667.setOnClickListener(null);
    view2131297667 = null;

    // Done last, so a failure in the steps above leaves target set.
    this.target = null;
  }
}
