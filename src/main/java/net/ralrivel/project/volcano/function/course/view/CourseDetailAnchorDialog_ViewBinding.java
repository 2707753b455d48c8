// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.volcano.R;

/**
 * Links the dialog's pop panel and its close and commit views, routing both clicks to one handler,
 * and clears the links in unbind.
 */
public class CourseDetailAnchorDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are gone.
   */
  private CourseDetailAnchorDialog target;

  /**
   * Keeps the close view so its listener can be detached.
   */
  private View view2131300666;

  /**
   * Keeps the commit view so its listener can be detached.
   */
  private View view2131300668;

  @UiThread
  public CourseDetailAnchorDialog_ViewBinding(CourseDetailAnchorDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content must exist by then.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailAnchorDialog_ViewBinding(final CourseDetailAnchorDialog target, View source) {
    this.target = target;

    View view;
    target.mLayoutCourseDetailScoresPopPanel = Utils.findRequiredViewAsType(source, R.id.layout_anchor_pop_panel, "field 'mLayoutCourseDetailScoresPopPanel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_anchor_pop_panel_cancle, "field 'mCloseIv' and method 'onViewClicked'");
    // The close view is both a field and a click target; castView checks that it is an ImageView.
    target.mCloseIv = Utils.castView(view, R.id.layout_anchor_pop_panel_cancle, "field 'mCloseIv'", ImageView.class);
    view2131300666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call onViewClicked with the clicked view, so the handler must tell them apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_anchor_pop_commit, "method 'onViewClicked'");
    view2131300668 = view;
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
    CourseDetailAnchorDialog target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutCourseDetailScoresPopPanel = null;
    target.mCloseIv = null;

    // Both listeners are removed and both view references are dropped.
    view2131300666.setOnClickListener(null);
    view2131300666 = null;
    view2131300668.setOnClickListener(null);
    view2131300668 = null;
  }
}
