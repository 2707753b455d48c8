/*
 * Drives the app's home screen: the banner pager, notice marquee, to-do list, paged module
 * sections, function menu buttons, unread message badge, QR scanning and sign-in results. The
 * fragment is the view half of a presenter pair. It asks HomePresenter for data and receives each
 * answer through an IHomeView callback, which updates views or starts another screen by intent
 * action. Many flows take two steps. A click stores its source entity plus flags saying whether it
 * came from the banner or a menu button, then starts a presenter check, and the matching success
 * callback reads those fields back to build the Intent. Lifecycle methods, pager visibility and
 * bus events start and stop the marquee and tip messages, and they refresh counts and sections.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.eventbus.Subscribe;
import com.makeramen.roundedimageview.RoundedImageView;
import com.uuzuche.lib_zxing.scan.CaptureScanActivityHandler;
import com.uuzuche.lib_zxing.scan.QRCodeScanner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduAndroidUtils;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.aedushare.WxUtil;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.AdvertisementEtypeEnum;
import net.ralrivel.project.corelib.dictionary.AdvertisementTargetTypeEnum;
import net.ralrivel.project.corelib.dictionary.AppTypeEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.dictionary.ScanShareEnum;
import net.ralrivel.project.corelib.entity.AdvertisementTopEntity;
import net.ralrivel.project.corelib.entity.CourseCategoryEntity;
import net.ralrivel.project.corelib.entity.FindQAListAttachEntity;
import net.ralrivel.project.corelib.entity.HomeCourseListEntity;
import net.ralrivel.project.corelib.entity.HomeFunctionMenuEntity;
import net.ralrivel.project.corelib.entity.HomeHotAskListEntity;
import net.ralrivel.project.corelib.entity.HomeMenuQuickExamEntity;
import net.ralrivel.project.corelib.entity.HomeMessageCountEntity;
import net.ralrivel.project.corelib.entity.HomeQuestionnaireEntity;
import net.ralrivel.project.corelib.entity.HomeResourceEntity;
import net.ralrivel.project.corelib.entity.HomeTodoLuckyDrawEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskExamEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskLiveStudentEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskLiveTeacherEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskProjectEntity;
import net.ralrivel.project.corelib.entity.HomeTodoVoteEntity;
import net.ralrivel.project.corelib.entity.KnowledgeCategoryEntity1;
import net.ralrivel.project.corelib.entity.LecturerListEntity;
import net.ralrivel.project.corelib.entity.LoginModuleEntity;
import net.ralrivel.project.corelib.entity.LoginModuleListEntity;
import net.ralrivel.project.corelib.entity.NoticeTopListEntity;
import net.ralrivel.project.corelib.entity.ProjectCheckEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.ScanJumpEntity;
import net.ralrivel.project.corelib.entity.StudyProjectSignEntity;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.entity.course.CourseOrKnowledgeCategoryEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.gson.GsonUtils;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.utils.voice.VoicePlayUtils;
import net.ralrivel.project.corelib.widget.AutoLayout;
import net.ralrivel.project.corelib.widget.AutoScrollViewPager;
import net.ralrivel.project.corelib.widget.UPMarqueeView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.category.view.Category;
import net.ralrivel.project.volcano.function.category.view.CategoryActivity;
import net.ralrivel.project.volcano.function.common.TipBaseView;
import net.ralrivel.project.volcano.function.course.CommonCheckHomeStateUtil;
import net.ralrivel.project.volcano.function.h5.WebActivity;
import net.ralrivel.project.volcano.function.lecturer.view.LecturerDetailActivity;
import net.ralrivel.project.volcano.function.login.view.impl.PerfectAccountInfoActivity;
import net.ralrivel.project.volcano.function.main.presenter.HomePresenter;
import net.ralrivel.project.volcano.function.main.presenter.IHomePresenter;
import net.ralrivel.project.volcano.function.main.view.dialog.SignFaceCourseSuccessDialog;
import net.ralrivel.project.volcano.function.main.view.dialog.SignFailDialog;
import net.ralrivel.project.volcano.function.main.view.dialog.SignOutFailDialog;
import net.ralrivel.project.volcano.function.main.view.dialog.SignSuccessDialog;
import net.ralrivel.project.volcano.function.main.view.dialog.UpdateUserInfoCompetedDialog;
import net.ralrivel.project.volcano.function.main.view.module.view.GridSectionView;
import net.ralrivel.project.volcano.function.main.view.module.view.HorizontalScrollSectionView;
import net.ralrivel.project.volcano.function.main.view.module.view.VerticalScrollSectionView;
import net.ralrivel.project.volcano.function.project.offline.view.OfflineProjectActivity;
import net.ralrivel.project.volcano.function.search.view.SearchActivity;

/**
 * Typed on IHomePresenter. The fragment serves as IHomeView for presenter callbacks and as
 * IMainFragmentView for taps on its tab in the host activity.
 */
public class HomeFragment extends BaseFragment<IHomePresenter> implements IHomeView, IMainFragmentView {
    /**
     * Request codes passed to PermissionsActivity. onActivityResult compares the returned request
     * code with these two values to decide whether to start voice playback or the QR scanner.
     */
    private static final int PLAY_VOICE_CODE = 28673;
    private static final int PLAY_CAMERA_CODE = 28674;

    /**
     * Called by BaseFragment to build the presenter. The presenter gets the host activity and this
     * fragment, so its results come back through the IHomeView methods below.
     */
    @NonNull
    @Override
    protected IHomePresenter createPresenter() {
        return new HomePresenter(mActivity, this);
    }

