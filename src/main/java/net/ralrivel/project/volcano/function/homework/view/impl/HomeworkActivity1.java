/*
 * Shows one trainee's homework detail: the question, upload rules, score or pass badge, the
 * trainee's own answer and attachments, teacher reviews, likes and comments. onResume asks the
 * presenter for the detail, and the result comes back through the IHomeworkView callbacks, which
 * fill the views. Like and unlike actions also end by requesting the detail again, so the screen
 * is rebuilt from fresh data. mHomeworkEntity holds the last loaded detail and is read by the
 * click handlers and list callbacks. The loading dialog is opened before requests and closed in
 * the matching callbacks.
 */
package net.ralrivel.project.volcano.function.homework.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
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

import com.google.common.eventbus.Subscribe;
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
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.HomeworkCommentListEntity;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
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
import net.ralrivel.project.volcano.function.project.view.ProjectShowAllCatalogueActivity;
import net.ralrivel.project.volcano.function.project.view.ProjectTraineesListActivity;

/**
 * 作业详情页.
 */
public class HomeworkActivity1 extends MainframeActivity<IHomeworkPresenter> implements IHomeworkView {
    @BindView(R.id.tv_homework_name)
    TextView mTvHomeworkName;
    @BindView(R.id.wv_homework_question)
    WebView mWvHomeworkQuestion;
    @BindView(R.id.tv_submit_num)
    TextView mTvSubmitNum;
    @BindView(R.id.wv_my_answer)
    WebView mWvMyAnswer;
    @BindView(R.id.gv_my_answer_attachment)
    GridViewForScrollView mGvMyAnswerAttachment;
    @BindView(R.id.tv_homework_score)
    TextView mTvHomeworkScore;
    @BindView(R.id.iv_homework_pass_un_pass)
    ImageView mPassOrUnPassIv;
    @BindView(R.id.rl_homework_score_father)
    RelativeLayout mScoreFatherLayoutRl;
    @BindView(R.id.layout_homework_teacher_comment_list)
    ViewGroup mCommentListLayout;
    @BindView(R.id.layout_expand_comment_list)
    View mExpandCommentList;
    @BindView(R.id.layout_my_answer_area)
    View mLlMyAnswerArea;
    @BindView(R.id.iv_excellent_state)
    ImageView mIvExcellentState;
    @BindView(R.id.iv_below_tv_homework_score)
    ImageView mBelowScoreIv;
    @BindView(R.id.sv_homework)
    ScrollView mSvHomework;
    @BindView(R.id.ll_homework_teacher_comment)
    LinearLayout mLlHomeworkTeacherComment;
    @BindView(R.id.tv_teacher_comment)
    TextView mTeacherCommentTv;
    @BindView(R.id.btn_homework_write)
    Button mBtnHomeworkWrite;
    @BindView(R.id.tv_parssed_state)
    TextView mTvPassedState;
    @BindView(R.id.view_all_comments)
    View viewAllComments;
    @BindView(R.id.layout_comments_area_container)
    View layoutCommentsAreaContainer;
    @BindView(R.id.lv_comment_list_view)
    ListViewForScrollview lvCommentListView;
    @BindView(R.id.tv_comment_count)
    TextView mCommentCountView;
    @BindView(R.id.layout_supports_area_container)
    View layoutSupportAreaContainer;
    @BindView(R.id.tv_support_num)
    TextView tvSupportNum;
    @BindView(R.id.tv_support_avatars_container)
    OverlapViewLayout tvSupportAvatarsContainer;
    @BindView(R.id.iv_support_state_icon)
    ImageView ivSupportStateIcon;
    @BindView(R.id.empty_comments_view)
    TextView emptyCommentsView;
    @BindView(R.id.iv_project_detail_show_all)
    ImageView mShowAllIv;
    
    /**
     * Null until the first successful detail load, then replaced on every reload. The click
     * handlers, the like-list icon and the comment row actions all read it.
     */
    private HomeworkEntity mHomeworkEntity;

    /**
     * Ids taken from the launching intent in onCreateAfter and sent unchanged as request
     * parameters on every detail reload.
     */
    private String mProjectId;
    private String mTrainId;
    private String mTrainTaskId;
    private String mTaskId;
    /**
     * Module type from the intent. Its getValue() goes with every detail request, so the screen
     * needs this extra to be present.
     */
    private ModuleTypeEnum mFromModule;
    private ProjectBasicEntity mEntity;
    private View mRootView;
    /**
     * True only when the intent marks the screen as opened from the project catalogue. It decides
     * whether the show-all icon appears and whether mEntity and mProjectEnterEntity are read.
     */
    private boolean mFromProjectCata = false;
    private ProjectEnterEntity mProjectEnterEntity;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // Root kept in a field so onGetHomeworkDetailSucc can make it visible once data has been
        // applied.
        mRootView = getLayoutInflater().inflate(R.layout.activity_homework1, null);
        setContentView(mRootView);
        // Registered here and unregistered in onDestroy; onBusEvent receives events in between.
        EventBusController.register(this);
        setHeaderTitle(R.string.activity_homework_title);
        mTvHeaderTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Must come after setContentView, because the @BindView fields are found in the content
        // just set. The mShowAllIv calls below rely on this.
        ButterKnife.bind(this);

