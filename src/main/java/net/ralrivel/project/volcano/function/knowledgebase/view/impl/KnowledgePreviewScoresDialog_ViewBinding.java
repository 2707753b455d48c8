/*
 * Connects the views of a scores dialog to its target object. The constructor looks up each view
 * by id in the source view and stores it in a field of target. It also hooks the commit text view
 * to target.onViewClicked through a debouncing click listener. unbind reverses this by nulling the
 * fields and the listener, and it may run only once, because a second call finds target null and
 * throws.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;

public class KnowledgePreviewScoresDialog_ViewBinding<T extends KnowledgePreviewScoresDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the commit view.
   */
  private View view2131299673;

  @UiThread
  public KnowledgePreviewScoresDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_knowledge_scores_pop_rating_bar, "field 'mRatingBar'", CustomRatingBar.class);
    target.mLayoutCourseDetailScoresPopPanel = Utils.findRequiredViewAsType(source, R.id.layout_knowledge_scores_pop_panel, "field 'mLayoutCourseDetailScoresPopPanel'", LinearLayout.class);
    target.mLayoutCourseDetailScoresPopPanelCommented = Utils.findRequiredViewAsType(source, R.id.layout_knowledge_scores_pop_panel_commented, "field 'mLayoutCourseDetailScoresPopPanelCommented'", LinearLayout.class);
    target.mRbCourseDetailScoresPopRatingBarCommented = Utils.findRequiredViewAsType(source, R.id.rb_knowledge_scores_pop_rating_bar_commented, "field 'mRbCourseDetailScoresPopRatingBarCommented'", CustomRatingBar.class);
    // The commit view is looked up once and used both for the field and for the click listener;
    // the description strings only feed the error raised when no view with that id exists or it
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_knowledge_scores_pop_commit, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = Utils.castView(view, R.id.tv_knowledge_scores_pop_commit, "field 'mCommitTv'", TextView.class);
    view2131299673 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRatingBar = null;
    target.mLayoutCourseDetailScoresPopPanel = null;
    target.mLayoutCourseDetailScoresPopPanelCommented = null;
    target.mRbCourseDetailScoresPopRatingBarCommented = null;
    target.mCommitTv = null;

    // Removing the listener stops the view from keeping a reference to target after unbinding.
    view2131299673.setOnClickListener(null);
    view2131299673 = null;

    this.target = null;
  }
}
