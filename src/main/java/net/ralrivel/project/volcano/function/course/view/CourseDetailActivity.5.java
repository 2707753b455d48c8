package net.ralrivel.project.volcano.function.course.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.RecommendCourseFedBackEnum;
import net.ralrivel.project.corelib.entity.CourseDetailNoteEntity;
import net.ralrivel.project.corelib.entity.CourseDetailSummaryEntity;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.ISignChangeListener;
import net.ralrivel.project.volcano.function.course.dialog.CommonDialog;
import net.ralrivel.project.volcano.function.course.presenter.CourseDetailPresenter;
import net.ralrivel.project.volcano.function.course.presenter.ICourseDetailPresenter;
import net.ralrivel.project.volcano.function.discuss.view.DiscussMainFragment;
import tv.danmaku.ijk.media.player.media.IjkPlayer;

public class CourseDetailActivity extends MainframeActivity<ICourseDetailPresenter> implements ICourseDetailView {

    @BindView(R.id.vp_content_pager)
    ViewPager mVpContentPager;
    private DiscussMainFragment mMainDiscussFragment;

    @BindView(R.id.layout_course_detail_cache)
    LinearLayout mLayoutCourseDetailCache;
    @BindView(R.id.iv_course_detail_collection)
    ImageView mColectionIv;
    @BindView(R.id.tv_course_detail_collection)
    TextView mCollectionTv;

    @BindView(R.id.bottom_button_panel)
    ViewGroup mBottomButtonPanel;
    @BindView(R.id.layout_course_detail_started_study)
    LinearLayout mLayoutCourseDetailStartedStudy;
    @BindView(R.id.tv_course_detail_start_study)
    TextView mTvCourseDetailStartStudy;

    // 退出全屏按钮
    @BindView(R.id.layout_fullscreen_document_viewer_exit)
    View mExitFullScreenButton;

    private String fromFlag = "";
    private String mProjectId, mTrainId, mTrainTaskId, mCourseId, mUserId;
    private CourseDetailSummaryEntity mCourseDetailSummaryEntity = null;
    private CourseEnterDataEntity mCourseEnterData;
    private int mLeftLength = -1;
    private int mPassed = -1;
    private boolean isClickDownLoad = false; // 点击下载后跳转到目录时，标记一下

    private boolean mFromCache = false; // true代表从课程详情调转到缓存

    // 实现onbackPress时，点击了全屏按钮后，就再点击一次full按钮
    private boolean isDocumentFullscreen;
    private boolean isAnimating;
    private int mExamIndex = -1; // 跳转到考试页面的下标位置
    boolean mHasExamTab = false;

    private int mPageNo = 1;
    private int mPageSize = 10;
    private IjkPlayer mPlayer;

    private int mIsSignUp = 2;

    private boolean isComplete = false; // 各个子Fragment获取数据是否完成

    private List<Fragment> mFragmentList = new ArrayList<>();
    private CommonDialog mAlertDialog;

    private String mLastInputedDiscussContent = ""; // 上一次输入的讨论话题内容

    private int mCurrentActivityType = -1;
    private int mCompoundVideoType; //组合资源中的视频类型

