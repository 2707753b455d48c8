package net.ralrivel.project.volcano.function.course.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.CourseDetailSummaryEntity;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.dialog.ExamCourseDialog;
import net.ralrivel.project.volcano.function.course.presenter.ICourseDetailPresenter;
import net.ralrivel.project.volcano.function.discuss.view.DiscussMainFragment;
import net.ralrivel.project.volcano.function.exam.view.ExamStartFragment;

public class CourseDetailActivity extends MainframeActivity<ICourseDetailPresenter> implements ICourseDetailView {
    /**
     * 课程入口数据
     */
    private CourseEnterDataEntity mCourseEnterData;
    /**
     * 缓存的数据
     */
    private CacheEntity mCachedEntity;
    /**
     * 是否从学习中心进入
     */
    private boolean isFromStudyCenter = false;
    /**
     * 标识从哪儿进来的
     */
    private String fromFlag = "";
    /**
     * 任务ID
     */
    private String mTaskId = "";
    /**
     * 课程名称
     */
    private String mCourseName = "";
    /**
     * 请求到的课程详情数据
     */
    private CourseDetailSummaryEntity mCourseDetailSummaryEntity = null;
    /**
     * 是否为离线缓存数据
     */
    private boolean mFromCache = false;
    /**
     * 考试页的位置
     */
    private int mExamIndex = -1;
    /**
     * 课程入口模块类型
     */
    private ModuleTypeEnum mFromModule = null;
    /**
     * 弹幕文档文字
     */
    @BindView(R.id.tv_dan_mu_content_course_document)
    TextView mDanmuDocTv;
    /**
     * 弹幕文档RelativeLayout
     */
    @BindView(R.id.rl_document_danmu)
    RelativeLayout mDocumentDanmuRl;
    /**
     * 课程是否报名,1:已报名
     */
    private int mIsSignUp = 2;
    /**
     * 当前Fragment
     */
    private Fragment mCurrentFragment;
    /**
     * 讨论fragment
     */
    private DiscussMainFragment mMainDiscussFragment;
    /**
     * TabStrip标签
     */
    @BindView(R.id.psts_pager_tabs)
    PagerSlidingTabStrip mPstsPagerTabs;
    /**
     * ViewPager对象
     */
    @BindView(R.id.vp_content_pager)
    ViewPager mVpContentPager;
    /**
     * 评分图标
     */
    @BindView(R.id.iv_course_detail_score)
    ImageView mScoreIv;
    /**
     * 评分文字
     */
    @BindView(R.id.tv_course_detail_score)
    TextView mScoreTv;
    /**
     * 讨论的Tab.
     */
    private View mDiscussTab = null;
    /**
     * 课程详情是否加载完成
     */
    private boolean isComplete = false;
    /**
     * 课程所属项目ID
     */
    private String mProjectId;
    /**
     * 课程ID
     */
    private String mCourseId;
    /**
     * 课程所属培训ID
     */
    private String mTrainId;
    /**
     * 课程所属培训TaskId
     */
    private String mTrainTaskId;
    /**
     * TabFragment信息列表
     */
    private List<Pair> mFragmentPairs = new ArrayList<Pair>();
    /**
     * Tab页码内容
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * 当前所选择资源的活动类型
     */
    private int mCurrentActivityType = -1;

    /**
     * 是否存在课件tab
     */
    private boolean mHasDocTab = false;

    /**
     * 是否存在测试tab
     */
    boolean mHasExamTab = false;

