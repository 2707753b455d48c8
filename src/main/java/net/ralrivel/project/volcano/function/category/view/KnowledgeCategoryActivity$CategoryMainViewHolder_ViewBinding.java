/*
 * Binds and releases the two views of one main-category list row. The constructor finds the text
 * view and the background frame in the row view by id and stores them in the holder's fields,
 * failing if either is missing or has the wrong type. unbind clears both fields and then drops the
 * target.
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

public class KnowledgeCategoryActivity$CategoryMainViewHolder_ViewBinding<T extends KnowledgeCategoryActivity.CategoryMainViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public KnowledgeCategoryActivity$CategoryMainViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvCourseCategoryMainListItemText = Utils.findRequiredViewAsType(source, R.id.tv_course_category_main_list_item_text, "field 'mTvCourseCategoryMainListItemText'", TextView.class);
    target.mLayoutCourseCategoryMainListItemBg = Utils.findRequiredViewAsType(source, R.id.layout_course_category_main_list_item_bg, "field 'mLayoutCourseCategoryMainListItemBg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCourseCategoryMainListItemText = null;
    target.mLayoutCourseCategoryMainListItemBg = null;

    this.target = null;
  }
}
