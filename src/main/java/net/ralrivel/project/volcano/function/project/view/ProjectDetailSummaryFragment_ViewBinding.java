/*
 * Connects the fragment's annotated view fields to the views of its inflated layout and later
 * releases them. The constructor looks up each id in the source view and assigns the result to the
 * matching field on the target, checking the type wherever the field is narrower than View. A
 * missing view or a wrong type makes the lookup throw, and the message names the field. unbind
 * clears every field and then the target reference, so a second call throws IllegalStateException,
 * which the fragment's onDestroyView catches.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

public class ProjectDetailSummaryFragment_ViewBinding<T extends ProjectDetailSummaryFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public ProjectDetailSummaryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup uses the same id as the field's annotation in the fragment, and the string names
    // the field in the error raised when the view is absent.
    target.mTvProjectDetailSummaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_detail_summary_title, "field 'mTvProjectDetailSummaryTitle'", TextView.class);
    target.mTvProjectDetailUserStudyOnline = Utils.findRequiredViewAsType(source, R.id.tv_project_detail_user_study_online, "field 'mTvProjectDetailUserStudyOnline'", TextView.class);
    target.mTvProjectDetailSummaryContent = Utils.findRequiredViewAsType(source, R.id.tv_project_detail_summary_content, "field 'mTvProjectDetailSummaryContent'", RelativeLayout.class);
    target.mTvProjectDetailSummaryStudyDuration = Utils.findRequiredViewAsType(source, R.id.tv_project_detail_summary_study_duration, "field 'mTvProjectDetailSummaryStudyDuration'", TextView.class);
    target.mTvSignEndDate = Utils.findRequiredViewAsType(source, R.id.tv_project_detail_sign_end_date, "field 'mTvSignEndDate'", TextView.class);
    target.mStartEndTimeLl = Utils.findRequiredViewAsType(source, R.id.ll_start_end_time, "field 'mStartEndTimeLl'", LinearLayout.class);
    // Plain View fields such as this divider and the conditions layout are looked up without a
    // type check.
    target.mTvSignEndDateDivider = Utils.findRequiredView(source, R.id.tv_project_detail_sign_end_date_divider, "field 'mTvSignEndDateDivider'");
    target.mLayoutProjectPrize = Utils.findRequiredViewAsType(source, R.id.layout_project_prize, "field 'mLayoutProjectPrize'", LinearLayout.class);
    target.mTvProjectCredit = Utils.findRequiredViewAsType(source, R.id.tv_project_credit, "field 'mTvProjectCredit'", TextView.class);
    target.mTvProjectUserLimit = Utils.findRequiredViewAsType(source, R.id.tv_project_userLimit, "field 'mTvProjectUserLimit'", TextView.class);
    target.mTvProjectScore = Utils.findRequiredViewAsType(source, R.id.tv_project_score, "field 'mTvProjectScore'", TextView.class);
    target.mTvProjectEnrollConditionsLayout = Utils.findRequiredView(source, R.id.layout_project_enroll_conditions, "field 'mTvProjectEnrollConditionsLayout'");
    target.mTvProjectEnrollConditions = Utils.findRequiredViewAsType(source, R.id.tv_project_enroll_conditions, "field 'mTvProjectEnrollConditions'", TextView.class);
    target.mTvProjectCreateUser = Utils.findRequiredViewAsType(source, R.id.rb_project_create_user_name, "field 'mTvProjectCreateUser'", TextView.class);
    target.mProjectSummaryNoDataTv = Utils.findRequiredViewAsType(source, R.id.tv_project_summary_no_data, "field 'mProjectSummaryNoDataTv'", TextView.class);
    target.mEtypeIv = Utils.findRequiredViewAsType(source, R.id.iv_project_etype, "field 'mEtypeIv'", ImageView.class);
    target.mEtypeTv = Utils.findRequiredViewAsType(source, R.id.iv_project_text, "field 'mEtypeTv'", TextView.class);
    target.mCertificateText = Utils.findRequiredViewAsType(source, R.id.tv_project_certificate, "field 'mCertificateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the fragment's view fields are all null, so any later access to them from
    // the fragment throws NullPointerException.
    target.mTvProjectDetailSummaryTitle = null;
    target.mTvProjectDetailUserStudyOnline = null;
    target.mTvProjectDetailSummaryContent = null;
    target.mTvProjectDetailSummaryStudyDuration = null;
    target.mTvSignEndDate = null;
    target.mStartEndTimeLl = null;
    target.mTvSignEndDateDivider = null;
    target.mLayoutProjectPrize = null;
    target.mTvProjectCredit = null;
    target.mTvProjectUserLimit = null;
    target.mTvProjectScore = null;
    target.mTvProjectEnrollConditionsLayout = null;
    target.mTvProjectEnrollConditions = null;
    target.mTvProjectCreateUser = null;
    target.mProjectSummaryNoDataTv = null;
    target.mEtypeIv = null;
    target.mEtypeTv = null;
    target.mCertificateText = null;

    // Clearing the target marks this binding as used up for the check at the top of unbind.
    this.target = null;
  }
}
