/*
 * Connects HomeworkActivity1 to its layout. The constructor looks up every required view in the
 * source view, stores each one in the activity's fields and attaches debounced click listeners.
 * The write button calls onWriteHomeWorkClick; the all-comments view and the two support views
 * share onViewClicked. The clickable views are also kept in this object's private fields so that
 * unbind can detach their listeners after clearing the activity's fields. unbind may run only
 * once.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.ListViewForScrollview;
import net.ralrivel.project.volcano.R;

/**
 * Typed on T so the binding also serves subclasses of HomeworkActivity1, which hold the bound
 * fields.
 */
public class HomeworkActivity1_ViewBinding<T extends HomeworkActivity1> implements Unbinder {
  protected T target;

  /**
   * These four references exist only so unbind can remove the click listeners. The two support
   * views are not stored on the target, so these fields are their only reference.
   */
  private View btnHomeworkWriteView;

  private View viewAllCommentsView;

  private View tvSupportNumButtonView;

  private View tvSupportAvatarsClickAreaView;

  /**
   * target is final because the anonymous listeners capture it, and they call it for as long as
   * the listeners stay attached.
   */
  @UiThread
  public HomeworkActivity1_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type; the
    // quoted text names the field in that message.
    target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'mTvHomeworkName'", TextView.class);
    target.mTvPassedState = Utils.findRequiredViewAsType(source, R.id.tv_parssed_state, "field 'mTvPassedState'", TextView.class);
    target.mIvExcellentState = Utils.findRequiredViewAsType(source, R.id.iv_excellent_state, "field 'mIvExcellentState'", ImageView.class);
    target.mTvHomeworkScore = Utils.findRequiredViewAsType(source, R.id.tv_homework_score, "field 'mTvHomeworkScore'", TextView.class);
    target.mWvHomeworkQuestion = Utils.findRequiredViewAsType(source, R.id.wv_homework_question, "field 'mWvHomeworkQuestion'", WebView.class);
    target.mTvSubmitNum = Utils.findRequiredViewAsType(source, R.id.tv_submit_num, "field 'mTvSubmitNum'", TextView.class);
    target.mWvMyAnswer = Utils.findRequiredViewAsType(source, R.id.wv_my_answer, "field 'mWvMyAnswer'", WebView.class);
    target.mGvMyAnswerAttachment = Utils.findRequiredViewAsType(source, R.id.gv_my_answer_attachment, "field 'mGvMyAnswerAttachment'", GridViewForScrollView.class);
    // findRequiredView does no type check, so this field receives the view as a plain View.
    target.mLlMyAnswerArea = Utils.findRequiredView(source, R.id.layout_my_answer_area, "field 'mLlMyAnswerArea'");
    target.mLlHomeworkTeacherComment = Utils.findRequiredViewAsType(source, R.id.ll_homework_teacher_comment, "field 'mLlHomeworkTeacherComment'", LinearLayout.class);
    target.mTeacherCommentTv = Utils.findRequiredViewAsType(source, R.id.tv_teacher_comment, "field 'mTeacherCommentTv'", TextView.class);
    target.mSvHomework = Utils.findRequiredViewAsType(source, R.id.sv_homework, "field 'mSvHomework'", ScrollView.class);
    // One lookup serves both the field and the click handler. The description names both so that a
    // missing view reports each use.
    View view = Utils.findRequiredView(source, R.id.btn_homework_write, "field 'mBtnHomeworkWrite' and method 'onWriteHomeWorkClick'");
    // castView checks that the view already found is a Button before it is assigned.
    target.mBtnHomeworkWrite = Utils.castView(view, R.id.btn_homework_write, "field 'mBtnHomeworkWrite'", Button.class);
    btnHomeworkWriteView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until the
    // main thread has re-enabled clicks after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteHomeWorkClick(p0);
      }
    });
    target.mExpandCommentList = Utils.findRequiredView(source, R.id.layout_expand_comment_list, "field 'mExpandCommentList'");
    target.mCommentListLayout = Utils.findRequiredViewAsType(source, R.id.layout_homework_teacher_comment_list, "field 'mCommentListLayout'", ViewGroup.class);
    target.emptyCommentsView = Utils.findRequiredViewAsType(source, R.id.empty_comments_view, "field 'emptyCommentsView'", TextView.class);
    target.lvCommentListView = Utils.findRequiredViewAsType(source, R.id.lv_comment_list_view, "field 'lvCommentListView'", ListViewForScrollview.class);
    target.mCommentCountView = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCountView'", TextView.class);
    target.tvSupportNum = Utils.findRequiredViewAsType(source, R.id.tv_support_num, "field 'tvSupportNum'", TextView.class);
    target.ivSupportStateIcon = Utils.findRequiredViewAsType(source, R.id.iv_support_state_icon, "field 'ivSupportStateIcon'", ImageView.class);
    // OverlapViewLayout is used without an import, so it lives in this same package.
    target.tvSupportAvatarsContainer = Utils.findRequiredViewAsType(source, R.id.tv_support_avatars_container, "field 'tvSupportAvatarsContainer'", OverlapViewLayout.class);
    target.layoutSupportAreaContainer = Utils.findRequiredView(source, R.id.layout_supports_area_container, "field 'layoutSupportAreaContainer'");
    target.layoutCommentsAreaContainer = Utils.findRequiredView(source, R.id.layout_comments_area_container, "field 'layoutCommentsAreaContainer'");
    // The variable view is reused for each clickable lookup; its current value is copied into the
    // matching private field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.view_all_comments, "field 'viewAllComments' and method 'onViewClicked'");
    target.viewAllComments = view;
    viewAllCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Three views end up in onViewClicked, so the activity has to tell them apart by the id of
        // p0.
        target.onViewClicked(p0);
      }
    });
    target.mPassOrUnPassIv = Utils.findRequiredViewAsType(source, R.id.iv_homework_pass_un_pass, "field 'mPassOrUnPassIv'", ImageView.class);
    target.mBelowScoreIv = Utils.findRequiredViewAsType(source, R.id.iv_below_tv_homework_score, "field 'mBelowScoreIv'", ImageView.class);
    target.mScoreFatherLayoutRl = Utils.findRequiredViewAsType(source, R.id.rl_homework_score_father, "field 'mScoreFatherLayoutRl'", RelativeLayout.class);
    target.mShowAllIv = Utils.findRequiredViewAsType(source, R.id.iv_project_detail_show_all, "field 'mShowAllIv'", ImageView.class);
    // This view and the avatar click area get only a listener, with no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_support_num_button, "method 'onViewClicked'");
    tvSupportNumButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_support_avatars_click_area, "method 'onViewClicked'");
    tvSupportAvatarsClickAreaView = view;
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
    // Guards against a second call, since the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHomeworkName = null;
    target.mTvPassedState = null;
    target.mIvExcellentState = null;
    target.mTvHomeworkScore = null;
    target.mWvHomeworkQuestion = null;
    target.mTvSubmitNum = null;
    target.mWvMyAnswer = null;
    target.mGvMyAnswerAttachment = null;
    target.mLlMyAnswerArea = null;
    target.mLlHomeworkTeacherComment = null;
    target.mTeacherCommentTv = null;
    target.mSvHomework = null;
    target.mBtnHomeworkWrite = null;
    target.mExpandCommentList = null;
    target.mCommentListLayout = null;
    target.emptyCommentsView = null;
    target.lvCommentListView = null;
    target.mCommentCountView = null;
    target.tvSupportNum = null;
    target.ivSupportStateIcon = null;
    target.tvSupportAvatarsContainer = null;
    target.layoutSupportAreaContainer = null;
    target.layoutCommentsAreaContainer = null;
    target.viewAllComments = null;
    target.mPassOrUnPassIv = null;
    target.mBelowScoreIv = null;
    target.mScoreFatherLayoutRl = null;
    target.mShowAllIv = null;

    // Listeners are removed through this object's own references because two of the views were
    // never stored on the target.
    btnHomeworkWriteView.setOnClickListener(null);
    btnHomeworkWriteView = null;
    viewAllCommentsView.setOnClickListener(null);
    viewAllCommentsView = null;
    tvSupportNumButtonView.setOnClickListener(null);
    tvSupportNumButtonView = null;
    tvSupportAvatarsClickAreaView.setOnClickListener(null);
    tvSupportAvatarsClickAreaView = null;

    // Clearing target last is what makes a repeated unbind throw.
    this.target = null;
  }
}
