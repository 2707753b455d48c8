/*
 * Shows one homework's detail screen. onResume builds a request from the intent extras and the
 * current user and asks the presenter for the detail. onGetHomeworkDetailSucc keeps the returned
 * HomeworkEntity in mHomeworkEntity and fills the question, score, pass state, write button, own
 * answer and teacher reviews from it. Unless the screen was opened from MODULE_MAP, that callback
 * then asks for the like list and the comment list, whose callbacks fill the like avatars and up
 * to ten comments. Like and unlike actions, on the homework or on a comment, go through the
 * presenter, and their success callbacks reload the whole detail so every section is redrawn from
 * fresh data.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseListViewAdapter;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.HomeworkCommentListEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeListEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.entity.homework.HomeworkAttachEntity;
import net.ralrivel.project.corelib.entity.homework.HomeworkAttachList;
import net.ralrivel.project.corelib.entity.homework.HomeworkEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.ListViewForScrollview;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.homework.presenter.IHomeworkPresenter;
import net.ralrivel.project.volcano.function.homework.presenter.impl.HomeworkPresenterImpl;
import net.ralrivel.project.volcano.function.homework.view.IHomeworkView;
import net.ralrivel.project.volcano.function.homework.view.adapter.HomeworkAttachmentAdapter;
import net.ralrivel.project.volcano.function.project.view.ProjectTraineesListActivity;

/**
 * 作业详情界面
 */
public class HomeworkActivity extends MainframeActivity<IHomeworkPresenter> implements IHomeworkView {

    @BindView(R.id.tv_submit_num)
    TextView mTvSubmitNum;

    @BindView(R.id.iv_excellent_state)
    ImageView mIvExcellentState;

    @BindView(R.id.iv_support_state_icon)
    ImageView ivSupportStateIcon;

    /**
     * Holds one round avatar per user who liked the homework; it is emptied and refilled on each
     * like list result.
     */
    @BindView(R.id.tv_support_avatars_container)
    OverlapViewLayout tvSupportAvatarsContainer;

    @BindView(R.id.tv_support_num)
    TextView tvSupportNum;

    /**
     * Shown only after a like list result arrives, so it stays as the layout sets it when the
     * screen comes from MODULE_MAP.
     */
    @BindView(R.id.layout_supports_area_container)
    View layoutSupportAreaContainer;

    /**
     * Shows at most the first ten comments of a comment list result.
     */
    @BindView(R.id.lv_comment_list_view)
    ListViewForScrollview lvCommentListView;

    /**
     * Made visible by the comment list success callback in both its empty and non-empty branches.
     */
    @BindView(R.id.layout_comments_area_container)
    View layoutCommentsAreaContainer;

    /**
     * Opens the full comment list; it is visible only when the result's total count is above zero.
     */
    @BindView(R.id.view_all_comments)
    View viewAllComments;

    @BindView(R.id.tv_comment_count)
    TextView mCommentCountView;

    @BindView(R.id.empty_comments_view)
    TextView emptyCommentsView;

    /**
     * Holds the inflated teacher review rows; it is emptied on every detail load before the rows
     * are added again.
     */
    @BindView(R.id.layout_homework_teacher_comment_list)
    ViewGroup mCommentListLayout;

    /**
     * 作业名称
     */
    @BindView(R.id.tv_homework_name)
    TextView mTvHomeworkName;

    /**
     * 作业描述
     */
    @BindView(R.id.wv_homework_question)
    WebView mWvHomeworkQuestion;

    /**
     * 通过状态
     */
    @BindView(R.id.tv_parssed_state)
    TextView mTvPassedState;

    /**
     * 作业成绩
     */
    @BindView(R.id.tv_homework_score)
    TextView mTvHomeworkScore;

    /**
     * 写作业按钮 || 编辑作业按钮
     */
    @BindView(R.id.btn_homework_write)
    Button mBtnHomeworkWrite;
    /**
     * 点击查看更多按钮
     */
    @BindView(R.id.layout_expand_comment_list)
    View mExpandCommentList;

    /**
     * 我的答案 wb
     */
    @BindView(R.id.wv_my_answer)
    WebView mWvMyAnswer;

    /**
     * 我的答案 gv 附件展示列表
     */
    @BindView(R.id.gv_my_answer_attachment)
    GridViewForScrollView mGvMyAnswerAttachment;