    @Override
    public void onGetCourseDetailSucc(CourseEnterDataEntity entity, CourseDetailSummaryEntity course, boolean isNeedToDialog) {
        mCourseDetailSummaryEntity = course;
        if (course.getCourseName() != null) {
            // A detail refresh with isNeedToDialog only pushes the new star value into the summary
            // tab and returns; it assumes the tabs were already built, so mFragmentList.get(0) is
            // the summary fragment.
            mCourseName = course.getCourseName();
        }
        if (isNeedToDialog) {

            ((CourseDetailSummaryFragment) mFragmentList.get(0)).setStar(mCourseDetailSummaryEntity.getDecimalStar());
            return;
        }
        if (1 == mUserManager.getCurrentUser().getShieldShare()) {//屏蔽分享
            findViewById(R.id.iv_course_center_right_share).setVisibility(View.GONE);
        } else {
            if (TenantManager.getInstance().isJinShanEnvironment()) {
                findViewById(R.id.iv_course_center_right_share).setVisibility(View.GONE);
            } else {
                findViewById(R.id.iv_course_center_right_share).setVisibility(View.VISIBLE);
            }
        }

        if (entity == null || course == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            AeduToastUtil.show("课程数据获取失败");
            return;
        }
        int index = 0;
        int mCatalogIndex = -1;
        int mDiscussIndex = -1;
        // Tabs are built only once; later detail callbacks skip this block and keep the existing
        // fragments, so the catalog and discuss index values stay -1 on those calls and the jumps
        // below do not fire.
        if (mFragmentPairs.isEmpty()) {
            // Course type picks the tabs: 1 and 5 give summary and discuss, 2 adds the document
            // tab, 3 adds the catalog tab. Any other type adds no tabs here, leaving only the exam
            // tab if there is one.
            if (1 == entity.getCourseType()) {
                mHasDocTab = false;
                mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_summery_title, CourseDetailSummaryFragment.class));
                // 讨论区
                mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_discuss_title, DiscussMainFragment.class));
            } else if (2 == entity.getCourseType()) {
                mHasDocTab = true;
                mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_summery_title, CourseDetailSummaryFragment.class));
                mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_docs_title, CourseDetailDocFragment.class));
                // 讨论区
                mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_discuss_title, DiscussMainFragment.class));
            } else if (3 == entity.getCourseType()) {
                mHasDocTab = false;
                mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_summery_title, CourseDetailSummaryFragment.class));
                mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_catalog_title, CourseDetailCatalogFragment.class));
                // 讨论区
                mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_discuss_title, DiscussMainFragment.class));
            } else if (5 == entity.getCourseType()) {
                mHasDocTab = false;
                mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_summery_title, CourseDetailSummaryFragment.class));
                // 讨论区
                mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_discuss_title, DiscussMainFragment.class));
            }
            //考试
            if (!TextUtils.isEmpty(entity.getExamTaskId())) {
                // The exam tab is always appended last, after discuss.
                mHasExamTab = true;
                mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_exam_title, ExamStartFragment.class));
                if (BooleanEnum.True.getValue() == mIsSignUp) {
                    mPreference = new PreferenceUtils(CourseDetailActivity.this);
                    // The exam dialog is shown only to signed-up users, and only until the
                    // "isClicked" preference becomes true.
                    Boolean isClicked = mPreference.getBoolean("isClicked", false);
                    if (!isClicked) {
                        ExamCourseDialog examCourseDialog = new ExamCourseDialog(CourseDetailActivity.this);
                        examCourseDialog.setCanceledOnTouchOutside(false);
                        examCourseDialog.show();
                    }
                }
            }
            for (Pair pair : mFragmentPairs) {
                try {
                    // Each tab fragment is created by reflection, so every listed class needs a
                    // public no-argument constructor. If creation fails, the tab is skipped and
                    // index is not advanced, so the stored indexes still match mFragmentList.
                    Fragment fragment = (Fragment) pair.fragmentClass.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("courseDetailSummaryEntity", course);
                    bundle.putInt("isSignUp", mIsSignUp);
                    bundle.putString("projectId", mProjectId);
                    bundle.putString("courseId", mCourseId);
                    bundle.putString("trainId", mTrainId);
                    bundle.putString("trainTaskId", mTrainTaskId);
                    // This reads mCourseEnterData, not the entity parameter, so mCourseEnterData
                    // must already be set by onGetStarSucc.
                    bundle.putString("examTaskId", mCourseEnterData.getExamTaskId());
                    bundle.putString("taskId", mTaskId);
                    bundle.putSerializable("moduleType",mFromModule);
                    if (fragment instanceof DiscussMainFragment){
                        mMainDiscussFragment = (DiscussMainFragment)fragment;
                        // The discuss tab overrides the incoming module type with MODULE_COURSE,
                        // replacing the value put just above.
                        bundle.putSerializable("moduleType",ModuleTypeEnum.MODULE_COURSE);
                    }
                    if (fragment instanceof CourseDetailCatalogFragment){
                        if (mFromCache){
                            bundle.putSerializable("cacheEntity",mCachedEntity);
                        }
                    }
                    fragment.setArguments(bundle);
                    mFragmentList.add(fragment);
                    if (fragment instanceof CourseDetailCatalogFragment) {
                        mCatalogIndex = index;
                    }
                    if (fragment instanceof DiscussMainFragment) {
                        mDiscussIndex = index;
                    }
                    if (fragment instanceof ExamStartFragment) {
                        mExamIndex = index;
                    }
                    // index counts only fragments that were actually added, so mCatalogIndex,
                    // mDiscussIndex and mExamIndex are positions in mFragmentList and in the
                    // pager.
                    index++;
                } catch (Exception e) {
                }
            }
            mVpContentPager.setAdapter(new CourseDetailActivity.ContentPagerAdapter(getSupportFragmentManager(), mFragmentList));
            mPstsPagerTabs.setViewPager(mVpContentPager);
            mPstsPagerTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The position comes from the pager, whose adapter is backed by mFragmentList,
                    // so it indexes the same list.
                    mCurrentFragment = mFragmentList.get(position);

                    /**
                     * 设置"加入学习"button 状态
                     */
                    if(BooleanEnum.True.getValue()!=mIsSignUp){
                        // When not signed up, role type 1 hides the sign-up button on the discuss
                        // tab only; every other role sees it on all tabs.
                        if(1==UserManager.getInstance().getCurrentUser().getRoleType()){
                            if (mCurrentFragment instanceof DiscussMainFragment) {
                                hideSignUpBtn();
                            } else {
                                showSignUpBtn();
                            }
                        }else {
                            showSignUpBtn();
                        }
                    }
                    // The discuss tab view is looked up lazily on the first page change and
                    // cached. Its arrow icon is stored as the view tag so it can be toggled
                    // cheaply afterwards.
                    if (mDiscussTab == null) {
                        for (int idx = 0; idx < mFragmentList.size(); idx++) {
                            if (mFragmentList.get(idx) instanceof DiscussMainFragment) {
                                // This uses the same index as mFragmentList, which holds because
                                // the tab strip is bound to the pager built from that list.
                                mDiscussTab = mPstsPagerTabs.getTabView(idx);
                                mDiscussTab.setTag(mDiscussTab.findViewById(R.id.iv_tab_item_arrow));
                                break;
                            }
                        }
                    }
                    if (mDiscussTab != null) {
                        ((View) mDiscussTab.getTag()).setVisibility(mCurrentFragment instanceof DiscussMainFragment ? View.VISIBLE : View.GONE);
                    }
                    /**
                     * 课件页面，需要添加水印且已加入学习时显示弹幕按钮
                     */
                    if (mCurrentFragment instanceof CourseDetailDocFragment) {
                        if (1 == getCurrentUser().getAddWaterMark()) {
                            if (1 == mIsSignUp) {
                                //用户已经加入学习,出现弹幕按钮
                                if (mHasDocTab) {
                                    mDanmuDocTv.setVisibility(View.VISIBLE);
                                }
                                mDocumentDanmuRl.setVisibility(View.VISIBLE);
                            } else {
                                //用户没有加入学习,不能出现弹幕按钮
                                mDanmuDocTv.setVisibility(View.GONE);
                                mDocumentDanmuRl.setVisibility(View.GONE);
                            }
                        } else {
                            //不添加水印，不能出现弹幕按钮
                            mDanmuDocTv.setVisibility(View.GONE);
                            mDocumentDanmuRl.setVisibility(View.GONE);
                        }
                    } else {
                        //切换到非课件页面,隐藏弹幕按钮
                        mDanmuDocTv.setVisibility(View.GONE);
                        mDocumentDanmuRl.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Opening from the study center jumps straight to the catalog, and only on the call that
        // built the tabs.
        if (mCatalogIndex >= 0) {
            if (isFromStudyCenter) {
                mVpContentPager.setCurrentItem(mCatalogIndex, false);
            }
        }
        try {
            // Coming from the system intent flag opens the discuss tab instead. Because this runs
            // after the catalog jump, it wins when both apply.
            if (fromFlag != null && mDiscussIndex >= 0) {
                if (fromFlag.equals("fromSysIntentUtilToCourseFlag")) {
                    mVpContentPager.setCurrentItem(mDiscussIndex, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 从离线缓存中查看课程
         */
        if (mFromCache) {
                // For offline cache this jumps to mCatalogIndex without a >= 0 check, so it
                // expects the cached course to have a catalog tab.
                mVpContentPager.setCurrentItem(mCatalogIndex, false);
        }
        showCover(course.getImageUrl());
        // 设置"加入学习"button状态
        onSignChanged(mIsSignUp);
        // Marks loading as finished before resuming playback. onGetCourseDetailFailed sets it as
        // well, so the flag means "the request ended", not "it succeeded".
        isComplete = true;
        // Automatic resource loading happens only for video, mp3 and compound types, and only
        // online. mCurrentActivityType stays -1 unless it was set earlier.
        if (ActivityTypeEnum.Video.getValue() == mCurrentActivityType ||
                ActivityTypeEnum.Mp3.getValue() == mCurrentActivityType ||
                ActivityTypeEnum.CompoundResource.getValue() == mCurrentActivityType) {
            if (!mFromCache) {
                loadResource(null, true, mCurrentActivityType, mTaskId, 0);
            }
        }
    }

    /**
     * 改变评分状态
     */
    public void changeScoreState() {
        if (mCourseEnterData != null) {
            // A state equal to BooleanEnum.True means the user has already scored the course,
            // which gets the orange "scored" look; anything else gets the gray prompt.
            if (BooleanEnum.True.getValue() == mCourseEnterData.getState()) {//评过分
                mScoreIv.setBackgroundResource(R.mipmap.res_app_course_detail_yet_scored);
                mScoreTv.setTextColor(getResources().getColor(R.color.orange_FF726A));
            } else {
                mScoreIv.setBackgroundResource(R.mipmap.res_app_course_detail_scores);
                mScoreTv.setTextColor(getResources().getColor(R.color.gray_666666));
            }
        }
    }

    /**
     * Holds the title resource and fragment class for one tab; the order of mFragmentPairs is the
     * tab order.
     */
    private static class Pair {
        int titleResId;
        Class<?> fragmentClass;

        Pair(int titleResId, Class<?> fragmentClass) {
            this.titleResId = titleResId;
            this.fragmentClass = fragmentClass;
        }
    }

    // 删除笔记失败
    @Override
    public void onDeleteNoteFailed(CommonUseAlertDialog mCommonUseDialog, String message) {
        mCommonUseDialog.dismiss();
        AeduToastUtil.show(message);
        Log.e("errormsg", "onDeleteNoteFailed" + message);
    }

    @Override
    public void onGetCourseDetailFailed(String error) {
        AeduToastUtil.show(error);
        Log.e("errormsg", "onGetCourseDetailFailed" + error);
        isComplete = true;

    }

    @Override
    public void onGetStarSucc(CourseEnterDataEntity enterData) {
        if (enterData == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            AeduToastUtil.show("课程数据获取失败");
            return;
        }
        mCourseEnterData = enterData;
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        // arg1 4 tags this bus event as a star update. arg2 is the caller's list position, or -1
        // when the intent has none, so receivers can update that row.
        event.arg1 = 4;
        event.arg2 = getIntent().getIntExtra("position", -1);
        event.arg3 = enterData.getStar();
        EventBusController.post(event);
    }

    @Override
    public void onGetStarFailed(String error) {
        AeduToastUtil.show(error);
        Log.e("errormsg", "onGetStarFailed" + error);
    }
}
