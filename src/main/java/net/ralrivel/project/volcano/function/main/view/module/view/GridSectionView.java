/*
 * Shows one home-screen module as a two-column course grid, choosing its title, header action text
 * and icon from the module's category. Construction inflates the layout, wires the header and item
 * clicks, and asks CourseSectionPresenter for page 1. The presenter answers through the
 * ICourseSectionView callbacks. Each callback builds a fresh adapter, or hides the whole section
 * when the result is empty. The header click handler and those callbacks share the paging state
 * (mPageNo and the two total-page counts), and regaining window focus requests the current page
 * again. Some item clicks open a screen at once; others store the clicked item in a field and wait
 * for a presenter check (exam, shop time) before opening it.
 */
package net.ralrivel.project.volcano.function.main.view.module.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.dictionary.RecommendCourseFedBackEnum;
import net.ralrivel.project.corelib.entity.HomeCourseListEntity;
import net.ralrivel.project.corelib.entity.HomeCourseListEntity.HomeCourseListResult;
import net.ralrivel.project.corelib.entity.HomeCourseRankingEntity;
import net.ralrivel.project.corelib.entity.HomeCourseRankingInfoEntity;
import net.ralrivel.project.corelib.entity.HomeModuleEntity;
import net.ralrivel.project.corelib.entity.HomeModuleInfoEntity;
import net.ralrivel.project.corelib.entity.LoginModuleEntity;
import net.ralrivel.project.corelib.entity.ShopTimeEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.CommonCheckStateUtil;
import net.ralrivel.project.volcano.function.login.view.impl.PerfectAccountInfoActivity;
import net.ralrivel.project.volcano.function.main.utils.HomeModuleIntentUtils;
import net.ralrivel.project.volcano.function.main.view.GridSpacingItemDecoration;
import net.ralrivel.project.volcano.function.main.view.adapter.HomeModuleGridAdapter;
import net.ralrivel.project.volcano.function.main.view.adapter.HomeRecommendCourseAdapter;
import net.ralrivel.project.volcano.function.main.view.module.presenter.CourseSectionPresenter;

/**
 * 推荐课程VIEW
 */
public class GridSectionView extends LinearLayout implements ICourseSectionView {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 内容视图
     */
    private View mContentView;
    /**
     * 课程列表
     */
    private RecyclerView mCourseRv;
    /**
     * 全部
     */
    private LinearLayout mCourseAll;
    /**
     * 榜单名称
     */
    private TextView mTitle;
    /**
     * 换一换
     */
    private TextView mAllType;
    /**
     * 一般图标
     */
    private ImageView mIcon1;
    /**
     * 换一换图标
     */
    private ImageView mIcon2;
    /**
     * 课程排行图标
     */
    private ImageView mIcon3;
    /**
     * 模块信息
     */
    private LoginModuleEntity mEntity;
    /**
     * 总页数
     */
    private int mPageTotalCount;
    /**
     * 当前页
     */
    private int mPageNo;
    /**
     * 显示条数
     */
    private int mShowNum;
    /**
     * 课程实体类
     */
    private HomeCourseListEntity mHomeCourseListEntity;
    /**
     * 点击次数
     */
    private int mClickTimes = 0;
    /**
     * Presenter类
     */
    private CourseSectionPresenter mPresenter;
    /**
     * 当前用户
     */
    private UserEntity mUser = UserManager.getInstance().getCurrentUser();
    /**
     * 大数据推送监听
     */
    private BigDataPushListener mBigDataPushListener;
    /**
     * 在哪个布局中
     */
    private int mWhichLayout;
    /**
     * 商品id
     */
    private String mProductId = "";
    /**
     * 兑换类型
     */
    private int mCategory;
    /**
     * Course etype of the last clicked category 6 grid item, kept with mProductId and mCategory so
     * getShopTimeState can open that item once the presenter replies.
     */
    private int mCourseEtype;
    /**
     * 待检查的考试模块
     */
    private HomeModuleInfoEntity mHomeModuleInfoEntity;

