/*
 * Connects HomeworkActivity to its layout. The constructor finds each required view in the source
 * view and assigns it to the activity's fields. It hooks the write button to onWriteHomeWorkClick
 * and three other views to the shared onViewClicked, all through debounced listeners. The
 * clickable views are kept in private fields so unbind can detach their listeners after it clears
 * the activity's fields. After one unbind, a second call throws.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.ListViewForScrollview;
import net.ralrivel.project.volcano.R;

/**
 * Bound on T so subclasses of HomeworkActivity can reuse it; they hold the fields assigned here.
 */
public class HomeworkActivity_ViewBinding<T extends HomeworkActivity> implements Unbinder {
  protected T target;

  /**
   * References kept only for unbind. tv_support_num_button and tv_support_avatars_click_area have
   * no target field, so these are the only handles on them.
   */
  private View btnHomeworkWriteView;

  private View viewAllCommentsView;

  private View tvSupportNumButtonView;

  private View tvSupportAvatarsClickAreaView;

  /**
   * target is final because each anonymous listener below calls it.
   */
  @UiThread
  public HomeworkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted name appears in that error.
    target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'mTvHomeworkName'", TextView.class);
    target.mTvPassedState = Utils.findRequiredViewAsType(source, R.id.tv_parssed_state, "field 'mTvPassedState'", TextView.class);
    target.mIvExcellentState = Utils.findRequiredViewAsType(source, R.id.iv_excellent_state, "field 'mIvExcellentState'", ImageView.class);
    target.mTvHomeworkScore = Utils.findRequiredViewAsType(source, R.id.tv_homework_score, "field 'mTvHomeworkScore'", TextView.class);
    target.mWvHomeworkQuestion = Utils.findRequiredViewAsType(source, R.id.wv_homework_question, "field 'mWvHomeworkQuestion'", WebView.class);
    target.mTvSubmitNum = Utils.findRequiredViewAsType(source, R.id.tv_submit_num, "field 'mTvSubmitNum'", TextView.class);
    target.mWvMyAnswer = Utils.findRequiredViewAsType(source, R.id.wv_my_answer, "field 'mWvMyAnswer'", WebView.class);
    target.mGvMyAnswerAttachment = Utils.findRequiredViewAsType(source, R.id.gv_my_answer_attachment, "field 'mGvMyAnswerAttachment'", GridViewForScrollView.class);
    // Assigned as a plain View, with no type check.
    target.mLlMyAnswerArea = Utils.findRequiredView(source, R.id.layout_my_answer_area, "field 'mLlMyAnswerArea'");
    target.mLlHomeworkTeacherComment = Utils.findRequiredViewAsType(source, R.id.ll_homework_teacher_comment, "field 'mLlHomeworkTeacherComment'", LinearLayout.class);
    target.mSvHomework = Utils.findRequiredViewAsType(source, R.id.sv_homework, "field 'mSvHomework'", ScrollView.class);
    // A single lookup feeds both the Button field and the click handler; the description names
    // both for the error message.
    View view = Utils.findRequiredView(source, R.id.btn_homework_write, "field 'mBtnHomeworkWrite' and method 'onWriteHomeWorkClick'");
    target.mBtnHomeworkWrite = Utils.castView(view, R.id.btn_homework_write, "field 'mBtnHomeworkWrite'", Button.class);
    btnHomeworkWriteView = view;
    // The debouncing listener ignores any other debounced click until the main thread has reset
    // it, so quick repeated taps run the handler once.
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
    // OverlapViewLayout needs no import, so it belongs to this package.
    target.tvSupportAvatarsContainer = Utils.findRequiredViewAsType(source, R.id.tv_support_avatars_container, "field 'tvSupportAvatarsContainer'", OverlapViewLayout.class);
    target.layoutSupportAreaContainer = Utils.findRequiredView(source, R.id.layout_supports_area_container, "field 'layoutSupportAreaContainer'");
    target.layoutCommentsAreaContainer = Utils.findRequiredView(source, R.id.layout_comments_area_container, "field 'layoutCommentsAreaContainer'");
    // view is reused for each clickable lookup; each result is saved into its private field before
    // it is overwritten.
    view = Utils.findRequiredView(source, R.id.view_all_comments, "field 'viewAllComments' and method 'onViewClicked'");
    target.viewAllComments = view;
    viewAllCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives clicks from three views and has to branch on the id of p0.
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached to this view; nothing on the target points to it.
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
    // The first unbind leaves target null, so any further call stops here.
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

    // Detached through the saved references, because the support views are not reachable from the
    // target.
    btnHomeworkWriteView.setOnClickListener(null);
    btnHomeworkWriteView = null;
    viewAllCommentsView.setOnClickListener(null);
    viewAllCommentsView = null;
    tvSupportNumButtonView.setOnClickListener(null);
    tvSupportNumButtonView = null;
    tvSupportAvatarsClickAreaView.setOnClickListener(null);
    tvSupportAvatarsClickAreaView = null;

    this.target = null;
  }
}
