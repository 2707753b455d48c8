/*
 * Shows one trainee's homework submission inside a project, together with its score or pass state,
 * the reviewer's remarks, who liked it, recent comments and other trainees' homework; the viewer
 * can like it, comment, and open related screens. onCreateAfter inflates the layout hidden, binds
 * the views and reads the project and homework ids from the intent. Each onStart shows a loading
 * dialog and asks the presenter for the detail. The presenter answers through the
 * IHomeworkOtherView callbacks: a detail success fills the screen, reveals it, and then requests
 * the like list and the comment list. A successful like or unlike on the homework or on a comment
 * requests the detail again, which repeats that chain. mHomeworkEntity, stored by the detail
 * callback, is read by the click handlers and by the like-list callback.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseListViewAdapter;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.HomeworkCommentListEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeListEntity;
import net.ralrivel.project.corelib.entity.UserHomeworkEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.ListViewForScrollview;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.common.DocTypeView;
import net.ralrivel.project.volcano.function.homework.presenter.HomeworkOtherPresenter;
import net.ralrivel.project.volcano.function.homework.presenter.IHomeworkOtherPresenter;
import net.ralrivel.project.volcano.function.project.view.ProjectTraineesListActivity;

/**
 * 查看别人的作业
 */
public class HomeworkOtherActivity extends MainframeActivity<IHomeworkOtherPresenter> implements IHomeworkOtherView {

