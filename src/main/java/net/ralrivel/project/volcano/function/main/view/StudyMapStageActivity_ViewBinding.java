// Generated code from Butter Knife. Do not modify!
package net.ralrivel.project.volcano.function.main.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.ralrivel.project.volcano.R;

public class StudyMapStageActivity_ViewBinding implements Unbinder {
  private StudyMapStageActivity target;

  private View view2131296315;

  private View view2131299274;

  @UiThread
  public StudyMapStageActivity_ViewBinding(StudyMapStageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyMapStageActivity_ViewBinding(final StudyMapStageActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException, naming the field in its message,
    // when source has no view with that id, so the layout must contain the RecyclerView.
    target.mStateRv = Utils.findRequiredViewAsType(source, R.id.rv_study_map_stage, "field 'mStateRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_map_stage_back, "method 'onClick'");
    // The clicked view is kept in a field so that unbind can remove its listener later.
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views send their clicks to the same onClick, which has to tell them apart by p0's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_study_map_stage_summary, "method 'onClick'");
    view2131299274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyMapStageActivity target = this.target;
    // Calling unbind a second time fails here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateRv = null;

    // Removing the listeners stops these views from keeping the listeners, and through them the
    // activity, reachable after unbind.
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131299274.setOnClickListener(null);
    view2131299274 = null;
  }
}
