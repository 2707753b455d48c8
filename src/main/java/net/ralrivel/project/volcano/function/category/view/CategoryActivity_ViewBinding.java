/*
 * Connects CategoryActivity's fields to the views of its layout and routes taps on the main-menu
 * button to onMainMenuClick. The constructor looks each view up by id, failing with the named
 * field when one is absent or has another type. unbind sets every bound field, the kept button
 * reference and target to null, and also clears the button's listener. Calling unbind a second
 * time throws IllegalStateException.
 */
package net.ralrivel.project.volcano.function.category.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class CategoryActivity_ViewBinding<T extends CategoryActivity> implements Unbinder {
  protected T target;

  /**
   * The button is held only so unbind can detach the listener set on it.
   */
  private View view2131298136;

  @UiThread
  public CategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvCourseCategoryMainList = Utils.findRequiredViewAsType(source, R.id.rv_course_category_main_list, "field 'mRvCourseCategoryMainList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.main_menu_click_button, "field 'mMainMenuClickButton' and method 'onMainMenuClick'");
    target.mMainMenuClickButton = view;
    view2131298136 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a quick double tap calls onMainMenuClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuClick(p0);
      }
    });
    target.mSelectedMainMenuTextView = Utils.findRequiredViewAsType(source, R.id.tv_current_selected_main_category_name, "field 'mSelectedMainMenuTextView'", TextView.class);
    target.mLayoutCourseCategorySubListContainer = Utils.findRequiredViewAsType(source, R.id.layout_course_category_sub_list_container, "field 'mLayoutCourseCategorySubListContainer'", LinearLayout.class);
    target.mLayoutCourseCategorySubListScrollView = Utils.findRequiredViewAsType(source, R.id.layout_course_category_sub_list_scroll_view, "field 'mLayoutCourseCategorySubListScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvCourseCategoryMainList = null;
    target.mMainMenuClickButton = null;
    target.mSelectedMainMenuTextView = null;
    target.mLayoutCourseCategorySubListContainer = null;
    target.mLayoutCourseCategorySubListScrollView = null;

    view2131298136.setOnClickListener(null);
    view2131298136 = null;

    this.target = null;
  }
}