        mProjectId = getIntent().getStringExtra("projectId");
        mTrainId = getIntent().getStringExtra("trainId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mTaskId = getIntent().getStringExtra("taskId");
        mFromModule = (ModuleTypeEnum) getIntent().getSerializableExtra("moduleType");
        mFromProjectCata = getIntent().getBooleanExtra("isFromProjectCatalogue", false);
        // A failing cast of the serializable extras is caught and printed. The fields then stay
        // null and the icon keeps the visibility the layout gave it.
        try {
            if (mFromProjectCata) {
                mEntity = (ProjectBasicEntity) getIntent().getSerializableExtra("projectBasicEntity");
                mProjectEnterEntity = (ProjectEnterEntity) getIntent().getSerializableExtra("projectEnterData");
                mShowAllIv.setVisibility(View.VISIBLE);
            } else {
                mShowAllIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opens the catalogue screen with the same project data, plus "currentId" copied straight
        // from the launching intent. The icon is visible only on the catalogue path, which is also
        // the only path that reads mEntity and mProjectEnterEntity.
        mShowAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeworkActivity1.this, ProjectShowAllCatalogueActivity.class);
                intent.putExtra("projectBasicEntity", mEntity);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                intent.putExtra("currentId", getIntent().getStringExtra("currentId"));
                startActivity(intent);
            }
        });
    }

    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent busEvent) {
        // Closes the screen for bus events whose arg1 is 53; all other events are ignored.
        if (busEvent.arg1 == 53) {
            finish();
        }
    }

    @Override
    protected IHomeworkPresenter createPresenter() {
        // The presenter receives this activity twice: once as context and once as the view that
        // gets the callbacks below.
        return new HomeworkPresenterImpl(this, this);
    }

    @Override
    protected void onResume() {
        // Runs on the first show and on every return to the screen, so the detail is fetched again
        // after writing or editing elsewhere. When UserManager has no current user, nothing is
        // requested and no dialog is shown.
        super.onResume();
        Map<String, String> params = new HashMap<>();
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (null != user) {
            LoadingProgressDialog.showLoadingProgressDialog(this);
            params.put("userId", user.getId());
            params.put("projectId", mProjectId);
            params.put("trainId", mTrainId);
            params.put("trainTaskId", mTrainTaskId);
            params.put("taskId", mTaskId);
            this.getPresenter().getHomeworkDetail(params, mFromModule.getValue());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateAfter, so this activity stops receiving bus
        // events once destroyed.
        EventBusController.unregister(this);
    }

    /**
     * 点击写作业按钮
     */
    @OnClick(R.id.btn_homework_write)
    public void onWriteHomeWorkClick(View v) {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_HOMEWORK_WRITE);
        // Taps before the first detail arrives do nothing, because the write screen is given the
        // homework data.
        if (null != mHomeworkEntity) {
            intent.putExtra("homeworkData", mHomeworkEntity);
            intent.putExtra("moduleType", mFromModule);
            intent.putExtra("projectId", mProjectId);
            startActivity(intent);
        }
    }

    /**
     * 评论，点赞.
     */
    @OnClick({R.id.tv_support_avatars_click_area, R.id.tv_support_num_button, R.id.view_all_comments})
    public void onViewClicked(View v) {
        // Every branch reads mHomeworkEntity, so these clicks expect a detail to have loaded
        // already.
        switch (v.getId()) {
            case R.id.view_all_comments:
                // 查看全部评论
                Intent goCommentListIntent = new Intent(this, HomeworkCommentListActivity.class);
                goCommentListIntent.putExtra("homeworkId", mHomeworkEntity.getUserHomeWorkId());
                goCommentListIntent.putExtra("trainTaskId", mHomeworkEntity.getTrainTaskId());
                startActivity(goCommentListIntent);
                break;
            case R.id.tv_support_avatars_click_area:
                // 查看所有点赞的人
                Intent intent = new Intent(this, ProjectTraineesListActivity.class);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("userHomeworkId", mHomeworkEntity.getUserHomeWorkId());
                startActivity(intent);
                break;
            // Toggles the like. getSupported()==1 means liked, so it cancels; any other value
            // likes. The dialog opened here is closed by the fail callbacks, or by the detail
            // reload that the success callbacks start.
            case R.id.tv_support_num_button:
                LoadingProgressDialog.showLoadingProgressDialog(this);
                if (1 == mHomeworkEntity.getSupported()) {
                    getPresenter().cancelSupport(mHomeworkEntity.getUserHomeWorkId());
                } else {
                    getPresenter().support(mHomeworkEntity.getUserHomeWorkId());
                }
                break;
        }
    }

    /**
     * 拼装HTML.
     *
     * @param source 从服务端获取到的HTML片断
     * @return 带头尾的完整HTML文档
     */
    private static String makeHtml(String source) {
        // Wraps the server fragment in a minimal document whose style sets grey 14px text. For
        // example, "<p>Q1</p>" becomes "<!DOCTYPE
        // html><html><head><style>…</style></head><body><p>Q1</p></body></html>". A null source is
        // joined as the text "null".
        String htmlStart = "<!DOCTYPE html>";
        htmlStart += "<html>";
        htmlStart += "<head>";
        htmlStart += "<style>";
        htmlStart += "html,body{color:#666666;font-size:14px;}";
        htmlStart += "</style>";
        htmlStart += "</head>";
        htmlStart += "<body>";

        String htmlEnd = "</body>";
        htmlEnd += "</html>";
        return htmlStart + source + htmlEnd;
    }

    @Override
    public void onGetHomeworkDetailSucc(HomeworkEntity response) {
        // The dialog is closed before the null check, so it is dismissed on both paths.
        LoadingProgressDialog.cancelLoadingDialog();
        if (null == response) {
            AeduToastUtil.show("作业数据获取失败");
            return;
        }
        mHomeworkEntity = response;
        String formatStr;
        // Always true after the null return; the whole block refills the screen from the new
        // detail.
        if (mHomeworkEntity != null) {
            formatStr = mHomeworkEntity.getFormatString();
            boolean formatStrIsNull = TextUtils.isEmpty(formatStr);
            // Builds the allowed-upload line from substring checks, so a format string containing
            // "doc" anywhere counts as documents. When the format string is empty, mTvSubmitNum
            // keeps whatever it showed before.
            if (!formatStrIsNull) {
                String tmpAllow = "可上传";
                if (formatStr.contains("doc")) {
                    tmpAllow += "文档(40m以内) 、";
                }
                if (formatStr.contains("video")) {
                    tmpAllow += "视频 (200m以内) 、";
                }
                if (formatStr.contains("audio")) {
                    tmpAllow += "音频 (60s以内) 、";
                }
                // "pic" is appended last with no separator; otherwise the trailing "、" left by the
                // earlier types is cut off. For example, "doc,video" gives "可上传文档(40m以内) 、视频
                // (200m以内) ", and "zip" matches nothing and stays "可上传".
                if (formatStr.contains("pic")) {
                    tmpAllow += "图片 (40m以内)";
                } else {
                    int lastSeparator = tmpAllow.lastIndexOf("、");
                    if (lastSeparator >= 0) {
                        tmpAllow = tmpAllow.substring(0, lastSeparator);
                    }
                }
                mTvSubmitNum.setText(tmpAllow);
            }
            mTvHomeworkName.setText(mHomeworkEntity.getEname());
            // The question HTML is wrapped by makeHtml before loading.
            mWvHomeworkQuestion.loadData(makeHtml(mHomeworkEntity.getSummary()), "text/html;charset=UTF-8", null);
            WebSettings webSettings = mWvHomeworkQuestion.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // JavaScript must be enabled for the javascript: URL run in onPageFinished to take
            // effect.
            webSettings.setJavaScriptEnabled(true);
            mWvHomeworkQuestion.setWebViewClient(new WebViewClient() {


                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // After each page load, every img gets max-width 100% and auto height, so
                    // pictures fit the column width.
                    mWvHomeworkQuestion.loadUrl("javascript:(function(){" +
                            "var objs = document.getElementsByTagName('img'); " +
                            "for(var i=0;i<objs.length;i++)  " +
                            "{" +
                            "var img = objs[i];       " +
                            "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                            "}" +
                            "})()");
                }
            });

            // These flags use 1 for yes. passed uses 2 for failed, and any other passed value is
            // handled below as still awaiting review.
            int submitted = mHomeworkEntity.getSubmitted();
            int reviewed = mHomeworkEntity.getReviewed();

            // Score -1 means the homework has no score value, so only the badge is used;
            // "excellent" needs passed==1 and prized==1. Trace: score -1, submitted 1, reviewed 1,
            // passed 0 leaves the badge visible with its earlier background and shows "待评阅" in the
            // score area.
            if (-1 == mHomeworkEntity.getScore()) {
                mScoreFatherLayoutRl.setVisibility(View.GONE);
                if (1 == submitted) {
                    if (1 == reviewed) {
                        mPassOrUnPassIv.setVisibility(View.VISIBLE);
                        if (1 == mHomeworkEntity.getPassed()) {
                            if (1 == mHomeworkEntity.getPrized()) {
                                //"优秀"= 是否通过=必须是"是",且 奖励=必须是 "是"
                                mPassOrUnPassIv.setBackgroundResource(R.mipmap.res_app_homework_excellent_bg);
                            } else {
                                // "是否通过"==1
                                mPassOrUnPassIv.setBackgroundResource(R.mipmap.res_app_homwork_pass);
                            }
                        } else if (2 == mHomeworkEntity.getPassed()) {
                            // 不通过
                            mPassOrUnPassIv.setBackgroundResource(R.mipmap.res_app_homwork_un_pass);
                        } else {
                            mScoreFatherLayoutRl.setVisibility(View.VISIBLE);
                            mTvHomeworkScore.setVisibility(View.VISIBLE);
                            mTvHomeworkScore.setText("待评阅");
                        }
                    } else {
                        mPassOrUnPassIv.setVisibility(View.GONE);
                        //无分值
                        mScoreFatherLayoutRl.setVisibility(View.VISIBLE);
                        mTvHomeworkScore.setVisibility(View.VISIBLE);
                        mTvHomeworkScore.setText("待评阅");
                    }
                } else {
                    // Not submitted, so the badge, score text and score area are all hidden.
                    mPassOrUnPassIv.setVisibility(View.GONE);
                    mTvHomeworkScore.setVisibility(View.GONE);
                    mScoreFatherLayoutRl.setVisibility(View.GONE);
                }
            } else {
                // 作业有分数
                mPassOrUnPassIv.setVisibility(View.VISIBLE);
                if (1 == submitted) {
                    mScoreFatherLayoutRl.setVisibility(View.VISIBLE);
                    if (1 == reviewed) {
                        mTvHomeworkScore.setText(String.format(Locale.getDefault(), "%d分", mHomeworkEntity.getScore()));
                        //有分值
                        if (1 == mHomeworkEntity.getPassed()) {
                            if (1 == mHomeworkEntity.getPrized()) {
                                //"优秀"= 是否通过=必须是"是",且 奖励=必须是 "是"
                                mPassOrUnPassIv.setBackgroundResource(R.mipmap.res_app_homework_excellent_bg);
                                mTvHomeworkScore.setTextColor(getResources().getColor(R.color.perple_BE84FF));
                                mBelowScoreIv.setBackgroundResource(R.mipmap.res_app_homework_excellent_score_below_bg);
                            } else {
                                // "是否通过"==1
                                mPassOrUnPassIv.setBackgroundResource(R.mipmap.res_app_homwork_pass);
                                mTvHomeworkScore.setTextColor(getResources().getColor(R.color.blue_5990FF));
                                mBelowScoreIv.setBackgroundResource(R.mipmap.res_app_homework_pass_score_below);
                            }
                        } else if (2 == mHomeworkEntity.getPassed()) {
                            // 不通过
                            mPassOrUnPassIv.setBackgroundResource(R.mipmap.res_app_homwork_un_pass);
                            mTvHomeworkScore.setTextColor(getResources().getColor(R.color.orange_FF726A));
                            mBelowScoreIv.setBackgroundResource(R.mipmap.res_app_homework_un_pass_score_below);
                        } else {
                            mPassOrUnPassIv.setVisibility(View.GONE);
                            mTvHomeworkScore.setVisibility(View.VISIBLE);
                            mTvHomeworkScore.setText("待评阅");
                        }
                    } else {
                        // Submitted but not reviewed: "待评阅" is shown with no badge.
                        mPassOrUnPassIv.setVisibility(View.GONE);
                        mTvHomeworkScore.setVisibility(View.VISIBLE);
                        mTvHomeworkScore.setText("待评阅");
                    }
                } else {
                    // 未提交
                    mScoreFatherLayoutRl.setVisibility(View.GONE);
                }
            }

            // 是否可以写/编辑作业
            boolean toberead = !(1 == reviewed || 1 == mHomeworkEntity.getIsEnded() || 1 == mHomeworkEntity.getExceedTime() || !(1 == mHomeworkEntity.getState() || 2 == mHomeworkEntity.getState()));
            toberead = toberead || !(1 == mHomeworkEntity.getPassed());
            mBtnHomeworkWrite.setVisibility(toberead ? View.VISIBLE : View.GONE);
            // State 1 reads "写作业" and state 2 "编辑作业". Any existing content or attachment list,
            // even an empty list, switches the label to edit. In other states the label becomes
            // edit only when not passed; otherwise it keeps its previous text.
            if (1 == mHomeworkEntity.getState() || 2 == mHomeworkEntity.getState()) {
                mBtnHomeworkWrite.setText(1 == mHomeworkEntity.getState() ? "写作业" :
                        2 == mHomeworkEntity.getState() ? "编辑作业" : "");
                if (mHomeworkEntity.getContent() != null || mHomeworkEntity.getAttachHomeWorkList() != null) {
                    mBtnHomeworkWrite.setText("编辑作业");
                }
            } else {
                if (1 != mHomeworkEntity.getPassed()) {
                    mBtnHomeworkWrite.setText("编辑作业");
                }
            }
            // State 3 overrides the rule above and hides the button with INVISIBLE, so its space
            // stays in the layout.
            if (3 == mHomeworkEntity.getState()) {
                mBtnHomeworkWrite.setVisibility(View.INVISIBLE);
            }
            String answer = mHomeworkEntity.getContent();
            List<HomeworkAttachEntity> homeworkAttachList = mHomeworkEntity.getAttachHomeWorkList();
            // The answer area is hidden only when there is neither answer text nor any attachment.
            if (StringUtil.isEmpty(answer) && (null == homeworkAttachList || homeworkAttachList.isEmpty())) {
                mLlMyAnswerArea.setVisibility(View.GONE);
            } else {
                mLlMyAnswerArea.setVisibility(View.VISIBLE);
                // delHTMLTag strips the tags, so the answer is loaded as plain text; null content
                // loads as an empty string.
                mWvMyAnswer.loadData(delHTMLTag(answer), "text/html;charset=UTF-8", null);
                if (null != homeworkAttachList && !homeworkAttachList.isEmpty()) {
                    mGvMyAnswerAttachment.setVisibility(View.VISIBLE);
                    //根据答案来显示附件列表
                    final HomeworkAttachmentAdapter attachmentAdapter = new HomeworkAttachmentAdapter(this, new HomeworkAttachList(homeworkAttachList));
                    // The attachment list is read-only: delete controls are off. A tap opens the
                    // attachment through reviewFile, using the adapter's own data at that
                    // position.
                    attachmentAdapter.setShowDelete(false);
                    mGvMyAnswerAttachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //点击附件
                            reviewFile(attachmentAdapter.getDataList().get(position));
                        }
                    });
                    mGvMyAnswerAttachment.setAdapter(attachmentAdapter);
                } else {
                    mGvMyAnswerAttachment.setVisibility(View.GONE);
                }
            }

            //老师评论
            mCommentListLayout.removeAllViews();
            if (mHomeworkEntity.getReviewHomeWorkList() == null || mHomeworkEntity.getReviewHomeWorkList().size() == 0) {
                mLlHomeworkTeacherComment.setVisibility(View.GONE);
                mExpandCommentList.setVisibility(View.GONE);
            } else {
                // Only the first review is shown at once. Its label uses the list size, so index 0
                // gets the highest submission number; for example, three reviews give "第3次提交:".
                final HomeworkEntity.ReviewHomeWorkEntity first = mHomeworkEntity.getReviewHomeWorkList().get(0);
                View view = getLayoutInflater().inflate(R.layout.layout_homework_teacher_comment_list_item, null);
                TextView tvCommitSequence = (TextView) view.findViewById(R.id.tv_commit_sequence);
                TextView tvHomeworkTeacherCommentScore = (TextView) view.findViewById(R.id.tv_homework_teacher_comment_score);
                WebView wvHomeworkTeacherCommentContent = (WebView) view.findViewById(R.id.wv_homework_teacher_comment_content);
                TextView tvCommentTeacher = (TextView) view.findViewById(R.id.tv_comment_teacher);
                TextView tvCommentTime = (TextView) view.findViewById(R.id.tv_comment_time);
                tvCommitSequence.setText(String.format(Locale.getDefault(), "第%d次提交:", mHomeworkEntity.getReviewHomeWorkList().size()));
                tvHomeworkTeacherCommentScore.setText(String.format(Locale.getDefault(), "%d分", first.getScore()));
                wvHomeworkTeacherCommentContent.setWebChromeClient(new WebChromeClient());
                wvHomeworkTeacherCommentContent.setWebViewClient(new WebViewClient());
                wvHomeworkTeacherCommentContent.loadData(makeHtml(first.getComment()), "text/html;charset=UTF-8", null);
                if (TextUtils.isEmpty(first.getComment())) {
                    wvHomeworkTeacherCommentContent.setVisibility(View.GONE);
                } else {
                    // The comment web view is hidden when the HTML has no img tag and nothing
                    // remains after stripping tags. For example, "<p></p>" is hidden, while
                    // "<p><img src=…></p>" is kept.
                    Pattern pattern = Pattern.compile("<img[^>]+");
                    Matcher matcher = pattern.matcher(first.getComment());
                    boolean b = matcher.find();
                    // 没有图片
                    if (!b && TextUtils.isEmpty(first.getComment().replaceAll("<[^>]+>", ""))) {
                        wvHomeworkTeacherCommentContent.setVisibility(View.GONE);
                    }
                }
                // The outer teacher-comment section shows only when the first review has a
                // non-empty comment, whatever the web view check decided.
                if (first.getComment() == null) {
                    mLlHomeworkTeacherComment.setVisibility(View.GONE);
                } else {
                    if ("".equals(first.getComment())) {
                        mLlHomeworkTeacherComment.setVisibility(View.GONE);
                    } else {
                        mLlHomeworkTeacherComment.setVisibility(View.VISIBLE);
                    }
                }
                // For the automatic reviewer, the name is shown bare and the teacher-comment label
                // is hidden. Any other reviewer gets the "评阅人:" prefix.
                mTeacherCommentTv.setVisibility("系统自动评阅".equals(first.getReviewer()) ? View.GONE : View.VISIBLE);
                tvCommentTeacher.setText("系统自动评阅".equals(first.getReviewer()) ? first.getReviewer() : "评阅人:"+first.getReviewer());
                tvCommentTime.setText(first.getReviewTimeLabel());
                mCommentListLayout.addView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                // Adds the remaining reviews below the first, numbered downward from size-1. With
                // three reviews, index 1 becomes "第2次提交:" and index 2 "第1次提交:". The expand view is
                // hidden afterwards, so the entries cannot be appended twice. Reviewer names here
                // carry no prefix.
                mExpandCommentList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 加载其他老师评论
                        int index = mHomeworkEntity.getReviewHomeWorkList().size() - 1;
                        for (int i = 1; i < mHomeworkEntity.getReviewHomeWorkList().size(); i++) {
                            final HomeworkEntity.ReviewHomeWorkEntity entity = mHomeworkEntity.getReviewHomeWorkList().get(i);
                            View view = getLayoutInflater().inflate(R.layout.layout_homework_teacher_comment_list_item, null);
                            TextView tvCommitSequence = (TextView) view.findViewById(R.id.tv_commit_sequence);
                            TextView tvHomeworkTeacherCommentScore = (TextView) view.findViewById(R.id.tv_homework_teacher_comment_score);
                            WebView wvHomeworkTeacherCommentContent = (WebView) view.findViewById(R.id.wv_homework_teacher_comment_content);
                            TextView tvCommentTeacher = (TextView) view.findViewById(R.id.tv_comment_teacher);
                            TextView tvCommentTime = (TextView) view.findViewById(R.id.tv_comment_time);
                            tvCommitSequence.setText(String.format(Locale.getDefault(), "第%d次提交:", index));
                            tvHomeworkTeacherCommentScore.setText(String.format(Locale.getDefault(), "%d分", entity.getScore()));
                            wvHomeworkTeacherCommentContent.setWebChromeClient(new WebChromeClient());
                            wvHomeworkTeacherCommentContent.setWebViewClient(new WebViewClient());
                            wvHomeworkTeacherCommentContent.loadData(makeHtml(entity.getComment()), "text/html;charset=UTF-8", null);
                            if (TextUtils.isEmpty(entity.getComment())) {
                                wvHomeworkTeacherCommentContent.setVisibility(View.GONE);
                            } else {
                                Pattern pattern = Pattern.compile("<img[^>]+");
                                Matcher matcher = pattern.matcher(entity.getComment());
                                boolean b = matcher.find();
                                // 没有图片
                                if (!b && TextUtils.isEmpty(entity.getComment().replaceAll("<[^>]+>", ""))) {
                                    wvHomeworkTeacherCommentContent.setVisibility(View.GONE);
                                }
                            }
                            tvCommentTeacher.setText(entity.getReviewer());
                            tvCommentTime.setText(entity.getReviewTimeLabel());
                            mCommentListLayout.addView(view, new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT));
                            index--;
                        }
                        // Asks the scroll view to measure and redraw, so the newly added entries
                        // can be scrolled to.
                        mSvHomework.requestLayout();
                        mSvHomework.invalidate();
                        mExpandCommentList.setVisibility(View.GONE);
                    }
                });
            }
        }
        // The root is shown only once a non-null detail has been applied.
        mRootView.setVisibility(View.VISIBLE);
        ModuleTypeEnum.MODULE_MAP.equals(mFromModule);
    }

    /**
     * Builds the remaining-submissions text with the part inside the parentheses coloured. For 3
     * the text is "剩余提交次数(3次)", and the span covers "3次": from after "(" up to, but not including,
     * ")".
     */
    private Spanned getSubmitNum(int num) {
        String stringText = String.format(Locale.getDefault(), "剩余提交次数(%d次)", num);
        SpannableStringBuilder style = new SpannableStringBuilder(stringText);
        ForegroundColorSpan fgcsp = new ForegroundColorSpan(Color.parseColor("#3A90F2"));
        style.setSpan(fgcsp, stringText.indexOf("(") + 1, stringText.indexOf(")"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    @Override
    public void onGetHomeworkDetailFail(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    @Override
    public void onGetCommentListSucc(HomeworkCommentListEntity homeworkCommentListEntity) {
        // A null result or null page data is shown as zero comments, with the empty view and no
        // view-all link.
        if (homeworkCommentListEntity == null || homeworkCommentListEntity.getPaginateData() == null) {
            emptyCommentsView.setVisibility(View.VISIBLE);
            lvCommentListView.setVisibility(View.GONE);
            viewAllComments.setVisibility(View.GONE);
            mCommentCountView.setText(String.format(Locale.getDefault(), "%d 条评论", 0));
        } else {
            emptyCommentsView.setVisibility(View.GONE);
            lvCommentListView.setVisibility(View.VISIBLE);
            mCommentCountView.setText(String.format(Locale.getDefault(), "%d 条评论", homeworkCommentListEntity.getTotalCount()));
            // The count shows the server total rather than the number of rows listed. The view-all
            // link appears only when that total is above zero.
            viewAllComments.setVisibility(homeworkCommentListEntity.getTotalCount() > 0 ? View.VISIBLE : View.GONE);
            List<HomeworkCommentListEntity.PaginateData> list = homeworkCommentListEntity.getPaginateData();
            // At most ten rows are shown here; subList is a view over the received list, not a
            // copy. The full list is reached through the view-all link.
            if (list.size() > 10) {
                list = list.subList(0, 10);
            }
            lvCommentListView.setAdapter(new BaseListViewAdapter<HomeworkCommentListEntity.PaginateData>(this, list) {
                @NonNull
                @Override
                protected ViewHolder<HomeworkCommentListEntity.PaginateData> createViewHolder(int position, ViewGroup parent) {
                    return new CommentListViewHolder(inflate(R.layout.layout_homework_comment_list_item));
                }
            });
            lvCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped row's comment id is taken from the adapter at that position and
                    // opened in the reply list, together with the current homework id.
                    HomeworkCommentListEntity.PaginateData item = (HomeworkCommentListEntity.PaginateData) lvCommentListView.getAdapter().getItem(position);
                    Intent intent = new Intent(HomeworkActivity1.this, HomeworkCommentReplyListActivity.class);
                    intent.putExtra("homeworkId", mHomeworkEntity.getUserHomeWorkId());
                    intent.putExtra("commentId", item.getCommontId());
                    startActivity(intent);
                }
            });
        }
        layoutCommentsAreaContainer.setVisibility(View.GONE);
    }

    @Override
    public void onGetCommentListFail(String msg) {
        // Only closes the dialog. No message is shown, and the comment views keep their previous
        // state.
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void onGetSupportListSucc(ProjectTraineeListEntity projectTraineeListEntity) {
        // Cleared first, so repeated results do not pile up avatars.
        tvSupportAvatarsContainer.removeAllViews();
        // The count falls back to 0 for a null result. The like icon follows
        // mHomeworkEntity.getSupported(), so this callback expects a detail to be loaded.
        tvSupportNum.setText(String.format(Locale.getDefault(), "%d人赞了此作业", projectTraineeListEntity == null ? 0 : projectTraineeListEntity.getTotalCount()));
        ivSupportStateIcon.setImageResource(1 == mHomeworkEntity.getSupported() ? R.mipmap.res_app_good_selected : R.mipmap.res_app_answer_list_good_icon);
        if (null != projectTraineeListEntity
                && projectTraineeListEntity.getPaginateData() != null
                && projectTraineeListEntity.getPaginateData().getStudentList() != null
                && projectTraineeListEntity.getPaginateData().getStudentList().size() > 0) {
            // Each liker gets a square avatar of this size with a corner radius of half the side,
            // which makes it a circle; for example, a 90px side gives radius 45.
            int avatarSize = getResources().getDimensionPixelSize(R.dimen.setting_length_90);
            for (ProjectTraineeEntity.StudentList studentList1 : projectTraineeListEntity.getPaginateData().getStudentList()) {
                RoundedImageView imageView = new RoundedImageView(this);
                imageView.setCornerRadius(avatarSize * 1.0f / 2.0f);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.loadQuarter(imageView, studentList1.getImageUrl());
                tvSupportAvatarsContainer.addView(imageView, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            }
        }
        // The like area is shown even when the list is null or empty.
        layoutSupportAreaContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetSupportListFail(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void onSupportCommentSucc() {
        // A comment like changes counts that the detail shows, so the detail is requested again
        // with the same ids. The dialog opened here is closed by the detail callbacks.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        params.put("projectId", mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);
        params.put("taskId", mTaskId);

        getPresenter().getHomeworkDetail(params, mFromModule.getValue());
    }

    @Override
    public void onSupportCommentFail(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    @Override
    public void onCancelSupportCommentSucc() {
        // Same reload as after a comment like; the dialog is again closed by the detail callbacks.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        params.put("projectId", mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);
        params.put("taskId", mTaskId);

        getPresenter().getHomeworkDetail(params, mFromModule.getValue());
    }

    @Override
    public void onCancelSupportCommentFail(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    @Override
    public void onSupportSuccess() {
        // Marks the homework liked (1) locally before reloading, so getSupported() reads 1 even
        // before the new detail arrives. onCancelSupportSuccess uses 2 for not liked. No dialog is
        // opened here; the one from onViewClicked stays open until the detail callbacks close it.
        mHomeworkEntity.setSupported(1);
        Map<String, String> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        params.put("projectId", mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);
        params.put("taskId", mTaskId);

        getPresenter().getHomeworkDetail(params, mFromModule.getValue());
    }

    @Override
    public void onSupportFail(String msg) {
        // Shows the message, then closes the dialog opened by the like click.
        AeduToastUtil.show(msg);
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void onCancelSupportSuccess() {
        mHomeworkEntity.setSupported(2);
        Map<String, String> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        params.put("projectId", mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);
        params.put("taskId", mTaskId);

        getPresenter().getHomeworkDetail(params, mFromModule.getValue());
    }

    @Override
    public void onCancelSupportFail(String msg) {
        AeduToastUtil.show(msg);
        LoadingProgressDialog.cancelLoadingDialog();
    }

    /**
     * 查看附件.
     *
     * @param attach 作业附件对象
     */
    public void reviewFile(HomeworkAttachEntity attach) {
        // The URL's extension is mapped through FileTypeEnum.parseFromLabel. jpg, jpeg and png
        // open the image gallery with a one-item list; other recognised types open the document
        // viewer; an unrecognised extension does nothing.
        String fileType = getAttachType(attach);
        FileTypeEnum fileTypeEnum = FileTypeEnum.parseFromLabel(fileType);
        if (fileTypeEnum != null) {
            if (fileTypeEnum.getValue() == FileTypeEnum.Jpg.getValue() || fileTypeEnum.getValue() == FileTypeEnum.Jpeg.getValue() || fileTypeEnum.getValue() == FileTypeEnum.Png.getValue()) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_IMAGE_GALLERY);
                intent.putStringArrayListExtra("images", new ArrayList<String>(Collections.singletonList(attach.getAttachmentUrl())));
                startActivity(intent);
            } else {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
                intent.putExtra("filePath", attach.getAttachmentUrl());
                startActivity(intent);
            }
        }
    }


    /**
     * 获取附件类型（文档类型）
     * 提取附件地址尾部的文件类型
     *
     * @param attach 附件对象
     * @return 文件扩展名，无法提取时返回空字符串
     */
    private String getAttachType(HomeworkAttachEntity attach) {
        // Returns the text after the last dot in the URL; for example, ".../report.pdf" gives
        // "pdf". An empty URL, or one with no dot, gives "".
        String attachPath = attach.getAttachmentUrl();
        if (!AeduStringUtil.isEmpty(attachPath) && attachPath.contains(".")) {
            return attachPath.substring(attachPath.lastIndexOf(".") + 1);
        }
        return "";
    }

    /**
     * 过滤html字符串
     *
     * @param htmlStr html字符串
     * @return 去除标签后的文本
     */
    private String delHTMLTag(String htmlStr) {
        if (AeduStringUtil.isEmpty(htmlStr)) {
            return "";
        }

        // Removes every <...> run, case-insensitively, and trims the result; entities such as
        // &nbsp; are left as they are. For example, "<p> Hi <b>there</b></p>" gives "Hi there".
        Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll("");

        return htmlStr.trim();
    }

    /**
     * Row holder for the comment list. ButterKnife binds its fields in the constructor, and
     * update() refills them each time the adapter reuses the row.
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

        @Override
        public void update(int position, final HomeworkCommentListEntity.PaginateData data) {
            mData = data;
            // Loads the avatar with a small default placeholder, and hands the comment's creator
            // value to Avatar.attachClick for taps.
            ImageUtil.loadHalf(mIvProjectDiscussListAvtar, R.mipmap.res_app_avatar_default_user_small, data.getImageUrl());
            final String headImgUrl = data.getCreateUser();
            Avatar.attachClick(mIvProjectDiscussListAvtar, headImgUrl);
            mIvProjectDiscussListName.setText(data.getUserName());
            mIvProjectDiscussListApartment.setText(data.getOrgName());
            mIvProjectDiscussListContent.setText(data.getContent());
            mIvProjectDiscussListTime.setText(data.getCreateTime());

            // The like icon's selected state marks comments the user already liked.
            mIvProjectDiscussListCountImage.setSelected(data.getIsSupport() == BooleanEnum.True.getValue() ? true : false);
            String supportNum = String.valueOf(data.getSupportNum());
            mIvProjectDiscussListCount.setText(supportNum);
            String replyNum = String.valueOf(data.getReplyNum());
            mIvProjectDiscussListCommentCount.setText(replyNum);
            // Delete is always hidden on this screen.
            mDeleteButton.setVisibility(View.GONE);

            // 点赞
            mIvProjectDiscussListCountContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