    /**
     * Blends two ARGB colours channel by channel, moving from startColor toward endColor by radio,
     * which is expected between 0 and 1. With radio 0 the result is startColor; with radio 1 it is
     * endColor. Example: white 0xffffffff to 0xff333333 at 0.5 gives red 255 + (51 - 255) * 0.5 +
     * 0.5 = 153.5, cast to 153, and the same for green and blue. Alpha stays 255.
     */
    private int getColor(int startColor, int endColor, double radio) {
        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);
        int alphaStart = Color.alpha(startColor);
        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);
        int alphaEnd = Color.alpha(endColor);
        // The int cast truncates a non-negative total, so adding 0.5 first rounds each channel to
        // the nearest whole value instead of always rounding down.
        int red = (int) (redStart + ((redEnd - redStart) * radio + 0.5));
        int greed = (int) (greenStart + ((greenEnd - greenStart) * radio + 0.5));
        int blue = (int) (blueStart + ((blueEnd - blueStart) * radio + 0.5));
        int alpha = (int) (alphaStart + ((alphaEnd - alphaStart) * radio + 0.5));
        // Color.argb takes alpha first and then red, green and blue, which is why the channels are
        // split apart and rebuilt in this order.
        return Color.argb(alpha, red, greed, blue);
    }

    /**
     * Image view handed to VoicePlayUtils when voice playback starts after the permission result
     * for PLAY_VOICE_CODE.
     */
    private ImageView mVoiceStateImageView;

    /**
     * Notice marquee. It stays null until setNoticeTopView receives at least one notice, so each
     * lifecycle method checks it for null before starting or stopping flipping.
     */
    private UPMarqueeView mUpm;

    private NestedScrollView mScrollContainer;
    private LinearLayout mSearchContainer;
    private RelativeLayout mLayoutSearch;
    private ImageView mSearchImage;
    private ImageView mMessageImage;
    private ImageView mIvScan;
    private LinearLayout mShouldKnowParent;
    private ImageView mCompleteInformationImage;
    private ImageView mMakeYuandaHealthIv;

    /**
     * Cached inflated layout. onCreateView returns it instead of inflating again, and the view
     * lookups in this class go through it.
     */
    private View mRootView;

    private HomeTipView mHomeTipView;

    private HomeLecturerRecyclerView mTeacherRecyclerView;


    private RecyclerView mRvCourse;
    private RecyclerView mRvNewRes;
    private RecyclerView mRvAsk;
    private RelativeLayout mRootViewRl;

    /**
     * Banner list as last passed to setAdvertisementTopview. The banner success callbacks index it
     * by the pager's current item. It may be null when no list came back.
     */
    private List<AdvertisementTopEntity.homeAdvertisementTop> mAdvertisementTopList;
    private LinearLayout mLayoutCourse;
    private LinearLayout mLayoutCourseRefresh;
    private LinearLayout mLayoutNewRes;

    private TextView mMessageNum;
    private RelativeLayout mMessageIv;
    private RelativeLayout mMessageNumLayout;
    /**
     * Adapter and pager are rebuilt on each setAdvertisementTopview call. The pager's current item
     * also chooses which banner entry the exam, map and project callbacks open.
     */
    HomeBannerPagerAdapter advertisementAdapter;
    AutoScrollViewPager advertisementViewPager;
    /**
     * One indicator dot per banner. onPageSelected moves the selected background from the dot at
     * oldAdvertisementPosition to the dot of the new page.
     */
    private ImageView[] tips;
    private int oldAdvertisementPosition = 0;
    private TextView mSearchText;

    /**
     * Banner entry from the latest click. onGetCourseDetailPermissionSuc reads it when the
     * inner-link flag shows the course request came from the banner.
     */
    private AdvertisementTopEntity.homeAdvertisementTop mAdvertisementEntity;

    private HomeCourseAdapter mCourseAdapter;
    private HomeNewResAdapter mNewResAdapter;
    /**
     * True when a knowledge category request started from a function menu button, false when it
     * started from a banner. The knowledge permission and category callbacks use it to pick
     * between mHomeFunctionMenuEntity and mHomeAdvertisementTop.
     */
    private boolean mIsFunctionMenusOrAdvertisement = false;
    private FindQAListAttachEntity mVoiceEntity;
    private GridSectionView recommendSectionView;
    /**
     * Course counterpart of mIsFunctionMenusOrAdvertisement. It chooses between
     * mCourseHomeFunctionMenuEntity and the banner's course category code in the course permission
     * and category callbacks.
     */
    private boolean mCourseIsFunctionMenusOrAdvertisement = false;
    /**
     * Set when a banner click starts a presenter check. It is cleared by the matching success
     * callbacks, by menu-button permission listeners and by showStringToast.
     */
    private boolean isTopView = false;
    /**
     * Set on any inner-link banner click. Project and map scope results then run another check
     * instead of opening directly, and the course permission result opens the stored banner
     * course. It is cleared after use, on project enter failure and in showStringToast.
     */
    private boolean isProjectCourseMapTopView = false;
    /**
     * Menu entity built from a course banner so the course scope request carries the banner's
     * course id.
     */
    private HomeFunctionMenuEntity homeLunboClickMenuEntity;

    /**
     * Paging for home module sections. mPageNo is the last requested page and mPageSize the
     * modules per page. mTotalPage comes from getModuleListSuccse and stays 0 until the first page
     * answers, which keeps both load-more handlers idle until then.
     */
    private int mPageNo = 1;
    private int mPageSize = 3;
    private int mTotalPage = 0;

    /**
     * Paging values for the course, resource and discussion lists. They start at these values, and
     * onCurrentTabClick restores the same values. The course and resource numbers are sent with
     * the reloads triggered by bus events 2, 5, 6 and 12.
     */
    private int mCoursePageNo = -1;

    private int mCoursePageSize = 4;

    private int mCourseTotalCount = -1;

    private int mCourseTotalPages = -1;

    private int mResourcePageNo = -1;

    private int mResourcePageSize = 3;

    private int mResourceTotalCount = -1;

    private int mResourceTotalPages = -1;

    private int mDiscussPageNo = -1;

    private int mDiscussPageSize = 3;

    private int mDiscussTotalCount = -1;

    private int mDiscussTotalPages = -1;
    private LinearLayout mLlRanking;
    private View mLiveListButton;
    /**
     * Guards onResumed and onPaused so the tip view's messages start or stop once per change, even
     * though setUserVisibleHint, onHiddenChanged, onResume and onPause can each report the same
     * change.
     */
    private boolean isResumed = false;
    private View mLayoutScheduleMore;

    private HomeFunctionButtonsView mHomeFunctionButtonsView;
    /**
     * Function menu entity whose knowledge permission was last requested. Its attr is the category
     * code used in the knowledge callbacks.
     */
    private HomeFunctionMenuEntity mHomeFunctionMenuEntity;

    /**
     * Banner entry whose click is being processed. The category, knowledge and list callbacks read
     * its codes and names when the request came from the banner.
     */
    private AdvertisementTopEntity.homeAdvertisementTop mHomeAdvertisementTop;
    private List<AdvertisementTopEntity.homeAdvertisementTop> mHomeAdvertisementToplist;


    /**
     * Function menu entity whose course category permission was last requested. Its attr is the
     * category code.
     */
    private HomeFunctionMenuEntity mCourseHomeFunctionMenuEntity;


    /**
     * Set by bus event 48 and consumed by showDialog on the next onResume, so the completion
     * dialog appears once when the fragment comes back to the front.
     */
    boolean isShowDialog = false;
    /**
     * Double-tap window in milliseconds used by onCurrentTabClick and by the delay of
     * mDoubleClickWatcher.
     */
    private static final int TIME = 1000;
    /**
     * True while waiting for the first tap of a double tap. It returns to true after a reload or
     * when mDoubleClickWatcher fires TIME ms after the last counted tap.
     */
    private boolean isFirstClick = true;
    /**
     * Handler bound to the looper of the thread that creates the fragment. It is used only to post
     * and remove mDoubleClickWatcher.
     */
    private Handler mHandler = new Handler();


    // Resets the double-tap state once the tap window has elapsed
    private Runnable mDoubleClickWatcher = new Runnable() {
        public void run() {
            isFirstClick = true;
        }
    };


    /**
     * Builds the screen once. It wires click, scroll and touch handlers, registers for bus events
     * and starts the first loads of function menus, modules, banner and notices.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and returned as is. Listeners and the first load therefore
        // happen only once per cached view, even when the view is asked for again. The bus
        // registration is renewed each time.
        if (mRootView != null) {
            // onDestroyView unregisters from the bus. Registering again here keeps bus events
            // arriving when the cached view is handed out again.
            EventBusController.register(this);
            return mRootView;
        }
        // The screen view is reported to analytics only when the layout is inflated, not on the
        // cached path.
        PiwikUtil.screen("首页/精选");
        mRootView = inflater.inflate(R.layout.home_fragment_layout, null);
        // Both setup helpers look views up through mRootView, so they must run after it has been
        // assigned.
        setSearchView();
        setFunctionBtns();

        mHomeFunctionButtonsView = (HomeFunctionButtonsView) mRootView.findViewById(R.id.bv_functions_view);
        mRootViewRl = (RelativeLayout) mRootView.findViewById(R.id.container_rl);
        // An upward swipe loads the next page of home modules
        mRootViewRl.setOnTouchListener(new View.OnTouchListener() {
            // Coordinates from the last down and up events. They live in the anonymous listener,
            // so they persist between touch callbacks.
            float x1 = 0;
            float x2 = 0;
            float y1 = 0;
            float y2 = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == event.ACTION_DOWN) {
                    x1 = event.getX();
                    y1 = event.getY();
                }
                if (event.getAction() == event.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();
                }
                // A positive y1 - y2 means the finger ended higher than it began. 50 is the
                // threshold in pixels, the unit of MotionEvent coordinates.
                if (y1 - y2 > 50) {
                    mPageNo += 1;
                    // A page is requested only while mPageNo is within mTotalPage. The loading
                    // dialog is shown before the request.
                    if (mPageNo <= mTotalPage) {
                        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
                        getModuleList(mPageNo, mPageSize);
                        Log.e("mapgeno", mPageNo + "  262");
                    }
                    Log.e("mapgeno", mPageNo + "  263");
                }
                // Returning false leaves the touch unconsumed, so the scroll view and the children
                // under this layout still receive it.
                return false;
            }
        });
        mHomeTipView = (HomeTipView) mRootView.findViewById(R.id.htv_home_tip_view);
        mHomeTipView.setOnFechListener(new TipBaseView.OnFechListener() {
            @Override
            public void fech(TipBaseView view) {
            }
        });
        // The badge views are kept in fields because setSystemMessageCount updates them each time
        // a count arrives.
        mMessageNum = (TextView) mRootView.findViewById(R.id.tv_message_num);
        mMessageIv = (RelativeLayout) mRootView.findViewById(R.id.layout_filter);
        mMessageNumLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_message_num_layout);
        mMessageImage = (ImageView) mRootView.findViewById(R.id.iv_message_img);
        mSearchImage = (ImageView) mRootView.findViewById(R.id.iv_search_img);
        mScrollContainer = (NestedScrollView) mRootView.findViewById(R.id.sv_scroll_container);
        mSearchContainer = (LinearLayout) mRootView.findViewById(R.id.ll_search_container);
        mLayoutSearch = (RelativeLayout) mRootView.findViewById(R.id.layout_search);
        mIvScan = (ImageView) mRootView.findViewById(R.id.iv_scan);
        mShouldKnowParent = (LinearLayout) mRootView.findViewById(R.id.layout_should_know);
        mMakeYuandaHealthIv = (ImageView) mRootView.findViewById(R.id.iv_make_yuan_da_health);
        mCompleteInformationImage = (ImageView) mRootView.findViewById(R.id.mCompleteInformationImage);
        // The extra image is shown only in the tenant environment this TenantManager check
        // detects, and hidden elsewhere.
        if (TenantManager.getInstance().isYuanDaEnvironment()) {
            mMakeYuandaHealthIv.setVisibility(View.VISIBLE);
        } else {
            mMakeYuandaHealthIv.setVisibility(View.GONE);
        }
        mCompleteInformationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the screen registered for this intent action and passes page 1. This image
                // is shown only by searchSupplementUserInfo.
                Intent goInformation = new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_INFORMATION_H3);
                goInformation.putExtra("page", 1);
                getActivity().startActivity(goInformation);
            }
        });
        // Fades the search bar in while scrolling and loads more modules at the bottom
        mScrollContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // radio grows from 0 to 1 as the scroll covers the search bar height and stays at
                // 1 beyond it. For a 120 px bar, scrollY 60 gives 0.5 and an alpha of (int) 127.5
                // = 127.
                double radio = Math.min(1.0, scrollY * 1.0 / mSearchContainer.getHeight());
                int alpha = (int) (radio * 255);
                mSearchContainer.setBackgroundColor(Color.argb(alpha, 0xee, 0xee, 0xee));
                // The search, message and scan icons are tinted from white toward #333333 with the
                // same ratio, so the tint follows the bar's opacity.
                int color = getColor(0xffffffff, Color.parseColor("#333333"), radio);
                mSearchImage.setColorFilter(color);
                mMessageImage.setColorFilter(color);
                mIvScan.setColorFilter(color);
                // scrollBounds is filled with the container's hit rectangle. getLocalVisibleRect
                // then overwrites it with the visible part of the section and returns whether any
                // part is visible.
                Rect scrollBounds = new Rect();
                mScrollContainer.getHitRect(scrollBounds);
                // Recommend-section handling here, in addModuleView and on bus event 35 depends on
                // the user's getShieldDataPush value. In the scroll path and in addModuleView it
                // requires the value 2.
                if (UserManager.getInstance().getCurrentUser().getShieldDataPush() == 2){
                    if (recommendSectionView != null) {
                        // notifyRecommendCourse is called only when no part of the recommend
                        // section lies inside the visible area.
                        if (!recommendSectionView.getLocalVisibleRect(scrollBounds)){
                            recommendSectionView.notifyRecommendCourse();
                        }
                    }

                }
                // The bottom is reached when the child's height is no more than the viewport
                // height plus scrollY. mPageNo moves on only to a page that is then requested, so
                // none is passed over before the first module page has told mTotalPage.
                if (v.getChildAt(0).getHeight() <= v.getHeight() + scrollY && mPageNo < mTotalPage) {
                    mPageNo += 1;
                    LoadingProgressDialog.showLoadingProgressDialog(getActivity());
                    getModuleList(mPageNo, mPageSize);
                }
            }
        });

        // Scanning needs the camera permission first. The result comes back in onActivityResult
        // with PLAY_CAMERA_CODE, which then starts the scanner.
        mIvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionsActivity.startActivityForResult(HomeFragment.this, PLAY_CAMERA_CODE, Manifest.permission.CAMERA);
            }
        });

        // The message click is wired here, after mMessageIv has been looked up.
        setMessageView();
        EventBusController.register(this);

        // The first load asks for the function menus, then loadData asks for module page 1, the
        // banner and the notices.
        loadFunctionMenus();
        loadData();
        // Puts the scroll position back to the top once when the posted runnable runs and again
        // when the message queue next goes idle.
        mScrollContainer.post(new Runnable() {
            @Override
            public void run() {
                mScrollContainer.scrollTo(0, 0);
            }
        });
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                mScrollContainer.scrollTo(0, 0);
                // Returning false removes the idle handler after its first run, so the reset to
                // the top happens once.
                return false;
            }
        });

        return mRootView;
    }


    /**
     * Shows the animated completion prompt only when getUserInfoCompleted is 2 and
     * getCustomizedType is 1. Every other combination hides it. It runs on each onStart, so the
     * prompt follows the current user's values.
     */
    private void searchSupplementUserInfo() {
        Log.i("HomeFragment", "getUserInfoCompleted == " + UserManager.getInstance().getCurrentUser().getUserInfoCompleted()+"");
        Log.i("HomeFragment", "getCustomizedType == " + UserManager.getInstance().getCurrentUser().getCustomizedType()+"");
        if (UserManager.getInstance().getCurrentUser().getUserInfoCompleted() == 2){
            if (UserManager.getInstance().getCurrentUser().getCustomizedType() == 1){
                mCompleteInformationImage.setVisibility(View.VISIBLE);
                // The resource is cast to AnimationDrawable, so it must be an animation list.
                // start() begins playing its frames once it is set on the image.
                AnimationDrawable animDrawable = (AnimationDrawable) getActivity().getResources().getDrawable(R.drawable.complete_information_image);
                mCompleteInformationImage.setImageDrawable(animDrawable);
                animDrawable.start();
            }else {
                mCompleteInformationImage.setVisibility(View.GONE);
            }
        } else {
            mCompleteInformationImage.setVisibility(View.GONE);
        }

    }

    /**
     * Asks for the function menu entries for the current user. onLoadFunctionMenusSucc receives
     * them.
     */
    private void loadFunctionMenus() {
        getPresenter().loadFunctionMenus(getCurrentUserId());
    }

    /**
     * Records the total page count that both load-more handlers compare against, then appends the
     * page's sections below any already shown. A page with null data changes only the count.
     */
    @Override
    public void getModuleListSuccse(LoginModuleListEntity entity) {
        mTotalPage = entity.getTotalPages();
        if (entity.getPaginateData() != null) {
            setModuleView(entity.getPaginateData());
        }
    }

    /**
     * Adds one section per module, in list order, using each module's category and show number. A
     * null list adds nothing.
     */
    private void setModuleView(List<LoginModuleEntity> moduleEntities) {

        if (moduleEntities == null) {
        } else {
            if (moduleEntities == null) {
                return;
            }
            for (int i = 0; i < moduleEntities.size(); i++) {
                addModuleView(moduleEntities.get(i).getCategory(), moduleEntities.get(i), moduleEntities.get(i).getShowNumber());
            }
        }

    }

    /**
     * Turns a module category number into a section view appended to mShouldKnowParent. Each
     * section except category 13 is added with visibility GONE. Unknown categories add nothing.
     * The last constructor argument is 2 for categories 5, 11 and 12 and 1 for the others.
     */
    private void addModuleView(int type, LoginModuleEntity entity, int showNum) {
        switch (type) {
            case 15:
                GridSectionView hottestCourseSectionView = new GridSectionView(getActivity(), entity, showNum,1);
                hottestCourseSectionView.setVisibility(View.GONE);
                mShouldKnowParent.addView(hottestCourseSectionView);
                break;
            case 99:
                GridSectionView allSectionView = new GridSectionView(getActivity(), entity, showNum,1);
                allSectionView.setVisibility(View.GONE);
                mShouldKnowParent.addView(allSectionView);
                break;
            case 8:
                // Category 8 keeps its view in recommendSectionView, so the scroll listener,
                // onPause and bus event 35 can call notifyRecommendCourse on it. A later page with
                // another category 8 module replaces the reference.
                recommendSectionView = new GridSectionView(getActivity(), entity, showNum,1);
                recommendSectionView.setVisibility(View.GONE);
                mShouldKnowParent.addView(recommendSectionView);
                // The push listener is attached only when the user's getShieldDataPush is 2, the
                // same value the scroll listener checks.
                if (2 == UserManager.getInstance().getCurrentUser().getShieldDataPush()){
                    recommendSectionView.setBigDataPushListener(new GridSectionView.BigDataPushListener() {
                        @Override
                        public void onBigDataPushListener(HomeCourseListEntity.HomeCourseListResult bean, int pos) {
                            // The item and position are stored before any check.
                            // getBigDataPushPermissionsSucc reads them later to open the chosen
                            // course.
                            mBigDataPushBean = bean;
                            mBigDataPushPos = pos;
                            // No request is made when the item, its course id or the user's org
                            // code is null. The stored fields still hold the latest click.
                            if (bean == null) {
                                return;
                            }
                            if (bean.getCourseId() == null) {
                                return;
                            }
                            if (UserManager.getInstance().getCurrentUser().getOrgCode() == null) {
                                return;
                            }
                            // In this tenant environment the push request goes out at once. In the
                            // others CommonCheckHomeStateUtil first reports the user's state for
                            // the course.
                            if (TenantManager.getInstance().isJinShanEnvironment()) {
                                getPresenter().BigDataPush(bean.getCourseId(), UserManager.getInstance().getCurrentUser().getOrgCode());
                            } else {
                                // getData is called and then the listener is set. In the listener,
                                // a second flag of 1 with state 2 shows a waiting toast, a second
                                // flag of 1 with any other state opens PerfectAccountInfoActivity,
                                // and any other flag continues to BigDataPush.
                                CommonCheckHomeStateUtil util = new CommonCheckHomeStateUtil(bean.getCourseId());
                                util.getData();
                                util.setmOnCompleteListener(new CommonCheckHomeStateUtil.onCompleteListener() {
                                    @Override
                                    public void onComplete(int userState, int isH3cTourist) {
                                        if (isH3cTourist == 1) {
                                            if (userState == 2) {
                                                AeduToastUtil.show("账号升级审核中，请稍后");
                                            } else {
                                                Intent intent = new Intent(getActivity(), PerfectAccountInfoActivity.class);
                                                startActivity(intent);

                                            }
                                        } else {
                                            getPresenter().BigDataPush(bean.getCourseId(), UserManager.getInstance().getCurrentUser().getOrgCode());
                                        }

                                    }
                                });
                            }
                        }

                    });
                }
                break;
            case 5:
                HorizontalScrollSectionView teacherSectionView = new HorizontalScrollSectionView(getActivity(), entity, showNum,2);
                teacherSectionView.setVisibility(View.GONE);
                mShouldKnowParent.addView(teacherSectionView);
                break;
            case 12:
                HorizontalScrollSectionView eliteTeacherSectionView = new HorizontalScrollSectionView(getActivity(), entity, showNum,2);
                eliteTeacherSectionView.setVisibility(View.GONE);
                mShouldKnowParent.addView(eliteTeacherSectionView);
                break;
            case 2:
                HorizontalScrollSectionView projectSectionView = new HorizontalScrollSectionView(getActivity(), entity, showNum,1);
                projectSectionView.setVisibility(View.GONE);
                mShouldKnowParent.addView(projectSectionView);
                break;
            case 3:
                HorizontalScrollSectionView subjectSectionView = new HorizontalScrollSectionView(getActivity(), entity, showNum,1);
                subjectSectionView.setVisibility(View.GONE);
                mShouldKnowParent.addView(subjectSectionView);
                break;
            case 1:
                GridSectionView courseSectionView = new GridSectionView(getActivity(), entity, showNum,1);
                courseSectionView.setVisibility(View.GONE);
                mShouldKnowParent.addView(courseSectionView);
                break;
            case 9:
                GridSectionView newCourseSectionView = new GridSectionView(getActivity(), entity, showNum,1);
                newCourseSectionView.setVisibility(View.GONE);
                mShouldKnowParent.addView(newCourseSectionView);
                break;
            case 4:
                GridSectionView knowledgeSectionView = new GridSectionView(getActivity(), entity, showNum,1);
                knowledgeSectionView.setVisibility(View.GONE);
                mShouldKnowParent.addView(knowledgeSectionView);
                break;
            case 6:
                GridSectionView shopSectionView = new GridSectionView(getActivity(), entity, showNum,1);
                shopSectionView.setVisibility(View.GONE);
                mShouldKnowParent.addView(shopSectionView);
                break;
            case 10:
                VerticalScrollSectionView newDataSectionView = new VerticalScrollSectionView(getActivity(), entity, showNum,1);
                newDataSectionView.setVisibility(View.GONE);
                mShouldKnowParent.addView(newDataSectionView);
                break;
            case 11:
                VerticalScrollSectionView hotTopicSectionView = new VerticalScrollSectionView(getActivity(), entity, showNum,2);
                hotTopicSectionView.setVisibility(View.GONE);
                mShouldKnowParent.addView(hotTopicSectionView);
                break;
            case 13:
                // This section is inflated from home_challenge_section_layout and stays visible. A
                // click opens a WeChat mini program at a fixed page, or shows a toast asking to
                // install WeChat when it is not available.
                LayoutInflater layoutInflater = mActivity.getLayoutInflater();
                View view = layoutInflater.inflate(R.layout.home_challenge_section_layout, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(WxUtil.isWeixinAvilible(mActivity)){
                            // The mini program receives the tenant id, the numeric Android
                            // platform value, the user token and the user id as string parameters.
                            Map<String, String> params = new HashMap<>();
                            params.put("tenantCode", UserManager.getInstance().getCurrentTenantId());
                            params.put("platform", String.valueOf(AppTypeEnum.Android.getValue()));
                            params.put("token", UserManager.getInstance().getCurrentUser().getToken());
                            params.put("userId", UserManager.getInstance().getCurrentUserId());
                            WxUtil.launchMiniProgram(mActivity, "/mod-pk/pages/pk-index/pk-index",params);
                        }else{
                            AeduToastUtil.show("请安装微信");
                        }

                    }
                });
                // Full width with wrapped height. The view was inflated without a parent, so it
                // has no layout params of its own until these are given.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mShouldKnowParent.addView(view, params);
                break;
            default:
                break;
        }
    }


    /**
     * Full reload: stops the notice marquee, removes all module sections and requests the current
     * module page, the banner and the notices again. mPageNo is reset to 1 here, so the modules
     * are loaded again from the first page.
     */
    private void loadData() {

        LoadingProgressDialog.showLoadingProgressDialog(mActivity);
        if (mUpm != null) {
            mUpm.stopFlipping();
        }
        // Sections from earlier pages are dropped, so page 1 can be appended again without
        // duplicating them.
        if (mShouldKnowParent.getChildCount() > 0) {
            mShouldKnowParent.removeAllViews();
        }
        mPageNo = 1;
        getModuleList(mPageNo, mPageSize);
        // The banner and the notices answer through setAdvertisementTopview and setNoticeTopView.
        getPresenter().loadAdvertisementTopData();
        getPresenter().loadNoticeTopData();
    }

    /**
     * Every module page request goes through here with the current user id. Each answer arrives in
     * getModuleListSuccse.
     */
    private void getModuleList(int pageNo, int pageSize) {
        getPresenter().getListHomeModule(UserManager.getInstance().getCurrentUserId(), pageNo, pageSize);
    }

    /**
     * Runs each time the fragment starts. It refreshes the unread count and the completion prompt,
     * then requests the first to-do items under a loading dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        getPresenter().getSystemMessageCount();
        searchSupplementUserInfo();
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
        // Page 1 with 3 items. setTodoTaskView receives the result.
        getPresenter().getTodoTaskList(1, 3, getCurrentUserId());
        Log.e("shengmingzhouqi","onStart");
    }

    /**
     * The message icon opens the message screen with type 3. The to-do "more" link uses type 1 and
     * the notice marquee type 2 on the same intent action.
     */
    private void setMessageView() {
        mMessageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goMessage = new Intent(IntentActionContants.INTENT_ACTION_SETTING_MESSAGE);
                goMessage.putExtra("type", 3);
                startActivity(goMessage);
            }
        });
    }

    /**
     * This local variable has the same name as the field. The field is assigned later in
     * onCreateView from the same id, so both refer to one view.
     */
    private void setSearchView() {
        View mSearchImage = mRootView.findViewById(R.id.iv_search_img);

        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs an analytics event, then opens SearchActivity with 0 as its second
                // argument.
                PiwikUtil.event("home_search_tag");

                SearchActivity.start(mActivity, 0);
            }
        });


    }

    /**
     * Wires the fixed shortcut buttons in the layout. Each opens its own intent action, except the
     * question button, which switches tabs in the host activity.
     */
    public void setFunctionBtns() {
        LinearLayout ll = (LinearLayout) mRootView.findViewById(R.id.layout_course_btn);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(IntentActionContants.INTENT_ACTION_COURSE_CENTER_CATEGORY);
                startActivity(it);
            }
        });

        View liveListButton = mRootView.findViewById(R.id.layout_live_list);
        liveListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(IntentActionContants.INTENT_ACTION_LIVE_LIST);
                startActivity(it);
            }
        });

        mRootView.findViewById(R.id.layout_knowledge_base_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goKnowledge = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE1);
                startActivity(goKnowledge);
            }
        });

        LinearLayout questionLayout = (LinearLayout) mRootView.findViewById(R.id.layout_question_btn);
        questionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast requires the host activity to be MainActivity and throws
                // ClassCastException otherwise. The bundle's index 1 travels with the source and
                // target fragment classes to turnToFragment.
                MainActivity mainActivity = (MainActivity)mActivity;
                Bundle data = new Bundle();
                data.putInt("index", 1);

                mainActivity.turnToFragment(HomeFragment.this.getClass(),FindHomeFragment.class,data);
            }
        });
        mLlRanking = (LinearLayout) mRootView.findViewById(R.id.ll_main_ranking);
        mLlRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goRank = new Intent(IntentActionContants.MAIN_RANKING_LIST);
                startActivity(goRank);
            }
        });
    }

    /**
     * Builds the banner from the list: a new adapter with click routing, a page listener for the
     * dots, and one dot per banner with the first selected. A null list becomes an empty list for
     * the pager and dots, while mAdvertisementTopList keeps the value passed in.
     */
    @Override
    public void setAdvertisementTopview(List<AdvertisementTopEntity.homeAdvertisementTop> list) {
        mAdvertisementTopList = list;
        if (list == null) {
            list = new ArrayList<>();
        }
        advertisementViewPager = (AutoScrollViewPager) mRootView.findViewById(R.id.vp_banner);
        advertisementAdapter = new HomeBannerPagerAdapter(mActivity, list);
        advertisementAdapter.setOnAdItemClickListener(new HomeBannerPagerAdapter.OnAdItemClickListener() {
            @Override
            public void onAdClick(AdvertisementTopEntity.homeAdvertisementTop advertisementEntity) {
                mAdvertisementEntity = advertisementEntity;
                try {
                    PiwikUtil.event("home_fragment_image_ad_tag");

                    // A null entry triggers a reload of the banner data instead of any navigation.
                    if (advertisementEntity == null) {
                        getPresenter().loadAdvertisementTopData();
                        return;
                    }
                    mHomeAdvertisementTop = advertisementEntity;
                    // An outer link opens the questionnaire action with type 9 and the banner's
                    // url and title. An empty url opens nothing.
                    if (advertisementEntity.getEtype() == AdvertisementEtypeEnum.OuterLink.getValue()) {
                        if (!StringUtil.isEmpty(advertisementEntity.getUrl())) {
                            Intent goQuestionnaire = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                            goQuestionnaire.putExtra("type", 9);
                            goQuestionnaire.putExtra("url", advertisementEntity.getUrl());
                            goQuestionnaire.putExtra("title", advertisementEntity.getTitle());
                            startActivity(goQuestionnaire);
                        }
                    } else if (advertisementEntity.getEtype() == AdvertisementEtypeEnum.InnerLink.getValue()) {
                        // Every inner-link click sets this flag. onGetProjectScopeSucc,
                        // onGetCourseDetailPermissionSuc, onGetProjectEnterDataFailed and
                        // showStringToast read it or clear it.
                        isProjectCourseMapTopView = true;
                        // Project, special topic and map targets all ask for project scope, with
                        // attrType 1, 2 and 7. onGetProjectScopeSucc branches on the same number.
                        if (advertisementEntity.getTargetType() == AdvertisementTargetTypeEnum.Project.getValue()) {
                            HomeFunctionMenuEntity homeFunctionMenuEntity = new HomeFunctionMenuEntity();
                            homeFunctionMenuEntity.setProjectId(advertisementEntity.getProjectId());
                            getPresenter().getProjectScopeData(homeFunctionMenuEntity, 1);
                            isTopView = true;
                        } else if (advertisementEntity.getTargetType() == AdvertisementTargetTypeEnum.SpecialTopic.getValue()) {
                            HomeFunctionMenuEntity homeFunctionMenuEntity = new HomeFunctionMenuEntity();
                            homeFunctionMenuEntity.setProjectId(advertisementEntity.getProjectId());
                            getPresenter().getProjectScopeData(homeFunctionMenuEntity, 2);
                        } else if (advertisementEntity.getTargetType() == AdvertisementTargetTypeEnum.Course.getValue()) {
                            mAdvertisementEntity = advertisementEntity;
                            PiwikUtil.event("home_advertisement_into_course_detail");
                            homeLunboClickMenuEntity = new HomeFunctionMenuEntity();
                            homeLunboClickMenuEntity.setCourseId(advertisementEntity.getCourseId());
                            // A course target asks for course scope with attrType 11.
                            // onGetCourseScopeSucc then calls checkPermission with the same
                            // entity.
                            getPresenter().getCourseScopeData(homeLunboClickMenuEntity, 11);

                        } else if (advertisementEntity.getTargetType() == AdvertisementTargetTypeEnum.Live.getValue()) {
                            // A live target opens the live bridge directly with the banner's train
                            // task id and target id as actionId.
                            Intent goDetail = new Intent(IntentActionContants.INTENT_ACTION_LIVE_SHOW_BRIDGE);
                            goDetail.putExtra("trainTaskId", advertisementEntity.getTrainTaskId());
                            goDetail.putExtra("actionId", advertisementEntity.getTargetId());
                            startActivity(goDetail);
                        } else if (advertisementEntity.getTargetType() == AdvertisementTargetTypeEnum.KNOWLEDGE.getValue()) {
                            LoadingProgressDialog.showLoadingProgressDialog(getActivity());
                            // A knowledge resource target first checks permission for the
                            // resource. getKnowledgeListPermissionsSucc opens the preview from
                            // mHomeAdvertisementTop.
                            getPresenter().getKnowledgePermission(advertisementEntity.getResourceId(), getCurrentUserId());
                            isTopView = true;
                        } else if (advertisementEntity.getTargetType() == AdvertisementTargetTypeEnum.KnowLedgeCategory.getValue()) {
                            // A knowledge category target marks the request as coming from the
                            // banner before asking permission, so the later callbacks use the
                            // banner's resource category. An empty category code does nothing.
                            if (!AeduStringUtil.isEmpty(advertisementEntity.getResourceCategoryCode())) {
                                mIsFunctionMenusOrAdvertisement = false;
                                LoadingProgressDialog.showLoadingProgressDialog(getContext());
                                getPresenter().getKnowledgePermissions(getCurrentUser().getOrgCode(), getCurrentUserId(), advertisementEntity.getResourceCategoryCode());
                                isTopView = true;
                            }
                        } else if (advertisementEntity.getTargetType() == AdvertisementTargetTypeEnum.Map.getValue()) {
                            HomeFunctionMenuEntity homeFunctionMenuEntity = new HomeFunctionMenuEntity();
                            homeFunctionMenuEntity.setProjectId(advertisementEntity.getProjectId());
                            getPresenter().getProjectScopeData(homeFunctionMenuEntity, 7);
                            isTopView = true;
                        } else if (advertisementEntity.getTargetType() == AdvertisementTargetTypeEnum.topics.getValue()) {
                            // A topic target passes a TopicEntity carrying only the topic id to
                            // the topic detail screen.
                            TopicEntity entity = new TopicEntity();
                            entity.setTopicId(advertisementEntity.getTopicId());
                            Intent intent = new Intent(IntentActionContants.FIND_TOPIC_DETAIL);
                            intent.putExtra("data", entity);
                            startActivity(intent);
                        } else if (advertisementEntity.getTargetType() == AdvertisementTargetTypeEnum.Ask.getValue()) {
                            Intent goContent = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                            goContent.putExtra("askId", advertisementEntity.getAskId());
                            startActivity(goContent);
                        } else if (advertisementEntity.getTargetType() == AdvertisementTargetTypeEnum.Exam.getValue()) {
                            // An exam target is checked against the pager.
                            // showAdvertisementExamSucces later reads the banner at the pager's
                            // current item.
                            getPresenter().checkExam(advertisementViewPager, advertisementEntity.getTrainTaskId(), getCurrentUserId());
                            isTopView = true;
                            mAdvertisementEntity = advertisementEntity;
                        } else if (advertisementEntity.getTargetType() == AdvertisementTargetTypeEnum.CourseCategory.getValue()) {
                            // A course category target marks the request as coming from the
                            // banner, so getCoursePermissionsSucc and the course category
                            // callbacks use the banner's course category code and name.
                            mCourseIsFunctionMenusOrAdvertisement = false;
                            LoadingProgressDialog.showLoadingProgressDialog(getContext());
                            getPresenter().getCoursePermissions(getCurrentUser().getOrgCode(), getCurrentUserId(), advertisementEntity.getCourseCategoryCode());
                            isTopView = true;
                        } else if (advertisementEntity.getTargetType() == AdvertisementTargetTypeEnum.lottery.getValue()) {
                            // A lottery target opens the questionnaire action in lottery mode with
                            // the lottery id and name.
                            Intent goDetail = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                            goDetail.putExtra("type", ModuleTypeEnum.MODULE_LOTTERY.getValue());
                            goDetail.putExtra("lotteryId", advertisementEntity.getLotteryId());
                            goDetail.putExtra("title", advertisementEntity.getLotteryName());
                            startActivity(goDetail);
                        } else if (advertisementEntity.getTargetType() == AdvertisementTargetTypeEnum.weikedasai.getValue()) {
                            // The loading dialog is cancelled before WebActivity opens with the
                            // banner's target id as competitionId.
                            LoadingProgressDialog.cancelLoadingDialog();
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("competitionId",advertisementEntity.getTargetId());
                            startActivity(intent);
                        }

                    }
                } catch (Exception e) {
                }
            }
        });

        advertisementViewPager.setAdapter(advertisementAdapter);
        advertisementViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the selected dot: the old position gets the normal image, the new position
                // the selected image, and the new position becomes the old one for the next
                // change.
                tips[oldAdvertisementPosition].setBackgroundResource(R.mipmap.res_app_banner_normal);
                tips[position].setBackgroundResource(R.mipmap.res_app_banner_selected);
                oldAdvertisementPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The dot array is sized to the list. The old position resets to 0 because dot 0 is drawn
        // selected below.
        tips = new ImageView[list.size()];
        oldAdvertisementPosition = 0;

        LinearLayout linearLayout = (LinearLayout) mRootView.findViewById(R.id.layout_view_pager_indicators);
        // Dots from an earlier banner load are removed before the new ones are added.
        linearLayout.removeAllViews();

        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(mRootView.getContext());

            // Each dot is a square of setting_length_15, with that margin on the left and right
            // and setting_length_30 below.
            int px15 = (int) VolcanoApplication.getInstance().getResources().getDimension(R.dimen.setting_length_15);
            int px30 = (int) VolcanoApplication.getInstance().getResources().getDimension(R.dimen.setting_length_30);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(px15, px15);
            ll.setMargins(px15, 0, px15, px30);
            imageView.setLayoutParams(ll);
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setBackgroundResource(R.mipmap.res_app_banner_selected);
            } else {
                tips[i].setBackgroundResource(R.mipmap.res_app_banner_normal);
            }

            linearLayout.addView(imageView);
        }
    }

    /**
     * Callback after a banner project check. It opens project detail for the banner at the pager's
     * current item, with its project, train and train task ids.
     */
    @Override
    public void checkHomeProjectState() {
        isTopView = false;
        AdvertisementTopEntity.homeAdvertisementTop advertisementEntity = mAdvertisementTopList.get(advertisementViewPager.getCurrentItem());
        PiwikUtil.event("home_banner_int_project_detail");
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
        intent.putExtra("projectId", advertisementEntity.getProjectId());
        intent.putExtra("trainId", advertisementEntity.getTrainId());
        intent.putExtra("trainTaskId", advertisementEntity.getTrainTaskId());
        startActivity(intent);
    }

    /**
     * Result of a to-do project check. Lock flag 1 shows a toast and opens nothing. Otherwise
     * project detail opens when a project id is present. A null result does nothing.
     */
    @Override
    public void projectCheckResult(ProjectCheckEntity result) {
        if (result != null) {
            try {
                if (1 == result.getLockFlag()) {
                    Toast.makeText(mActivity, "项目正在维护中，暂时无法学习", Toast.LENGTH_SHORT).show();
                } else {
                    if (result.getProjectId() != null) {
                        PiwikUtil.event("home_todo_int_project_detail");
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
                        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                        intent.putExtra("projectId", result.getProjectId());
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs after knowledge category permission is granted and asks for the next category level.
     * The code is the menu button's attr or the banner's resource category code, chosen by
     * mIsFunctionMenusOrAdvertisement, the same flag the resource category callbacks read.
     */
    @Override
    public void getKnowledgePermissionsSucc() {
        isTopView = false;
        if (mIsFunctionMenusOrAdvertisement) {
            if (mHomeFunctionMenuEntity != null) {
                CategoryEntity entity = new CategoryEntity(mHomeFunctionMenuEntity.getAttr(), mHomeFunctionMenuEntity.getCategoryName() == null ? "" : mHomeFunctionMenuEntity.getCategoryName());
                getPresenter().knowledgeCategoryListNextDepth(mHomeFunctionMenuEntity.getAttr());
            }
        } else {
            CategoryEntity entity = new CategoryEntity(mHomeAdvertisementTop.getResourceCategoryCode(), mHomeAdvertisementTop.getResourceCategoryName());
            getPresenter().knowledgeCategoryListNextDepth(mHomeAdvertisementTop.getResourceCategoryCode());
        }
    }

    /**
     * Runs after course category permission is granted and asks for the next course category
     * level. The code comes from the menu entity's attr or the banner's course category code,
     * chosen by mCourseIsFunctionMenusOrAdvertisement.
     */
    @Override
    public void getCoursePermissionsSucc() {
        isTopView = false;
        if (mCourseIsFunctionMenusOrAdvertisement) {
            if (mCourseHomeFunctionMenuEntity != null) {
                CategoryEntity entity = new CategoryEntity(mCourseHomeFunctionMenuEntity.getAttr(), mCourseHomeFunctionMenuEntity.getCategoryName() == null ? "" : mCourseHomeFunctionMenuEntity.getCategoryName());
                getPresenter().courseCategoryListNextDepth(entity.getCode());
            }
        } else {
            CategoryEntity entity = new CategoryEntity(mHomeAdvertisementTop.getCourseCategoryCode(), mHomeAdvertisementTop.getCourseCategoryName());
            getPresenter().courseCategoryListNextDepth(entity.getCode());
        }
    }

    /**
     * Opens the banner's knowledge resource. File type 24 uses the MP3 preview action and other
     * types the file preview. An empty resource id opens nothing.
     */
    @Override
    public void getKnowledgeListPermissionsSucc() {
        isTopView = false;
        if (!AeduStringUtil.isEmpty(mHomeAdvertisementTop.getResourceId())) {
            Intent goDetail = new Intent(24 == mHomeAdvertisementTop.getFileType() ? IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW : IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
            goDetail.putExtra("resourceId", mHomeAdvertisementTop.getResourceId());
            goDetail.putExtra("clickedPosition", 0);
            // resourceType is parsed as an int, and -1 is sent when it is empty. A non-numeric
            // value throws NumberFormatException.
            goDetail.putExtra("fileType", TextUtils.isEmpty(mHomeAdvertisementTop.getResourceType()) ? -1 : Integer.parseInt(mHomeAdvertisementTop.getResourceType()));
            startActivity(goDetail);

        }
    }

    /**
     * Opens the course stored by the recommend listener. Course etype 6 uses the face course
     * detail action and other values the normal one. Exceptions, including a null stored item, are
     * printed and the click goes nowhere.
     */
    @Override
    public void getBigDataPushPermissionsSucc() {
        try {
            Intent it;
            if (6 == mBigDataPushBean.getCourseEtype()) {
                it = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
            } else {
                it = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
            }

            it.putExtra("isSignUp", mBigDataPushBean.getIsSignUp());
            it.putExtra("projectId", mBigDataPushBean.getProjectId());
            it.putExtra("taskId", mBigDataPushBean.getTaskId());
            it.putExtra("trainId", mBigDataPushBean.getTrainId());
            it.putExtra("trainTaskId", mBigDataPushBean.getTrainTaskId());
            it.putExtra("courseId", mBigDataPushBean.getCourseId());
            it.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
            // position is the item's index within the recommend section as passed to the listener.
            // isBigData tells the detail screen how it was reached.
            it.putExtra("position", mBigDataPushPos);
            it.putExtra("courseOrder", mBigDataPushBean.getCourseOrder());
            it.putExtra("isBigData",true);
            startActivity(it);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * isNest true opens the questionnaire as a pop task with isFrom "2". Otherwise msg is shown as
     * a toast. Loading is cancelled first in both cases.
     */
    @Override
    public void checkToDoCheckQuestionnaire(boolean isNest, String msg, String questionnaireId) {
        LoadingProgressDialog.cancelLoadingDialog();
        if (isNest) {
            Intent goQuestionnaire = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
            goQuestionnaire.putExtra("type", ModuleTypeEnum.MODULE_POP_TASK.getValue());
            goQuestionnaire.putExtra("popTaskId", questionnaireId);
            goQuestionnaire.putExtra("isFrom", "2");
            startActivity(goQuestionnaire);
        } else {
            AeduToastUtil.show(msg);
        }
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    /**
     * Pager visibility drives the same start and stop as resume and pause. The marquee flips only
     * while the page is visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onResumed();
        } else {
            onPaused();
        }
        if (mUpm != null) {
            if (isVisibleToUser) {
                mUpm.startFlipping();
            } else {
                mUpm.stopFlipping();

            }
        }
    }


    /**
     * Show and hide through fragment transactions. Unlike setUserVisibleHint, the marquee is
     * restarted or stopped only when it has not been marked stopped, which setNoticeTopView does
     * for a single notice.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            onResumed();
        }else{
            onPaused();
        }
        if (mUpm != null && true != mUpm.isStop()) {
            if (!hidden) {
                mUpm.startFlipping();

            } else {
                mUpm.stopFlipping();

            }
        }
    }

    /**
     * Restarts the marquee unless it is marked stopped, starts the tip messages, then shows the
     * completion dialog if bus event 48 asked for it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mUpm != null) {
            if (true != mUpm.isStop()) {
                mUpm.startFlipping();

            }
        }

        onResumed();

        showDialog();
        Log.e("shengmingzhouqi","onResume");
    }

    /**
     * Stops the tip messages and the marquee and calls notifyRecommendCourse on the recommend
     * section, all before the base class pauses.
     */
    @Override
    public void onPause() {
        onPaused();
        if (mUpm != null) {
            mUpm.stopFlipping();
        }
        if (recommendSectionView != null) {
            recommendSectionView.notifyRecommendCourse();
        }
        Log.e("shengmingzhouqi","onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("shengmingzhouqi","onStop");
    }

    /**
     * Starts the tip view messages once per resume. Repeated calls while already resumed return at
     * once.
     */
    private void onResumed() {
        if (isResumed) {
            return;
        }
        isResumed = true;
        mHomeTipView.startMessage();
    }

    /**
     * Stops the tip view messages once per pause. Calls while already paused return at once.
     */
    private void onPaused() {
        if (!isResumed) {
            return;
        }
        isResumed = false;
        mHomeTipView.stopMessage();
    }


    /**
     * Recommend item and its position from the latest push click. getBigDataPushPermissionsSucc
     * reads them.
     */
    private int mBigDataPushPos;
    private HomeCourseListEntity.HomeCourseListResult mBigDataPushBean;

    /**
     * Hides the notice bar when the entity or its list is null or empty. Otherwise it builds one
     * text line per notice title for the marquee and wires its click to the announcement list.
     */
    @Override
    public void setNoticeTopView(NoticeTopListEntity entity) {
        LinearLayout mNoticeLayout = (LinearLayout) mRootView.findViewById(R.id.ll_notice_layout);
        if (entity == null || entity.getNoticeTopList() == null || entity.getNoticeTopList().size() == 0) {
            mNoticeLayout.setVisibility(View.GONE);
        } else {
            mNoticeLayout.setVisibility(View.VISIBLE);

            mUpm = (UPMarqueeView) mRootView.findViewById(R.id.upm_notice_top);

            final List<NoticeTopListEntity.NoticeTopEntity> noticeTopEntityList = entity.getNoticeTopList();
            if (noticeTopEntityList != null) {
                // The lines are built through runOnUiThread, which runs the block at once when the
                // caller is already on the UI thread and posts it otherwise.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final List<View> views = new ArrayList<>();
                        if (noticeTopEntityList.size() == 0) {
                            TextView tv = new TextView(mActivity);
                            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            tv.setText("暂无公告");
                            tv.setGravity(Gravity.CENTER_VERTICAL);
                            tv.setTextColor(Color.parseColor("#222222"));
                            // The text size converts the setting_text_size_38 dimension from
                            // pixels to sp, because setTextSize takes sp by default.
                            tv.setTextSize(AeduAndroidUtils.px2sp(VolcanoApplication.getInstance(), mActivity.getResources().getDimension(R.dimen.setting_text_size_38)));
                            views.add(tv);
                            mUpm.stopFlipping();
                        } else {
                            for (int i = 0; i < noticeTopEntityList.size(); i++) {
                                NoticeTopListEntity.NoticeTopEntity entity = noticeTopEntityList.get(i);
                                TextView tv = new TextView(mActivity);
                                tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                tv.setText(entity.getTitle());
                                tv.setGravity(Gravity.CENTER_VERTICAL);
                                tv.setTextColor(Color.parseColor("#222222"));
                                tv.setTextSize(AeduAndroidUtils.px2sp(VolcanoApplication.getInstance(), mActivity.getResources().getDimension(R.dimen.setting_text_size_38)));
                                views.add(tv);
                            }
                        }
                        mUpm.setViews(views);
                        // With exactly one notice, flipping stops and the marquee is marked
                        // stopped. onResume and onHiddenChanged check that mark and do not restart
                        // it.
                        if(noticeTopEntityList.size()==1){
                            mUpm.stopFlipping();
                            mUpm.setStop(true);
                        }
                    }
                });
            }
            mUpm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goAnnouncement = new Intent(IntentActionContants.INTENT_ACTION_SETTING_MESSAGE);
                    goAnnouncement.putExtra("type", 2);
                    startActivity(goAnnouncement);
                }
            });
        }
    }


    @Override
    public void setCourseView(HomeCourseListEntity entity) {


    }

    @Override
    public void setNewResView(HomeResourceEntity entity) {

    }

    /**
     * Hides the badge on a null entity or a zero count. A count above 99 shows a fixed ellipsis,
     * so 120 shows the ellipsis and 42 shows "42". Any non-null count is also stored in
     * AppContext.
     */
    @Override
    public void setSystemMessageCount(HomeMessageCountEntity entity) {
        if(entity==null||entity.getUnreadCount()==0){
            mMessageNumLayout.setVisibility(View.GONE);
        }else{
            mMessageNumLayout.setVisibility(View.VISIBLE);
            mMessageNum.setText((entity.getUnreadCount() >99 ? "···" : String.valueOf(entity.getUnreadCount())));

        }

        if (entity != null) {
            AppContext.getInstance().setUnReadMessageCount(entity.getUnreadCount());
        }
    }

    /**
     * Shows the to-do block when there is at least one item and binds the items to a list that
     * cannot scroll vertically itself, so the outer scroll view moves it.
     */
    @Override
    public void setTodoTaskView(final HomeTodoTaskEntity entity) {
        View layout = mRootView.findViewById(R.id.layout_home_backlog);
        if (entity == null || entity.getPaginateData() == null || entity.getPaginateData().size() == 0) {
            layout.setVisibility(View.GONE);

        } else {
            layout.setVisibility(View.VISIBLE);
            RecyclerView rv = (RecyclerView) mRootView.findViewById(R.id.rv_backlog);
            mLayoutScheduleMore = mRootView.findViewById(R.id.layout_home_schedules_more);
            mLayoutScheduleMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goMessage = new Intent(IntentActionContants.INTENT_ACTION_SETTING_MESSAGE);
                    goMessage.putExtra("type", 1);
                    startActivity(goMessage);
                }
            });

            // canScrollVertically returns false, so the nested list does not take vertical drags
            // from the outer NestedScrollView.
            LinearLayoutManager  lm = new LinearLayoutManager(VolcanoApplication.getInstance(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rv.setLayoutManager(lm);
            HomeBacklogAdapter adapter = new HomeBacklogAdapter(mActivity,entity.getPaginateData());
            adapter.setClick(new HomeBacklogAdapter.HomeBacklogAdapterClick() {
                @Override
                public void onItemClick(int pos) {
                    PiwikUtil.event("home_backlog_layout_tag");
                    if (entity != null && entity.getPaginateData() != null && entity.getPaginateData().size() > 0) {
                        final HomeTodoTaskEntity.PaginateData todoTaskListInfoEntity = entity.getPaginateData().get(pos);
                        if (entity.getPaginateData().get(pos).getType() == 2) {
                            Intent goDetail = new Intent(IntentActionContants.INTENT_ACTION_LIVE_SHOW_BRIDGE);
                            // Each item carries its details as JSON text in getJsonData. It is
                            // parsed into the entity class for that type.
                            HomeTodoTaskLiveTeacherEntity teacherEntity = GsonUtil.fromJson(todoTaskListInfoEntity.getJsonData(), HomeTodoTaskLiveTeacherEntity.class);
                            // A missing teacher url leaves out livePlayUrl. The schedule id is
                            // sent either way.
                            if (teacherEntity.getTeacherUrl() != null) {
                                goDetail.putExtra("livePlayUrl", teacherEntity.getTeacherUrl());
                            }
                            goDetail.putExtra("sheduleId",entity.getPaginateData().get(pos).getScheduleId());
                            startActivity(goDetail);
                        } else if (entity.getPaginateData().get(pos).getType() == 3) {
                            Intent goDetail = new Intent(IntentActionContants.INTENT_ACTION_LIVE_SHOW_BRIDGE);
                            HomeTodoTaskLiveStudentEntity studentEntity = GsonUtil.fromJson(todoTaskListInfoEntity.getJsonData(), HomeTodoTaskLiveStudentEntity.class);
                            if (studentEntity != null) {
                                goDetail.putExtra("trainTaskId", studentEntity.getTrainTaskId());
                                goDetail.putExtra("actionId", studentEntity.getActionId());
                            }
                            goDetail.putExtra("sheduleId",entity.getPaginateData().get(pos).getScheduleId());
                            startActivity(goDetail);
                        } else if (entity.getPaginateData().get(pos).getType() == 4) {
                            // Stored in examEntity because checkExamJumpSucc reads it to build the
                            // exam intent once the check passes.
                            examEntity = GsonUtil.fromJson(todoTaskListInfoEntity.getJsonData(), HomeTodoTaskExamEntity.class);
                            getPresenter().checkExamJump(examEntity.getTrainTaskId());
                        } else if (entity.getPaginateData().get(pos).getType() == 6) {
                            HomeTodoTaskProjectEntity projectEntity = GsonUtil.fromJson(todoTaskListInfoEntity.getJsonData(), HomeTodoTaskProjectEntity.class);
                            getPresenter().projectCheck(projectEntity.getProjectId());
                        } else if (entity.getPaginateData().get(pos).getType() == 7) {
                            HomeTodoLuckyDrawEntity luckyDrawEntity = GsonUtil.fromJson(todoTaskListInfoEntity.getJsonData(), HomeTodoLuckyDrawEntity.class);
                            if (luckyDrawEntity!=null){
                                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                                intent.putExtra("lotteryId",luckyDrawEntity.getLotteryId());
                                intent.putExtra("title","项目抽奖");
                                intent.putExtra("type", ModuleTypeEnum.MODULE_LOTTERY.getValue());
                                startActivity(intent);
                            }
                        } else if (entity.getPaginateData().get(pos).getType() == 8) {
                            HomeQuestionnaireEntity questionnaireEntity = GsonUtil.fromJson(todoTaskListInfoEntity.getJsonData(), HomeQuestionnaireEntity.class);
                            Intent goQuestionnaire = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                            goQuestionnaire.putExtra("type", ModuleTypeEnum.MODULE_POP_TASK.getValue());
                            goQuestionnaire.putExtra("popTaskId", questionnaireEntity.getQuestionnaireId());
                            startActivity(goQuestionnaire);
                        } else if (entity.getPaginateData().get(pos).getType() == 9) {
                            HomeTodoVoteEntity voteEntity = GsonUtil.fromJson(todoTaskListInfoEntity.getJsonData(), HomeTodoVoteEntity.class);
                            getPresenter().checkVoteCommit(getCurrentUserId(), voteEntity.getVoteId());
                        }
                        getPresenter().updateTodoMessageFlag(entity.getPaginateData().get(pos).getScheduleId());
                    } else {
                        AeduToastUtil.show("待办数据异常");
                    }
                }
            });

            rv.setAdapter(adapter);
        }
    }

    /**
     * Exam to-do parsed on the latest type 4 click. checkExamJumpSucc uses it and does nothing
     * while it is null.
     */
    private HomeTodoTaskExamEntity examEntity;

    /**
     * Opens exam start for the stored to-do exam. The entity's actionId is sent as both taskId and
     * examCenterId.
     */
    @Override
    public void checkExamJumpSucc() {
        if (examEntity != null) {
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
            intent.putExtra("userId", getCurrentUserId());
            intent.putExtra("projectId", examEntity.getProjectId());
            intent.putExtra("trainId", examEntity.getTrainId());
            intent.putExtra("trainTaskId", examEntity.getTrainTaskId());
            intent.putExtra("taskId", examEntity.getActionId());
            intent.putExtra("examCenterId", examEntity.getActionId());
            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MESSAGE);
            startActivity(intent);
        }
    }

    /**
     * Opens the course category list with the next-level categories and the starting category. The
     * category comes from the menu entity or the banner, chosen by
     * mCourseIsFunctionMenusOrAdvertisement. A null list leaves out the list extra.
     */
    @Override
    public void courseCategoryListNextDepth(List<CourseOrKnowledgeCategoryEntity> list) {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_CLASSIFY_CATEGORY_LIST);
        if(mCourseIsFunctionMenusOrAdvertisement){
            if (mCourseHomeFunctionMenuEntity != null) {
                CategoryEntity entity = new CategoryEntity(mCourseHomeFunctionMenuEntity.getAttr(), mCourseHomeFunctionMenuEntity.getCategoryName() == null ? "" : mCourseHomeFunctionMenuEntity.getCategoryName());
                if (list != null) {
                    intent.putExtra("courseCategoryList", (Serializable) list);
                }
                intent.putExtra("category", entity);
            }
        }else {
            CategoryEntity entity = new CategoryEntity(mHomeAdvertisementTop.getCourseCategoryCode(), mHomeAdvertisementTop.getCourseCategoryName());
            if (list != null) {
                intent.putExtra("courseCategoryList", (Serializable) list);
            }
            intent.putExtra("category", entity);
        }
        startActivity(intent);
    }

    /**
     * On failure the same list screen opens with an empty list, so the user still reaches the
     * chosen category.
     */
    @Override
    public void courseCategoryListNextDepthFailed() {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_CLASSIFY_CATEGORY_LIST);
        List<CourseOrKnowledgeCategoryEntity> list = new ArrayList<>();
        if(mCourseIsFunctionMenusOrAdvertisement){
            if (mCourseHomeFunctionMenuEntity != null) {
                CategoryEntity entity = new CategoryEntity(mCourseHomeFunctionMenuEntity.getAttr(), mCourseHomeFunctionMenuEntity.getCategoryName() == null ? "" : mCourseHomeFunctionMenuEntity.getCategoryName());
                intent.putExtra("courseCategoryList", (Serializable) list);
                intent.putExtra("category", entity);
            }
        }else {
            CategoryEntity entity = new CategoryEntity(mHomeAdvertisementTop.getCourseCategoryCode(), mHomeAdvertisementTop.getCourseCategoryName());
            intent.putExtra("courseCategoryList", (Serializable) list);
            intent.putExtra("category", entity);
        }
        startActivity(intent);
    }

    /**
     * Opens the knowledge category list with the next-level categories. The starting category is
     * taken from the menu entity or the banner, chosen by mIsFunctionMenusOrAdvertisement.
     */
    @Override
    public void resourceCategoryListNextDepth(List<CourseOrKnowledgeCategoryEntity> list) {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_CLASSIFY_LIST1);
        if (mIsFunctionMenusOrAdvertisement) {
            if (mHomeFunctionMenuEntity != null) {
                CategoryEntity entity = new CategoryEntity(mHomeFunctionMenuEntity.getAttr(), mHomeFunctionMenuEntity.getCategoryName() == null ? "" : mHomeFunctionMenuEntity.getCategoryName());
                intent.putExtra("resourceNextCategoryList", (Serializable) list);
                intent.putExtra("category", entity);

            }
        } else {
            CategoryEntity entity = new CategoryEntity(mHomeAdvertisementTop.getResourceCategoryCode(), mHomeAdvertisementTop.getResourceCategoryName());
            intent.putExtra("resourceNextCategoryList", (Serializable) list);
            intent.putExtra("category", entity);
        }
        startActivity(intent);
    }

    /**
     * On failure the same knowledge list opens with an empty list of next-level categories.
     */
    @Override
    public void resourceCategoryListNextDepthFailed() {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_CLASSIFY_LIST1);
        List<CourseOrKnowledgeCategoryEntity> list = new ArrayList<>();
        if (mIsFunctionMenusOrAdvertisement) {
            if (mHomeFunctionMenuEntity != null) {
                CategoryEntity entity = new CategoryEntity(mHomeFunctionMenuEntity.getAttr(), mHomeFunctionMenuEntity.getCategoryName() == null ? "" : mHomeFunctionMenuEntity.getCategoryName());
                intent.putExtra("resourceNextCategoryList", (Serializable) list);
                intent.putExtra("category", entity);

            }
        } else {
            CategoryEntity entity = new CategoryEntity(mHomeAdvertisementTop.getResourceCategoryCode(), mHomeAdvertisementTop.getResourceCategoryName());
            intent.putExtra("resourceNextCategoryList", (Serializable) list);
            intent.putExtra("category", entity);
        }
        startActivity(intent);
    }

    /**
     * Shared error display. It cancels loading and clears isTopView. After a banner inner-link
     * click it replaces one fixed message with another and clears that flag. Messages containing
     * <br> are shown as a centred toast with line breaks, and others as a normal toast.
     */
    @Override
    public void showStringToast(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        if(isTopView){
            isTopView = false;
        }
        if(isProjectCourseMapTopView){
            if ("项目前置任务正在编辑中".equals(msg)) {
                msg = "课程正在编辑中";
            }
            isProjectCourseMapTopView = false;
        }
        if (!StringUtil.isEmpty(msg) && msg.contains("<br>")) {
            showToastCenter(getActivity(), msg.replace("<br>", "\n"));
        } else {
            AeduToastUtil.show(msg);
        }

    }


    @Override
    public void showFailDialog(String msg) {
        showSignFailDialog(msg);
    }

    /**
     * Centres the text by finding the platform toast's message TextView through the system id
     * "message". If that view is not found, the toast is shown unchanged.
     */
    public static void showToastCenter(Context context, String toastStr) {
        Toast toast = Toast.makeText(context.getApplicationContext(), toastStr, Toast.LENGTH_SHORT);
        int tvToastId = Resources.getSystem().getIdentifier("message", "id", "android");
        TextView tvToast = (TextView) toast.getView().findViewById(tvToastId);
        if (tvToast != null) {
            tvToast.setGravity(Gravity.CENTER);
        }
        toast.show();
    }


    /**
     * Opens the vote result screen with the vote JSON, as a pop task.
     */
    @Override
    public void goVoteResult(String jsonData) {
        LoadingProgressDialog.cancelLoadingDialog();
        Intent goResult = new Intent(IntentActionContants.INTENT_ACTION_VOTE_RESULT);
        goResult.putExtra("jsonData", jsonData);
        goResult.putExtra("type", ModuleTypeEnum.MODULE_POP_TASK.getValue());
        startActivity(goResult);
    }

    /**
     * Opens the voting screen with the vote JSON, the result type and the open-result setting.
     */
    @Override
    public void goVote(String jsonData, int resultType, int openResult) {
        LoadingProgressDialog.cancelLoadingDialog();
        Intent goResult = new Intent(IntentActionContants.INTENT_ACTION_VOTE);
        goResult.putExtra("jsonData", jsonData);
        goResult.putExtra("type", ModuleTypeEnum.MODULE_POP_TASK.getValue());
        goResult.putExtra("resultType", resultType);
        goResult.putExtra("openResult", openResult);
        startActivity(goResult);
    }

    /**
     * Gives the buttons view its entries and one listener per kind of check. Each listener shows
     * loading and starts the presenter request whose callback above opens the target.
     */
    @Override
    public void onLoadFunctionMenusSucc(List<HomeFunctionMenuEntity> entities) {
        mHomeFunctionButtonsView.setIcons(getChildFragmentManager(), entities);
        mHomeFunctionButtonsView.setHasPermissionsListener(new HomeFunctionButtonsView.hasPermissionsListener() {
            @Override
            public void hasPermission(HomeFunctionMenuEntity entity) {
                // Marks the request as coming from a menu button and stores the entity before
                // asking, because the knowledge permission and category callbacks read both.
                isTopView = false;
                mHomeFunctionMenuEntity = entity;
                mIsFunctionMenusOrAdvertisement = true;
                if (entity.getAttr() != null) {
                    LoadingProgressDialog.showLoadingProgressDialog(getContext());
                    getPresenter().getKnowledgePermissions(getCurrentUser().getOrgCode(), getCurrentUserId(), entity.getAttr());
                }
            }
        });

        mHomeFunctionButtonsView.setCourseHasPermissionListener(new HomeFunctionButtonsView.CourseHasPermissionListener() {
            @Override
            public void hasPermission(HomeFunctionMenuEntity entity) {
                // Course counterpart: the entity and the menu-source flag are stored before the
                // course permission request.
                isTopView = false;
                mCourseHomeFunctionMenuEntity = entity;
                mCourseIsFunctionMenusOrAdvertisement = true;
                if (entity.getAttr() != null) {
                    LoadingProgressDialog.showLoadingProgressDialog(getContext());
                    getPresenter().getCoursePermissions(getCurrentUser().getOrgCode(), getCurrentUserId(), entity.getAttr());
                }
            }
        });

        mHomeFunctionButtonsView.setCourseDetailHasPermissionListener(new HomeFunctionButtonsView.CourseDetailHasPermissionListener() {
            @Override
            public void hasPermission(final HomeFunctionMenuEntity entity) {
                // Course detail needs a non-null entity and attr. Permission is checked with code
                // 11, either at once in this tenant environment or after CommonCheckHomeStateUtil
                // reports an ordinary user.
                if (entity != null && entity.getAttr() != null) {
                    LoadingProgressDialog.showLoadingProgressDialog(getContext());
                    if (TenantManager.getInstance().isJinShanEnvironment()) {
                        getPresenter().checkPermission(entity.getCourseId(), 11, entity);
                    } else {
                        CommonCheckHomeStateUtil util = new CommonCheckHomeStateUtil(entity.getCourseId());
                        util.getData();
                        util.setmOnCompleteListener(new CommonCheckHomeStateUtil.onCompleteListener() {
                            @Override
                            public void onComplete(int userState, int isH3cTourist) {
                                if (isH3cTourist == 1) {
                                    if (userState == 2) {
                                        AeduToastUtil.show("账号升级审核中，请稍后");
                                    } else {
                                        Intent intent = new Intent(getActivity(), PerfectAccountInfoActivity.class);
                                        startActivity(intent);

                                    }
                                } else {
                                    getPresenter().checkPermission(entity.getCourseId(), 11, entity);
                                }

                            }
                        });
                    }

                }
            }
        });

        mHomeFunctionButtonsView.setPkPermissionListener(new HomeFunctionButtonsView.PkPermissionListener() {
            @Override
            public void pkHasPermission(HomeFunctionMenuEntity homeFunctionMenuEntity) {
                LoadingProgressDialog.showLoadingProgressDialog(getContext());
                // The same menu entity is handed to the presenter, and quikeExamPermission takes
                // it back as info to build the mini program parameters.
                getPresenter().quickexamPermission(getCurrentUserId(), homeFunctionMenuEntity.getQuickExamId(), homeFunctionMenuEntity);
            }

        });
        mHomeFunctionButtonsView.setProjectPermissionListener(new HomeFunctionButtonsView.ProjectPermissionListener() {
            @Override
            public void projectHasPermission(HomeFunctionMenuEntity homeFunctionMenuEntity) {
                LoadingProgressDialog.showLoadingProgressDialog(getContext());

                // Project entry is checked by project id. onGetProjectEnterDataSucc opens the
                // project when the user is in scope.
                if (homeFunctionMenuEntity != null && homeFunctionMenuEntity.getProjectId() != null) {
                    getPresenter().getProjectEnterData(homeFunctionMenuEntity.getProjectId());
                }

            }
        });

        mHomeFunctionButtonsView.setProjectScopeListener(new HomeFunctionButtonsView.checkProjectScopeListener() {
            @Override
            public void projectScope(HomeFunctionMenuEntity homeFunctionMenuEntity) {
                LoadingProgressDialog.showLoadingProgressDialog(getContext());

                if (homeFunctionMenuEntity != null && homeFunctionMenuEntity.getProjectId() != null) {
                    // attrType from the menu entity chooses the branch in onGetProjectScopeSucc,
                    // the same numbers the banner uses.
                    int attrType = homeFunctionMenuEntity.getAttrType();
                    getPresenter().getProjectScopeData(homeFunctionMenuEntity, attrType);
                }

            }
        });

        mHomeFunctionButtonsView.setKnowledgeScopeListener(new HomeFunctionButtonsView.checkKnowledgeScopeListener() {
            @Override
            public void knowledgeScope(HomeFunctionMenuEntity homeFunctionMenuEntity) {
                LoadingProgressDialog.showLoadingProgressDialog(getContext());

                if (homeFunctionMenuEntity != null && homeFunctionMenuEntity.getResourceId() != null) {
                    int attrType = homeFunctionMenuEntity.getAttrType();
                    // Knowledge scope needs a resource id. onGetKnowledgeScopeSucc then opens the
                    // preview.
                    getPresenter().getKnowledgeScopeData(homeFunctionMenuEntity, attrType);
                }

            }
        });

        mHomeFunctionButtonsView.setCourseScopeListener(new HomeFunctionButtonsView.checkCourseScopeListener() {
            @Override
            public void courseScope(final HomeFunctionMenuEntity homeFunctionMenuEntity) {
                LoadingProgressDialog.showLoadingProgressDialog(getContext());

                if (homeFunctionMenuEntity != null && homeFunctionMenuEntity.getCourseId() != null) {
                    // Made final because the anonymous state listener below reuses it for the
                    // scope request.
                    final int attrType = homeFunctionMenuEntity.getAttrType();
                    if (TenantManager.getInstance().isJinShanEnvironment()) {
                        getPresenter().getCourseScopeData(homeFunctionMenuEntity, attrType);
                    } else {
                        CommonCheckHomeStateUtil util = new CommonCheckHomeStateUtil(homeFunctionMenuEntity.getCourseId());
                        util.getData();
                        util.setmOnCompleteListener(new CommonCheckHomeStateUtil.onCompleteListener() {
                            @Override
                            public void onComplete(int userState, int isH3cTourist) {
                                if (isH3cTourist == 1) {
                                    if (userState == 2) {
                                        AeduToastUtil.show("账号升级审核中，请稍后");
                                    } else {
                                        Intent intent = new Intent(getActivity(), PerfectAccountInfoActivity.class);
                                        startActivity(intent);

                                    }
                                } else {
                                    getPresenter().getCourseScopeData(homeFunctionMenuEntity, attrType);
                                }
                            }
                        });
                    }

                }

            }
        });

    }


    @Override
    public void setAskList(HomeHotAskListEntity entity) {

    }

    /**
     * Opens exam start for the banner at the pager's current item. Its train task id is sent as
     * both trainTaskId and examCenterId, with the banner title as ename.
     */
    @Override
    public void showAdvertisementExamSucces() {
        isTopView = false;
        AdvertisementTopEntity.homeAdvertisementTop advertisementEntity = mAdvertisementTopList.get(advertisementViewPager.getCurrentItem());

        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
        intent.putExtra("userId", getCurrentUserId());
        intent.putExtra("projectId", advertisementEntity.getProjectId());
        intent.putExtra("trainId", advertisementEntity.getTrainId());
        intent.putExtra("trainTaskId", advertisementEntity.getTrainTaskId());
        intent.putExtra("taskId", advertisementEntity.getTaskId());
        intent.putExtra("examCenterId", advertisementEntity.getTrainTaskId());
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MYEXAM);
        intent.putExtra("ename", advertisementEntity.getTitle());
        startActivity(intent);
    }

    /**
     * Opens the study map detail for the banner at the pager's current item.
     */
    @Override
    public void showAdvertisementMapSucces() {
        isTopView = false;
        AdvertisementTopEntity.homeAdvertisementTop advertisementEntity = mAdvertisementTopList.get(advertisementViewPager.getCurrentItem());
        Intent goDetail = new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_DETAILNEW);
        goDetail.putExtra("projectId", advertisementEntity.getProjectId());
        startActivity(goDetail);
    }

    /**
     * A null result cancels loading and shows a toast. Otherwise Category opens with the converted
     * course category and the category string as its title.
     */
    @Override
    public void showCourseCategory(CourseCategoryEntity entity) {
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            AeduToastUtil.show("分类数据获取失败");
        } else {
            Category.start(mActivity,
                    getString(R.string.res_app_category),
                    CategoryEntity.from(entity),
                    new Category.CategoryCallback() {
                        @Override
                        public void onMainMenuClick(CategoryActivity activity, CategoryEntity entity) {
                            onCategorySelected(activity, entity);
                        }

                        @Override
                        public void onSectionMenuClick(CategoryActivity activity, CategoryEntity entity) {
                            onCategorySelected(activity, entity);
                        }

                        @Override
                        public void onSubMenuClick(CategoryActivity activity, CategoryEntity entity) {
                            onCategorySelected(activity, entity);
                        }

                        private void onCategorySelected(CategoryActivity activity, CategoryEntity entity) {
                        }
                    }
            );
        }
    }

    /**
     * A null result cancels loading and shows a toast. Otherwise the category picker opens, and
     * each of the three menu levels opens the knowledge list for the chosen entry.
     */
    @Override
    public void showKnowledgeCategory(KnowledgeCategoryEntity1 entity) {
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            AeduToastUtil.show("分类数据获取失败");
        } else {
            Category.start(mActivity,
                    getString(R.string.res_app_category),
                    CategoryEntity.fromKnowledge(entity),
                    new Category.CategoryCallback() {
                        @Override
                        public void onMainMenuClick(CategoryActivity activity, CategoryEntity entity) {
                            onCategorySelected(activity, entity);
                        }

                        @Override
                        public void onSectionMenuClick(CategoryActivity activity, CategoryEntity entity) {
                            onCategorySelected(activity, entity);
                        }

                        @Override
                        public void onSubMenuClick(CategoryActivity activity, CategoryEntity entity) {
                            onCategorySelected(activity, entity);
                        }

                        private void onCategorySelected(CategoryActivity activity, CategoryEntity entity) {
                            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_CLASSIFY_LIST1);
                            intent.putExtra("category", entity);
                            startActivity(intent);
                        }
                    }
            );
        }
    }

    /**
     * Pop hint 1 shows the success dialog when the image url and activity name are present. Any
     * other pop hint opens OfflineProjectActivity with the ids and the sign entity as extraData. A
     * null entity only cancels loading.
     */
    @Override
    public void studyProjectSign(StudyProjectSignEntity entity) {
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        if (1 == entity.getPopHint()) {
            if (entity.getUserImageUrl() != null && entity.getExtraActivityEname() != null
                    && Integer.valueOf(entity.getSequence()) != null) {
                SignSuccessDialog signSuccessDialog = new SignSuccessDialog(getActivity(), entity, true, false);
                signSuccessDialog.show();
            }
        } else {
            Intent intent = new Intent(getActivity(), OfflineProjectActivity.class);
            intent.putExtra("projectId", entity.getProjectId());
            intent.putExtra("trainId", entity.getTrainId());
            intent.putExtra("trainTaskId", entity.getTrainTaskId());
            intent.putExtra("taskId", entity.getTaskId());
            intent.putExtra("extraData", entity);
            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
            startActivity(intent);
        }
    }

    /**
     * A result code of 0 from PermissionsActivity counts as granted for both request codes. Voice
     * then plays the stored entry's file, and camera starts the scanner.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLAY_VOICE_CODE) {
            if (resultCode == 0) {
                VoicePlayUtils.getInstance().setData(VolcanoApplication.getInstance(), mVoiceEntity.getFileUrl(), mVoiceEntity.getLength(), mVoiceStateImageView);
                VoicePlayUtils.getInstance().playVoice();
            } else {
                AeduToastUtil.show("申请播放语音权限失败！");
            }
        } else if (requestCode == PLAY_CAMERA_CODE) {
            if (resultCode == 0) {
                startScanner();
            } else {
                AeduToastUtil.show("申请播放语音权限失败！");
            }
        }
    }


    /**
     * Parses a scan result in three formats. Text containing "type" is JSON for a share jump. Text
     * with exactly four underscore-separated parts is a project sign-in. Anything else needs at
     * least six non-empty parts for a face course sign-in or sign-out.
     */
    private void startScanner() {
        QRCodeScanner.start(getActivity(), new QRCodeScanner.Callback() {
            @Override
            public void onResult(Activity scannerActivity, String scanResult, CaptureScanActivityHandler handler) {
                try {

                    Log.e("scanResult", scanResult);
                    if (scanResult.contains("type")) {
                        ScanJumpEntity entity = GsonUtils.fromJson(scanResult, ScanJumpEntity.class);
                        if (entity != null)
                            scanJumpToDetail(entity);

                    } else {
                        String[] strFlag = scanResult.split("_");
                        // Example: "a_b_1_c" splits into four parts: train activity id "a", extra
                        // activity id "b", fixed "1" and flag id "c".
                        if (strFlag.length == 4) {
                            if (StringUtil.isNotEmpty(scanResult)) {
                                String str[] = scanResult.split("_");
                                if (str.length < 4 || TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1]) || TextUtils.isEmpty(str[2]) || TextUtils.isEmpty(str[3])) {
                                    handler.restartScan();
                                    showSignFailDialog("default");
                                    return;
                                } else {
                                    String trainActivityId = str[0];
                                    String extraActivityId = str[1];
                                    String fixed = str[2];
                                    // A third part of "1" makes the fourth part a flag id. Any
                                    // other value makes it an expire time. Both reach
                                    // studyProjectSignNew in the same argument position.
                                    if ("1".equals(fixed)) {
                                        String flagId = str[3];
                                        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
                                        getPresenter().studyProjectSignNew(scannerActivity, handler, getCurrentUserId(), extraActivityId, trainActivityId, fixed, flagId);
                                    } else {
                                        String expireTime = str[3];
                                        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
                                        getPresenter().studyProjectSignNew(scannerActivity, handler, getCurrentUserId(), extraActivityId, trainActivityId, fixed, expireTime);
                                    }
                                }
                            } else {
                                handler.restartScan();
                                showSignFailDialog("default");
                            }
                        } else {
                            try {
                                if (StringUtil.isNotEmpty(scanResult)) {
                                    String str[] = scanResult.split("_");
                                    if (str.length < 6 || TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1]) || TextUtils.isEmpty(str[2]) || TextUtils.isEmpty(str[3])|| TextUtils.isEmpty(str[4])|| TextUtils.isEmpty(str[5])) {
                                        handler.restartScan();
                                        AeduToastUtil.show("签到失败");
                                        return;
                                    } else {
                                        // Example: "c_b_0_1_x_t" gives course "c", batch "b",
                                        // fixed "0", sign-in flag "1", "x" as both flagId and
                                        // expireTime, and train task "t".
                                        String courseId = str[0];
                                        String batchId = str[1];
                                        String userId = getCurrentUserId();
                                        String fixed = str[2];
                                        String isSignIn = str[3];
                                        String flagId = str[4];
                                        String expireTime = str[4];
                                        String trainTaskId = str[5];
                                        // A fourth part of "1" signs in. Any other value signs
                                        // out, with the same arguments.
                                        if ("1".equals(isSignIn)) {
                                            getPresenter().faceCourseSign(scannerActivity, handler, courseId, batchId, userId, fixed, flagId, expireTime,trainTaskId);
                                        } else {
                                            getPresenter().faceCourseSignOut(scannerActivity, handler, courseId, batchId, userId, fixed, flagId, expireTime,trainTaskId);
                                        }
                                    }
                                } else {
                                    handler.restartScan();
                                    AeduToastUtil.show("签到失败");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onShowSignFailDialog("default");
                            }

                        }
                    }
                } catch (Exception e) {
                    // Any failure while parsing or routing finishes the scanner activity, shows a
                    // toast and restarts the scan on the handler.
                    scannerActivity.finish();
                    AeduToastUtil.show("扫码失败");
                    handler.restartScan();
                }
            }
        });

    }

    /**
     * The retry button starts a new scan and then dismisses this dialog.
     */
    private void showSignFailDialog(String content) {
        final SignFailDialog signFailDialog = new SignFailDialog(getActivity());
        signFailDialog.setContent(content);
        signFailDialog.show();
        signFailDialog.setOnOneMoreTryClickListener(new SignFailDialog.onOneMoreTryClickListener() {
            @Override
            public void onOneMoreTryClickListener() {
                startScanner();
                signFailDialog.dismiss();
            }
        });
    }

    /**
     * Picks the id to check for each share type: project id for project, subject and study map;
     * task id for course, exam and face; otherwise the questionnaire, vote or competition id. A
     * resource share leaves the id empty.
     */
    private void scanJumpToDetail(final ScanJumpEntity entity) {
        try {
            LoadingProgressDialog.showLoadingProgressDialog(getActivity());
            int type = entity.getType();
            String transitId = "";
            if (ScanShareEnum.Project.getValue() == type)
                transitId = entity.getProjectId();
            else if (ScanShareEnum.Subject.getValue() == type)
                transitId = entity.getProjectId();
            else if (ScanShareEnum.Course.getValue() == type)
                transitId = entity.getTaskId();
            else if (ScanShareEnum.Resource.getValue() == type) {
            } else if (ScanShareEnum.StudyMap.getValue() == type)
                transitId = entity.getProjectId();
            else if (ScanShareEnum.Exam.getValue() == type)
                transitId = entity.getTaskId();
            else if (ScanShareEnum.Questionnaire.getValue() == type)
                transitId = entity.getQuestionnaireId();
            else if (ScanShareEnum.Vote.getValue() == type)
                transitId = entity.getVoteId();
            else if (ScanShareEnum.Face.getValue() == type)
                transitId = entity.getTaskId();
            else if (ScanShareEnum.WeiKe.getValue() == type)
                transitId = entity.getCompetitionId();

            // Course and face shares check the task id, either at once in this tenant environment
            // or after CommonCheckHomeStateUtil. Other types check transitId directly.
            if (ScanShareEnum.Course.getValue() == type || ScanShareEnum.Face.getValue()==type){
                if (TenantManager.getInstance().isJinShanEnvironment()) {
                    getPresenter().checkScanPermission(type, entity.getTaskId(), entity);
                } else {
                    CommonCheckHomeStateUtil util = new CommonCheckHomeStateUtil(entity.getTaskId());
                    util.getData();
                    util.setmOnCompleteListener(new CommonCheckHomeStateUtil.onCompleteListener() {
                        @Override
                        public void onComplete(int userState, int isH3cTourist) {
                            if (isH3cTourist == 1) {
                                if (userState == 2) {
                                    AeduToastUtil.show("账号升级审核中，请稍后");
                                } else {
                                    Intent intent = new Intent(getActivity(), PerfectAccountInfoActivity.class);
                                    startActivity(intent);

                                }
                            } else {
                                getPresenter().checkScanPermission(type, entity.getTaskId(), entity);
                            }

                        }
                    });
                }
            }else {
                getPresenter().checkScanPermission(type, transitId, entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the scanned target once permission passes. Most types cancel loading and start their
     * screen. Questionnaire and vote start another presenter check instead. A resource share only
     * cancels loading.
     */
    @Override
    public void checkScanPermission(ScanJumpEntity scanJumpEntity) {
        try {
            int type = scanJumpEntity.getType();
            if (ScanShareEnum.Project.getValue() == type) {
                LoadingProgressDialog.cancelLoadingDialog();
                Intent goProject = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
                goProject.putExtra("projectId", scanJumpEntity.getProjectId());
                startActivity(goProject);
            } else if (ScanShareEnum.Subject.getValue() == type) {
                LoadingProgressDialog.cancelLoadingDialog();
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_SPECIAL_TAB);
                intent.putExtra("projectId", scanJumpEntity.getProjectId());
                startActivity(intent);
            } else if (ScanShareEnum.Course.getValue() == type) {
                LoadingProgressDialog.cancelLoadingDialog();
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                intent.putExtra("projectId", scanJumpEntity.getProjectId());
                intent.putExtra("trainId", scanJumpEntity.getTrainId());
                intent.putExtra("trainTaskId", scanJumpEntity.getTrainTaskId());
                intent.putExtra("courseId", scanJumpEntity.getTaskId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                startActivity(intent);
            } else if (ScanShareEnum.Resource.getValue() == type) {
                LoadingProgressDialog.cancelLoadingDialog();
            } else if (ScanShareEnum.StudyMap.getValue() == type) {
                LoadingProgressDialog.cancelLoadingDialog();
                Intent goDetail = new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_DETAILNEW);
                goDetail.putExtra("projectId", scanJumpEntity.getProjectId());
                startActivity(goDetail);
            } else if (ScanShareEnum.Exam.getValue() == type) {
                LoadingProgressDialog.cancelLoadingDialog();
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
                intent.putExtra("projectId", scanJumpEntity.getProjectId());
                intent.putExtra("trainId", scanJumpEntity.getTrainId());
                // An exam share without a train task id falls back to its task id. The task id is
                // also sent as taskId and examCenterId.
                if (scanJumpEntity.getTrainTaskId() != null) {
                    intent.putExtra("trainTaskId", scanJumpEntity.getTrainTaskId());
                } else {
                    intent.putExtra("trainTaskId", scanJumpEntity.getTaskId());
                }
                intent.putExtra("taskId", scanJumpEntity.getTaskId());
                intent.putExtra("examCenterId", scanJumpEntity.getTaskId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MESSAGE);
                startActivity(intent);
            } else if (ScanShareEnum.Questionnaire.getValue() == type) {
                getPresenter().checkToDoQuestionnaire(scanJumpEntity.getQuestionnaireId());
            } else if (ScanShareEnum.Vote.getValue() == type) {
                getPresenter().checkVoteCommit(getCurrentUserId(), scanJumpEntity.getVoteId());
            } else if (ScanShareEnum.Face.getValue() == type) {
                LoadingProgressDialog.cancelLoadingDialog();
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                intent.putExtra("projectId", scanJumpEntity.getProjectId());
                intent.putExtra("trainId", scanJumpEntity.getTrainId());
                intent.putExtra("trainTaskId", scanJumpEntity.getTrainTaskId());
                intent.putExtra("courseId", scanJumpEntity.getTaskId());
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                startActivity(intent);
            } else if (ScanShareEnum.WeiKe.getValue() == type) {
                LoadingProgressDialog.cancelLoadingDialog();
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("competitionId", scanJumpEntity.getCompetitionId());
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * After a banner click the course comes from mAdvertisementEntity and the inner-link flag is
     * cleared. Otherwise it comes from the passed entity. Course, train and train task ids must
     * all be non-null, and etype 6 chooses the face course action.
     */
    @Override
    public void onGetCourseDetailPermissionSuc(HomeFunctionMenuEntity entity) {
        if(isProjectCourseMapTopView){
            if (mAdvertisementEntity != null) {

                if (mAdvertisementEntity != null && mAdvertisementEntity.getCourseId() != null
                        && mAdvertisementEntity.getTrainId() != null && mAdvertisementEntity.getTrainTaskId() != null) {
                    Intent goCourse;
                    if (6 == mAdvertisementEntity.getCourseEtype()) {
                        goCourse = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);

                    } else {
                        goCourse = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                    }
                    goCourse.putExtra("projectId", mAdvertisementEntity.getProjectId());
                    goCourse.putExtra("trainId", mAdvertisementEntity.getTrainId());
                    goCourse.putExtra("courseId", mAdvertisementEntity.getCourseId());
                    goCourse.putExtra("trainTaskId", mAdvertisementEntity.getTrainTaskId());
                    goCourse.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                    startActivity(goCourse);
                }
            }
            isProjectCourseMapTopView = false;
        }else {
            if (entity.getCourseId() != null && entity.getTrainId() != null && entity.getTrainTaskId() != null) {
                Intent goCourse;
                if (6 == entity.getCourseEtype()) {
                    goCourse = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);

                } else {
                    goCourse = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                }
                goCourse.putExtra("projectId", entity.getProjectId());
                goCourse.putExtra("trainId", entity.getTrainId());
                goCourse.putExtra("courseId", entity.getCourseId());
                goCourse.putExtra("trainTaskId", entity.getTrainTaskId());
                goCourse.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                startActivity(goCourse);
            }
        }
    }

    /**
     * Opens the banner course once its course, train and train task ids are all present. Etype 6
     * chooses the face course action.
     */
    @Override
    public void onGetLunBoCoursePermissionSuc(AdvertisementTopEntity.homeAdvertisementTop entity) {
        if (entity.getCourseId() != null && entity.getTrainId() != null && entity.getTrainTaskId() != null) {
            Intent    goCourse;
                if(6==entity.getCourseEtype()){
                    goCourse = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);

                }else {
                    goCourse = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
                }
            goCourse.putExtra("projectId", entity.getProjectId());
            goCourse.putExtra("trainId", entity.getTrainId());
            goCourse.putExtra("courseId", entity.getCourseId());
            goCourse.putExtra("trainTaskId", entity.getTrainTaskId());
            goCourse.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
            startActivity(goCourse);
        }
    }


    /**
     * When isExist is 1, status 1 or 3 shows a toast and any other status opens the mini program
     * with the user's details plus each non-null quick exam field. Any other isExist shows a
     * no-permission toast. Exceptions are printed.
     */
    @Override
    public void quikeExamPermission(HomeMenuQuickExamEntity reult, HomeFunctionMenuEntity info) {
        try {
            if (1 == reult.getIsExist()) {
                if (1 == reult.getStatus()) {
                    AeduToastUtil.show("竞赛暂未开始");
                } else if (3 == reult.getStatus()) {
                    AeduToastUtil.show("竞赛已结束");
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("tenantCode", UserManager.getInstance().getCurrentTenantId());
                    params.put("platform", String.valueOf(AppTypeEnum.Android.getValue()));
                    params.put("token", UserManager.getInstance().getCurrentUser().getToken());
                    params.put("userId", UserManager.getInstance().getCurrentUserId());
                    params.put("target",String.valueOf(5));
                    if (info.getQuickExamId() != null) {
                        params.put("quickExamId", info.getQuickExamId());
                    }
                    if (info.getQuickExamName() != null) {
                        params.put("quickExamName", info.getQuickExamName());
                    }
                    if (info.getStartTime() != null) {
                        params.put("startTime", info.getStartTime());
                    }
                    if (info.getEndTime() != null) {
                        // The end time is sent under the key "getEndTime" and the round name under
                        // "ename". target is the string "5".
                        params.put("getEndTime", info.getEndTime());
                    }
                    if (info.getStatus() != null) {
                        params.put("status", info.getStatus());
                    }

                    if (info.getConsumerScore() != null) {
                        params.put("consumerScore", info.getConsumerScore());
                    }

                    if (info.getAnswerNum() != null) {
                        params.put("answerNum", info.getAnswerNum());
                    }

                    if (info.getRoundId() != null) {
                        params.put("roundId", info.getRoundId());
                    }

                    if (info.getRoundName() != null) {
                        params.put("ename", info.getRoundName());
                    }

                    WxUtil.launchMiniProgram(getContext(), "mod-pk/pages/pk-index/pk-index",params);
                }
            } else {
                AeduToastUtil.show("没有权限");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * In-scope value 1 opens project detail for the requested id. Any other value shows a toast. A
     * null entity only cancels loading.
     */
    @Override
    public void onGetProjectEnterDataSucc(ProjectEnterEntity enterEntity, String projectId) {
        LoadingProgressDialog.cancelLoadingDialog();
        if (enterEntity != null) {
            if (1 == enterEntity.getInScope()) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
                intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
            } else {
                AeduToastUtil.show("您不在推送范围");
            }
        }
    }

    /**
     * Shows the failure message and clears the inner-link flag, so a later course permission
     * result is not treated as coming from the banner.
     */
    @Override
    public void onGetProjectEnterDataFailed(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
        isProjectCourseMapTopView =false;
    }

    /**
     * attrType 1 opens a project, 2 the special topic tab and 7 a study map. For 1 and 7, a banner
     * click runs a further scope check with the pager instead of opening directly. The inner-link
     * flag is cleared at the end, also after an exception.
     */
    @Override
    public void onGetProjectScopeSucc(HomeFunctionMenuEntity info, int attrType) {
        try {
            if (1 == attrType) {
                if (info.getProjectId() != null) {
                    if (isProjectCourseMapTopView) {
                        getPresenter().checkScopeProject(advertisementViewPager, info.getProjectId(), getCurrentUserId());
                    } else {
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
                        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                        intent.putExtra("projectId", info.getProjectId());
                        startActivity(intent);
                    }
                }
            } else if (2 == attrType) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_SPECIAL_TAB);
                intent.putExtra("projectId", info.getProjectId());
                startActivity(intent);
            } else if (7 == attrType) {
                if (info.getProjectId() != null) {
                    if (isProjectCourseMapTopView) {
                        getPresenter().checkScope(advertisementViewPager, info.getProjectId(), getCurrentUserId());
                    } else {
                        Intent goMap = new Intent(IntentActionContants.INTENT_ACTION_STUDY_MAP_DETAILNEW);
                        goMap.putExtra("projectId", info.getProjectId());
                        getContext().startActivity(goMap);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isProjectCourseMapTopView = false;
        }
        isProjectCourseMapTopView = false;
    }

    /**
     * Opens the resource preview. File type 24 uses the MP3 action and other types the file
     * preview. A null entity does nothing.
     */
    @Override
    public void onGetKnowledgeScopeSucc(HomeFunctionMenuEntity info, int attrType) {
        if (info != null) {
            try {
                Intent intent;
                if (24 == info.getFileType()) {
                    intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW);
                } else {
                    intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
                }
                    intent.putExtra("resourceId", info.getResourceId());
                    intent.putExtra("fileType", info.getFileType());
                    getContext().startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Course scope passed. Loading is shown again and course permission is checked with code 11
     * and the same entity. A null entity only clears the inner-link flag.
     */
    @Override
    public void onGetCourseScopeSucc(HomeFunctionMenuEntity homeFunctionMenuEntity, int attrType) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        if (homeFunctionMenuEntity != null) {
            getPresenter().checkPermission(homeFunctionMenuEntity.getCourseId(), 11, homeFunctionMenuEntity);
        }else {
            isProjectCourseMapTopView =false;
        }
    }

    /**
     * With pop hint 1 and the image url and course name present, shows the success dialog. Cancel
     * and finish both dismiss it. The jump opens the face course with isSignUp 1, adding
     * fromHomeSignDialogFlag when isStudyContinue is true.
     */
    @Override
    public void onStudyProjectSignSuccess(String msg, StudyProjectSignEntity entity) {
        if (1 == entity.getPopHint()) {
            if (entity.getUserImageUrl() != null && entity.getCourseEname() != null
                    && Integer.valueOf(entity.getSequence()) != null) {
                final SignSuccessDialog signSuccessDialog = new SignSuccessDialog(getActivity(), entity, true, true);
                signSuccessDialog.show();
                signSuccessDialog.setmOncancleClickListener(new SignSuccessDialog.onCancleClickListener() {
                    @Override
                    public void onCancle() {
                        signSuccessDialog.dismiss();

                    }
                });
                signSuccessDialog.setOnFinishActivityListener(new SignSuccessDialog.onFinishActivityListener() {
                    @Override
                    public void onFinishActivity() {
                        signSuccessDialog.dismiss();

                    }
                });
                signSuccessDialog.setmOnJumpToIntroduceTabListener(new SignSuccessDialog.onJumpToIntroduceTabListener() {
                    @Override
                    public void onJumpToIntroduce(StudyProjectSignEntity entity, boolean isStudyContinue) {
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                        intent.putExtra("projectId", entity.getProjectId());
                        intent.putExtra("trainId", entity.getTrainId());
                        intent.putExtra("trainTaskId", entity.getTrainTaskId());
                        intent.putExtra("courseId", entity.getCourseId());
                        intent.putExtra("isSignUp", 1);
                        if (isStudyContinue) {
                            intent.putExtra("fromHomeSignDialogFlag", true);
                        }
                        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                        startActivity(intent);
                    }
                });

            }
        }
    }

    /**
     * Shows msg, then opens the face course detail for the signed course with isSignUp 1.
     */
    @Override
    public void onSignSucJumpToActive(String msg, final StudyProjectSignEntity entity) {
        AeduToastUtil.show(msg);
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
        intent.putExtra("projectId", entity.getProjectId());
        intent.putExtra("trainId", entity.getTrainId());
        intent.putExtra("trainTaskId", entity.getTrainTaskId());
        intent.putExtra("courseId", entity.getCourseId());
        intent.putExtra("isSignUp", 1);
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
        startActivity(intent);
    }

    /**
     * Public form of showSignFailDialog reached through the view interface. The scan parser's face
     * course branch also calls it on an exception.
     */
    @Override
    public void onShowSignFailDialog(String msg) {
        final SignFailDialog signFailDialog = new SignFailDialog(getActivity());
        signFailDialog.setContent(msg);
        signFailDialog.show();
        signFailDialog.setOnOneMoreTryClickListener(new SignFailDialog.onOneMoreTryClickListener() {
            @Override
            public void onOneMoreTryClickListener() {
                startScanner();
                signFailDialog.dismiss();
            }
        });
    }

    /**
     * Sign-out success. With pop hint 1 and the image url and course name present, it shows the
     * face course dialog, whose jump opens the course detail with isSignUp 1.
     */
    @Override
    public void onSignOutSuccess(StudyProjectSignEntity entity) {
        if (1 == entity.getPopHint()) {
            if (entity.getUserImageUrl() != null && entity.getCourseEname() != null
                    && Integer.valueOf(entity.getSequence()) != null) {
                final SignFaceCourseSuccessDialog signSuccessDialog = new SignFaceCourseSuccessDialog(getActivity(), entity, true);
                signSuccessDialog.show();
                signSuccessDialog.setmOncancleClickListener(new SignFaceCourseSuccessDialog.onCancleClickListener() {
                    @Override
                    public void onCancle() {
                        signSuccessDialog.dismiss();

                    }
                });
                signSuccessDialog.setOnFinishActivityListener(new SignFaceCourseSuccessDialog.onFinishActivityListener() {
                    @Override
                    public void onFinishActivity() {
                        signSuccessDialog.dismiss();
                    }
                });
                signSuccessDialog.setmOnJumpToIntroduceTabListener(new SignFaceCourseSuccessDialog.onJumpToIntroduceTabListener() {
                    @Override
                    public void onJumpToIntroduce(StudyProjectSignEntity mEntity) {
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL_FACE);
                        intent.putExtra("projectId", mEntity.getProjectId());
                        intent.putExtra("trainId", mEntity.getTrainId());
                        intent.putExtra("trainTaskId", mEntity.getTrainTaskId());
                        intent.putExtra("courseId", mEntity.getCourseId());
                        intent.putExtra("isSignUp", 1);
                        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
                        startActivity(intent);
                    }
                });

            }
        }
    }

    /**
     * Sign-out failure dialog. Its retry button starts a new scan and dismisses the dialog.
     */
    @Override
    public void onSignOutFail(String msg) {
        final SignOutFailDialog signFailDialog = new SignOutFailDialog(getActivity());
        signFailDialog.setContent(msg);
        signFailDialog.show();
        signFailDialog.setOnOneMoreTryClickListener(new SignOutFailDialog.onOneMoreTryClickListener() {
            @Override
            public void onOneMoreTryClickListener() {
                startScanner();
                signFailDialog.dismiss();
            }
        });



    }

    /**
     * Guava EventBus handler keyed on arg1. Code 2 reloads course data, 5, 6 and 12 reload new
     * resources, 35 calls notifyRecommendCourse on the recommend section, and 48 flags the
     * completion dialog for the next onResume. Other codes are ignored.
     */
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        switch (event.arg1) {
            case 2:
                getPresenter().loadCourseData(true, mCoursePageNo, mCoursePageSize);
                break;
            case 5:
            case 6:
            case 12:
                getPresenter().loadNewResData(true, mResourcePageNo, mResourcePageSize);
                break;
            case 35:
                if (recommendSectionView != null){

                    if (recommendSectionView != null) {
                        recommendSectionView.notifyRecommendCourse();
                    }
                }
                break;
            default:
                break;
        }
        if (event.arg1 == 48) {
            isShowDialog = true;
        }

    }

    /**
     * Shows the completion dialog at most once per bus event 48, by clearing the flag after
     * showing it.
     */
    private void showDialog() {
        if (isShowDialog) {
            UpdateUserInfoCompetedDialog dialog = new UpdateUserInfoCompetedDialog(mActivity);
            dialog.show();
            isShowDialog = false;
        }
    }


    /**
     * Removes any pending double-tap reset and unregisters from the bus. onCreateView registers
     * again when the cached view is reused.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacks(mDoubleClickWatcher);
        EventBusController.unregister(this);


        super.onDestroyView();
    }

    /**
     * Static, so the timestamp of the last counted tap is shared by every instance of this
     * fragment class.
     */
    private static long lastClickTime = 0L;

    // A second tap on the current tab within the tap window reloads the page
    @Override
    public void onCurrentTabClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // A tap that would start a new double tap within TIME ms of the last counted tap is
        // dropped without updating the timestamp.
        if (isFirstClick && 0 < timeInterval && timeInterval < TIME) {
            return;
        }
        // Only counted taps update the timestamp and rearm the watcher, so the window always runs
        // from the latest counted tap.
        lastClickTime = currentTime;

        mHandler.removeCallbacks(mDoubleClickWatcher);
        mHandler.postDelayed(mDoubleClickWatcher, TIME);
        // The first tap arms the double tap and returns. Example: taps at 0 ms and 400 ms reload.
        // A further tap at 700 ms is dropped because isFirstClick is true again and only 300 ms
        // have passed.
        if (isFirstClick) {
            isFirstClick = false;
            return;
        }

        // Paging goes back to its starting values before the full reload.
        mCoursePageNo = -1;
        mCoursePageSize = 4;
        mCourseTotalCount = -1;
        mCourseTotalPages = -1;
        mResourcePageNo = -1;
        mResourcePageSize = 3;
        mResourceTotalCount = -1;
        mResourceTotalPages = -1;
        mDiscussPageNo = -1;
        mDiscussPageSize = 3;
        mDiscussTotalCount = -1;
        mDiscussTotalPages = -1;

        // Ends the double tap, so the next tap starts a new one.
        isFirstClick = true;
        loadData();
    }

    @Override
    public void getHomePopSuccse() {

    }


    @Override
    public void getHomePopFail() {

    }



    /**
     * View holder for a lecturer row. It binds avatar, name, organisation and field labels, and a
     * click opens LecturerDetailActivity with the lecturer id.
     */
    private class LecturerListViewHolder extends BaseRecyclerViewAdapter.ViewHolder<LecturerListEntity.LecturerEntity> {
        protected View rootView;
        protected RoundedImageView ivUserAvtar;
        protected TextView tvUserName;
        protected TextView tvOrgName;
        protected AutoLayout layoutLabelContainer;

        LecturerListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's data is looked up by layout position when the click happens, not
                    // captured when the row is bound.
                    LecturerListEntity.LecturerEntity data = mTeacherRecyclerView.getData(getLayoutPosition());
                    Intent intent = new Intent(getActivity(), LecturerDetailActivity.class);
                    intent.putExtra("teacherId", data.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public void update(int position, LecturerListEntity.LecturerEntity data) {
            ImageUtil.loadQuarter(ivUserAvtar, R.mipmap.res_app_avatar_default_user_large, data.getImageUrl());
            tvUserName.setText(data.getRealName());
            tvOrgName.setText(data.getUserOrgName());

            // Labels from an earlier bind are removed first because holders are reused. A null or
            // empty field list hides the container.
            layoutLabelContainer.removeAllViews();
            if (data.getFieldList() != null && data.getFieldList().size() != 0) {
                layoutLabelContainer.setVisibility(View.VISIBLE);

                for (int i = 0 ; i < data.getFieldList().size(); i++) {
                    View label = getLayoutInflater().inflate(R.layout.home_teacher_field_label, null);
                    ((TextView)label.findViewById(R.id.tv_label_text)).setText(data.getFieldList().get(i));
                    layoutLabelContainer.addView(label);
                }
            } else {
                layoutLabelContainer.setVisibility(View.GONE);
            }

        }

        /**
         * Looks up the row's child views once, when the holder is created, so update only sets
         * their contents.
         */
        private void initView(View rootView) {
            ivUserAvtar = (RoundedImageView) rootView.findViewById(R.id.iv_user_avtar);
            tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
            tvOrgName = (TextView) rootView.findViewById(R.id.tv_org_name);
            layoutLabelContainer = (AutoLayout) rootView.findViewById(R.id.layout_label_container);
        }
    }
}
