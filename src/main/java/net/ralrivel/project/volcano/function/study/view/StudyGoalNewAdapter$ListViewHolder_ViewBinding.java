/*
 * Wires the child views of one list row into the holder's fields by resource id, and later clears
 * them. The constructor looks up each view under the given source view and assigns it to the
 * matching field on the target. unbind nulls the same fields and then drops the target reference,
 * so each binding can be unbound only once.
 */
package net.ralrivel.project.volcano.function.study.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.volcano.R;

public class StudyGoalNewAdapter$ListViewHolder_ViewBinding<T extends StudyGoalNewAdapter.ListViewHolder> implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, and that null is how a
   * repeated unbind call is detected.
   */
  protected T target;

  @UiThread
  public StudyGoalNewAdapter$ListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. Butter Knife throws when the id is missing under source or the view
    // is not of the given class, and its message names the field.
    target.tvStartdate = Utils.findRequiredViewAsType(source, R.id.tv_startdate, "field 'tvStartdate'", TextView.class);
    target.tvEnddate = Utils.findRequiredViewAsType(source, R.id.tv_enddate, "field 'tvEnddate'", TextView.class);
    target.tvEname = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tvEname'", TextView.class);
    target.rcGoalList = Utils.findRequiredViewAsType(source, R.id.rc_goal_list, "field 'rcGoalList'", XRecyclerView.class);
    target.goalListRl = Utils.findRequiredViewAsType(source, R.id.rl_goal_list, "field 'goalListRl'", RelativeLayout.class);
    target.layoutTarget = Utils.findRequiredViewAsType(source, R.id.layout_target, "field 'layoutTarget'", RelativeLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'layoutContainer'", LinearLayout.class);
    target.upAndDownArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_study_goal_up_arrow, "field 'upAndDownArrowIv'", ImageView.class);
    // listLeftLine is typed as a plain View, so this lookup checks no class.
    target.listLeftLine = Utils.findRequiredView(source, R.id.view_goal_list, "field 'listLeftLine'");
    target.tvExaminationInstructionsContent = Utils.findRequiredViewAsType(source, R.id.tv_examination_instructions_content, "field 'tvExaminationInstructionsContent'", TextView.class);
    target.tvExaminationInstructionsContainer = Utils.findRequiredViewAsType(source, R.id.tv_examination_instructions_container, "field 'tvExaminationInstructionsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStartdate = null;
    target.tvEnddate = null;
    target.tvEname = null;
    target.rcGoalList = null;
    target.goalListRl = null;
    target.layoutTarget = null;
    target.layoutContainer = null;
    target.upAndDownArrowIv = null;
    target.listLeftLine = null;
    target.tvExaminationInstructionsContent = null;
    target.tvExaminationInstructionsContainer = null;

    // The reference is cleared last, after all fields are nulled, so that any later unbind call
    // fails at the null check above.
    this.target = null;
  }
}