    /**
     * 整个我的答案区域
     */
    @BindView(R.id.layout_my_answer_area)
    View mLlMyAnswerArea;

    /**
     * 老师评语
     */
    @BindView(R.id.ll_homework_teacher_comment)
    LinearLayout mLlHomeworkTeacherComment;

    /**
     * Its layout is requested again after the extra review rows are added by the expand button.
     */
    @BindView(R.id.sv_homework)
    ScrollView mSvHomework;

    /**
     * 之前的作业详情实体 用来传递给写作业题
     */
    private HomeworkEntity mHomeworkEntity;

    /**
     * 项目id
     */
    private String mProjectId;

    /**
     * This and the next two ids come from the intent in onCreateAfter and are sent with every
     * detail request.
     */
    private String mTrainId;
    private String mTrainTaskId;
    private String mTaskId;
    /**
     * Its value is passed with every detail request, and MODULE_MAP stops the like and comment
     * lists from loading.
     */
    private ModuleTypeEnum mFromModule;

    /**
     * Kept so the detail success callback can show the whole screen once data has arrived.
     */
    private View mRootView;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // Inflated by hand rather than by id so the root can be kept in mRootView.
        mRootView = this.getLayoutInflater().inflate(R.layout.activity_homework, null);
        this.setContentView(mRootView);

        setHeaderTitle(R.string.activity_homework_title);
        this.mTvHeaderTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // Binding has to follow setContentView, because the views it looks up only exist once the
        // layout is set.
        ButterKnife.bind(this);


        mProjectId = getIntent().getStringExtra("projectId");

        mTrainId = getIntent().getStringExtra("trainId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mTaskId = getIntent().getStringExtra("taskId");
        mFromModule = (ModuleTypeEnum) getIntent().getSerializableExtra("moduleType");
    }

    @Override
    protected IHomeworkPresenter createPresenter() {
        return new HomeworkPresenterImpl(this, this);
    }


    @Override
    protected void onResume() {
        // The detail is fetched again on every resume, so the screen shows fresh data after
        // returning from the write screen or another screen.
        super.onResume();
        Map<String, String> params = new HashMap<>();
        UserEntity user = UserManager.getInstance().getCurrentUser();
        // With no current user no request is made and no progress dialog is shown.
        if (user != null) {
            LoadingProgressDialog.showLoadingProgressDialog(this);
            params.put("userId", user.getId());
            params.put("projectId", mProjectId);// 这里要再次请求获取作业详情 所以需要projectId
            params.put("trainId", mTrainId);
            params.put("trainTaskId", mTrainTaskId);
            params.put("taskId", mTaskId);

            // mFromModule is read here without a null check, so the moduleType extra is expected
            // to be present.
            getPresenter().getHomeworkDetail(params, mFromModule.getValue());
        }
    }

    /**
     * 写作业or编辑作业
     *
     * @param view 点击按钮
     */
    @OnClick(R.id.btn_homework_write)
    public void onWriteHomeWorkClick(View view) {
        // Until a detail load has succeeded mHomeworkEntity is null, and tapping the button starts
        // nothing.
        Intent editIntent = new Intent(IntentActionContants.INTENT_ACTION_HOMEWORK_WRITE);

        if (mHomeworkEntity != null) {
            editIntent.putExtra("homeworkData", mHomeworkEntity);
            editIntent.putExtra("moduleType", mFromModule);
            editIntent.putExtra("projectId", mProjectId);
            startActivity(editIntent);
        }
    }

    @OnClick({R.id.tv_support_avatars_click_area, R.id.tv_support_num_button, R.id.view_all_comments})
    public void onViewClicked(View view) {
        // Each branch reads mHomeworkEntity, which is set by the first successful detail load.
        switch (view.getId()) {
            case R.id.tv_support_avatars_click_area:
                Intent intent = new Intent(this, ProjectTraineesListActivity.class);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("userHomeworkId", mHomeworkEntity.getUserHomeWorkId());
                startActivity(intent);
                break;
            case R.id.tv_support_num_button:
                LoadingProgressDialog.showLoadingProgressDialog(this);
                // A supported value of 1 means the user has already liked the homework, so the tap
                // removes the like; any other value adds one. The dialog shown above stays until a
                // support callback or the detail reload dismisses it.
                if (1 == mHomeworkEntity.getSupported()) {
                    getPresenter().cancelSupport(mHomeworkEntity.getUserHomeWorkId());
                } else {
                    getPresenter().support(mHomeworkEntity.getUserHomeWorkId());
                }
                break;

            case R.id.view_all_comments:
                Intent goCommentListIntent = new Intent(this, HomeworkCommentListActivity.class);
                goCommentListIntent.putExtra("homeworkId", mHomeworkEntity.getUserHomeWorkId()); // 作业id
                goCommentListIntent.putExtra("trainTaskId", mHomeworkEntity.getTrainTaskId());
                startActivity(goCommentListIntent);
                break;
        }
    }

