/*
 * Wires the views of a lecturer's info page into the fields of the given fragment, and sends taps
 * on the follow-state text to the fragment's onViewClicked. The constructor looks up each view by
 * id in source. If a view is missing or has the wrong type, it throws an exception that names the
 * field. unbind later nulls those fields and detaches the one click listener, so it should run
 * once after binding and not again.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.corelib.widget.AutoLayout;
import net.ralrivel.project.volcano.R;

public class LecturerDetailTeacherInfoInnerPage1Fragment_ViewBinding<T extends LecturerDetailTeacherInfoInnerPage1Fragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the follow-state view so unbind can still reach it and remove its click listener after
     * the fragment's fields have been cleared.
     */
    private View view2131299459;

    @UiThread
    public LecturerDetailTeacherInfoInnerPage1Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivUserAvtar = Utils.findRequiredViewAsType(source, R.id.iv_user_avtar, "field 'ivUserAvtar'", RoundedImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserOrg = Utils.findRequiredViewAsType(source, R.id.tv_user_org, "field 'tvUserOrg'", TextView.class);
        // One lookup serves both the field and the click handler, so the description string names
        // both uses; either one is reported if the id is missing.
        View view = Utils.findRequiredView(source, R.id.tv_follow_state, "field 'tvFollowState' and method 'onViewClicked'");
        target.tvFollowState = Utils.castView(view, R.id.tv_follow_state, "field 'tvFollowState'", TextView.class);
        view2131299459 = view;
        // The debouncing listener filters out rapid repeat taps before calling doClick, so a quick
        // double tap leads to one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tvCredits'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvScores = Utils.findRequiredViewAsType(source, R.id.tv_scores, "field 'tvScores'", TextView.class);
        target.mScoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_score_name, "field 'mScoreNameTv'", TextView.class);
        target.mSocreNameInnerTv = Utils.findRequiredViewAsType(source, R.id.tv_score_name_inner_page_1, "field 'mSocreNameInnerTv'", TextView.class);
        target.mTotleSubjectNum = Utils.findRequiredViewAsType(source, R.id.mTotleSubjectNum, "field 'mTotleSubjectNum'", TextView.class);
        target.layoutTeacherFields = Utils.findRequiredViewAsType(source, R.id.layout_teacher_fields, "field 'layoutTeacherFields'", AutoLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivUserAvtar = null;
        target.tvUserName = null;
        target.tvUserOrg = null;
        target.tvFollowState = null;
        target.tvCredits = null;
        target.tvTime = null;
        target.tvScores = null;
        target.mScoreNameTv = null;
        target.mSocreNameInnerTv = null;
        target.mTotleSubjectNum = null;
        target.layoutTeacherFields = null;

        // Removing the listener drops the anonymous class's hold on the fragment, so this view no
        // longer keeps the fragment reachable.
        view2131299459.setOnClickListener(null);
        view2131299459 = null;

        this.target = null;
    }
}
