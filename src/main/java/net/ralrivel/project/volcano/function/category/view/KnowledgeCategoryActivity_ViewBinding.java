/*
 * Binds and releases the activity's three views: the main category list, the sub-list container
 * and its scroll view. The constructor finds each one in the source view by id and assigns it to
 * the activity's field, failing if a view is missing or has the wrong type. unbind clears the
 * fields and then the target.
 */
package net.ralrivel.project.volcano.function.category.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class KnowledgeCategoryActivity_ViewBinding<T extends KnowledgeCategoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KnowledgeCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvCourseCategoryMainList = Utils.findRequiredViewAsType(source, R.id.rv_course_category_main_list, "field 'mRvCourseCategoryMainList'", RecyclerView.class);
    target.mLayoutCourseCategorySubListContainer = Utils.findRequiredViewAsType(source, R.id.layout_course_category_sub_list_container, "field 'mLayoutCourseCategorySubListContainer'", LinearLayout.class);
    target.mLayoutCourseCategorySubListScrollView = Utils.findRequiredViewAsType(source, R.id.layout_course_category_sub_list_scroll_view, "field 'mLayoutCourseCategorySubListScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvCourseCategoryMainList = null;
    target.mLayoutCourseCategorySubListContainer = null;
    target.mLayoutCourseCategorySubListScrollView = null;

    this.target = null;
  }
}
