/*
 * Binds the views of a VideoTestEventDialog to its fields. The constructor finds the stem
 * TextView, the options RadioGroup, the commit Button and the content root in source and assigns
 * them to the target. It also wires the commit button's click to onCommit. unbind reverses all of
 * this and may run once.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class VideoTestEventDialog_ViewBinding<T extends VideoTestEventDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the commit button so unbind can detach its click listener after the target's fields are
   * cleared.
   */
  private View view2131300136;

  @UiThread
  public VideoTestEventDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvSubjectStem = Utils.findRequiredViewAsType(source, R.id.tv_subject_stem, "field 'mTvSubjectStem'", TextView.class);
    target.mLayoutSubjectOptionsContainer = Utils.findRequiredViewAsType(source, R.id.layout_subject_options_container, "field 'mLayoutSubjectOptionsContainer'", RadioGroup.class);
    // The button is looked up once as a plain View so it can both be cast into the field and get
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_subject_commit, "field 'mTvSubjectCommit' and method 'onCommit'");
    target.mTvSubjectCommit = Utils.castView(view, R.id.tv_subject_commit, "field 'mTvSubjectCommit'", Button.class);
    view2131300136 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's frame ends,
    // so a quick double tap sends one commit request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit(p0);
      }
    });
    target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'mContentRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSubjectStem = null;
    target.mLayoutSubjectOptionsContainer = null;
    target.mTvSubjectCommit = null;
    target.mContentRoot = null;

    // The listener is removed before the reference is dropped, so the button stops calling
    // onCommit on an unbound dialog.
    view2131300136.setOnClickListener(null);
    view2131300136 = null;

    this.target = null;
  }
}
