/*
 * Binds the views of a LearningDataActivity layout onto that activity's fields and wires its click
 * handlers, using ButterKnife's helpers. The constructor looks up each required view inside
 * `source`, casts it, and stores it on the target. For clickable views it also attaches a
 * debouncing listener that forwards to the target's `onItemClick` or `onBackOnClick`, and keeps
 * the view in a private field. `unbind` uses those fields to detach every listener, then nulls
 * every bound field and the target. `unbind` works once per binding; a second call throws because
 * the target has already been cleared.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.volcano.R;

/**
 * Generic over T so the same binding serves LearningDataActivity or any subclass of it, with the
 * fields and handlers reached through the subclass type.
 */
public class LearningDataActivity_ViewBinding<T extends LearningDataActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; a null value is how unbind recognises that the bindings
     * were already cleared.
     */
    protected T target;

    /**
     * These clickable views are kept here because six of them (look-data, course, exam, vote,
     * knowledge, project) have no field on the activity, so this is the only reference unbind can
     * use to remove their listeners.
     */
    private View liveFatherRlView;
    private View askFatherLlView;
    private View headerBackRlView;
    private View lookDataLlView;
    private View learningReportCourseRlView;
    private View examFatherRlView;
    private View voteFatherRlView;
    private View knowledgeFatherLlView;
    private View projectFatherRlView;

    /**
     * Must run after the layout containing all these ids is in `source`; each findRequired call
     * throws when an id is absent or the view is not of the requested class, and the quoted string
     * names the field or method in that error message.
     */
    @UiThread
    public LearningDataActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTimeSelectedRl = Utils.findRequiredViewAsType(source, R.id.rl_question_content_focus_on_state, "field 'mTimeSelectedRl'", RelativeLayout.class);
        target.mTimeSelectedTv = Utils.findRequiredViewAsType(source, R.id.tv_question_content_follow_tate, "field 'mTimeSelectedTv'", TextView.class);
        target.mReportMonthTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_month, "field 'mReportMonthTv'", TextView.class);
        target.mReportDateTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_date, "field 'mReportDateTv'", TextView.class);
        target.mStudyLengthTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_study_length, "field 'mStudyLengthTv'", TextView.class);
        target.mTotalCourseTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_total_course, "field 'mTotalCourseTv'", TextView.class);
        target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_total_credit, "field 'mCreditTv'", TextView.class);
        target.mAccumulatePointsTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_total_accumulate_points, "field 'mAccumulatePointsTv'", TextView.class);
        target.mReachTheStandardCourseNumTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_course_reach_the_standard_course_num, "field 'mReachTheStandardCourseNumTv'", TextView.class);
        target.mGetPointsTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_course_get_points, "field 'mGetPointsTv'", TextView.class);
        target.mExamPassTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_exam_pass_time, "field 'mExamPassTimeTv'", TextView.class);
        target.mHasLiveRl = Utils.findRequiredViewAsType(source, R.id.rl_has_live_layout, "field 'mHasLiveRl'", RelativeLayout.class);
        target.mNoLiveRl = Utils.findRequiredViewAsType(source, R.id.ll_no_live_layout, "field 'mNoLiveRl'", LinearLayout.class);
        target.mExamPassTimeNoLiveTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_exam_pass_time_no_live, "field 'mExamPassTimeNoLiveTv'", TextView.class);
        target.mLiveAttendTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_exam_live_attend_time, "field 'mLiveAttendTimeTv'", TextView.class);
        // One local is reused for every clickable view: each is looked up once, then the same View
        // is both cast into the activity field and given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_live_father, "field 'mLiveFatherRl' and method 'onItemClick'");
        target.mLiveFatherRl = Utils.castView(view, R.id.rl_live_father, "field 'mLiveFatherRl'", RelativeLayout.class);
        liveFatherRlView = view;
        // The debouncing listener ignores further clicks that arrive in quick succession after one
        // is dispatched, so a rapid double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All section rows share onItemClick, so the activity must tell them apart by the
                // id of the clicked view passed as p0.
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ask_father, "field 'mAskFatherLl' and method 'onItemClick'");
        target.mAskFatherLl = Utils.castView(view, R.id.ll_ask_father, "field 'mAskFatherLl'", LinearLayout.class);
        askFatherLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        target.mAskQuizTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_ask_quiz_time, "field 'mAskQuizTimeTv'", TextView.class);
        target.mAnswerTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_ask_answer_time, "field 'mAnswerTimeTv'", TextView.class);
        target.mAskAdoptedTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_ask_adopted_time, "field 'mAskAdoptedTimeTv'", TextView.class);
        target.mQuestionnaireAttendTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_vote_questionnaire_attend_time, "field 'mQuestionnaireAttendTimeTv'", TextView.class);
        target.mVoteAttendTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_vote_attend_time, "field 'mVoteAttendTimeTv'", TextView.class);
        target.mProjectAttendTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_project_attend_time, "field 'mProjectAttendTimeTv'", TextView.class);
        target.mProjectPassTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_project_passed_time, "field 'mProjectPassTimeTv'", TextView.class);
        target.mKnowledgeUploadTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_knowledge_upload_time, "field 'mKnowledgeUploadTimeTv'", TextView.class);
        target.mKnowledgeAccumulatePointsTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_knowledge_accumulate_points, "field 'mKnowledgeAccumulatePointsTv'", TextView.class);
        target.mKnowledgeDownloadedTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_study_report_knowledge_downloaded_time, "field 'mKnowledgeDownloadedTimeTv'", TextView.class);
        // The header back area is the one view routed to onBackOnClick instead of onItemClick.
        view = Utils.findRequiredView(source, R.id.rl_mainframe_header_image_text, "field 'mBackRl' and method 'onBackOnClick'");
        target.mBackRl = Utils.castView(view, R.id.rl_mainframe_header_image_text, "field 'mBackRl'", RelativeLayout.class);
        headerBackRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackOnClick(p0);
            }
        });
        target.mScoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_score_name, "field 'mScoreNameTv'", TextView.class);
        target.mScoreNameBottomTv = Utils.findRequiredViewAsType(source, R.id.tv_score_name_bottom, "field 'mScoreNameBottomTv'", TextView.class);
        // From here on the clickable views are only looked up for their listener; the activity has
        // no field for them, hence the shorter "method" description in the lookup.
        view = Utils.findRequiredView(source, R.id.ll_learning_data_look_data, "method 'onItemClick'");
        lookDataLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_learning_report_course, "method 'onItemClick'");
        learningReportCourseRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_exam_father, "method 'onItemClick'");
        examFatherRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_vote_father, "method 'onItemClick'");
        voteFatherRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_knowledge_father, "method 'onItemClick'");
        knowledgeFatherLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_project_father, "method 'onItemClick'");
        projectFatherRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
    }

    /**
     * CallSuper means a subclass overriding unbind must still call this version so the bindings
     * below are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because this.target is set to null only at the end of a
        // completed unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to the views so the view tree can be
        // released.
        target.mTimeSelectedRl = null;
        target.mTimeSelectedTv = null;
        target.mReportMonthTv = null;
        target.mReportDateTv = null;
        target.mStudyLengthTv = null;
        target.mTotalCourseTv = null;
        target.mCreditTv = null;
        target.mAccumulatePointsTv = null;
        target.mReachTheStandardCourseNumTv = null;
        target.mGetPointsTv = null;
        target.mExamPassTimeTv = null;
        target.mHasLiveRl = null;
        target.mNoLiveRl = null;
        target.mExamPassTimeNoLiveTv = null;
        target.mLiveAttendTimeTv = null;
        target.mLiveFatherRl = null;
        target.mAskFatherLl = null;
        target.mAskQuizTimeTv = null;
        target.mAnswerTimeTv = null;
        target.mAskAdoptedTimeTv = null;
        target.mQuestionnaireAttendTimeTv = null;
        target.mVoteAttendTimeTv = null;
        target.mProjectAttendTimeTv = null;
        target.mProjectPassTimeTv = null;
        target.mKnowledgeUploadTimeTv = null;
        target.mKnowledgeAccumulatePointsTv = null;
        target.mKnowledgeDownloadedTimeTv = null;
        target.mBackRl = null;
        target.mScoreNameTv = null;
        target.mScoreNameBottomTv = null;

        // Listeners are removed before the view references are dropped, because each anonymous
        // listener captures the target and would otherwise keep the activity reachable from the
        // views.
        liveFatherRlView.setOnClickListener(null);
        liveFatherRlView = null;
        askFatherLlView.setOnClickListener(null);
        askFatherLlView = null;
        headerBackRlView.setOnClickListener(null);
        headerBackRlView = null;
        lookDataLlView.setOnClickListener(null);
        lookDataLlView = null;
        learningReportCourseRlView.setOnClickListener(null);
        learningReportCourseRlView = null;
        examFatherRlView.setOnClickListener(null);
        examFatherRlView = null;
        voteFatherRlView.setOnClickListener(null);
        voteFatherRlView = null;
        knowledgeFatherLlView.setOnClickListener(null);
        knowledgeFatherLlView = null;
        projectFatherRlView.setOnClickListener(null);
        projectFatherRlView = null;

        // Cleared last, after every field and listener, so any later unbind call hits the guard
        // above.
        this.target = null;
    }
}
