/*
 * Connects an OfflineProjectSurveyActivity to its layout. The constructor looks up the rating
 * list, the commit container and the commit button in source and assigns them to the target's
 * fields, failing if any is absent. unbind sets those fields to null.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.paginaterecycler.SinglePageXRecyclerView;
import net.ralrivel.project.volcano.R;

public class OfflineProjectSurveyActivity_ViewBinding<T extends OfflineProjectSurveyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OfflineProjectSurveyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserRatingList = Utils.findRequiredViewAsType(source, R.id.user_rating_list, "field 'mUserRatingList'", SinglePageXRecyclerView.class);
    target.mCommitButtonContainer = Utils.findRequiredView(source, R.id.iv_offline_project_survey_commit_container, "field 'mCommitButtonContainer'");
    target.mCommitButton = Utils.findRequiredViewAsType(source, R.id.iv_offline_project_survey_commit, "field 'mCommitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserRatingList = null;
    target.mCommitButtonContainer = null;
    target.mCommitButton = null;

    this.target = null;
  }
}