    /**
     * 将内容包装成带样式的 html 页面
     *
     * @param body
     * @return
     */
    private static String makeHtml(String body) {
        // Wraps the body in a fixed document with grey 14px text. The body is inserted unchanged,
        // and a null body is appended as the text "null" by string concatenation.
        String result = "<!DOCTYPE html>";
        result += "<html>";
        result += "<head>";
        result += "<style>";
        result += "html,body{color:#666666;font-size:14px;}";
        result += "</style>";
        result += "</head>";
        result += "<body>";
        result += (body);
        result += "</body>";
        result += "</html>";
        return result;
    }


    @Override
    public void onGetHomeworkDetailSucc(final HomeworkEntity homeworkEntity) {
        // Dismissed first so the dialog also closes when the entity is null.
        LoadingProgressDialog.cancelLoadingDialog();

        if (homeworkEntity == null) {
            AeduToastUtil.show("作业数据获取失败");
            return;
        }

        mHomeworkEntity = homeworkEntity;
        if (mHomeworkEntity != null) {

            // 提交次数
            mTvSubmitNum.setText(getSubmitNum(mHomeworkEntity.getLeftSubmitNum()));
            // 优秀作业角标
            mIvExcellentState.setVisibility(1 == mHomeworkEntity.getPrized() ?   // 1: 是 2: 否
                    View.VISIBLE : View.GONE);
            // 作业名称
            mTvHomeworkName.setText(mHomeworkEntity.getEname());
            // 作业描述
            mWvHomeworkQuestion.loadData(makeHtml(mHomeworkEntity.getSummary()), "text/html;charset=UTF-8", null);
            // Settings are changed right after loadData starts; JavaScript must be on for the
            // script run in onPageFinished.
            WebSettings ws = mWvHomeworkQuestion.getSettings();
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //单列布局
            ws.setJavaScriptEnabled(true);

            // A new client is set on every detail load and replaces the one from the previous
            // load.
            mWvHomeworkQuestion.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // After each page load, a script limits every img to the page width with
                    // proportional height, so wide images in the question fit on screen.
                    super.onPageFinished(view, url);
                    // html加载完成之后，限制图片宽度以适应屏幕
                    mWvHomeworkQuestion.loadUrl(
                            "javascript:(function(){"
                                    + "var objs = document.getElementsByTagName('img'); "
                                    + "for(var i=0;i<objs.length;i++) "
                                    + " {" +
                                    "var img = objs[i]; " +
                                    "      img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                                    " }" + "})()"
                    );
                }
            });
            // 【作业】的完成情况 1 已完成 2 未完成
            final int submitted = mHomeworkEntity.getSubmitted();

            // 【评阅】完成情况 1: 是 2: 否
            final int reviewed = mHomeworkEntity.getReviewed();

            // 通过状态 1: 通过 2: 不通过
            mTvPassedState.setVisibility(1 == reviewed ? View.VISIBLE : View.GONE);
            // Text and selected state both follow passed == 1, and the whole label is hidden
            // unless reviewed == 1.
            mTvPassedState.setText(1 == mHomeworkEntity.getPassed() ? "已通过" : "未通过");
            mTvPassedState.setSelected(1 == mHomeworkEntity.getPassed());

            // 作业成绩（1已完成，需要根据【评阅】完成情况展示分数或待评阅、2未完成，隐藏该板块）
            if (1 == submitted) {
                // When submitted is 1 the score is shown: a reviewed homework with score 85 shows
                // "85分", and an unreviewed one shows "待评阅". Any other submitted value hides it.
                mTvHomeworkScore.setVisibility(View.VISIBLE);
                if (1 == reviewed) {
                    mTvHomeworkScore.setText(String.format(Locale.getDefault(), "%d分", mHomeworkEntity.getScore()));
                } else {
                    mTvHomeworkScore.setText("待评阅");
                }
            } else {
                mTvHomeworkScore.setVisibility(View.GONE);
            }

            // 写作业按钮
            boolean showWriteBtn = !(1 == mHomeworkEntity.getIsEnded() ||  //  【结业】状态为否
                    1 == mHomeworkEntity.getExceedTime()) // 学生是否过考核时间（1是、2否）
                    && (1 == mHomeworkEntity.getState() ||  // 状态 1: 写作业 2: 编辑作业
                    2 == mHomeworkEntity.getState()
            );

            // For example, isEnded 2, exceedTime 2 and state 2 make the button visible with
            // "编辑作业". Either flag equal to 1, or a state other than 1 or 2, hides it, and a state
            // other than 1 or 2 also sets an empty label.
            mBtnHomeworkWrite.setVisibility(showWriteBtn ? View.VISIBLE : View.GONE);
            mBtnHomeworkWrite.setText(1 == mHomeworkEntity.getState() ? "写作业" : (2 == mHomeworkEntity.getState() ? "编辑作业" : ""));

            // 我的答案区域
            String myAnswerStr = mHomeworkEntity.getContent(); // 作业内容
            // The answer area is hidden only when the content is empty and the attachment list is
            // null or empty. Content alone, or attachments alone, is enough to show it.
            List<HomeworkAttachEntity> homeworkAttachList = mHomeworkEntity.getAttachHomeWorkList(); //  作业附件
            if (!(StringUtil.isEmpty(myAnswerStr) && (null == homeworkAttachList || homeworkAttachList.isEmpty()))) {
                mLlMyAnswerArea.setVisibility(View.VISIBLE);
                // The answer is stripped of tags by delHTMLTag before loading, so it shows as
                // plain text without the styling that makeHtml adds elsewhere.
                mWvMyAnswer.loadData(delHTMLTag(myAnswerStr), "text/html;charset=UTF-8", null);
                if (homeworkAttachList == null || homeworkAttachList.isEmpty()) {
                    mGvMyAnswerAttachment.setVisibility(View.GONE);
                } else {
                    mGvMyAnswerAttachment.setVisibility(View.VISIBLE);
                    // The adapter is built from this load's attachments, and delete controls are
                    // turned off because this view only shows the answer.
                    final HomeworkAttachmentAdapter attachmentAdapter = new HomeworkAttachmentAdapter(this, new HomeworkAttachList(homeworkAttachList));
                    attachmentAdapter.setShowDelete(false);
                    mGvMyAnswerAttachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // A tap looks up the attachment by grid position in the adapter's own
                            // list and opens it through reviewFile.
                            reviewFile(attachmentAdapter.getDataList().get(position));
                        }
                    });
                    mGvMyAnswerAttachment.setAdapter(attachmentAdapter);
                }
            } else {
                mLlMyAnswerArea.setVisibility(View.GONE);
            }

            // 老师评语
            mCommentListLayout.removeAllViews();
            // A null or empty review list hides the teacher comment section and the expand button
            // (see the else branch).
            if (mHomeworkEntity.getReviewHomeWorkList() != null && mHomeworkEntity.getReviewHomeWorkList().size() != 0) {
                mLlHomeworkTeacherComment.setVisibility(View.VISIBLE);

                // The expand button appears only when there is more than one review, because the
                // first review is always shown.
                mExpandCommentList.setVisibility(mHomeworkEntity.getReviewHomeWorkList().size() > 1 ? View.VISIBLE : View.GONE);
                // 显示最新的评语
                HomeworkEntity.ReviewHomeWorkEntity mReviewHomeWorkEntity = mHomeworkEntity.getReviewHomeWorkList().get(0);
                // Inflated without a parent; the layout params are given when the row is added
                // below.
                final View rootView = getLayoutInflater().inflate(R.layout.layout_homework_teacher_comment_list_item, null);
                TextView tv_commit_sequence = (TextView) rootView.findViewById(R.id.tv_commit_sequence);
                TextView tv_homework_teacher_comment_score = (TextView) rootView.findViewById(R.id.tv_homework_teacher_comment_score);
                WebView wv_homework_teacher_comment_content = (WebView) rootView.findViewById(R.id.wv_homework_teacher_comment_content);
                TextView tv_comment_teacher = (TextView) rootView.findViewById(R.id.tv_comment_teacher);
                TextView tv_comment_time = (TextView) rootView.findViewById(R.id.tv_comment_time);
                // 设置数据
                tv_commit_sequence.setText(String.format(Locale.getDefault(), "第%d次提交:", mHomeworkEntity.getReviewHomeWorkList().size()));
                // The first review is labelled with the total number of reviews, so with three
                // reviews it reads "第3次提交:", and its score shows as, for example, "90分".
                tv_homework_teacher_comment_score.setText(String.format(Locale.getDefault(), "%d分", mReviewHomeWorkEntity.getScore()));
                // 加载评语
                wv_homework_teacher_comment_content.setWebChromeClient(new WebChromeClient());
                wv_homework_teacher_comment_content.setWebViewClient(new WebViewClient());
                // The comment is loaded even when empty; the checks below then hide the WebView
                // when there is nothing to show.
                wv_homework_teacher_comment_content.loadData(makeHtml(mReviewHomeWorkEntity.getComment()), "text/html;charset=UTF-8", null);
                if (TextUtils.isEmpty(mReviewHomeWorkEntity.getComment())) {
                    wv_homework_teacher_comment_content.setVisibility(View.GONE);
                } else {
                    Pattern p_image;
                    Matcher m_image;
                    p_image = Pattern.compile("<img[^>]+");
                    m_image = p_image.matcher(mReviewHomeWorkEntity.getComment());
                    // With no img tag, the WebView is hidden when removing all tags leaves
                    // nothing. For example "<p></p>" is hidden, while "<p><img src=a></p>" stays
                    // visible.
                    if (!m_image.find()) {
                        // 没有图片 而且文本是空的
                        if (TextUtils.isEmpty(mReviewHomeWorkEntity.getComment().replaceAll("<[^>]+>", ""))) {
                            wv_homework_teacher_comment_content.setVisibility(View.GONE);
                        }
                    }
                }

                tv_comment_teacher.setText(mReviewHomeWorkEntity.getReviewer());
                tv_comment_time.setText(mReviewHomeWorkEntity.getReviewTimeLabel());

                // Only this newest review is added now; the rest are added when the expand button
                // is clicked.
                mCommentListLayout.addView(rootView,
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        ));
                // 点击查看更多按钮
                mExpandCommentList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击了查看更多
                        int index = mHomeworkEntity.getReviewHomeWorkList().size() - 1;
                        // The loop starts at 1 because row 0 is already shown, and the label
                        // counts down from size-1. With three reviews, rows 1 and 2 get "第2次提交:"
                        // and "第1次提交:".
                        for (int i = 1; i < mHomeworkEntity.getReviewHomeWorkList().size(); i++) {
                            HomeworkEntity.ReviewHomeWorkEntity data = mHomeworkEntity.getReviewHomeWorkList().get(i);
                            View rootView = getLayoutInflater().inflate(R.layout.layout_homework_teacher_comment_list_item, null);
                            TextView tv_commit_sequence = (TextView) rootView.findViewById(R.id.tv_commit_sequence);
                            TextView tv_homework_teacher_comment_score = (TextView) rootView.findViewById(R.id.tv_homework_teacher_comment_score);
                            WebView wv_homework_teacher_comment_content = (WebView) rootView.findViewById(R.id.wv_homework_teacher_comment_content);
                            TextView tv_comment_teacher = (TextView) rootView.findViewById(R.id.tv_comment_teacher);
                            TextView tv_comment_time = (TextView) rootView.findViewById(R.id.tv_comment_time);
                            // 设置数据
                            tv_commit_sequence.setText(String.format(Locale.getDefault(), "第%d次提交:", index));
                            tv_homework_teacher_comment_score.setText(String.format(Locale.getDefault(), "%d分", data.getScore()));
                            // 加载评语
                            wv_homework_teacher_comment_content.setWebChromeClient(new WebChromeClient());
                            wv_homework_teacher_comment_content.setWebViewClient(new WebViewClient());
                            wv_homework_teacher_comment_content.loadData(makeHtml(data.getComment()), "text/html;charset=UTF-8", null);
                            if (TextUtils.isEmpty(data.getComment())) {
                                wv_homework_teacher_comment_content.setVisibility(View.GONE);
                            } else {
                                Pattern p_image;
                                Matcher m_image;
                                p_image = Pattern.compile("<img[^>]+");
                                m_image = p_image.matcher(data.getComment());
                                if (!m_image.find()) {
                                    // 没有图片 而且文本是空的
                                    if (TextUtils.isEmpty(data.getComment().replaceAll("<[^>]+>", ""))) {
                                        wv_homework_teacher_comment_content.setVisibility(View.GONE);
                                    }
                                }
                            }
                            tv_comment_teacher.setText(data.getReviewer());
                            tv_comment_time.setText(data.getReviewTimeLabel());

                            mCommentListLayout.addView(rootView,
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                    ));
                            // Keeps the label one lower for each following, older row.
                            index--;
                        }
                        // The scroll view is measured and drawn again so the newly added rows take
                        // space.
                        mSvHomework.requestLayout();
                        mSvHomework.invalidate();
                        // 隐藏查看更多按钮
                        mExpandCommentList.setVisibility(View.GONE);
                    }
                });
            } else {
                // The expand button is hidden here too, so it is not left over from an earlier
                // load that had several reviews.
                mLlHomeworkTeacherComment.setVisibility(View.GONE); // 隐藏评语区域
                mExpandCommentList.setVisibility(View.GONE);
            }
        }

        // Reached only when the entity is non-null; the early return above leaves the root as it
        // was.
        mRootView.setVisibility(View.VISIBLE);
        // Screens opened from MODULE_MAP skip the like and comment requests, so those areas stay
        // as the layout set them.
        if (!ModuleTypeEnum.MODULE_MAP.equals(mFromModule)) {
            getPresenter().getSupportList(mProjectId, homeworkEntity.getUserHomeWorkId());
            getPresenter().getCommentList(homeworkEntity.getUserHomeWorkId());
        }
    }

    /**
     * 获取提交次数带颜色标记的 字符串
     *
     * @param submitNum
     * @return
     */
    private Spanned getSubmitNum(int submitNum) {
        // For 3 the text is "剩余提交次数(3次)"; the span runs from just after "(" up to ")", giving
        // characters 7 to 9, so only "3次" turns blue.
        String text = String.format(Locale.getDefault(), "剩余提交次数(%d次)", submitNum);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3A90F2"));
        builder.setSpan(span, text.indexOf("(") + 1, text.indexOf(")"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void onGetHomeworkDetailFail(String message) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(message);
    }

    @Override
    public void onGetCommentListSucc(HomeworkCommentListEntity homeworkCommentListEntity) {
        // A null result or null page data shows the empty view with "0 条评论". A non-null empty list
        // instead takes the else branch and shows an empty list.
        if (homeworkCommentListEntity == null || homeworkCommentListEntity.getPaginateData() == null) {
            emptyCommentsView.setVisibility(View.VISIBLE);
            lvCommentListView.setVisibility(View.GONE);
            viewAllComments.setVisibility(View.GONE);
            mCommentCountView.setText(String.format(Locale.getDefault(), "%d 条评论", 0));
        } else {
            emptyCommentsView.setVisibility(View.GONE);
            lvCommentListView.setVisibility(View.VISIBLE);
            mCommentCountView.setText(String.format(Locale.getDefault(), "%d 条评论", homeworkCommentListEntity.getTotalCount()));
            // "View all" appears only when the total count is above zero, whatever the size of the
            // page data.
            viewAllComments.setVisibility(homeworkCommentListEntity.getTotalCount() > 0 ? View.VISIBLE : View.GONE);
            List<HomeworkCommentListEntity.PaginateData> dataList = homeworkCommentListEntity.getPaginateData();
            // Only the first ten comments are shown here; subList is a view onto the result's
            // list, not a copy.
            if (dataList.size() > 10) {
                dataList = dataList.subList(0, 10);
            }
            lvCommentListView.setAdapter(new BaseListViewAdapter<HomeworkCommentListEntity.PaginateData>(this, dataList) {
                @NonNull
                @Override
                protected ViewHolder<HomeworkCommentListEntity.PaginateData> createViewHolder(int position, ViewGroup parent) {
                    // Each row gets a CommentListViewHolder, which binds its views from the
                    // inflated row layout.
                    return new CommentListViewHolder(inflate(R.layout.layout_homework_comment_list_item));
                }
            });
            lvCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped comment is read back from the adapter by position, and its id is
                    // passed to the reply list together with the homework id.
                    HomeworkCommentListEntity.PaginateData data = (HomeworkCommentListEntity.PaginateData) lvCommentListView.getAdapter().getItem(position);
                    Intent intent = new Intent(HomeworkActivity.this, HomeworkCommentReplyListActivity.class);
                    intent.putExtra("homeworkId", mHomeworkEntity.getUserHomeWorkId());
                    intent.putExtra("commentId", data.getCommontId());
                    startActivity(intent);
                }
            });
        }
        // The comment area is shown in both branches, so the empty view or the list is always
        // visible once a result arrives.
        layoutCommentsAreaContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetCommentListFail(String message) {
        // Only dismisses the dialog; the comment area keeps its earlier visibility.
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void onGetSupportListSucc(ProjectTraineeListEntity projectTraineeListEntity) {
        // Old avatars are removed first, so a reload after like or unlike does not add them a
        // second time.
        tvSupportAvatarsContainer.removeAllViews();
        tvSupportNum.setText(String.format(Locale.getDefault(), "%d人赞了此作业", projectTraineeListEntity == null ? 0 : projectTraineeListEntity.getTotalCount()));
        // The icon follows the supported flag in mHomeworkEntity, which the support callbacks set
        // before reloading.
        ivSupportStateIcon.setImageResource(1 == mHomeworkEntity.getSupported() ? R.mipmap.res_app_good_selected : R.mipmap.res_app_answer_list_good_icon);
        if (projectTraineeListEntity != null &&
                projectTraineeListEntity.getPaginateData() != null &&
                projectTraineeListEntity.getPaginateData().getStudentList() != null &&
                projectTraineeListEntity.getPaginateData().getStudentList().size() > 0) {
            // Avatars are square at this size, and a corner radius of half the size makes them
            // circles.
            int size = getResources().getDimensionPixelSize(R.dimen.setting_length_90);
            for (ProjectTraineeEntity.StudentList student : projectTraineeListEntity.getPaginateData().getStudentList()) {
                RoundedImageView imageView = new RoundedImageView(this);
                imageView.setCornerRadius(size * 1.0f / 2);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.loadQuarter(imageView, student.getImageUrl());
                tvSupportAvatarsContainer.addView(imageView, new LinearLayout.LayoutParams(size, size));
            }
        }
        layoutSupportAreaContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetSupportListFail(String message) {
        LoadingProgressDialog.cancelLoadingDialog();
    }


    @Override
    public void onSupportCommentSucc() {
        // After liking or unliking a comment the whole detail is reloaded. Its success callback
        // requests the comment list again unless the screen came from MODULE_MAP, and that
        // refreshes the like counts.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("userId", this.getCurrentUserId());
        params.put("projectId", this.mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);
        params.put("taskId", mTaskId);

        getPresenter().getHomeworkDetail(params, mFromModule.getValue());
    }

    @Override
    public void onSupportCommentFail(String message) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(message);
    }

    @Override
    public void onCancelSupportCommentSucc() {
        // Handled the same way as a comment like: the detail reload redraws the comments.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("userId", this.getCurrentUserId());
        params.put("projectId", this.mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);
        params.put("taskId", mTaskId);

        getPresenter().getHomeworkDetail(params, mFromModule.getValue());
    }

    @Override
    public void onCancelSupportCommentFail(String message) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(message);
    }

    /**
     * 点赞作业
     */
    @Override
    public void onSupportSuccess() {
        // The flag is set locally before the reload, so it is already correct if it is read before
        // the detail returns. The progress dialog shown on tap is still open and closes when the
        // reload returns.
        mHomeworkEntity.setSupported(1); // 1: 赞  2: 没赞
        Map<String, String> params = new HashMap<>();
        params.put("userId", this.getCurrentUserId());
        params.put("projectId", this.mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);
        params.put("taskId", mTaskId);

        getPresenter().getHomeworkDetail(params, mFromModule.getValue());
    }

    @Override
    public void onSupportFail(String message) {
        AeduToastUtil.show(message);
        // Dismisses the dialog that was opened by the like tap.
        LoadingProgressDialog.cancelLoadingDialog();
    }


    /**
     * 取消点赞作业
     */
    @Override
    public void onCancelSupportSuccess() {
        // Set to 2, the value for not liked, before the detail is reloaded.
        mHomeworkEntity.setSupported(2); // 1: 赞  2: 没赞
        Map<String, String> params = new HashMap<>();
        params.put("userId", this.getCurrentUserId());
        params.put("projectId", this.mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);
        params.put("taskId", mTaskId);

        getPresenter().getHomeworkDetail(params, mFromModule.getValue());
    }

    @Override
    public void onCancelSupportFail(String message) {
        AeduToastUtil.show(message);
        LoadingProgressDialog.cancelLoadingDialog();
    }

    /**
     * 预览附件，图片进入图库，其他进入文档预览
     *
     * @param entity
     */
    public void reviewFile(HomeworkAttachEntity entity) {
        // The type is the URL's extension, for example "png" for ".../a.png". A label that
        // FileTypeEnum does not recognise gives null, and then nothing opens.
        String type = getAttachType(entity);
        FileTypeEnum position = FileTypeEnum.parseFromLabel(type);
        if (position != null) {
            // jpg, jpeg and png open in the image gallery as a one-item list; every other known
            // type goes to the document viewer with the URL as filePath.
            if (position.getValue() == FileTypeEnum.Jpg.getValue()
                    || position.getValue() == FileTypeEnum.Jpeg.getValue()
                    || position.getValue() == FileTypeEnum.Png.getValue()) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_IMAGE_GALLERY);
                intent.putStringArrayListExtra("images", new ArrayList<>(Collections.singletonList(entity.getAttachmentUrl())));
                startActivity(intent);
            } else {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
                intent.putExtra("filePath", entity.getAttachmentUrl());
                startActivity(intent);
            }
        }
    }

    private String getAttachType(HomeworkAttachEntity attachEntity) {
        String fileName = attachEntity.getAttachmentUrl();
        String type = "";
        if (!AeduStringUtil.isEmpty(fileName)) {
            if (fileName.contains(".")) {
                type = fileName.substring(fileName.lastIndexOf(".") + 1);
            }
        }
        return type;
    }

    private String delHTMLTag(String htmlStr) {
        // Empty input returns "" at once, so the later steps always have a string to work on.
        if (AeduStringUtil.isEmpty(htmlStr)) {
            return "";
        }
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        // Removes every tag, leaving plain text. Entities such as &nbsp; are left as they are.
        htmlStr = m_html.replaceAll(""); //过滤html标签

        // Surrounding whitespace left by removed tags is trimmed, so "<p> hi </p>" becomes "hi".
        return htmlStr.trim(); //返回文本字符串
    }

    /**
     * An inner class, so each row can call getPresenter() and read mHomeworkEntity for the train
     * task id.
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
            // The generated ViewBinding assigns the fields annotated with BindView in this holder.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void update(int position, final HomeworkCommentListEntity.PaginateData data) {
            this.mData = data;
            // The default small avatar is passed along with the image URL; tapping the avatar is
            // wired to the comment's creator.
            ImageUtil.loadHalf(mIvProjectDiscussListAvtar, R.mipmap.res_app_avatar_default_user_small, data.getImageUrl());
            Avatar.attachClick(mIvProjectDiscussListAvtar, data.getCreateUser());
            mIvProjectDiscussListName.setText(data.getUserName());
            mIvProjectDiscussListApartment.setText(data.getOrgName());
            mIvProjectDiscussListContent.setText(data.getContent());
            mIvProjectDiscussListTime.setText(data.getCreateTime());
            // The like icon is selected when isSupport equals BooleanEnum.True's value.
            this.mIvProjectDiscussListCountImage.setSelected(data.getIsSupport() == BooleanEnum.True.getValue());
            this.mIvProjectDiscussListCount.setText(String.valueOf(data.getSupportNum()));

            this.mIvProjectDiscussListCommentCount.setText(String.valueOf(data.getReplyNum()));

            // The delete icon is always hidden in this list.
            mDeleteButton.setVisibility(View.GONE);

            mIvProjectDiscussListCountContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An isSupport of 1 removes the like and any other value adds one, both sent
                    // with the homework's train task id. The success callbacks reload the detail
                    // rather than changing this row directly.
                    if (1 == data.getIsSupport()) {
                        getPresenter().cancelSupportComment(data.getCommontId(), mHomeworkEntity.getTrainTaskId());
                    } else {
                        getPresenter().supportComment(data.getCommontId(), mHomeworkEntity.getTrainTaskId());
                    }
                }
            });
        }
    }
}
