/*
 * Connects KnowledgeAddResourceActivity to its layout. The constructor looks up each annotated
 * view in source, stores it in the activity's fields, and attaches debounced click listeners that
 * call the matching handler methods. Clicked views are also kept in fields of their own, so unbind
 * can detach their listeners, null the activity's view fields and drop the target. A second unbind
 * then throws.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.ListImageGridView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.DocTypeViewKnowledge;

public class KnowledgeAddResourceActivity_ViewBinding<T extends KnowledgeAddResourceActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners, kept only so that unbind can remove those listeners.
   */
  private View view2131296518;

  private View view2131299453;

  private View view2131299917;

  private View view2131296517;

  @UiThread
  public KnowledgeAddResourceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required-view lookups throw when an id is missing from the layout or has the wrong type. The
    // layout must therefore contain every one of these ids.
    target.mResourceNameEdit = Utils.findRequiredViewAsType(source, R.id.et_resource_name, "field 'mResourceNameEdit'", EditText.class);
    target.mResourceDescriptionEdit = Utils.findRequiredViewAsType(source, R.id.et_resource_description, "field 'mResourceDescriptionEdit'", EditText.class);
    target.mCategoryNameText = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mCategoryNameText'", TextView.class);
    target.mShareTypeNameText = Utils.findRequiredViewAsType(source, R.id.tv_share_type_name, "field 'mShareTypeNameText'", TextView.class);
    target.mPriceEdit = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceEdit'", EditText.class);
    target.mDocTypeContainerView = Utils.findRequiredView(source, R.id.doc_type_Container, "field 'mDocTypeContainerView'");
    target.mDocTypeView = Utils.findRequiredViewAsType(source, R.id.doc_type_view, "field 'mDocTypeView'", DocTypeViewKnowledge.class);
    target.mDocNameView = Utils.findRequiredViewAsType(source, R.id.doc_name, "field 'mDocNameView'", TextView.class);
    target.mImageListView = Utils.findRequiredViewAsType(source, R.id.image_list_view, "field 'mImageListView'", ListImageGridView.class);
    // The share-type button is both a bound field and a click source, so it is assigned to the
    // activity and also to its own listener field.
    view = Utils.findRequiredView(source, R.id.btn_select_share_type, "field 'mShareSelectView' and method 'onSelectShareTypeClicked'");
    target.mShareSelectView = view;
    view2131296518 = view;
    // Debouncing listeners drop taps that arrive before the previous click has been handled, so a
    // quick double tap does not run a handler such as publish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectShareTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_activity, "method 'onFinishClicked'");
    view2131299453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_resource, "method 'onPublishResourceClicked'");
    view2131299917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishResourceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_categoty, "method 'onSelectCategoryClicked'");
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCategoryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, and a repeat call fails rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mResourceNameEdit = null;
    target.mResourceDescriptionEdit = null;
    target.mCategoryNameText = null;
    target.mShareTypeNameText = null;
    target.mPriceEdit = null;
    target.mDocTypeContainerView = null;
    target.mDocTypeView = null;
    target.mDocNameView = null;
    target.mImageListView = null;
    target.mShareSelectView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131299453.setOnClickListener(null);
    view2131299453 = null;
    view2131299917.setOnClickListener(null);
    view2131299917 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;

    this.target = null;
  }
}
