/*
 * Attaches the two views of one main-category row to a CategoryMainViewHolder, and detaches them
 * again. The constructor looks both views up by id in the row and stores them in the holder's
 * fields. Each lookup fails, naming its field, when the id is absent or the view has another type.
 * unbind sets both fields and its own target to null, so a second unbind throws
 * IllegalStateException.
 */
package net.ralrivel.project.volcano.function.category.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class CategoryActivity$CategoryMainViewHolder_ViewBinding<T extends CategoryActivity.CategoryMainViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryActivity$CategoryMainViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvCourseCategoryMainListItemText = Utils.findRequiredViewAsType(source, R.id.tv_course_category_main_list_item_text, "field 'mTvCourseCategoryMainListItemText'", TextView.class);
    target.mLayoutCourseCategoryMainListItemBg = Utils.findRequiredViewAsType(source, R.id.layout_course_category_main_list_item_bg, "field 'mLayoutCourseCategoryMainListItemBg'", FrameLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCourseCategoryMainListItemText = null;
    target.mLayoutCourseCategoryMainListItemBg = null;

    this.target = null;
  }
}
