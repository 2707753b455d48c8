/*
 * Connects a CourseDetailScoresDialog to its views. The constructor finds each required view under
 * source, assigns the dialog's rating bars, panels and commit text, and hooks clicks on the commit
 * view to onViewClicked. unbind clears those fields and the click listener. It throws if the
 * bindings were already cleared, so it can run once per instance.
 */
package net.ralrivel.project.volcano.function.course.view;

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

public class CourseDetailScoresDialog_ViewBinding<T extends CourseDetailScoresDialog> implements Unbinder {
    protected T target;

    private View view2131299284;

    @UiThread
    public CourseDetailScoresDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing from source or the view is not of the given
        // class.
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_course_detail_scores_pop_rating_bar, "field 'mRatingBar'", CustomRatingBar.class);
        target.mLayoutCourseDetailScoresPopPanel = Utils.findRequiredViewAsType(source, R.id.layout_course_detail_scores_pop_panel, "field 'mLayoutCourseDetailScoresPopPanel'", LinearLayout.class);
        target.mLayoutCourseDetailScoresPopPanelCommented = Utils.findRequiredViewAsType(source, R.id.layout_course_detail_scores_pop_panel_commented, "field 'mLayoutCourseDetailScoresPopPanelCommented'", LinearLayout.class);
        target.mRbCourseDetailScoresPopRatingBarCommented = Utils.findRequiredViewAsType(source, R.id.rb_course_detail_scores_pop_rating_bar_commented, "field 'mRbCourseDetailScoresPopRatingBarCommented'", CustomRatingBar.class);
        // One lookup serves both the field and the click handler. The same view is cast to
        // TextView for mCommitTv and kept in view2131299284 so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_course_detail_scores_pop_commit, "field 'mCommitTv' and method 'onViewClicked'");
        target.mCommitTv = Utils.castView(view, R.id.tv_course_detail_scores_pop_commit, "field 'mCommitTv'", TextView.class);
        view2131299284 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before passing
        // the click on to the dialog.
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
        // A second call finds target null and fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRatingBar = null;
        target.mLayoutCourseDetailScoresPopPanel = null;
        target.mLayoutCourseDetailScoresPopPanelCommented = null;
        target.mRbCourseDetailScoresPopRatingBarCommented = null;
        target.mCommitTv = null;

        // Removing the listener releases the anonymous class's hold on the dialog.
        view2131299284.setOnClickListener(null);
        view2131299284 = null;

        this.target = null;
    }
}
