/*
 * Binds TopicInputActivity's views: the constructor looks up six required views in the source view
 * and assigns them to the target's fields. It also wires the back button to onBackButtonClicked.
 * unbind() clears those fields and the click listener; it may be called only once.
 */
package net.ralrivel.project.volcano.function.topics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.volcano.R;

public class TopicInputActivity_ViewBinding<T extends TopicInputActivity> implements Unbinder {
  protected T target;

  private View ibBackView;

  @UiThread
  public TopicInputActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.mTopicInputEdit = Utils.findRequiredViewAsType(source, R.id.topic_input_edit, "field 'mTopicInputEdit'", EditText.class);
    target.mCurrentTopicFlowLayout = Utils.findRequiredViewAsType(source, R.id.tab_search_topic_history_list, "field 'mCurrentTopicFlowLayout'", TagFlowLayout.class);
    target.mCommonTopicListContainer = Utils.findRequiredViewAsType(source, R.id.common_topic_list_container, "field 'mCommonTopicListContainer'", LinearLayout.class);
    target.mHotTopicFlowLayout = Utils.findRequiredViewAsType(source, R.id.tab_hot_topic_list, "field 'mHotTopicFlowLayout'", TagFlowLayout.class);
    target.mSearchResultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchResultList'", PaginateXRecyclerView.class);
    target.mHotTopicListContainer = Utils.findRequiredViewAsType(source, R.id.hot_topic_list_container, "field 'mHotTopicListContainer'", LinearLayout.class);
    View view;
    // Kept in a field so unbind can detach the click listener later.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackButtonClicked'");
    ibBackView = view;
    // The debouncing listener ignores extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The nulled target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopicInputEdit = null;
    target.mCurrentTopicFlowLayout = null;
    target.mCommonTopicListContainer = null;
    target.mHotTopicFlowLayout = null;
    target.mSearchResultList = null;
    target.mHotTopicListContainer = null;

    // Detaching the listener stops the back button from keeping a reference to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;

    this.target = null;
  }
}