    /**
     * The module entity must not be null, because init() reaches initView and initData, which read
     * it at once.
     */
    public GridSectionView(Context context, AttributeSet attrs, int defStyleAttr, LoginModuleEntity entity, int showNum, int typeLayout) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mEntity = entity;
        mShowNum = showNum;
        mWhichLayout = typeLayout;
        // init() runs last in every constructor because it sends the first request at once, using
        // mEntity and mShowNum.
        init();
    }

    public GridSectionView(Context context, AttributeSet attrs, LoginModuleEntity entity, int showNum, int typeLayout) {
        super(context, attrs);
        mContext = context;
        mEntity = entity;
        mShowNum = showNum;
        mWhichLayout = typeLayout;
        init();
    }

    public GridSectionView(Context context, LoginModuleEntity entity, int showNum, int typeLayout) {
        super(context);
        mContext = context;
        mEntity = entity;
        mShowNum = showNum;
        mWhichLayout = typeLayout;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The presenter is created before the layout, so initData, which runs at the end of
        // initView, has a presenter to send the first request to.
        mPresenter = new CourseSectionPresenter(mContext, this);
        // Passing this as root attaches the inflated children to this LinearLayout, so
        // mContentView is this view and the lookups below search its children.
        mContentView = View.inflate(mContext, R.layout.view_should_know, this);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mCourseRv = (RecyclerView) mContentView.findViewById(R.id.rv_should_know);
        mCourseAll = (LinearLayout) mContentView.findViewById(R.id.layout_should_know_all);
        mTitle = (TextView) mContentView.findViewById(R.id.tv_should_know_title);
        mAllType = (TextView) mContentView.findViewById(R.id.layout_should_know_all_type);
        mIcon1 = (ImageView) mContentView.findViewById(R.id.iv_layout_should_know_icon1);
        mIcon2 = (ImageView) mContentView.findViewById(R.id.iv_layout_should_know_icon2);
        mIcon3 = (ImageView) mContentView.findViewById(R.id.iv_layout_should_know_icon3);
        mAllRecommendCourseRl = (RelativeLayout) mContentView.findViewById(R.id.rl_recommend_course_all);
        // spanCount must match the literal 2 given to GridLayoutManager; otherwise the spacing is
        // computed for the wrong number of columns.
        int spanCount = 2;
        int spacing = (int) mContext.getResources().getDimension(R.dimen.setting_length_42);
        boolean includeEdge = false;
        // Vertical scrolling is turned off, so the grid does not take vertical scroll gestures for
        // itself.
        GridLayoutManager lm = new GridLayoutManager(VolcanoApplication.getInstance(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mCourseRv.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        mCourseRv.setLayoutManager(lm);
        mCourseAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //大数据推荐换一换 点击加1，用于请求时传给接口
                if (8 == mEntity.getCategory()) {
                    // Paging wraps around. With mPageTotalCount 3, clicks go to pages 2, 3, 1, 2.
                    // While the total is still 0 (no response yet), a click resets to page 1.
                    if (mPageNo >= mPageTotalCount) {
                        mPageNo = 1;
                    } else {
                        mPageNo++;
                    }
                    // Only category 8 increases mClickTimes, and nothing here resets it; it is
                    // sent with inferType 2, while the first load and the focus reload send 0 with
                    // inferType 1.
                    mClickTimes++;
                    getUrlData(mPageNo, true, 2, mClickTimes);
                } else if (15 == mEntity.getCategory()) {
                    // Category 15 wraps on mHotCourseTotalCount, which getNewGoodCourse sets, and
                    // passes the click counter without changing it.
                    if (mPageNo >= mHotCourseTotalCount) {
                        mPageNo = 1;
                    } else {
                        mPageNo++;
                    }
                    getUrlData(mPageNo, true, 2, mClickTimes);

                } else if (9 == mEntity.getCategory()) {
                    // The ranking list screen gets the module id and category as the "id" and
                    // "index" extras.
                    Intent it = new Intent(IntentActionContants.INTENT_ACTION_COURSE_RANKING_LIST);
                    it.putExtra("id", mEntity.getId());
                    it.putExtra("index", mEntity.getCategory());
                    mContext.startActivity(it);
                } else {
                    // Any other category opens the detail list and also passes the module name as
                    // "title".
                    Intent it = new Intent(IntentActionContants.INTENT_ACTION_SHOULD_KNOW_DETAIL);
                    it.putExtra("title", mEntity.getEname());
                    it.putExtra("id", mEntity.getId());
                    it.putExtra("index", mEntity.getCategory());
                    mContext.startActivity(it);
                }

            }
        });
        // Opens the intelligent recommendation screen with no extras.
        mAllRecommendCourseRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到智能推荐页面
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_INTELLIGENT_RECOMMENDATION);
                mContext.startActivity(intent);
            }
        });
        // initData runs last because its request's callbacks use mCourseRv and the header views
        // found above.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Categories 8 and 15 share the refresh header with the second icon, 9 has the ranking
        // header with the third icon, and every other category shows the "全部" header with the
        // first icon; in each case exactly one icon is visible.
        if (8 == mEntity.getCategory() || 15 == mEntity.getCategory()) {
            mTitle.setText(mEntity.getEname());
            mAllType.setText("换一换");
            mIcon1.setVisibility(GONE);
            mIcon2.setVisibility(VISIBLE);
            mIcon3.setVisibility(GONE);
            mAllRecommendCourseRl.setVisibility(GONE);
        } else if (9 == mEntity.getCategory()) {
            mTitle.setText(mEntity.getEname());
            mAllType.setText("课程排行");
            mIcon1.setVisibility(GONE);
            mIcon2.setVisibility(GONE);
            mIcon3.setVisibility(VISIBLE);
            mAllRecommendCourseRl.setVisibility(GONE);
        } else {
            mTitle.setText(mEntity.getEname());
            mAllType.setText("全部");
            mIcon1.setVisibility(VISIBLE);
            mIcon2.setVisibility(GONE);
            mIcon3.setVisibility(GONE);
            mAllRecommendCourseRl.setVisibility(GONE);
        }
        // Log.e throws on a null message, so the name is joined to an empty string and a module
        // with no ename still logs.
        Log.e("mEntity.getEname()", "" + mEntity.getEname());
        // Paging starts again at page 1, and the first load sends inferType 1 with zero clicks.
        mPageNo = 1;
        getUrlData(mPageNo, false, 1, 0);
    }

    /**
     * 按模块类型请求数据
     */
    private void getUrlData(int pageNo, boolean isMore, int inferType, int clickTimes) {
        // Routes by category. Category 8 goes to the big-data recommendation or the plain course
        // list, depending on the user's shieldDataPush value. Category 9 goes to the ranking list,
        // 15 to the hottest list, and any other category to the module's own items by module id.
        // The big-data path ignores pageNo and gets clickTimes instead, and isMore is never read.
        if (8 == mEntity.getCategory()) {
            Log.e("urlurl", "" + UserManager.getInstance().getCurrentUser().getShieldDataPush());
            // The current user is read again from UserManager on each call, unlike the mUser
            // field, which is captured at construction.
            if (2 == UserManager.getInstance().getCurrentUser().getShieldDataPush()) {//大数据推荐课程
                String userName = UserManager.getInstance().getCurrentUser().getUserName();
                // With a null or empty user name no request is sent, so the section keeps whatever
                // it showed before.
                if (userName != null && !"".equals(userName)){
                    mPresenter.loadBigDataRecommendCourseData(userName, inferType, clickTimes);
                }
            } else {
                // mShowNum is the page size for every non-big-data request.
                mPresenter.loadCourseData(UserManager.getInstance().getCurrentUserId(), pageNo, mShowNum);
            }
        } else if (9 == mEntity.getCategory()) {//课程排行
            mPresenter.getNewCourseData(2, 2, pageNo, mShowNum);

        } else if (15 == mEntity.getCategory()) {//最热课程
            mPresenter.getHottestCourseData(2, 2, pageNo, mShowNum);

        } else {
            mPresenter.getHomeModuleData(UserManager.getInstance().getCurrentUserId(), mEntity.getId(), pageNo, mShowNum);
        }
    }

    /**
     * 监听界面刷新
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Whenever the window gains focus again, for example after a screen opened from here
        // closes, the current page is requested again with inferType 1 and click count 0, so the
        // content refreshes without changing page.
        if (hasWindowFocus) {
            getUrlData(mPageNo, false, 1, 0);
        }
    }


    /**
     * 消息通知
     */
    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }


    /**
     * 得到内容
     */
    @Override
    public void getDataToView(final HomeModuleEntity entities) {
        // Only layout type 1 shows module items; for any other mWhichLayout the response is
        // dropped and visibility stays as it was.
        if (1 == mWhichLayout) {
            // A null response, a null list or an empty list hides the whole section instead of
            // showing an empty grid.
            if (null == entities || entities.getPaginateData() == null || entities.getPaginateData().size() <= 0) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                // Each response builds a new adapter that replaces the old one, and the click
                // listener captures this response's list, so pos indexes into that list.
                HomeModuleGridAdapter mCourseAdapter = new HomeModuleGridAdapter(mContext);
                mCourseRv.setAdapter(mCourseAdapter);
                mCourseAdapter.initData(entities.getPaginateData(), mEntity.getCategory());
                mCourseAdapter.setClick(new HomeModuleGridAdapter.GridAdapterOnClick() {
                    @Override
                    public void onItemClick(int pos) {
                        HomeModuleInfoEntity entity = entities.getPaginateData().get(pos);
                        // Category 6 items first ask the presenter for the shop time state. The
                        // product id, category and course etype are saved in fields because
                        // getShopTimeState receives only the state.
                        if (6 == entity.getCategory()) {
                            mProductId = entity.getProductId();
                            mCategory = entity.getCategory();
                            mCourseEtype = entity.getCourseEtype();
                            mPresenter.getShopTimeState();
                        } else if (4 == entity.getCategory()) {
                            // Category 4 opens by resource id and file type, category 1 by
                            // project, train, train task and course ids plus the lock flag, and
                            // the final else branch by project id and lock flag.
                            HomeModuleIntentUtils.intentUtil(mContext, entity.getResourceId(), entity.getCategory(), null, null, entity.getFileType(), null, null, 0, entity.getCourseEtype());
                        } else if (1 == entity.getCategory()){
                            HomeModuleIntentUtils.intentUtil(mContext, entity.getProjectId(), entity.getCategory(), entity.getTrainId(), entity.getTrainTaskId(), 0, null, entity.getCourseId(), entity.getLockFlag(), entity.getCourseEtype());
                        } else if (7 == entity.getCategory()) {
                            // Category 7 saves the item and asks the presenter to check the exam;
                            // checkExam() later opens the saved item.
                            mHomeModuleInfoEntity = entity;
                            mPresenter.checkExam(entity.getTrainTaskId(), UserManager.getInstance().getCurrentUserId());
                        } else {
                            HomeModuleIntentUtils.intentUtil(mContext, entity.getProjectId(), entity.getCategory(), null, null, 0, null, null, entity.getLockFlag(), entity.getCourseEtype());
                        }
                    }
                });
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Only one listener is kept; a later call replaces it, and passing null stops the callback.
     */
    public void setBigDataPushListener(BigDataPushListener bigDataPushListener) {
        mBigDataPushListener = bigDataPushListener;
    }

    /**
     * 更新页面，去掉点击过的阴影
     */
    public void notifyRecommendCourse() {
        //将所有点击过的置为false
        if (mHomeCourseListEntity != null) {
            // Clears the focus flag on every cached item, then rebuilds the adapter from the
            // cached entity through getRecommendCourse; if no recommendation has arrived yet, it
            // does nothing.
            for (int i = 0; i < mHomeCourseListEntity.getPaginateData().getHomeCourseListResult().size(); i++) {
                mHomeCourseListEntity.getPaginateData().getHomeCourseListResult().get(i).setHasFocus(false);
            }
            getRecommendCourse(mHomeCourseListEntity);
        }
    }

    /**
     * 获取推荐课程成功之后的数据回调
     */
    @Override
    public void getRecommendCourse(final HomeCourseListEntity entity) {
        if (entity != null) {
            // The total page count is stored before the empty check, so a response that is not
            // null but has no items still updates the wrap limit for category 8 paging.
            mPageTotalCount = entity.getTotalPages();
        }
        // Unlike getDataToView, this callback does not check mWhichLayout.
        if (null == entity || entity.getPaginateData() == null || entity.getPaginateData().getHomeCourseListResult().size() <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Cached for notifyRecommendCourse and for the feedback handlers, which read the list
            // from this field rather than from the captured entity.
            mHomeCourseListEntity = entity;
            final HomeRecommendCourseAdapter recommendCourseAdapter = new HomeRecommendCourseAdapter(mContext);
            mCourseRv.setAdapter(recommendCourseAdapter);
            recommendCourseAdapter.initData(entity, mEntity.getCategory());
            recommendCourseAdapter.setClick(new HomeRecommendCourseAdapter.RecommendCourseAdapterOnClick() {
                @Override
                public void onItemClick(final int pos) {
                    // Every click sends one analytics event, plus a second event that tells page 1
                    // apart from later pages.
                    PiwikUtil.event("home_recommend_into_course_detail");
                    if (mPageNo > 1) {
                        PiwikUtil.event("home_course_img_not_first_page_tag");
                    } else {
                        PiwikUtil.event("home_course_img_tag");
                    }
                    final HomeCourseListResult bean = entity.getPaginateData().getHomeCourseListResult().get(pos);
                    // A lock flag of 1 blocks opening with a toast, before the user's state is
                    // looked at; when mUser, read once at construction, is null, the click does
                    // nothing.
                    if (1 == bean.getLockFlag()) {
                        Toast.makeText(mContext, "课程后台维护中，暂停学习。", Toast.LENGTH_SHORT).show();
                    } else if (mUser != null) {
                        // In big-data mode the click clears every item's focus flag and redraws.
                        // It then passes the item to mBigDataPushListener if one is set, and sends
                        // click feedback (YetClick) for the same position from the cached list.
                        if (2 == mUser.getShieldDataPush()){//大数据推荐开
                            for (int i = 0; i < entity.getPaginateData().getHomeCourseListResult().size(); i++) {
                                entity.getPaginateData().getHomeCourseListResult().get(i).setHasFocus(false);
                            }
                            recommendCourseAdapter.notifyDataSetChanged();
                            if (mBigDataPushListener != null) {
                                mBigDataPushListener.onBigDataPushListener(bean, pos);
                            }
                            // These guards only skip the feedback request; the listener has
                            // already been called by this point.
                            List<HomeCourseListResult> homeCourseListResult = mHomeCourseListEntity.getPaginateData().getHomeCourseListResult();
                            if (homeCourseListResult == null) return;
                            if (homeCourseListResult.size() == 0) return;
                            HomeCourseListResult homeCourseListResult1 = homeCourseListResult.get(pos);
                            if (homeCourseListResult1 == null) return;
                            mPresenter.recommendFeedback(homeCourseListResult1.getCourseOrder(), UserManager.getInstance().getCurrentUser().getUserName(), homeCourseListResult1.getCourseId(), RecommendCourseFedBackEnum.YetClick.getValue());
                        }else {
                            // In this tenant environment the course detail opens directly;
                            // otherwise CommonCheckStateUtil first fetches the user's state for
                            // this course id.
                            if (TenantManager.getInstance().isJinShanEnvironment()){
                                Intent it;
                                // Course etype 6 chooses the face-course detail action and all
                                // other values the general detail action; the extras are the same
                                // in both branches, and isBigData is false.
                                if (6 == bean.getCourseEtype()) {
                                    it = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                                } else {
                                    it = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                                }
                                it.putExtra("isSignUp", bean.getIsSignUp());
                                it.putExtra("projectId", bean.getProjectId());
                                it.putExtra("taskId", bean.getTaskId());
                                it.putExtra("trainId", bean.getTrainId());
                                it.putExtra("trainTaskId", bean.getTrainTaskId());
                                it.putExtra("courseId", bean.getCourseId());
                                it.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                                it.putExtra("position", pos);
                                it.putExtra("isBigData", false);
                                mContext.startActivity(it);
                            }else {
                                CommonCheckStateUtil util = new CommonCheckStateUtil(bean.getCourseId());
                                util.getData();
                                util.setmOnCompleteListener(new CommonCheckStateUtil.onCompleteListener() {
                                    @Override
                                    public void onComplete(int userState, int isH3cTourist) {
                                        // Tourist accounts cannot open the course: state 2 shows a
                                        // review-pending toast, and any other state opens the
                                        // account completion screen, which needs mContext to be an
                                        // Activity.
                                        if (isH3cTourist == 1) {//游客模式
                                            if (userState == 2) {//审核中
                                                AeduToastUtil.show("账号升级审核中，请稍后");
                                            } else {
                                                Intent intent = new Intent((Activity) mContext, PerfectAccountInfoActivity.class);
                                                ((Activity) mContext).startActivity(intent);
                                            }
                                        } else {
                                            // Non-tourist users get the same intent as the direct
                                            // branch above.
                                            Intent it;
                                            if (6 == bean.getCourseEtype()) {
                                                it = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                                            } else {
                                                it = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                                            }
                                            it.putExtra("isSignUp", bean.getIsSignUp());
                                            it.putExtra("projectId", bean.getProjectId());
                                            it.putExtra("taskId", bean.getTaskId());
                                            it.putExtra("trainId", bean.getTrainId());
                                            it.putExtra("trainTaskId", bean.getTrainTaskId());
                                            it.putExtra("courseId", bean.getCourseId());
                                            it.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                                            it.putExtra("position", pos);
                                            it.putExtra("isBigData", false);
                                            mContext.startActivity(it);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            });
            // Praise and lose-interest both show a loading dialog and send feedback with the
            // course order, user name and course id from the cached list;
            // getRecommendCourseFeedBack closes the dialog and chooses the toast text.
            recommendCourseAdapter.setOnEvaluateClick(new HomeRecommendCourseAdapter.onEvaluateClick() {
                @Override
                public void onToPraiseClick(int pos) {
                    List<HomeCourseListResult> homeCourseListResult = mHomeCourseListEntity.getPaginateData().getHomeCourseListResult();
                    if (homeCourseListResult == null) return;
                    if (homeCourseListResult.size() == 0) return;
                    HomeCourseListResult homeCourseListResult1 = homeCourseListResult.get(pos);
                    if (homeCourseListResult1 == null) return;
                    LoadingProgressDialog.showLoadingProgressDialog(mContext);
                    mPresenter.recommendFeedback(homeCourseListResult1.getCourseOrder(), UserManager.getInstance().getCurrentUser().getUserName(), homeCourseListResult1.getCourseId(), RecommendCourseFedBackEnum.Praise.getValue());
                }

                @Override
                public void onLoseInterestInClick(int pos) {
                    LoadingProgressDialog.showLoadingProgressDialog(mContext);
                    List<HomeCourseListResult> homeCourseListResult = mHomeCourseListEntity.getPaginateData().getHomeCourseListResult();
                    if (homeCourseListResult == null) return;
                    if (homeCourseListResult.size() == 0) return;
                    HomeCourseListResult homeCourseListResult1 = homeCourseListResult.get(pos);
                    if (homeCourseListResult1 == null) return;
                    mPresenter.recommendFeedback(homeCourseListResult1.getCourseOrder(), UserManager.getInstance().getCurrentUser().getUserName(), homeCourseListResult1.getCourseId(), RecommendCourseFedBackEnum.Tread.getValue());
                }
            });
        }

    }

    /**
     * 最热课程总页数
     */
    private int mHotCourseTotalCount;

    @Override
    public void getNewGoodCourse(final HomeCourseRankingEntity entity) {
        // As in getRecommendCourse, the total page count is stored even when the list is empty, so
        // category 15 paging wraps on the latest total.
        if (entity != null) {
            mHotCourseTotalCount = entity.getTotalPages();
        }
        // As in getDataToView, only layout type 1 shows the list.
        if (1 == mWhichLayout) {
            if (null == entity || entity.getPaginateData() == null || entity.getPaginateData().size() <= 0) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                HomeModuleGridAdapter mCourseAdapter = new HomeModuleGridAdapter(mContext);
                mCourseRv.setAdapter(mCourseAdapter);
                // Fills the same grid adapter type with ranking entities instead of module items.
                mCourseAdapter.initNewGoodCourse(entity.getPaginateData(), mEntity.getCategory());
                mCourseAdapter.setClick(new HomeModuleGridAdapter.GridAdapterOnClick() {
                    @Override
                    public void onItemClick(int pos) {
                        HomeCourseRankingInfoEntity courseEntity = entity.getPaginateData().get(pos);
                        // A lock flag of 1 shows a toast. Otherwise the item opens with the
                        // category fixed at 9 instead of the module's own category, so ranking and
                        // hottest items open the same way.
                        if (1 == courseEntity.getLockFlag()) {
                            Toast.makeText(mContext, "课程后台维护中，暂停学习", Toast.LENGTH_SHORT).show();
                        } else {
                            HomeModuleIntentUtils.intentUtil(mContext, courseEntity.getProjectId(), 9, courseEntity.getTrainId(), courseEntity.getTrainTaskId(), 0, null, courseEntity.getCourseId(),courseEntity.getLockFlag(),courseEntity.getCourseEtype());
                        }
                    }
                });
            }
        }
    }

    /**
     * 推荐反馈
     */
    @Override
    public void getRecommendCourseFeedBack(CommonEntity entity, int feedBack) {
        // The dialog opened by the praise or lose-interest handlers is closed first, whatever the
        // feedback value.
        LoadingProgressDialog.cancelLoadingDialog();
        Log.e("ddd", "ddd");
        // For any other feedback value, such as the click feedback, msg stays empty and is passed
        // to AeduToastUtil as it is.
        String msg = "";
        if (RecommendCourseFedBackEnum.Praise.getValue() == feedBack) {
            msg = "推荐精准，赞";
        } else if (RecommendCourseFedBackEnum.Tread.getValue() == feedBack) {
            msg = "课程不感兴趣";
        }
        AeduToastUtil.show(msg);
    }

    @Override
    public void cancelLoading() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void checkExam() {
        try {
            // Opens the exam item saved by the category 7 click, with lock flag 0 and that item's
            // task id; if no item was saved, nothing happens. Exceptions from the launch are
            // caught and printed.
            if (null != mHomeModuleInfoEntity) {
                HomeModuleIntentUtils.intentUtil(mContext, mHomeModuleInfoEntity.getProjectId(), mHomeModuleInfoEntity.getCategory(), mHomeModuleInfoEntity.getTrainId()
                        , mHomeModuleInfoEntity.getTrainTaskId(), 0, mHomeModuleInfoEntity.getTaskid(), null, 0, mHomeModuleInfoEntity.getCourseEtype());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getShopTimeState(ShopTimeEntity entity) {
        try {
            // A null entity or state 1 opens the saved category 6 product; states 2, 3 and 4 show
            // a toast explaining why the exchange is not possible, and any other state does
            // nothing.
            if (entity == null) {
                HomeModuleIntentUtils.intentUtil(mContext, mProductId, mCategory, null, null, 0, null, null, 0, mCourseEtype);
            } else if (1 == entity.getShopTimeState()) {
                HomeModuleIntentUtils.intentUtil(mContext, mProductId, mCategory, null, null, 0, null, null, 0, mCourseEtype);
            } else if (2 == entity.getShopTimeState()) {
                AeduToastUtil.show("兑换未开始");
            } else if (3 == entity.getShopTimeState()) {
                AeduToastUtil.show("兑换已结束");
            } else if (4 == entity.getShopTimeState()) {
                AeduToastUtil.show("抱歉！您已达到本次商城兑换上限");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 大数据推送点击接口
     */
    public interface BigDataPushListener {
        /**
         * Receives the clicked recommendation and its position in the current page; it is called
         * before the click feedback request.
         */
        void onBigDataPushListener(HomeCourseListResult bean, int pos);

    }

    /**
     * 全部相关课程
     */
    private RelativeLayout mAllRecommendCourseRl;

}