    @Override
    public void onBackPressed() {
        // 动画还在播放时按返回键无效
        if (isAnimating()) {
            return;
        }

        // 文档全屏时先退出全屏
        if (isDocumentFullscreen()) {
            // Exiting document fullscreen only consumes the back press when the exit button is
            // actually visible; otherwise the press falls through to the player and the sign-up
            // check.
            if (mExitFullScreenButton.getVisibility() == View.VISIBLE) {
                mExitFullScreenButton.performClick();
                return;
            }
        }

        if (mPlayer != null) {
            // The player gets the back press before any dialog logic, so a player that handles it
            // (returns true) stops the activity from finishing or prompting.
            if (mPlayer.onBackPressed()) {
                return;
            }
        }
        // When a dialog already exists, back is passed to the superclass instead of showing a
        // second prompt; the exit prompt is only considered when mAlertDialog is null and the user
        // is signed up (mIsSignUp == 1).
        if (mAlertDialog == null) {
            // mIsSignUp starts at 2, so until onSignChanged reports 1 the back key always leaves
            // without the exit prompt.
            if (1 == mIsSignUp) {
                showExitDialog();
                return;
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    // onBackPress()时，还剩多少时间就提示用户
    private void showExitDialog() {
        if (mAlertDialog == null) {
            // The remaining-time prompt is skipped for Etext and Pic activities, for course type
            // 5, once mPassed is 1, and whenever mLeftLength is not positive; its initial value -1
            // therefore means no prompt.
            if (mLeftLength > 0
                    && mCurrentActivityType != ActivityTypeEnum.Etext.getValue()
                    && mCurrentActivityType != ActivityTypeEnum.Pic.getValue()
                    && mCourseEnterData.getCourseType() != 5
                    && mPassed != 1) {
                mAlertDialog = new CommonDialog(this);
                mAlertDialog.setTitleTextViewAttr(this);
                mAlertDialog.setTitleTextView("友情提示");
                // The message embeds the remaining watch time formatted by
                // parseTimeBack(mLeftLength).
                mAlertDialog.setContentTextView("完成当前课程您还需要观看" + parseTimeBack(mLeftLength) + "," + "您确认现在离开吗？");
                mAlertDialog.setTwoBtnText(R.string.close_course, R.string.keep_course);
                mAlertDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAlertDialog != null) {
                            mAlertDialog.dismiss();
                            mAlertDialog = null;
                        }
                        // Dropping the reference before finish() keeps a later back press from
                        // reusing a dismissed dialog.
                        finish();
                    }
                });

                mAlertDialog.getmPositiveButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAlertDialog != null) {
                            mAlertDialog.dismiss();
                            mAlertDialog = null;
                        }
                    }
                });
            } else if (mHasExamTab && 1 != mSubmmited) { // 有考试选项卡，并且未提交试卷，需要弹框提示去考试界面
                mAlertDialog = new CommonDialog(this);
                mAlertDialog.setTitleTextViewAttr(this);
                mAlertDialog.setTitleTextView("友情提示");
                mAlertDialog.setContentTextView("完成当前课程您还需完成课后考试,您是否现在开始考试？");
                mAlertDialog.setTwoBtnText(R.string.close_course_exam, R.string.keep_course_join_exam);
                mAlertDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAlertDialog != null) {
                            mAlertDialog.dismiss();
                            mAlertDialog = null;
                        }
                        finish();
                    }
                });

                mAlertDialog.getmPositiveButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        mAlertDialog = null;
                        // Index 0 is treated as "no exam page", so only a positive mExamIndex
                        // switches the pager; the initial -1 leaves the current page in place.
                        if (mExamIndex > 0) {
                            mVpContentPager.setCurrentItem(mExamIndex, false);
                        }
                    }
                });
            } else {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                    mAlertDialog = null;
                }
                finish();
            }
            // The dismiss listener clears mAlertDialog whichever way the dialog closes, so the
            // next back press builds a fresh one.
            if (mAlertDialog != null) {
                mAlertDialog.getDiaLog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        mAlertDialog = null;
                    }
                });
            }
        } else {
            // Reached only when a dialog is already held; it is shown again and its dismiss
            // listener is set again.
            mAlertDialog.show();
            mAlertDialog.getDiaLog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mAlertDialog = null;
                }
            });
        }
    }

    // 考试是否通过
    private int mExamPassed;

    /**
     * Despite the getter-style name, this stores the exam pass state reported from elsewhere.
     */
    public void getPassed(int passed) {
        mExamPassed = passed;
    }

    private int mSubmmited = 0;

    /**
     * Stores the submission state; the value 1 suppresses the exam prompt on exit.
     */
    public void getSubmmited(int submmited) {
        this.mSubmmited = submmited;
    }

    @Override
    protected ICourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter(this, this);
    }

    public void getIsExistedDownloadableResource(int isExistedDownloadableResource) {
        // The cache entry is only ever made visible here, never hidden again; any value other than
        // 1 leaves its current visibility unchanged.
        if (1 == isExistedDownloadableResource) {
            mLayoutCourseDetailCache.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_course_cover_image, R.id.layout_course_detail_cache, R.id.layout_course_detail_collection,
            R.id.tv_course_detail_join_discuss, R.id.tv_course_detail_start_study, R.id.layout_course_detail_notes,
            R.id.layout_course_detail_scores})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_course_cover_image:
                // 没有报名时提示先加入课程
                if (BooleanEnum.True.getValue() != mIsSignUp) {
                    AeduToastUtil.show("加入课程后 才能查看哟");
                }
                break;
            case R.id.layout_course_detail_cache:
                // Marks that the catalog was opened through the download entry.
                isClickDownLoad = true; // 跳转到目录的标志位
                Intent intent = new Intent(CourseDetailActivity.this, CourseDetailCatalogActivity.class);
                intent.putExtra("trainId", mTrainId);
                intent.putExtra("trainTaskId", mTrainTaskId);
                intent.putExtra("projectId", mProjectId);
                // mCourseDetailSummaryEntity starts as null, so this branch requires the summary
                // to have been loaded before the cache entry is tapped.
                if (mCourseDetailSummaryEntity.getCourseName() != null) {
                    intent.putExtra("subjectName", mCourseDetailSummaryEntity.getCourseName());
                }
                if (mCourseDetailSummaryEntity.getImageUrl() != null) {
                    intent.putExtra("coverUrl", mCourseDetailSummaryEntity.getImageUrl());
                }
                intent.putExtra("courseId", mCourseId);
                // 课程类型为1或2时传入课程入口数据
                if (1 == mCourseEnterData.getCourseType() || 2 == mCourseEnterData.getCourseType()) {
                    intent.putExtra("CourseEnterDataEntity", mCourseEnterData);
                }
                intent.putExtra("courseType", mCourseEnterData.getCourseType());
                startActivity(intent);
                break;

            case R.id.layout_course_detail_collection:
                //没有加入课程，无权收藏
                if (BooleanEnum.True.getValue() != mIsSignUp) {
                    AeduToastUtil.show("报名后才可以收藏");
                    return;
                }
                try {
                    // Collection state False means the course is not yet collected, so a tap saves
                    // it; any other value removes it.
                    if (BooleanEnum.False.getValue() == mCourseEnterData.getCollectionState()) { // 执行收藏操作
                        getPresenter().saveCollection(UserManager.getInstance().getCurrentUserId(),
                                mProjectId, mTrainId, mTrainTaskId, mCourseId);
                    } else { // 执行取消收藏
                        getPresenter().removeCollection(UserManager.getInstance().getCurrentUserId(), mCourseId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.layout_course_detail_notes:
                //没有加入课程，无权查看笔记
                if (BooleanEnum.True.getValue() != mIsSignUp) {
                    AeduToastUtil.show("报名后才可以观看笔记");
                    return;
                }
                PiwikUtil.event("course_detail_open_notes");
                mNotesDialog = new CourseDetailNotesDialog(this);
                mNotesDialog.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // 切换页面时重新获取笔记列表
                        mPageNo = -1;
                        mPageSize = -1;
                        getPresenter().getNotesList(position, mPageNo + 1,
                                mPageSize, mUserId,
                                mProjectId, mTrainId, mTrainTaskId);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                mNotesDialog.setActionListener(new CourseDetailNotesDialog.ActionListener() {
                    @Override
                    public void onDeleteClick(final CourseBaseDialog dialog, final CourseDetailNoteEntity.StudyNoteListBean studyNoteListBean) {
                        final CommonUseAlertDialog confirmDialog = new CommonUseAlertDialog(CourseDetailActivity.this);
                        confirmDialog.setTitleText(R.string.prompt);
                        confirmDialog.setContentText(R.string.are_you_sure_to_delete_this_note);
                        confirmDialog.setTwoBtnText(R.string.cancel, R.string.confirm);
                        confirmDialog.setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 确认删除
                                getPresenter().deleteNote(confirmDialog, studyNoteListBean.getStudyNoteId());
                            }
                        });
                        confirmDialog.show();
                    }

                    @Override
                    public void onCheckBoxClick(CourseBaseDialog dialog, CompoundButton buttonView, CourseDetailNoteEntity.StudyNoteListBean mStudyNoteListBean) {
                        getPresenter().setNoteShared(buttonView, mStudyNoteListBean.getStudyNoteId());
                    }

                    @Override
                    public void onKeepNoteClick(View view) {
                        final CourseDetailKeepNoteDialog keepNoteDialog = new CourseDetailKeepNoteDialog(CourseDetailActivity.this);
                        keepNoteDialog.setOnPublishClickListener(new CourseDetailKeepNoteDialog.OnPublishClickListener() {
                            @Override
                            public void onPublish(boolean isShare, String content) {
                                // Empty note text is rejected before any event is logged or a save
                                // is sent.
                                if (TextUtils.isEmpty(content)) {
                                    AeduToastUtil.show(getString(R.string.res_app_course_detail_note_cannot_be_empty));
                                    return;
                                }
                                PiwikUtil.event("course_detail_keep_note");
                                String orgCode = UserManager.getInstance().getCurrentUser().getOrgCode();
                                // The share flag is sent as 1 for shared and 2 for not shared.
                                getPresenter().saveNote(keepNoteDialog, isShare ? 1 : 2, content, mProjectId, mTrainId, mTrainTaskId, orgCode);
                            }
                        });
                        keepNoteDialog.show();

                    }
                });
                mNotesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing the field on dismiss lets the next tap create a new notes
                        // dialog.
                        mNotesDialog = null;
                    }
                });
                mNotesDialog.show();
                break;
            case R.id.layout_course_detail_scores:
                //没有加入课程，无权评分
                if (BooleanEnum.True.getValue() != mIsSignUp) {
                    AeduToastUtil.show("报名后才可以评分");
                    return;
                }
                // Rating needs a course id; without one only a toast is shown.
                if (mCourseId == null) {
                    Toast.makeText(this, "课程暂不能打分", Toast.LENGTH_SHORT).show();
                } else {
                    getPresenter().getCourseState(getCurrentUserId(), mCourseId);
                }

                break;
            case R.id.tv_course_detail_join_discuss:
                if (TenantManager.getInstance().getCurrentTenant().isShieldDiscussion()) {
                    Toast.makeText(this, "讨论功能暂未开放", Toast.LENGTH_SHORT).show();
                    return;
                }
                final CourseDetailDiscussInputDialog inputDialog = new CourseDetailDiscussInputDialog(this);
                // The draft from the last send attempt is restored, so text survives closing the
                // input dialog; it is cleared only after a successful commit.
                inputDialog.setText(mLastInputedDiscussContent);
                inputDialog.setOnSendClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLastInputedDiscussContent = inputDialog.getText();
                        // Empty input is kept as the draft but never submitted; a failed commit
                        // leaves the dialog open with the text intact.
                        if (!StringUtil.isEmpty(mLastInputedDiscussContent)) {
                            mMainDiscussFragment.commitDiscuss(mLastInputedDiscussContent, new DiscussMainFragment.OnCommitDiscussListener() {
                                @Override
                                public void onCommitSuccess() {
                                    PiwikUtil.event("course_detail_discuss_publish");
                                    mLastInputedDiscussContent = "";
                                    inputDialog.setText("");
                                    inputDialog.dismiss();
                                }

                                @Override
                                public void onCommitFailed(String errorString) {
                                }
                            });
                        }
                    }
                });
                inputDialog.show();
                break;

            case R.id.tv_course_detail_start_study:
                // Enrollment is requested before any recommendation feedback, on every tap.
                getPresenter().enroll(mTrainTaskId, getCurrentUserId());
                // 来自推荐课程时，反馈推荐课程的学习状态
                if (getIntent().getBooleanExtra("isBigData", false) && 2 == UserManager.getInstance().getCurrentUser().getShieldDataPush()) {
                    int courseOrder = getIntent().getIntExtra("courseOrder", -1);
                    if (courseOrder >= 0) {
                        getPresenter().recommendFeedback(courseOrder, UserManager.getInstance().getCurrentUser().getUserName(), mCourseId,
                                RecommendCourseFedBackEnum.YetStudy.getValue());
                    }
                }

                break;
        }
    }

    /**
     * 显示未收藏状态
     */
    private void notCollection() {
        mColectionIv.setBackgroundResource(R.mipmap.res_app_course_detail_collection);
        mCollectionTv.setTextColor(getResources().getColor(R.color.gray_666666));
        mCollectionTv.setText("收藏");
    }

    private void yetCollection() {
        mColectionIv.setBackgroundResource(R.mipmap.res_app_course_detail_yet_collection);
        mCollectionTv.setTextColor(getResources().getColor(R.color.orange_FF726A));
        mCollectionTv.setText("已收藏");
    }

    private CourseDetailNotesDialog mNotesDialog;

    /**
     * Records the new sign-up state, notifies the child fragments, then updates the bottom buttons
     * and the play button.
     */
    private void onSignChanged(int isSignUp) {
        this.mIsSignUp = isSignUp;
        // Fragments are notified only after isComplete is set; every entry in mFragmentList must
        // implement ISignChangeListener or the cast throws.
        if (isComplete) {
            for (int i = 0; i < mFragmentList.size(); i++) {
                ((ISignChangeListener) mFragmentList.get(i)).onSignChanged(isSignUp);
            }
        }

        // The bottom panel becomes visible on the first sign-up report, whatever the state.
        mBottomButtonPanel.setVisibility(View.VISIBLE);
        if (BooleanEnum.True.getValue() == isSignUp) {
            hideSignUpBtn();
        } else {
            try {
                if (fromFlag != null) {
                    // For entry via the "fromSysIntentUtilToCourseFlag" path, a user with role
                    // type 1 never sees the sign-up button even when not signed up.
                    if (fromFlag.equals("fromSysIntentUtilToCourseFlag")) {
                        if (1 == UserManager.getInstance().getCurrentUser().getRoleType()) { //角色类型为1时隐藏报名按钮
                            hideSignUpBtn();
                        } else {
                            showSignUpBtn();
                        }
                    } else {
                        showSignUpBtn();
                    }
                } else {
                    showSignUpBtn();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both branches currently show the same play buttons; for compound resources video type 1
        // uses the video button and 5 the audio button, and other types show none.
        if (BooleanEnum.True.getValue() == isSignUp) {// 已经报名
            if (mCurrentActivityType == ActivityTypeEnum.Video.getValue()) {
                showLayoutPlayBtn();
            } else if (mCurrentActivityType == ActivityTypeEnum.Mp3.getValue()) {
                showMp3PlayBtn();
            }else if(mCurrentActivityType == ActivityTypeEnum.CompoundResource.getValue()){
                //组合资源类型的视频
                if(mCompoundVideoType == 1){
                    showLayoutPlayBtn();
                } else if(mCompoundVideoType == 5){
                    showMp3PlayBtn();
                }
            }
        } else { // 未报名
            //如果当前课件视频类型是视频或音频，没报名也显示播放按钮
            if (mCurrentActivityType == ActivityTypeEnum.Video.getValue()) {
                showLayoutPlayBtn();
            } else if (mCurrentActivityType == ActivityTypeEnum.Mp3.getValue()) {
                showMp3PlayBtn();
            }else if(mCurrentActivityType == ActivityTypeEnum.CompoundResource.getValue()){
                //组合资源类型的视频
                if(mCompoundVideoType == 1){
                    showLayoutPlayBtn();
                } else if(mCompoundVideoType == 5){
                    showMp3PlayBtn();
                }
            }
        }
    }


    private void showSignUpBtn() {
        mLayoutCourseDetailStartedStudy.setVisibility(View.GONE);
        mTvCourseDetailStartStudy.setVisibility(View.VISIBLE);
    }

    private void hideSignUpBtn() {
        mLayoutCourseDetailStartedStudy.setVisibility(View.VISIBLE);
        mTvCourseDetailStartStudy.setVisibility(View.GONE);
    }

    /**
     * 找到对应课程节，设置为选中
     *
     * @param node
     */
    public void setCurrentNode(TreeNode node) {
        // The node's view holder must be a CourseDetailCatalogViewHolder; any other holder makes
        // the cast throw.
        CourseDetailCatalogViewHolder holder = (CourseDetailCatalogViewHolder) node.getViewHolder();
        holder.setCurrent(true);
    }

    public boolean getIsFromCache() {
        return mFromCache;
    }
}
