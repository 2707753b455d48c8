/*
 * Connects FindSearchActivity1's annotated fields to views found under a source view and wires the
 * back button to onViewClicked; unbind undoes all of it. The constructor needs the layout to exist
 * already, because each lookup requires its view to be present.
 */
package net.ralrivel.project.volcano.function.find.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class FindSearchActivity1_ViewBinding<T extends FindSearchActivity1> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button view so unbind can remove the click listener set on it.
   */
  private View view2131296930;

  @UiThread
  public FindSearchActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onViewClicked'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    view2131296930 = view;
    // DebouncingOnClickListener forwards clicks through doClick and collapses rapid repeated taps
    // into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTopicInputEdit = Utils.findRequiredViewAsType(source, R.id.topic_input_edit, "field 'mTopicInputEdit'", EditText.class);
    target.mRecentSearchRecordList = Utils.findRequiredViewAsType(source, R.id.recent_search_record_list, "field 'mRecentSearchRecordList'", RecyclerView.class);
    target.mRecentSearchRecordListContainer = Utils.findRequiredViewAsType(source, R.id.recent_search_record_list_container, "field 'mRecentSearchRecordListContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIbBack = null;
    target.mTopicInputEdit = null;
    target.mRecentSearchRecordList = null;
    target.mRecentSearchRecordListContainer = null;

    view2131296930.setOnClickListener(null);
    view2131296930 = null;

    this.target = null;
  }
}
