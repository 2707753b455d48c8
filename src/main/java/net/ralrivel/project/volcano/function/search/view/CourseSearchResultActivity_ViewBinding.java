/*
 * Binds CourseSearchResultActivity's input field, result and category labels and tip panel to the
 * layout, and routes back-button clicks to onViewClicked. The constructor looks up each required
 * id in source and fails if a view is absent or of the wrong type. unbind() clears all of these
 * references and may run only once per binding.
 */
package net.ralrivel.project.volcano.function.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class CourseSearchResultActivity_ViewBinding<T extends CourseSearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can detach its click listener.
   */
  private View view2131296930;

  @UiThread
  public CourseSearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtSearchInputEdit = Utils.findRequiredViewAsType(source, R.id.et_search_input_edit, "field 'mEtSearchInputEdit'", EditText.class);
    target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", TextView.class);
    target.mTipPanel = Utils.findRequiredView(source, R.id.layout_tip_panel, "field 'mTipPanel'");
    target.mTvResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'mTvResultCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131296930 = view;
    // A debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearchInputEdit = null;
    target.mTvCategoryName = null;
    target.mTipPanel = null;
    target.mTvResultCount = null;

    view2131296930.setOnClickListener(null);
    view2131296930 = null;

    this.target = null;
  }
}
