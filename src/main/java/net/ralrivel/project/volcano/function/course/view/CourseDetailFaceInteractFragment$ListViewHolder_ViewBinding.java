/*
 * Binds and releases the eight row views of a ListViewHolder from the sign-list fragment. The
 * constructor looks up each view by resource id in the inflated row and stores it on the holder's
 * fields. unbind later nulls those same fields and drops the holder, so it can run once per
 * binding.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class CourseDetailFaceInteractFragment$ListViewHolder_ViewBinding<T extends CourseDetailFaceInteractFragment.ListViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public CourseDetailFaceInteractFragment$ListViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // stated class, and it quotes the field name in that error.
    target.mTvOfflineProjectFlowItemTime = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_item_time, "field 'mTvOfflineProjectFlowItemTime'", TextView.class);
    // The field named EndTime is filled from the sign_time id, matching the holder's own
    // annotation.
    target.mTvOfflineProjectFlowItemEndTime = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_item_sign_time, "field 'mTvOfflineProjectFlowItemEndTime'", TextView.class);
    target.mTvOfflineProjectFlowItemSymbolSign = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_item_symbol_sign, "field 'mTvOfflineProjectFlowItemSymbolSign'", ImageView.class);
    target.mTvOfflineProjectFlowItemSymbolSurvey = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_item_symbol_survey, "field 'mTvOfflineProjectFlowItemSymbolSurvey'", ImageView.class);
    target.mTvOfflineProjectFlowItemSignSecquenceOrName = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_item_sign_secquence_or_name, "field 'mTvOfflineProjectFlowItemSignSecquenceOrName'", TextView.class);
    target.mTvOfflineProjectFlowItemSignState = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_item_sign_state, "field 'mTvOfflineProjectFlowItemSignState'", TextView.class);
    target.mTvOfflineProjectFlowItemSignDescription = Utils.findRequiredViewAsType(source, R.id.tv_offline_project_flow_item_sign_description, "field 'mTvOfflineProjectFlowItemSignDescription'", TextView.class);
    target.mLayoutOfflineProjectFlowItemMainContentContainer = Utils.findRequiredViewAsType(source, R.id.layout_offline_project_flow_item_main_content_container, "field 'mLayoutOfflineProjectFlowItemMainContentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target already null and throws instead of succeeding silently.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.mTvOfflineProjectFlowItemTime = null;
    target.mTvOfflineProjectFlowItemEndTime = null;
    target.mTvOfflineProjectFlowItemSymbolSign = null;
    target.mTvOfflineProjectFlowItemSymbolSurvey = null;
    target.mTvOfflineProjectFlowItemSignSecquenceOrName = null;
    target.mTvOfflineProjectFlowItemSignState = null;
    target.mTvOfflineProjectFlowItemSignDescription = null;
    target.mLayoutOfflineProjectFlowItemMainContentContainer = null;
    // Clearing target last is what makes the check above fail on any later call.
    this.target = null;
  }
}
