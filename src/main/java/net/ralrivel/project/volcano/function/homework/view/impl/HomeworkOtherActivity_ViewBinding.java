/*
 * Connects HomeworkOtherActivity's thirty view fields to its layout and sends taps from four of
 * them to a single method, onViewClicked(View). Each tap passes the tapped view, so the activity
 * must tell the four apart by the view it gets. The constructor finds each view by id and casts it
 * to the field's type. The four clickable views are also kept in private fields, so unbind can
 * remove their listeners after nulling every target field. unbind may run only once.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.ListViewForScrollview;
import net.ralrivel.project.volcano.R;

public class HomeworkOtherActivity_ViewBinding<T extends HomeworkOtherActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null, which makes a second unbind throw.
     */
    protected T target;

    /**
     * These four hold the clickable views separately from the target, so their listeners can still
     * be removed once the target's fields are null.
     */
    private View viewSupportNumButton;
    private View viewSupportAvatarsClickArea;
    private View viewAllComments;
    private View viewCommentSend;

    @UiThread
    public HomeworkOtherActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing under source or the
        // view has another class. So every id here must exist in the layout with a matching type.
        target.ivUserAvtar = Utils.findRequiredViewAsType(source, R.id.iv_user_avtar, "field 'ivUserAvtar'", RoundedImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserOrg = Utils.findRequiredViewAsType(source, R.id.tv_user_org, "field 'tvUserOrg'", TextView.class);
        target.tvHomeworkScore = Utils.findRequiredViewAsType(source, R.id.tv_homework_score, "field 'tvHomeworkScore'", TextView.class);
        target.ivHomeworkScore = Utils.findRequiredViewAsType(source, R.id.iv_homework_score, "field 'ivHomeworkScore'", ImageView.class);
        // Bound as a plain View with no cast, so this field may be of any View type. The same
        // holds for ivExcellentState.
        target.scoreContainer = Utils.findRequiredView(source, R.id.score_container, "field 'scoreContainer'");
        target.wvMyAnswer = Utils.findRequiredViewAsType(source, R.id.wv_my_answer, "field 'wvMyAnswer'", WebView.class);
        target.gvMyAnswerAttachment = Utils.findRequiredViewAsType(source, R.id.gv_my_answer_attachment, "field 'gvMyAnswerAttachment'", GridViewForScrollView.class);
        target.ivSupportStateIcon = Utils.findRequiredViewAsType(source, R.id.iv_support_state_icon, "field 'ivSupportStateIcon'", ImageView.class);
        target.tvSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_support_num, "field 'tvSupportNum'", TextView.class);
        // Found as a plain View so one reference both fills tvSupportNumButton and receives the
        // listener. The local variable view is reassigned for each of the four clickable ids.
        View view = Utils.findRequiredView(source, R.id.tv_support_num_button, "field 'tvSupportNumButton' and method 'onViewClicked'");
        target.tvSupportNumButton = Utils.castView(view, R.id.tv_support_num_button, "field 'tvSupportNumButton'", LinearLayout.class);
        viewSupportNumButton = view;
        // Drops a tap that comes too soon after another one. The tapped view p0 is passed on so
        // onViewClicked can tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // OverlapViewLayout has no import, so it resolves to a class in this same package.
        target.tvSupportAvatarsContainer = Utils.findRequiredViewAsType(source, R.id.tv_support_avatars_container, "field 'tvSupportAvatarsContainer'", OverlapViewLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_support_avatars_click_area, "field 'tvSupportAvatarsClickArea' and method 'onViewClicked'");
        target.tvSupportAvatarsClickArea = Utils.castView(view, R.id.tv_support_avatars_click_area, "field 'tvSupportAvatarsClickArea'", LinearLayout.class);
        viewSupportAvatarsClickArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutMyAnswerArea = Utils.findRequiredViewAsType(source, R.id.layout_my_answer_area, "field 'layoutMyAnswerArea'", LinearLayout.class);
        target.ivTeacherAvtar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avtar, "field 'ivTeacherAvtar'", RoundedImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvTeacherOrg = Utils.findRequiredViewAsType(source, R.id.tv_teacher_org, "field 'tvTeacherOrg'", TextView.class);
        target.layoutHomeworkTeacherCommentList = Utils.findRequiredViewAsType(source, R.id.layout_homework_teacher_comment_list, "field 'layoutHomeworkTeacherCommentList'", WebView.class);
        target.llHomeworkTeacherComment = Utils.findRequiredViewAsType(source, R.id.ll_homework_teacher_comment, "field 'llHomeworkTeacherComment'", LinearLayout.class);
        target.gvOtherHomeworkGridView = Utils.findRequiredViewAsType(source, R.id.gv_other_homework_grid_view, "field 'gvOtherHomeworkGridView'", GridViewForScrollView.class);
        target.llOtherHomework = Utils.findRequiredViewAsType(source, R.id.ll_other_homework, "field 'llOtherHomework'", LinearLayout.class);
        // This private field shares its name with the target's field, but target.viewAllComments
        // and this.viewAllComments are two fields that hold the same view.
        view = Utils.findRequiredView(source, R.id.view_all_comments, "field 'viewAllComments' and method 'onViewClicked'");
        target.viewAllComments = Utils.castView(view, R.id.view_all_comments, "field 'viewAllComments'", LinearLayout.class);
        viewAllComments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.svHomework = Utils.findRequiredViewAsType(source, R.id.sv_homework, "field 'svHomework'", ScrollView.class);
        target.etCommentInputView = Utils.findRequiredViewAsType(source, R.id.et_comment_input_view, "field 'etCommentInputView'", EditText.class);
        // The fourth and last clickable view, so all four listeners route to the same
        // onViewClicked(View).
        view = Utils.findRequiredView(source, R.id.et_comment_send_view, "field 'etCommentSendView' and method 'onViewClicked'");
        target.etCommentSendView = Utils.castView(view, R.id.et_comment_send_view, "field 'etCommentSendView'", Button.class);
        viewCommentSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivExcellentState = Utils.findRequiredView(source, R.id.iv_excellent_state, "field 'ivExcellentState'");
        target.emptyCommentsView = Utils.findRequiredViewAsType(source, R.id.empty_comments_view, "field 'emptyCommentsView'", TextView.class);
        target.lvCommentListView = Utils.findRequiredViewAsType(source, R.id.lv_comment_list_view, "field 'lvCommentListView'", ListViewForScrollview.class);
        // The field names here differ from their ids: mCommentCountView uses tv_comment_count and
        // mPassFlag uses iv_homework_pass_un_pass.
        target.mCommentCountView = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCountView'", TextView.class);
        target.mPassFlag = Utils.findRequiredViewAsType(source, R.id.iv_homework_pass_un_pass, "field 'mPassFlag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls all thirty fields set in the constructor, so the activity no longer holds these
        // views.
        target.ivUserAvtar = null;
        target.tvUserName = null;
        target.tvUserOrg = null;
        target.tvHomeworkScore = null;
        target.ivHomeworkScore = null;
        target.scoreContainer = null;
        target.wvMyAnswer = null;
        target.gvMyAnswerAttachment = null;
        target.ivSupportStateIcon = null;
        target.tvSupportNum = null;
        target.tvSupportNumButton = null;
        target.tvSupportAvatarsContainer = null;
        target.tvSupportAvatarsClickArea = null;
        target.layoutMyAnswerArea = null;
        target.ivTeacherAvtar = null;
        target.tvTeacherName = null;
        target.tvTeacherOrg = null;
        target.layoutHomeworkTeacherCommentList = null;
        target.llHomeworkTeacherComment = null;
        target.gvOtherHomeworkGridView = null;
        target.llOtherHomework = null;
        target.viewAllComments = null;
        target.svHomework = null;
        target.etCommentInputView = null;
        target.etCommentSendView = null;
        target.ivExcellentState = null;
        target.emptyCommentsView = null;
        target.lvCommentListView = null;
        target.mCommentCountView = null;
        target.mPassFlag = null;

        // Listeners are removed after the fields are nulled. This works because the four views are
        // read from this binding's own fields, not from the target.
        viewSupportNumButton.setOnClickListener(null);
        viewSupportNumButton = null;
        viewSupportAvatarsClickArea.setOnClickListener(null);
        viewSupportAvatarsClickArea = null;
        viewAllComments.setOnClickListener(null);
        viewAllComments = null;
        viewCommentSend.setOnClickListener(null);
        viewCommentSend = null;

        // Cleared last, so any later unbind call hits the check above.
        this.target = null;
    }
}
