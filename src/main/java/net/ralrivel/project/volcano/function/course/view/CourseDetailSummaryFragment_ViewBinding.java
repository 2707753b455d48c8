/*
 * Connects CourseDetailSummaryFragment to its inflated layout for ButterKnife. The constructor
 * looks up each required view id in the source view and assigns it, with its expected type, to the
 * matching field on the fragment, and unbind sets those same fields back to null.
 * Utils.findRequiredViewAsType fails with a message naming the field when a view is missing or of
 * the wrong class. The binding is used once: after unbind clears target, a second unbind throws
 * IllegalStateException.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;

/**
 * The type parameter lets the same binding serve subclasses of the fragment.
 */
public class CourseDetailSummaryFragment_ViewBinding<T extends CourseDetailSummaryFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings were already cleared.
     */
    protected T target;

    @UiThread
    public CourseDetailSummaryFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvCourseDetailSummaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_summary_title,
                "field 'mTvCourseDetailSummaryTitle'", TextView.class);
        target.mRbCourseDetailSummaryRatingBar = Utils.findRequiredViewAsType(source,
                R.id.rb_course_detail_summary_rating_bar, "field 'mRbCourseDetailSummaryRatingBar'", CustomRatingBar.class);
        target.mPointTv = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_rating_scores_point, "field 'mPointTv'", TextView.class);
        target.mTvCourseDetailSummaryCredits = Utils.findRequiredViewAsType(source,
                R.id.tv_course_detail_summary_credits, "field 'mTvCourseDetailSummaryCredits'", TextView.class);
        target.mTvCourseDetailSummaryCourseTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_course_detail_summary_course_title, "field 'mTvCourseDetailSummaryCourseTitle'", TextView.class);
        // The content container is checked as a RelativeLayout, so a layout that uses another
        // class there fails at bind time.
        target.mTvCourseDetailSummaryCourseContent = Utils.findRequiredViewAsType(source,
                R.id.tv_course_detail_summary_course_content, "field 'mTvCourseDetailSummaryCourseContent'", RelativeLayout.class);
        target.mTvCourseDetailSummaryTeacherTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_course_detail_summary_teacher_title, "field 'mTvCourseDetailSummaryTeacherTitle'", TextView.class);
        target.mRvCourseDetailSummaryTeacherList = Utils.findRequiredViewAsType(source,
                R.id.rv_course_detail_summary_teacher_list, "field 'mRvCourseDetailSummaryTeacherList'", RecyclerView.class);
        target.mTvCourseDetailSummaryRequirementsTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_course_detail_summary_requirements_title, "field 'mTvCourseDetailSummaryRequirementsTitle'", TextView.class);
        target.mTvCourseDetailSummaryRequirementsContent = Utils.findRequiredViewAsType(source,
                R.id.tv_course_detail_summary_requirements_content, "field 'mTvCourseDetailSummaryRequirementsContent'", TextView.class);
        // Uses findRequiredView without a type check, because the field is declared as a plain
        // View.
        target.mMajorTechersLayout = Utils.findRequiredView(source, R.id.layout_major_teachers,
                "field 'mMajorTechersLayout'");
        target.mNoSummaryRl = Utils.findRequiredViewAsType(source, R.id.rl_course_detail_summary_no_summary,
                "field 'mNoSummaryRl'", RelativeLayout.class);
        target.mTagRv = Utils.findRequiredViewAsType(source, R.id.rv_course_summary_tag, "field 'mTagRv'", RecyclerView.class);
        target.mFileListRv = Utils.findRequiredViewAsType(source, R.id.rv_file_list, "field 'mFileListRv'", RecyclerView.class);
        target.mLeftLengthTv = Utils.findRequiredViewAsType(source, R.id.tv_course_detail_summary_leftLength,
                "field 'mLeftLengthTv'", TextView.class);
        target.mYetDabiaoView = Utils.findRequiredViewAsType(source, R.id.view_yet_dabiao, "field 'mYetDabiaoView'", TextView.class);
        // Must match the WebView class imported from the SDK package; a platform WebView in the
        // layout would fail this type check.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view_course_detail_summary_content,
                "field 'mWebView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the same seventeen fields the constructor set, so the fragment keeps no references
        // to views after its view is destroyed.
        target.mTvCourseDetailSummaryTitle = null;
        target.mRbCourseDetailSummaryRatingBar = null;
        target.mPointTv = null;
        target.mTvCourseDetailSummaryCredits = null;
        target.mTvCourseDetailSummaryCourseTitle = null;
        target.mTvCourseDetailSummaryCourseContent = null;
        target.mTvCourseDetailSummaryTeacherTitle = null;
        target.mRvCourseDetailSummaryTeacherList = null;
        target.mTvCourseDetailSummaryRequirementsTitle = null;
        target.mTvCourseDetailSummaryRequirementsContent = null;
        target.mMajorTechersLayout = null;
        target.mNoSummaryRl = null;
        target.mTagRv = null;
        target.mFileListRv = null;
        target.mLeftLengthTv = null;
        target.mYetDabiaoView = null;
        target.mWebView = null;

        // Clearing target makes a repeat unbind hit the guard above; the fragment's onDestroyView
        // catches that exception.
        this.target = null;
    }
}