    @BindView(R.id.iv_user_avtar)
    RoundedImageView ivUserAvtar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_org)
    TextView tvUserOrg;
    @BindView(R.id.iv_homework_pass_un_pass)
    ImageView mPassFlag;
    @BindView(R.id.score_container)
    View scoreContainer;
    @BindView(R.id.tv_homework_score)
    TextView tvHomeworkScore;
    @BindView(R.id.iv_excellent_state)
    View ivExcellentState;

    @BindView(R.id.iv_homework_score)
    ImageView ivHomeworkScore;

    @BindView(R.id.wv_my_answer)
    WebView wvMyAnswer;
    @BindView(R.id.layout_my_answer_area)
    LinearLayout layoutMyAnswerArea;
    @BindView(R.id.gv_my_answer_attachment)
    GridViewForScrollView gvMyAnswerAttachment;

    @BindView(R.id.iv_teacher_avtar)
    RoundedImageView ivTeacherAvtar;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_org)
    TextView tvTeacherOrg;
    @BindView(R.id.layout_homework_teacher_comment_list)
    WebView layoutHomeworkTeacherCommentList;
    @BindView(R.id.ll_homework_teacher_comment)
    LinearLayout llHomeworkTeacherComment;

    @BindView(R.id.tv_support_avatars_click_area)
    LinearLayout tvSupportAvatarsClickArea;
    /**
     * Container for the likers' avatars; onGetSupportListSucc empties it and rebuilds it on every
     * reload.
     */
    @BindView(R.id.tv_support_avatars_container)
    OverlapViewLayout tvSupportAvatarsContainer;
    @BindView(R.id.tv_support_num)
    TextView tvSupportNum;
    @BindView(R.id.iv_support_state_icon)
    ImageView ivSupportStateIcon;
    /**
     * Toggles the current user's like on this homework, based on the supported flag of the last
     * loaded detail.
     */
    @BindView(R.id.tv_support_num_button)
    LinearLayout tvSupportNumButton;

    @BindView(R.id.tv_comment_count)
    TextView mCommentCountView;
    /**
     * Shows at most the first ten comments; the full list is reached through viewAllComments.
     */
    @BindView(R.id.lv_comment_list_view)
    ListViewForScrollview lvCommentListView;
    @BindView(R.id.et_comment_input_view)
    EditText etCommentInputView;
    @BindView(R.id.et_comment_send_view)
    Button etCommentSendView;
    @BindView(R.id.empty_comments_view)
    TextView emptyCommentsView;
    /**
     * Link to the full comment screen; it is shown only when the total comment count is above
     * zero.
     */
    @BindView(R.id.view_all_comments)
    LinearLayout viewAllComments;

    @BindView(R.id.sv_homework)
    ScrollView svHomework;

    /**
     * The section listing other trainees' homework; it is hidden when the detail carries no such
     * list.
     */
    @BindView(R.id.ll_other_homework)
    LinearLayout llOtherHomework;
    @BindView(R.id.gv_other_homework_grid_view)
    GridViewForScrollView gvOtherHomeworkGridView;

    /**
     * Inflated by hand so it can stay GONE until the first detail arrives. This also means no
     * button can be clicked before mHomeworkEntity is set.
     */
    private View mRootView = null;
    /**
     * The last successfully loaded detail; it is null until onGetHomeworkDetailSucc runs with a
     * non-null entity.
     */
    private UserHomeworkEntity mHomeworkEntity;
    /**
     * Taken from the intent. It is the id used for the detail, comments, likes and the screens
     * opened from here.
     */
    private String mHomeworkId;

    /**
     * Copied from the detail only when that value is non-null, so an earlier value survives a
     * reload without one. The comment reply screen receives it.
     */
    private String mTrainTaskId;
    private String mProjectId;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // Inflated with no parent and hidden before setContentView, so the empty layout is never
        // visible while the loading dialog is up.
        mRootView = getLayoutInflater().inflate(R.layout.activity_homework_other, null);
        mRootView.setVisibility(View.GONE);
        setContentView(mRootView);
        setHeaderTitle(R.string.activity_homework_title);
        // mTvHeaderTitle comes from the base activity; this left-aligns the header text.
        mTvHeaderTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Binding must follow setContentView, so that the @BindView ids resolve inside the content
        // now set.
        ButterKnife.bind(this);

        // Enables the send button only while the input holds text. For example, the setText("")
        // after a successful send drops the length to 0 and disables it again.
        etCommentInputView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etCommentSendView.setEnabled(s != null && s.length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Both extras are also set by this screen itself when a grid item opens another trainee's
        // homework.
        mProjectId = getIntent().getStringExtra("projectId");
        mHomeworkId = getIntent().getStringExtra("homeworkId");
    }

    @Override
    protected IHomeworkOtherPresenter createPresenter() {
        return new HomeworkOtherPresenter(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LoadingProgressDialog.showLoadingProgressDialog(this);
        getPresenter().getHomeworkDetail(getCurrentUserId(), mProjectId, mHomeworkId);
    }

    /**
     * Wraps an HTML fragment in a minimal page with grey 14px text. The content is inserted as-is,
     * so any tags in it are rendered as markup by the WebView.
     */
    private static String makeHtml(String content) {

        String html = "<!DOCTYPE html>";
        html += "<html>";
        html += "<head>";
        html += "<style>";
        html += "html,body{color:#666666;font-size:14px;}";
        html += "</style>";
        html += "</head>";
        html += "<body>";
        html += content;
        html += "</body>";
        html += "</html>";

        return html;
    }

    /**
     * The loading dialog opened by the like click stays up here; the following detail callback
     * cancels it.
     */
    @Override
    public void onSupportSuccess() {
        getPresenter().getHomeworkDetail(getCurrentUserId(), mProjectId, mHomeworkId);
    }

    /**
     * Failure ends the flow, so the dialog opened by the like click has to be closed here.
     */
    @Override
    public void onSupportFail(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);

    }

    @Override
    public void onCancelSupportSuccess() {
        getPresenter().getHomeworkDetail(getCurrentUserId(), mProjectId, mHomeworkId);

    }

    @Override
    public void onCancelSupportFail(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    /**
     * Clearing the input also disables send through the text watcher. Only the comment list is
     * reloaded, not the whole detail.
     */
    @Override
    public void onCommitDiscussSucc() {
        AeduToastUtil.show("发送成功");
        etCommentInputView.setText("");
        getPresenter().getCommentList(mHomeworkId);
    }

    /**
     * The typed text is kept, so the user can resend it.
     */
    @Override
    public void onCommitDiscussFail(String msg) {
        hideSoft();
        AeduToastUtil.show(msg);
    }

    private void hideSoft() {
        hideSoftKeyboard(this);
    }

    /**
     * A null entity or null page data counts as no comments: the count reads 0 and both the list
     * and the view-all link are hidden.
     */
    @Override
    public void onGetCommentListSucc(HomeworkCommentListEntity entity) {
        if (entity == null || entity.getPaginateData() == null) {
            emptyCommentsView.setVisibility(View.VISIBLE);
            lvCommentListView.setVisibility(View.GONE);
            viewAllComments.setVisibility(View.GONE);
            mCommentCountView.setText(String.format(Locale.getDefault(), "%d 条评论", 0));
            return;
        }

        emptyCommentsView.setVisibility(View.GONE);
        lvCommentListView.setVisibility(View.VISIBLE);

        mCommentCountView.setText(String.format(Locale.getDefault(), "%d 条评论", entity.getTotalCount()));
        // For example, a total of 25 shows "25 条评论" and reveals the view-all link; a total of 0
        // hides it.
        viewAllComments.setVisibility(entity.getTotalCount() > 0 ? View.VISIBLE : View.GONE);

        List<HomeworkCommentListEntity.PaginateData> dataList = entity.getPaginateData();
        // Caps the rows at ten: a page of 15 items shows items 0 to 9. subList returns a view over
        // the returned list, not a separate list.
        if (dataList.size() > 10) {
            dataList = dataList.subList(0, 10);
        }
        // A new adapter is set on every load. Its holder is an inner class, so row clicks can
        // reach the presenter and the activity's ids.
        lvCommentListView.setAdapter(new BaseListViewAdapter<HomeworkCommentListEntity.PaginateData>(
                HomeworkOtherActivity.this, dataList) {
            @NonNull
            @Override
            protected ViewHolder<HomeworkCommentListEntity.PaginateData> createViewHolder(
                    int position, ViewGroup parent) {
                return new CommentListViewHolder(inflate(R.layout.layout_homework_comment_list_item));
            }
        });
    }

    /**
     * Unlike the empty case above, this leaves viewAllComments at whatever visibility it had
     * before.
     */
    @Override
    public void onGetCommentListFail(String msg) {
        emptyCommentsView.setVisibility(View.VISIBLE);
        lvCommentListView.setVisibility(View.GONE);
        mCommentCountView.setText(String.format(Locale.getDefault(), "%d 条评论", 0));
    }

    /**
     * A comment like or unlike reloads the whole detail, and that reload refreshes the comment
     * list through the request at the end of onGetHomeworkDetailSucc.
     */
    @Override
    public void onSupportCommentSucc() {
        getPresenter().getHomeworkDetail(getCurrentUserId(), mProjectId, mHomeworkId);
    }

    @Override
    public void onSupportCommentFail(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onCancelSupportCommentSucc() {
        getPresenter().getHomeworkDetail(getCurrentUserId(), mProjectId, mHomeworkId);
    }

    @Override
    public void onCancelSupportCommentFail(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * The main render step. It fills every section from the entity, reveals the root view, then
     * starts the like-list and comment-list requests.
     */
    @Override
    public void onGetHomeworkDetailSucc(UserHomeworkEntity homeworkEntity) {

        // The dialog is cancelled before the null check, so a null result closes it; the root view
        // then stays hidden.
        LoadingProgressDialog.cancelLoadingDialog();
        if (homeworkEntity == null) {
            AeduToastUtil.show("作业数据获取失败");
            return;
        }

        mHomeworkEntity = homeworkEntity;
        // The title changes only for a non-empty name; otherwise the resource title set in
        // onCreateAfter remains.
        if (mHomeworkEntity.getRealName() != null && !"".equals(mHomeworkEntity.getRealName())) {
            setHeaderTitle(mHomeworkEntity.getRealName() + "的作业");
        }
        if (mHomeworkEntity.getTrainTaskId() != null) {
            mTrainTaskId = mHomeworkEntity.getTrainTaskId();
        }

        // 作业提交者及成绩
        ImageUtil.loadQuarter(ivUserAvtar, homeworkEntity.getImageUrl());
        Avatar.attachClick(ivUserAvtar, homeworkEntity.getUserId());
        tvUserName.setText(homeworkEntity.getRealName());
        tvUserOrg.setText(String.format(Locale.getDefault(), "%s %s", homeworkEntity.getOrgName(),
                homeworkEntity.getSubmitTimeLabel()));

        // A score of zero or more is shown, for example 80 as "80分". In that branch passed 1 gives
        // the pass style (excellent when prized is 1), and any other value gives the not-passed
        // style. A negative score hides the score box but keeps its space (INVISIBLE).
        if (homeworkEntity.getScore() >= 0) {
            mPassFlag.setVisibility(View.VISIBLE);
            tvHomeworkScore.setText(String.format(Locale.getDefault(), "%d分", homeworkEntity.getScore()));
            scoreContainer.setVisibility(View.VISIBLE);
            if (1 == (mHomeworkEntity.getPassed())) {
                if (1 == mHomeworkEntity.getPrized()) {
                    mPassFlag.setBackgroundResource(R.mipmap.res_app_homework_excellent_bg);
                    tvHomeworkScore.setTextColor(getResources().getColor(R.color.perple_BE84FF));
                    ivHomeworkScore.setBackgroundResource(R.mipmap.res_app_homework_excellent_score_below_bg);
                } else {
                    mPassFlag.setBackgroundResource(R.mipmap.res_app_homwork_pass);
                    tvHomeworkScore.setTextColor(getResources().getColor(R.color.blue_5990FF));
                    ivHomeworkScore.setBackgroundResource(R.mipmap.res_app_homework_pass_score_below);
                }

            } else {
                mPassFlag.setBackgroundResource(R.mipmap.res_app_homwork_un_pass);
                tvHomeworkScore.setTextColor(getResources().getColor(R.color.orange_FF726A));
                ivHomeworkScore.setBackgroundResource(R.mipmap.res_app_homework_un_pass_score_below);
            }
        } else {
            scoreContainer.setVisibility(View.INVISIBLE);
            mPassFlag.setVisibility(View.VISIBLE);
            // Without a score, only passed 1 or 2 sets a style. For example, score -1 with passed
            // 3 shows the flag with the backgrounds it already had.
            if (1 == (mHomeworkEntity.getPassed())) {
                if (1 == mHomeworkEntity.getPrized()) {
                    mPassFlag.setBackgroundResource(R.mipmap.res_app_homework_excellent_bg);
                    tvHomeworkScore.setTextColor(getResources().getColor(R.color.perple_BE84FF));
                    ivHomeworkScore.setBackgroundResource(R.mipmap.res_app_homework_excellent_score_below_bg);
                } else {
                    mPassFlag.setBackgroundResource(R.mipmap.res_app_homwork_pass);
                    tvHomeworkScore.setTextColor(getResources().getColor(R.color.blue_5990FF));
                    ivHomeworkScore.setBackgroundResource(R.mipmap.res_app_homework_pass_score_below);
                }
            } else if (2 == (mHomeworkEntity.getPassed())) {
                mPassFlag.setBackgroundResource(R.mipmap.res_app_homwork_un_pass);
                tvHomeworkScore.setTextColor(getResources().getColor(R.color.orange_FF726A));
                ivHomeworkScore.setBackgroundResource(R.mipmap.res_app_homework_un_pass_score_below);
            }
        }

        // The charset is given both in the settings and in the MIME type passed to loadData, so
        // non-ASCII answer text is decoded as UTF-8. Empty content hides the view.
        if (!TextUtils.isEmpty(homeworkEntity.getContent())) {
            wvMyAnswer.getSettings().setDefaultTextEncodingName("UTF-8");
            wvMyAnswer.loadData(makeHtml(homeworkEntity.getContent()), "text/html;charset=UTF-8", null);
            wvMyAnswer.setVisibility(View.VISIBLE);
        } else {
            wvMyAnswer.setVisibility(View.GONE);
        }
        // A null attachment list is replaced by an empty one, because the adapter constructor
        // takes a @NonNull list.
        gvMyAnswerAttachment.setAdapter(new AttachmentAdapter(this, homeworkEntity.getUserHomeworkAttachList() == null ? new ArrayList<UserHomeworkEntity.UserHomeworkAttachList>() : homeworkEntity.getUserHomeworkAttachList()));

        // (老师评语)
        if (1 == homeworkEntity.getShowReview()) {

            // Reviewer identity is shown only when showReviewer is 1. Otherwise a default avatar
            // and "匿名" are shown, and the click listener is removed, dropping any listener an
            // earlier load attached.
            if (1 == homeworkEntity.getShowReviewer()) {
                ImageUtil.loadQuarter(ivTeacherAvtar,
                        R.mipmap.res_app_default_user_no_head,
                        homeworkEntity.getReviewerImageUrl());
                Avatar.attachClick(ivTeacherAvtar, homeworkEntity.getReviewerId());
                // A reviewer with no name is labelled as the system's automatic review.
                tvTeacherName.setText(
                        TextUtils.isEmpty(homeworkEntity.getReviewerRealName()) ?
                                "系统自动评阅" :
                                homeworkEntity.getReviewerRealName());
            } else {
                ivTeacherAvtar.setImageResource(R.mipmap.res_app_default_user_no_head);
                ivTeacherAvtar.setOnClickListener(null);
                tvTeacherName.setText("匿名");
            }

            // Without an org name, only the review time label is shown.
            if (!TextUtils.isEmpty(homeworkEntity.getReviewerOrgName())) {
                tvTeacherOrg.setText(String.format(Locale.getDefault(), "%s %s",
                        homeworkEntity.getReviewerOrgName(),
                        homeworkEntity.getReviewTimeLabel()));
            } else {
                tvTeacherOrg.setText(homeworkEntity.getReviewTimeLabel());
            }

            // The review text is rendered only when showReviewContent is 1; the surrounding block
            // can still be visible with only the reviewer row.
            if (1 == homeworkEntity.getShowReviewContent()) {
                layoutHomeworkTeacherCommentList.setWebViewClient(new WebViewClient());
                layoutHomeworkTeacherCommentList.setWebChromeClient(new WebChromeClient());
                layoutHomeworkTeacherCommentList.getSettings().setDefaultTextEncodingName("UTF-8");
                layoutHomeworkTeacherCommentList.loadData(makeHtml(homeworkEntity.getReviewComment()),
                        "text/html;charset=UTF-8",null);
                layoutHomeworkTeacherCommentList.setVisibility(View.VISIBLE);
            } else {
                layoutHomeworkTeacherCommentList.setVisibility(View.GONE);
            }

            // The whole reviewer block is hidden when the review comment is null or empty,
            // whatever the flags above set.
            if (homeworkEntity.getReviewComment() == null) {
                llHomeworkTeacherComment.setVisibility(View.GONE);
            } else if ("".equals(homeworkEntity.getReviewComment())) {
                llHomeworkTeacherComment.setVisibility(View.GONE);
            } else {
                llHomeworkTeacherComment.setVisibility(View.VISIBLE);
            }
        } else {
            llHomeworkTeacherComment.setVisibility(View.GONE);
        }

        // 他人的作业
        if (homeworkEntity.getOtherUserHomeworkList() == null || homeworkEntity.getOtherUserHomeworkList().size() == 0) {
            llOtherHomework.setVisibility(View.GONE);
        } else {
            gvOtherHomeworkGridView.setAdapter(
                    new OtherHomeworkAdapter(this, homeworkEntity.getOtherUserHomeworkList()));
            llOtherHomework.setVisibility(View.VISIBLE);
            gvOtherHomeworkGridView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view,
                                                int position,
                                                long id) {
                            // Items come from OtherHomeworkAdapter, hence the cast. The click
                            // opens another instance of this screen for that homework within the
                            // same project.
                            Object object = gvOtherHomeworkGridView.getAdapter().getItem(
                                    position);
                            ProjectTraineeEntity.UserHomeworkList data = (ProjectTraineeEntity.UserHomeworkList) object;

                            Intent intent = new Intent(
                                    HomeworkOtherActivity.this,
                                    HomeworkOtherActivity.class);
                            intent.putExtra("projectId", mProjectId);
                            intent.putExtra("homeworkId", data.getId());
                            startActivity(intent);
                        }
                    });
        }

        // The first point at which the screen becomes visible.
        mRootView.setVisibility(View.VISIBLE);

        // 获取支持详情
        getPresenter().getSupportList(mProjectId, homeworkEntity.getUserHomeworkId());
        getPresenter().getCommentList(mHomeworkId);

    }

    @Override
    public void onGetHomeworkDetailFail(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    /**
     * Fills the like count and the liker avatars. Views are removed first, so repeated reloads
     * never stack avatars. A null entity shows a count of 0.
     */
    @Override
    public void onGetSupportListSucc(ProjectTraineeListEntity supportEntity) {
        tvSupportAvatarsContainer.removeAllViews();
        tvSupportNum.setText(
                String.format(
                        Locale.getDefault(),
                        "%d人赞了此作业",
                        supportEntity == null ? 0 : supportEntity.getTotalCount()));

        // The icon reflects the supported flag of the detail that triggered this request;
        // mHomeworkEntity is already set when this callback runs.
        ivSupportStateIcon.setImageResource(
                1 == (mHomeworkEntity.getSupported()) ?
                        R.mipmap.res_app_good_selected :
                        R.mipmap.res_app_answer_list_good_icon);

        if (supportEntity != null &&
                supportEntity.getPaginateData() != null &&
                supportEntity.getPaginateData().getStudentList() != null &&
                supportEntity.getPaginateData().getStudentList().size() > 0) {
            // Each avatar is a square of this dimension, with a corner radius of half its side,
            // which makes it round. For example, 90px gives a radius of 45px.
            int size = getResources().getDimensionPixelSize(R.dimen.setting_length_90);
            for (ProjectTraineeEntity.StudentList student : supportEntity.getPaginateData().getStudentList()) {
                RoundedImageView imageView = new RoundedImageView(HomeworkOtherActivity.this);
                imageView.setCornerRadius(size * 1.0f / 2.0f);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.loadQuarter(imageView, student.getImageUrl());
                tvSupportAvatarsContainer.addView(imageView,
                        new LinearLayout.LayoutParams(size, size));
            }
        }
    }

    @Override
    public void onGetSupportListFail(String msg) {
        AeduToastUtil.show(msg);
    }


    /**
     * All four handlers read mHomeworkEntity or ids set during loading. These views sit inside
     * mRootView, which is visible only after a detail has loaded.
     */
    @OnClick({R.id.tv_support_num_button,
            R.id.tv_support_avatars_click_area, R.id
            .et_comment_send_view, R.id.view_all_comments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_support_num_button:
                // The dialog is closed by the detail callback after a success, or directly by the
                // matching failure callback.
                LoadingProgressDialog.showLoadingProgressDialog(this);
                if (1 == (mHomeworkEntity.getSupported())) {

                    getPresenter().cancelSupport(mHomeworkId);
                } else {
                    getPresenter().support(mHomeworkId);
                }
                break;
            case R.id.tv_support_avatars_click_area:
                Intent intent = new Intent(this, ProjectTraineesListActivity.class);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("userHomeworkId", mHomeworkId);
                startActivity(intent);
                break;
            // Sends the raw input text. The watcher keeps this button disabled while the input is
            // empty.
            case R.id.et_comment_send_view:
                hideSoft();
                getPresenter().commitDiscuss(
                        mHomeworkId,
                        mHomeworkEntity.getTrainTaskId(),
                        etCommentInputView.getText().toString());
                break;
            case R.id.view_all_comments:
                Intent goCommentListIntent = new Intent(this, HomeworkCommentListActivity.class);
                goCommentListIntent.putExtra("homeworkId", mHomeworkId);
                goCommentListIntent.putExtra("trainTaskId", mHomeworkEntity.getTrainTaskId());
                startActivity(goCommentListIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Adapter for the grid of answer attachments; each cell is an AttachmentViewHolder.
     */
    private static class AttachmentAdapter extends BaseListViewAdapter<UserHomeworkEntity.UserHomeworkAttachList> {

        public AttachmentAdapter(@NonNull Context context) {
            super(context);
        }

        public AttachmentAdapter(@NonNull Context context, @NonNull List<UserHomeworkEntity.UserHomeworkAttachList> data) {
            super(context, data);
        }

        @NonNull
        @Override
        protected ViewHolder<UserHomeworkEntity.UserHomeworkAttachList> createViewHolder(
                int position, ViewGroup parent) {
            return new AttachmentViewHolder(inflate(R.layout.homework_other_attachment_list_item));
        }
    }

    /**
     * Looks up its two views once per inflated cell. update then sets the file icon from the
     * attachment URL and shows the attachment name.
     */
    private static class AttachmentViewHolder extends BaseListViewAdapter.ViewHolder<UserHomeworkEntity.UserHomeworkAttachList> {
        private DocTypeView attachmentView;
        private TextView mDocNameView;

        public AttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            attachmentView = (DocTypeView) itemView.findViewById(R.id.doc_type_view);
            mDocNameView = (TextView) itemView.findViewById(R.id.doc_name);

        }

        @Override
        public void update(int position, UserHomeworkEntity.UserHomeworkAttachList data) {
            attachmentView.setFile(data.getAttachmentUrl());
            mDocNameView.setText(data.getAttachmentName());
        }
    }


    /**
     * Adapter for the other trainees' homework grid; each cell is an OtherHomeworkViewHolder.
     */
    private static class OtherHomeworkAdapter extends BaseListViewAdapter<ProjectTraineeEntity.UserHomeworkList> {

        public OtherHomeworkAdapter(@NonNull Context context) {
            super(context);
        }

        public OtherHomeworkAdapter(@NonNull Context context, @NonNull List<ProjectTraineeEntity.UserHomeworkList> data) {
            super(context, data);
        }

        @NonNull
        @Override
        protected ViewHolder<ProjectTraineeEntity.UserHomeworkList> createViewHolder(int position, ViewGroup parent) {
            return new OtherHomeworkViewHolder(inflate(R.layout.project_detail_trainees_homework_grid_item));
        }
    }

    private static class OtherHomeworkViewHolder extends BaseListViewAdapter.ViewHolder<ProjectTraineeEntity.UserHomeworkList> {
        private DocTypeView docTypeView;
        private TextView docUser;
        private TextView docScore;

        public OtherHomeworkViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * reviewed 1 with score -1 shows the pass state as text: 1 passed, 2 not passed, 3
         * awaiting review; any other passed value leaves the text as it was. reviewed 1 with a
         * real score shows it, for example "85分". reviewed 2 shows awaiting review, and any other
         * value hides the label.
         */
        @Override
        public void update(int position, ProjectTraineeEntity.UserHomeworkList data) {
            docTypeView.setFile(false, new String[]{data.getLabel()});
            docUser.setText(data.getRealName());
            if (1 == data.getReviewed()) {
                if (-1 == data.getScore()) {
                    docScore.setVisibility(View.VISIBLE);
                    if (1 == data.getPassed()) {
                        docScore.setText("已通过");
                    } else if (2 == data.getPassed()) {
                        docScore.setText("未通过");
                    } else if (3 == data.getPassed()) {
                        docScore.setText("待评阅");
                    }
                } else {
                    docScore.setText(String.format(Locale.getDefault(), "%d分", data
                            .getScore()));
                    docScore.setVisibility(View.VISIBLE);
                }
            } else if (2 == data.getReviewed()) {
                docScore.setText("待评阅");
                docScore.setVisibility(View.VISIBLE);
            } else {
                docScore.setVisibility(View.GONE);
            }
        }

        private void initView(View rootView) {
            docTypeView = (DocTypeView) rootView.findViewById(R.id.doc_type_view);
            docUser = (TextView) rootView.findViewById(R.id.doc_user);
            docScore = (TextView) rootView.findViewById(R.id.doc_score);
        }
    }

    /**
     * An inner, non-static class, so its click listeners can use the activity's presenter,
     * mHomeworkId, mTrainTaskId and mHomeworkEntity. Its fields are bound in the constructor
     * through ButterKnife.
     */
    class CommentListViewHolder extends BaseListViewAdapter.ViewHolder<HomeworkCommentListEntity.PaginateData> {

        @BindView(R.id.iv_project_detail_discuss_list_avtar)
        ImageView mIvProjectDiscussListAvtar;
        @BindView(R.id.iv_project_detail_discuss_list_name)
        TextView mIvProjectDiscussListName;
        @BindView(R.id.iv_project_detail_discuss_list_apartment)
        TextView mIvProjectDiscussListApartment;
        @BindView(R.id.iv_project_detail_discuss_list_content)
        TextView mIvProjectDiscussListContent;
        @BindView(R.id.iv_project_detail_discuss_list_time)
        TextView mIvProjectDiscussListTime;
        @BindView(R.id.iv_project_detail_discuss_list_count_image)
        ImageView mIvProjectDiscussListCountImage;
        @BindView(R.id.iv_project_detail_discuss_list_count)
        TextView mIvProjectDiscussListCount;
        @BindView(R.id.iv_project_detail_discuss_list_count_container)
        LinearLayout mIvProjectDiscussListCountContainer;
        @BindView(R.id.iv_project_detail_discuss_list_avtar_container)
        RelativeLayout mIvProjectDiscussListAvtarContainer;
        @BindView(R.id.iv_project_detail_discuss_list_comment_count_image)
        ImageView mIvProjectDiscussListCommentCountImage;
        @BindView(R.id.iv_project_detail_discuss_list_comment_count)
        TextView mIvProjectDiscussListCommentCount;
        @BindView(R.id.iv_project_detail_discuss_list_comment_count_container)
        LinearLayout mIvProjectDiscussListCommentCountContainer;
        @BindView(R.id.iv_project_detail_discuss_list_time_container)
        RelativeLayout mIvProjectDiscussListTimeContainer;
        @BindView(R.id.iv_project_detail_discuss_list_delete)
        ImageView mDeleteButton;

        private HomeworkCommentListEntity.PaginateData mData;

        public CommentListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills one comment row and attaches fresh listeners on every call. A reused row therefore
         * acts on the comment it currently shows, captured as data.
         */
        @Override
        public void update(int position, final HomeworkCommentListEntity.PaginateData data) {
            mData = data;
            ImageUtil.loadHalf(mIvProjectDiscussListAvtar,
                    R.mipmap.res_app_avatar_default_user_small,
                    data.getImageUrl());
            net.ralrivel.project.volcano.function.Avatar.attachClick(
                    mIvProjectDiscussListAvtar,
                    data.getCreateUser());
            mIvProjectDiscussListName.setText(data.getUserName());
            mIvProjectDiscussListApartment.setText(data.getOrgName());
            mIvProjectDiscussListContent.setText(data.getContent());
            mIvProjectDiscussListTime.setText(data.getCreateTime());
            // Selected marks a comment the current user has liked.
            mIvProjectDiscussListCountImage.setSelected(
                    data.getIsSupport() == BooleanEnum.True.getValue() ?
                            true :
                            false);
            String supportNum = String.valueOf(data.getSupportNum());
            mIvProjectDiscussListCount.setText(supportNum);
            String replyNum = String.valueOf(data.getReplyNum());
            mIvProjectDiscussListCommentCount.setText(replyNum);
            // The delete button is always hidden on this screen.
            mDeleteButton.setVisibility(View.GONE);
            mIvProjectDiscussListCommentCountContainer
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    HomeworkOtherActivity.this,
                                    HomeworkCommentReplyListActivity.class);
                            // mTrainTaskId is read when clicked, so it holds the value from the
                            // latest detail load.
                            intent.putExtra("homeworkId", mHomeworkId);
                            intent.putExtra("commentId", data.getCommontId());
                            intent.putExtra("trainTaskId", mTrainTaskId);
                            startActivity(intent);
                        }
                    });
            mIvProjectDiscussListCountContainer
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles the like on this comment with no loading dialog. Success
                            // reloads the detail, which in turn refreshes this list.
                            if (1 == data.getIsSupport()) {
                                getPresenter().cancelSupportComment(
                                        data.getCommontId(),
                                        mHomeworkEntity.getTrainTaskId());
                            } else {
                                getPresenter().supportComment(
                                        data.getCommontId(),
                                        mHomeworkEntity.getTrainTaskId());
                            }
                        }
                    });
        }
    }
}
