/*
 * Shows a face-to-face course detail screen and serves as the view of a course detail presenter,
 * which answers through the callback methods. Each onResume starts a chain: the sign-up result
 * stores sign-up, audit and batch data and requests entry data, whose result fixes course and task
 * ids and requests the detail, whose result builds the tab fragments once. The sign-up flag, audit
 * state and mark type, shared by all callbacks, decide whether tabs can be swiped and which bottom
 * buttons show. Notes, rating, collection, discussion and sharing start in click handlers and
 * finish in matching presenter callbacks.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.aedushare.ShareDialog;
import net.ralrivel.aedushare.ShareItem;
import net.ralrivel.aedushare.ShareManager;
import net.ralrivel.aedushare.ShareMessage;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.dictionary.RecommendCourseFedBackEnum;
import net.ralrivel.project.corelib.entity.CourseDetailDownloadListEntity;
import net.ralrivel.project.corelib.entity.CourseDetailEntity;
import net.ralrivel.project.corelib.entity.CourseDetailInfoEntity;
import net.ralrivel.project.corelib.entity.CourseDetailNoteEntity;
import net.ralrivel.project.corelib.entity.CourseDetailSummaryEntity;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.entity.ExamStudyEntranceEntity;
import net.ralrivel.project.corelib.entity.HomeCourseRankingEntity;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectDetailStudyListEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.corelib.widget.roundcorner.RoundedCornerTextView;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabFaceStrip;
import net.ralrivel.project.corelib.widget.toast.CollectionToastUtil;
import net.ralrivel.project.corelib.widget.toast.OffLineToastUtil;
import net.ralrivel.project.corelib.widget.toprightmenu.MenuItem;
import net.ralrivel.project.corelib.widget.toprightmenu.TopRightMenu;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.common.ISignChangeListener;
import net.ralrivel.project.volcano.function.course.presenter.CourseDetailPresenter;
import net.ralrivel.project.volcano.function.course.presenter.ICourseDetailPresenter;
import net.ralrivel.project.volcano.function.discuss.view.DiscussMainFragment;
import net.ralrivel.project.volcano.function.project.view.ProjectShowAllCatalogueActivity;
import net.ralrivel.project.volcano.function.share.ShareView;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.media.IjkPlayer;

/**
 * Fragments in mFragmentList are told of sign-up, batch and audit changes through casts to
 * ISignChangeListener, so every fragment class placed in the tabs must implement that interface or
 * the cast throws ClassCastException.
 */
public class FaceToFaceCourseDetailActivity extends MainframeActivity<ICourseDetailPresenter> implements ICourseDetailView {
    /**
     * Both come from the actionId and actionType extras; actionType defaults to -1, and
     * uploadWatchTime takes its tick-reading branch only when mActionId is non-null and
     * mActionType is not 0.
     */
    private int mActionType;
    private String mActionId;

    /**
     * onBackPressed returns without doing anything while this flag is true.
     */
    public boolean isAnimating() {
        return isAnimating;
    }

    /**
     * When this is true and the exit button is visible, onBackPressed clicks that button instead
     * of leaving the activity.
     */
    public boolean isDocumentFullscreen() {
        return isDocumentFullscreen;
    }

    /**
     * Bound to the big play button, the cover image and the player container. It relies on
     * mCourseEnterData having been set by onGetCourseEnterDataSucc, since it reads the course type
     * and activity type from it once the sign-up check passes.
     */
    @OnClick({R.id.layout_play_big_button, R.id.iv_course_cover_image, R.id.layout_player_container})
    public void onPlayClick(View v) {
        // mIsSignUp holds the raw integer from the intent or the server, so it is compared with
        // the enum's value; anything other than the true value, including the default 2, counts as
        // not joined.
        if (BooleanEnum.True.getValue() != mIsSignUp) {
            AeduToastUtil.show("加入课程后 才能查看哟");
            return;
        }
        // Course type 3 is the type that gets a catalog tab in onGetCourseDetailSucc, and tapping
        // the player does nothing for it.
        if (3 == mCourseEnterData.getCourseType()) {
            return;
        }
        // Passing a null node always gets past loadResource's same-node check, because that check
        // needs a non-null mCurrentNode equal to the node.
        loadResource(null, true, mCourseEnterData.getActivityType(), mTaskId, 0);
    }

    @OnClick({R.id.rl_course_center_right_share})
    public void onShareClick(View v) {
        // A cached QR code URL is reused: calling onGetAppletQrcodeSucc with null leaves
        // mQrcodeUrl and mScene untouched and goes straight to the share dialog, so the presenter
        // is asked only until the first success.
        if (mQrcodeUrl != null) {
            onGetAppletQrcodeSucc(null);
            return;
        }
        // The presenter answers in onGetAppletQrcodeSucc; the literal 3 is passed through as given
        // along with the project, train, train task and course ids.
        getPresenter().getAppletQrcode(getCurrentUserId(), 3, mProjectId, mTrainId, mTrainTaskId, mCourseId);
    }

    /**
     * Lets a caller of the long uploadWatchTime overload learn the outcome; onUploadTimeSucc is
     * called with null when the computed watch length is zero.
     */
    public interface Callback {
        void onUploadTimeSucc(JSONObject result);

        void onUploadTimeFail();
    }

    @BindView(R.id.layout_course_detail_collection)
    LinearLayout mColectionLl;
    @BindView(R.id.layout_course_detail_scores)
    LinearLayout mLayoutCourseDetailScores;
    @BindView(R.id.layout_course_detail_notes)
    LinearLayout mLayoutCourseDetailNotes;
    @BindView(R.id.layout_course_detail_cache)
    LinearLayout mLayoutCourseDetailCache;
    @BindView(R.id.psts_pager_tabs)
    PagerSlidingTabFaceStrip mPstsPagerTabs;
    @BindView(R.id.iv_course_detail_score)
    ImageView mScoreIv;
    @BindView(R.id.tv_course_detail_score)
    TextView mScoreTv;
    @BindView(R.id.tv_course_detail_collection)
    TextView mCollectionTv;
    @BindView(R.id.iv_course_detail_collection)
    ImageView mColectionIv;
    @BindView(R.id.tv_course_detail_join_discuss)
    RoundedCornerTextView mTvCourseDetailJoinDiscuss;
    @BindView(R.id.tv_course_detail_start_study)
    TextView mTvCourseDetailStartStudy;
    @BindView(R.id.layout_course_detail_started_study)
    LinearLayout mLayoutCourseDetailStartedStudy;
    @BindView(R.id.layout_course_detail_container)
    FrameLayout mLayoutCourseDetailContainer;
    /**
     * A pager whose swiping is switched on and off by cannotscroll, which keeps users on the first
     * tab until they have joined and their class is approved.
     */
    @BindView(R.id.vp_content_pager)
    NoScrollViewPager mVpContentPager;
    /**
     * Hidden by the page-change and detail callbacks when an admin is on the discussion tab while
     * the class is not yet chosen or still pending.
     */
    @BindView(R.id.ll_score_note_collection)
    LinearLayout mScoreNoteCollectionLl;
    /**
     * The show-all icon and its container are shown only when the activity was opened from the
     * project catalogue; the icon's click opens the full catalogue.
     */
    @BindView(R.id.iv_project_detail_show_all)
    ImageView mShowAllIv;
    @BindView(R.id.rl_project_detail_show_all)
    RelativeLayout mShowAllRl;
    /**
     * Assigned only in onPageSelected, so it stays null until that listener first runs, and
     * instanceof checks on it fail until then.
     */
    private Fragment mCurrentFragment;
    private boolean isFromStudyCenter = false;//是否从学习中心进
    @BindView(R.id.iv_course_cover_image) ImageView mIvCourseCoverImage;
    @BindView(R.id.layout_play_big_button) View mLayoutPlayButton;
    @BindView(R.id.layout_top_container) ViewGroup mLayoutTopContainer;
    @BindView(R.id.layout_fullscreen_document_viewer) RelativeLayout mFullscreenDocumentViewerLayout;
    @BindView(R.id.layout_fullscreen_document_viewer_exit) View mExitFullScreenButton;
    @BindView(R.id.layout_normal_back_button_container) View mBackButtonContainer;
    @BindView(R.id.ib_normal_back_button) View mBackButton;
    @BindView(R.id.rl_course_center_right_share) RelativeLayout mRlCourseCenterRightShare;
    @BindView(R.id.layout_player_container) LinearLayout mLayoutPlayerContainer;
    @BindView(R.id.rl_document_layout) RelativeLayout mDocumentRl;
    @BindView(R.id.rl_video_layout) RelativeLayout mMp3Rl;
    /**
     * Visibility changes with sign-up, audit state, mark type and the current tab, and it is also
     * hidden once when the activity was opened from the home sign-up dialog.
     */
    @BindView(R.id.bottom_button_panel) ViewGroup mBottomButtonPanel;

    /**
     * Looked up inside the player container in onCreateAfter and hidden there.
     */
    private TextView mDanMuContentTv;
    /**
     * Compared with the literal fromSysIntentUtilToCourseFlag: with that value an admin gets the
     * sign-up button hidden, and the pager jumps to the discussion tab after the detail loads.
     */
    private String fromFlag = "";
    private ImageView mGifIv;
    /**
     * Guarded by null checks in onConfigurationChanged and uploadWatchTime; in onLoadResourceSucc
     * its call sits inside a try that swallows exceptions.
     */
    private IjkPlayer mPlayer;

    /**
     * Read from the intent; onSignChanged uses it to hide the bottom panel one time and then
     * clears it, and while it is still set onGetCourseDetailSucc opens tab 1.
     */
    private boolean fromHomeSignDialogFlag = false;
    /**
     * Built by parsing the loaded resource JSON with Gson in onLoadResourceSucc, which also sets
     * each compound event's already-answered flag.
     */
    private CourseDetailEntity mAncherEntity = null;
    private ProjectDetailStudyListEntity.TaskNodeListBean mTaskNodeListBean;
    /**
     * 1 means the user may not drag backwards and 2 means dragging is allowed; it decides how
     * calcActualWatchLength measures watched time and how onTimeTick detects reaching the
     * assessment length.
     */
    private int mVideoDragControl = 2;
    /**
     * mMaxPosition is the furthest position reported by the server and mLocalMaxPosition the
     * furthest tick seen locally; in drag-locked mode the gap between them is the newly watched
     * time.
     */
    private int mMaxPosition = 0;
    private int mLocalMaxPosition = 0;
    /**
     * Stays -1 until a resource loads; onTimeTick compares ticks and watched length against it.
     */
    private int mAssessmentLength = -1;
    /**
     * mLength is the watched length from the last resource and mLastLength the baseline already
     * counted; their difference is the new watch time when dragging is allowed.
     */
    private int mLength = 0;
    private int mLastPosition = 0;
    private int mLastLength = -1;
    /**
     * Index of the last discussion filter chosen from the tab arrow menu, handed to TopRightMenu
     * when the menu is built.
     */
    private int mLastSelectedPosition = 0;
    private CourseDetailSummaryEntity mCourseDetailSummaryEntity = null;
    /**
     * Cached after the first successful QR code request so later shares skip the presenter call.
     */
    private String mQrcodeUrl = null;
    /**
     * Remaining required watch time in seconds as read by updateRemainTime: -1 means unknown and
     * hides the box, 0 means the requirement is met, and a positive value is formatted by
     * parseTime.
     */
    private int mLeftLength = -1;
    /**
     * 1 means passed; updateRemainTime then sends study state 3 to catalog fragments instead of 2,
     * and in landscape shows the box only when mLeftLength is 0.
     */
    private int mPassed = -1;
    /**
     * A mark type of 3 makes the bottom panel depend only on whether the face interaction or
     * presence tab is showing, skipping the audit-state checks.
     */
    private int mMarkType;
    /**
     * isNotPassed, mMarkType and mCredit are filled from optional keys of the sign-up result and
     * passed to every fragment through onGetParms.
     */
    private int isNotPassed;
    private int mCredit;

    /**
     * Copied from the course entry data; the collection click reads the state from
     * mCourseEnterData itself, which the collection callbacks keep in step.
     */
    private int mCollectionState = 0;
    private boolean isDocumentFullscreen;
    private boolean isAnimating;

    private String mCourseId;
    private String mTaskId;
    private String mTrainId;
    private String mTrainTaskId;
    private String mProjectId;

    /**
     * The entry data given to getCourseDetail when the rating dialog closes, so the summary star
     * can be refreshed.
     */
    private CourseEnterDataEntity dialogStarEntity;

    private ModuleTypeEnum mFromModule = null;//判断是本地进入还是来自工程
    private String mBatchId = "";
    /**
     * Paging state for the all-notes list. -1 marks a reset: requests then ask for page mPageNo +
     * 1, which is 0, and updateNotesList clears the accumulated list while mPageNo is below 0.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    private int mPageCount = -1;
    private CourseDetailAnchorDialog anchorDialog;
    /**
     * Overwritten from the isSignUp extra, default 2, and later from the server; only the
     * BooleanEnum true value counts as joined.
     */
    private int mIsSignUp = 2;
    /**
     * Audit state of the chosen class: 0 and 3 lead to the class selection screen, 1 shows the
     * pending label, 2 unlocks the tabs; it is -1 until the sign-up result arrives.
     */
    private int mAuditState = -1;
    private String mBatchName;
    private String mUserId;

    //选择班次相关
    private View mDiscussTab = null;
    /**
     * Becomes true once the detail has been built or any load step failed; until then
     * onSignChanged does not forward sign-up changes to the fragments.
     */
    private boolean isComplete = false;
    /**
     * Parallel lists: the pair at index i supplies the tab title and class for the fragment at
     * index i, and ContentPagerAdapter reads titles from the pairs by page position, so both must
     * keep the same order and length.
     */
    private List<Pair> mFragmentPairs = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Non-null only while the notes dialog is open; its dismiss listener clears it, and
     * updateNotesList returns at once when it is null.
     */
    private CourseDetailNotesDialog mNotesDialog;
    private CourseEnterDataEntity mCourseEnterData;
    /**
     * Keeps the draft discussion text between openings of the input dialog; it is cleared only
     * after a successful commit.
     */
    private String mLastInputedDiscussContent = "";
    /**
     * Accumulates every page of the all-notes tab so each new page is appended; cleared when a
     * reload starts with mPageNo below 0.
     */
    private List<CourseDetailNoteEntity.PaginateDataBean> mAllnoteList = new ArrayList<>();
    private DiscussMainFragment mMainDiscussFragment;
    private int mCurrentActivityType = -1;
    private String mCurrentActivityId = null;
    /**
     * The last node passed to loadResource; a repeat request for the same non-null node is ignored
     * until onRestart clears this.
     */
    private TreeNode mCurrentNode;
    private JSONObject mCurrentResObj;
    private String mUserCompoundId;
    private long lastNewPosition = -1;
    /**
     * Portrait values; resetTimer switches them to 12000 and 19000 in landscape and back to 9000
     * and 14000 in portrait.
     */
    private long duration = 9000;
    private long animationTime = 14000;
    private int mCompoundVideoType;
    private boolean mResourseIsMp3 = false;

    private boolean mIsClickJoinCourse = false;//是否是点击加入课程正常逻辑
    private boolean mIsEnrollSuccGetCourseEnterData = false;//判断是否是加入课程后重新获取课程入口数据成功
    /**
     * True when opened from the project catalogue, in which case the project entity and enter data
     * extras used by the show-all button are also read.
     */
    private boolean mFromProjectCata = false;
    private ProjectBasicEntity mEntity;
    private ProjectEnterEntity mProjectEnterEntity;

    /**
     * Sets the layout, binds views, reads every launch extra into fields and wires the back and
     * show-all buttons. No data is requested here; onResume, which runs after creation, starts the
     * sign-up request that loads the page.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // Must come before ButterKnife.bind, which finds the annotated views in this content view.
        setContentView(R.layout.activity_course_detail_face_to_face);

        // The hardware volume keys then adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mLayoutHeaderRoot.setVisibility(View.GONE);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy; events arrive in onBusEvent.
        EventBusController.register(this);
        PiwikUtil.screen("课程详情");
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The mappings in onGetCourseDetailSucc create at most four tabs, so a limit of 10 keeps
        // every tab fragment alive and its state intact while swiping.
        mVpContentPager.setOffscreenPageLimit(10);
        isFromStudyCenter = getIntent().getBooleanExtra("isFromStudyCenter", false);
        // A missing moduleType extra falls back to the course module, which makes loadIsSignUpData
        // send an empty project id.
        mFromModule = (ModuleTypeEnum) getIntent().getSerializableExtra("moduleType");
        if (mFromModule == null) {
            mFromModule = ModuleTypeEnum.MODULE_COURSE;
        }
        mFromProjectCata = getIntent().getBooleanExtra("isFromProjectCatalogue", false);
        // The casts of the serializable extras are inside the try; an exception is printed and
        // leaves the show-all views as the layout defines them.
        try {
            if (mFromProjectCata) {
                mEntity = (ProjectBasicEntity) getIntent().getSerializableExtra("projectBasicEntity");
                mProjectId = getIntent().getStringExtra("projectId");
                mProjectEnterEntity = (ProjectEnterEntity) getIntent().getSerializableExtra("projectEnterData");

                mShowAllIv.setVisibility(View.VISIBLE);
                mShowAllRl.setVisibility(View.VISIBLE);
            } else {
                mShowAllIv.setVisibility(View.GONE);
                mShowAllRl.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Captured once; the notes, enrollment and entry data requests use this value.
        mUserId= getCurrentUserId();


        fromFlag = getIntent().getStringExtra("fromFlag");
        fromHomeSignDialogFlag = getIntent().getBooleanExtra("fromHomeSignDialogFlag", false);
        mIsSignUp = getIntent().getIntExtra("isSignUp", 2);
        // Read again here whatever the catalogue branch did, so mProjectId always ends up as the
        // projectId extra.
        mProjectId = getIntent().getStringExtra("projectId");
        mTrainId = getIntent().getStringExtra("trainId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mCourseId = getIntent().getStringExtra("courseId");
        mTaskNodeListBean = (ProjectDetailStudyListEntity.TaskNodeListBean) getIntent().getSerializableExtra("dataBean");
        mActionId = getIntent().getStringExtra("actionId");
        mActionType = getIntent().getIntExtra("actionType", -1);
        mUserCompoundId = getIntent().getStringExtra("userCompoundId");
        // These two views live inside the player container, so they are searched there rather than
        // bound through ButterKnife.
        mGifIv = (ImageView) mLayoutPlayerContainer.findViewById(R.id.iv_ijk_video_view_bg);
        mDanMuContentTv = (TextView) mLayoutPlayerContainer.findViewById(R.id.tv_dan_mu_content_course);
        mDanMuContentTv.setTextSize(getResources().getDimension(R.dimen.setting_text_size_11));
        mRlCourseCenterRightShare.setVisibility(View.VISIBLE);
        mDanMuContentTv.setVisibility(View.GONE);

        // The catalogue screen gets the same project entity, id and enter data that were passed
        // in, plus the currentId extra forwarded unchanged.
        mShowAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(FaceToFaceCourseDetailActivity.this, ProjectShowAllCatalogueActivity.class);
                intent.putExtra("projectBasicEntity", mEntity);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                intent.putExtra("currentId", getIntent().getStringExtra("currentId"));
                startActivity(intent);
            }
        });
    }

    /**
     * Any bus event whose arg1 is 53 closes this screen; all other events are ignored.
     */
    @Subscribe
    @Override
    public void onBusEvent(EventBusController.BusEvent busEvent) {
        if (busEvent.arg1 == 53) {
            finish();
        }
    }


    /**
     * Starts the load chain; the presenter answers in onGetIsSignUpSucc or onGetIsSignUpFail. A
     * course opened on its own sends an empty project id, while one opened from a project sends
     * mProjectId.
     */
    private void loadIsSignUpData() {
        //获取课程报名状态
        if (mFromModule == ModuleTypeEnum.MODULE_COURSE) {
            getPresenter().getIsSignUpFace(getCurrentUserId(), mTrainId, mTrainTaskId, mCourseId, "");
        } else {
            getPresenter().getIsSignUpFace(getCurrentUserId(), mTrainId, mTrainTaskId, mCourseId, mProjectId);
        }
    }

    /**
     * Reads the width in pixels of the default display through the window service.
     */
    private int getScreenWidth() {
        WindowManager mWm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * hideAll runs first so only the back button and cover are visible; the image load is skipped
     * when the activity is already destroyed, since this can be reached from a late network
     * callback.
     */
    public void showCover(final String url) {
        hideAll();
        mBackButtonContainer.setVisibility(View.VISIBLE);
        mIvCourseCoverImage.setVisibility(View.VISIBLE);
        if (!isDestroyed()) {
            ImageUtil.loadHalf(mIvCourseCoverImage, R.mipmap.res_app_defaualt_all_empty_bg, url);
        }
    }

    /**
     * Hides the back button, cover, player container and play button; callers then show the ones
     * they need.
     */
    public void hideAll() {
        mBackButtonContainer.setVisibility(View.GONE);
        mIvCourseCoverImage.setVisibility(View.GONE);
        mLayoutPlayerContainer.setVisibility(View.GONE);
        mLayoutPlayButton.setVisibility(View.GONE);
    }

    /**
     * Converts the player position from milliseconds to whole seconds, rounding down except at the
     * very end, where a partial last second is counted. A position of 125400 mid-play gives 125,
     * but when it equals a duration of 125400 it gives 126.
     */
    private int getCurrentTick() {
        int currentTick = mPlayer.getCurrentPosition() / 1000;
        if (mPlayer.getCurrentPosition() == mPlayer.getDuration()) {
            if (mPlayer.getCurrentPosition() % 1000 != 0) {
                currentTick++;
            }
        }
        return currentTick;
    }

    /**
     * Keeps mLocalMaxPosition at the highest tick seen and redraws the remaining-time box. A
     * report is triggered every 60 ticks, tick 0 excluded, or when the assessment length is first
     * reached: drag-locked, when the tick equals it while the server maximum was below it, for
     * example mMaxPosition 100, mAssessmentLength 120 and tick 120; otherwise when the watched
     * length has just moved from below it to equal it.
     */
    private void onTimeTick(int tick) {
        mLocalMaxPosition = Math.max(tick, mLocalMaxPosition);
        updateRemainTime(getResources().getConfiguration().orientation);

        if (tick != 0 && tick % 60 == 0) {
            uploadWatchTime();
        } else if (1 == mVideoDragControl) {
            if (mMaxPosition < mAssessmentLength && tick == mAssessmentLength) {
                uploadWatchTime();
            }
        } else {
            if (mLastLength < mAssessmentLength && mLength == mAssessmentLength) {
                uploadWatchTime();
            }
        }
    }

    /**
     * Returns the seconds watched since the last call and moves the baselines forward, so a second
     * call with no new progress returns 0. Drag-locked: mLocalMaxPosition 150 and mMaxPosition 120
     * give 30, then mMaxPosition becomes 150. Otherwise mLength 200 and mLastLength 170 give 30,
     * then mLastLength becomes 200.
     */
    private int calcActualWatchLength() {
        int actualWatchLength;
        if (1 == mVideoDragControl) {
            // Clamped at 0 so a local maximum below the server's never gives a negative length.
            actualWatchLength = Math.max(0, mLocalMaxPosition - mMaxPosition);
        } else {
            actualWatchLength = mLength - mLastLength;
        }
        // The baselines move here, before any report, so the same progress is never counted twice.
        mMaxPosition = Math.max(mLocalMaxPosition, mMaxPosition);
        mLastLength = mLength;
        return actualWatchLength;
    }

    /**
     * Does nothing until both the entry data and a task id are known; otherwise passes the current
     * activity type and task id with autoplay, position 0 and no callback.
     */
    private void uploadWatchTime() {
        if (mCourseEnterData == null || mTaskId == null) return;
        uploadWatchTime(false, null, true, mCourseEnterData.getActivityType(), mTaskId, 0, null);
    }

    /**
     * Takes the watch delta from calcActualWatchLength, treating a negative value as 0. A zero
     * delta completes the callback with a null result and returns; a positive delta is logged as
     * an analytics event carrying its value in seconds.
     */
    private void uploadWatchTime(boolean loadRes, TreeNode node, boolean autoPlay, int activityType, String taskId, int position, Callback callback) {
        System.out.println(String.format(Locale.getDefault(), "yyy maxPosition=%d,length=%d,mAssessmentLength=%d", mMaxPosition, mLength, mAssessmentLength));
        int actualWatchLength = calcActualWatchLength();
        if (actualWatchLength < 0) {
            actualWatchLength = 0;
        }
        // The callback is optional; with none given, a zero delta simply returns.
        if (actualWatchLength == 0) {
            if (callback != null) {
                callback.onUploadTimeSucc(null);
            }
            return;
        }
        PiwikUtil.event("course_detail_video_watch_length", (float) actualWatchLength);
        // When an action id is present and the action type is non-zero, the current tick is read
        // if a player exists. Otherwise the method only returns if the activity is going away.
        if (mActionId != null && mActionType != 0) {
            int currentTick = mPlayer != null ? getCurrentTick() : 0;
        } else {
            if (isFinishing() || isDestroyed()) return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs after creation and on every return to this screen, so the sign-up state and everything
     * derived from it is reloaded each time; any anchor dialog still showing is dismissed and
     * released.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadIsSignUpData();
        if (anchorDialog != null && anchorDialog.isShowing()) {
            anchorDialog.dismiss();
            anchorDialog = null;
        }
    }

    /**
     * Only adapts the layout when a player exists: landscape makes the top container fill the
     * screen and hides the tabs and pager, portrait restores the fixed height and shows them.
     * Timers, the remaining-time box and the share button margin then follow the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPlayer != null) {
            resetTimer(newConfig);
            // Copies the current layout params into FrameLayout params, which assumes the top
            // container sits in a FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mLayoutTopContainer.getLayoutParams());
            params.height = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? ViewGroup.LayoutParams.MATCH_PARENT : getResources().getDimensionPixelSize(R.dimen.setting_length_560);
            mLayoutTopContainer.setLayoutParams(params);
            mPstsPagerTabs.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
            mVpContentPager.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
            updateRemainTime(newConfig.orientation);
            setRightShareMarginTop(newConfig.orientation);
            setVideoRemainTimeBoxMarginTop(newConfig.orientation);
        }
    }

    private void resetTimer(Configuration newConfig) {
        duration = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 12000 : 9000;
        animationTime = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 19000 : 14000;
    }

    /**
     * Gives the share button a 30 pixel top margin in landscape and none in portrait; params that
     * are not margin params are left alone.
     */
    private void setRightShareMarginTop(int orientation) {
        if (mRlCourseCenterRightShare.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) mRlCourseCenterRightShare.getLayoutParams();
            p.setMargins(0, orientation == Configuration.ORIENTATION_LANDSCAPE ? 30 : 0, 0, 0);
            mRlCourseCenterRightShare.requestLayout();
        }
    }

    /**
     * 设置右上角显示剩余看视频时间的盒子距离顶部的边距
     */
    private void setVideoRemainTimeBoxMarginTop(int orientation) {
        // The orientation argument is not consulted; all four margins are set to 0.
        RelativeLayout remainTimeBoxView = (RelativeLayout) findViewById(R.id.app_video_remain_time_box);

        if (remainTimeBoxView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) remainTimeBoxView.getLayoutParams();
            p.setMargins(0, 0, 0, 0);
            remainTimeBoxView.requestLayout();
        }

    }

    /**
     * Sends the study state derived from mPassed to each catalog fragment, then shows or hides the
     * remaining-time box, which only appears in landscape. Not passed: mLeftLength 0 shows the
     * reached message, a positive value the remaining time, a negative one hides it. Passed: it
     * shows only for mLeftLength 0. The box's finish button returns the screen to portrait.
     */
    private void updateRemainTime(int orientation) {
        //同步目录的学习状态
        //获取当前课程的状态
        String studyState;
        // 1 maps to study state 3; every other value, including the initial -1, maps to 2.
        if (mPassed == 1) {
            studyState = "3";
        } else {
            studyState = "2";
        }
        for (Fragment fragment : mFragmentList) {
            if (fragment instanceof CourseDetailCatalogFragment) {
                ((CourseDetailCatalogFragment) fragment).setCurrentStudyState(studyState);
            }
        }

        TextView mAssembleLengthText = (TextView) findViewById(R.id.app_video_assmble_length);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && 1 != mPassed) {
            if (mLeftLength == 0) {
                mAssembleLengthText.setText("已达到要求考核时间");
                mAssembleLengthText.setVisibility(View.VISIBLE);
                findViewById(R.id.app_video_remain_time_box).setVisibility(View.VISIBLE);
                findViewById(R.id.app_video_remain_time_box_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                });
            } else if (mLeftLength > 0) {
                // For example mLeftLength 3725 is shown as 1 hour, 2 minutes and 5 seconds through
                // parseTime.
                String msg = parseTime(mLeftLength);
                mAssembleLengthText.setText("音视频内容还需观看" + msg);
                mAssembleLengthText.setVisibility(View.VISIBLE);
                findViewById(R.id.app_video_remain_time_box).setVisibility(View.VISIBLE);
                findViewById(R.id.app_video_remain_time_box_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                });
            } else {
                mAssembleLengthText.setVisibility(View.GONE);
                findViewById(R.id.app_video_remain_time_box).setVisibility(View.GONE);
            }
        } else {
            // Both views are hidden first, so outside landscape the box is always gone, and in
            // landscape after passing it reappears only when mLeftLength is exactly 0.
            mAssembleLengthText.setVisibility(View.GONE);
            findViewById(R.id.app_video_remain_time_box).setVisibility(View.GONE);
            if (mLeftLength == 0 && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mAssembleLengthText.setText("已达到要求考核时间");
                mAssembleLengthText.setVisibility(View.VISIBLE);
                findViewById(R.id.app_video_remain_time_box).setVisibility(View.VISIBLE);
                findViewById(R.id.app_video_remain_time_box_finish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                });
            }
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds and joins only the non-zero parts with their
     * unit labels. 3725 gives 1, 2 and 5; 3600 gives only the hour part; 0 or a negative value
     * gives an empty string, since every part fails its greater-than-zero test.
     */
    private String parseTime(int time) {
        int second = time % 60;
        int minute = (time / 60) % 60;
        int hour = (time / 60) / 60;
        String msg = "";
        if (hour > 0) {
            msg = msg + hour + "小时";
        }
        if (minute > 0) {
            msg = msg + minute + "分钟";
        }
        if (second > 0) {
            msg = msg + second + "秒";
        }
        return msg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusController.unregister(this);
    }

    /**
     * While the animation flag is set, back is swallowed; in fullscreen document mode with the
     * exit button visible, back exits fullscreen through that button's click handler instead of
     * closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (isAnimating()) return;

        if (isDocumentFullscreen() && mExitFullScreenButton.getVisibility() == View.VISIBLE) {
            mExitFullScreenButton.performClick();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected ICourseDetailPresenter createPresenter() {
        // The presenter gets this activity both as its context and as the view it reports to.
        return new CourseDetailPresenter(this, this);
    }

    /**
     * Handles the result of the class selection screen started with request code 546. needAudit 1
     * shows the pending label and locks the pager on the first tab; any other value shows the
     * joined buttons and unlocks swiping. The new batch id and name are then pushed to every
     * fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**加入班次成功*/
        if (requestCode == 546 && resultCode == RESULT_OK && data != null) {
            // A missing needAudit extra reads as 0, which is treated as not needing audit.
            int isNeedAudit = data.getIntExtra("needAudit", 0);
            mBatchId = data.getStringExtra("batchId");
            mBatchName = data.getStringExtra("batchName");
            if (1 == isNeedAudit) {
                mTvCourseDetailStartStudy.setVisibility(View.VISIBLE);
                mTvCourseDetailStartStudy.setText("待审核");
                cannotscroll(false, "班次审核中");
            } else {
                mLayoutCourseDetailStartedStudy.setVisibility(View.VISIBLE);
                mTvCourseDetailStartStudy.setVisibility(View.GONE);
                cannotscroll(true, "");

            }
            // Every fragment is cast to ISignChangeListener, so each tab fragment class must
            // implement it.
            for (int i = 0; i < mFragmentList.size(); i++) {
                ((ISignChangeListener) mFragmentList.get(i)).onGetBatchId(mBatchId);
                ((ISignChangeListener) mFragmentList.get(i)).onGetBatchName(mBatchName);
            }
        }
    }

    /**
     * Handles the bottom panel and cover clicks. Collection, notes and rating show a prompt when
     * the user has not joined, the cache action returns silently, and discussion has no sign-up
     * check.
     */
    @OnClick({R.id.layout_course_detail_collection, R.id.layout_course_detail_notes, R.id.layout_course_detail_scores,
                     R.id.layout_course_detail_cache, R.id.tv_course_detail_join_discuss, R.id.tv_course_detail_start_study, R.id.iv_course_cover_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //加入课程
            case R.id.tv_course_detail_start_study:
                // Not joined: enroll, and remember that the click came from the join button so
                // class selection opens on its own once the detail reloads. Already joined: the
                // same button opens class selection when the audit state is 0 or 3.
                if (BooleanEnum.False.getValue() == mIsSignUp) {
                    mIsClickJoinCourse = true;
                    // The presenter answers in onEnrollSucc or onEnrollFailed.
                    getPresenter().enroll(mTrainTaskId, getCurrentUserId());
                    //用来判断是否是大数据推荐课程
                    boolean isBigData = getIntent().getBooleanExtra("isBigData", false);
                    if (isBigData) {
                        //关闭数据运营开关
                        if (2 == UserManager.getInstance().getCurrentUser().getShieldDataPush()) {
                            int courseOrder = getIntent().getIntExtra("courseOrder", -1);
                            //当课程的名次大于等于0 则说明是大数据推荐课程
                            if (courseOrder >= 0) {
                                // Feedback goes out only when the recommendation extras mark this
                                // course and the user's shield flag is 2; it carries the ranking
                                // order, user name, course id and the YetStudy value.
                                getPresenter().recommendFeedback(courseOrder, UserManager.getInstance().getCurrentUser().getUserName(),
                                        mCourseId, RecommendCourseFedBackEnum.YetStudy.getValue());
                            }
                        }
                    }
                } else {
                    mIsClickJoinCourse = false;
                    // Request code 546 brings the result back to onActivityResult; the current
                    // batch id is passed along as currentBatchId.
                    if (mAuditState == 0 || 3 == mAuditState) {
                        Intent intent = new Intent(FaceToFaceCourseDetailActivity.this, ClassesSelectActivity.class);
                        intent.putExtra("courseId", mCourseId);
                        intent.putExtra("moduleType", mFromModule);
                        intent.putExtra("projectId", mProjectId);
                        intent.putExtra("currentBatchId", mBatchId);
                        startActivityForResult(intent, 546);
                    }
                }
                break;
            case R.id.iv_course_cover_image:
                // Only shows a prompt when not joined; the same view is also bound to onPlayClick.
                if (BooleanEnum.True.getValue() != mIsSignUp) {
                    AeduToastUtil.show("加入课程后 才能查看哟");
                    return;
                }
                break;
            case R.id.layout_course_detail_cache:
                if (BooleanEnum.True.getValue() != mIsSignUp) {
                    return;
                }
                // Builds a tree of five section nodes, expanded and not selectable, each holding
                // five file nodes, all labelled by index from 0 to 4, and shows it in the download
                // list dialog; no course data is used.
                TreeNode root = TreeNode.root();
                for (int i = 0; i < 5; i++) {
                    TreeNode node = new CourseDetailDownloadListDialog.SelectableTreeNode(new CourseDetailDownloadListEntity("" + i, String.format(Locale.getDefault(), "第%d节", i)));
                    node.setSelectable(false);
                    node.setExpanded(true);
                    root.addChild(node);
                }
                for (TreeNode node : root.getChildren()) {
                    for (int i = 0; i < 5; i++) {
                        TreeNode node1 = new CourseDetailDownloadListDialog.SelectableTreeNode(new CourseDetailDownloadListEntity("" + i, String.format(Locale.getDefault(), "第%d个文件", i)));
                        node.addChild(node1);
                    }
                }
                CourseDetailDownloadListDialog downloadListDialog = new CourseDetailDownloadListDialog(this, root);
                downloadListDialog.show();
                break;
            case R.id.layout_course_detail_collection:
                if (BooleanEnum.True.getValue() != mIsSignUp) {
                    AeduToastUtil.show("报名后才可以收藏");
                    return;
                }
                // Chooses save or remove from the collection state in mCourseEnterData; any
                // exception is printed and no request is sent.
                try {
                    if (BooleanEnum.False.getValue() == mCourseEnterData.getCollectionState()) {
                        getPresenter().saveCollection(UserManager.getInstance().getCurrentUserId(),mProjectId,mTrainId,mTrainTaskId,mCourseId);
                    } else {
                        getPresenter().removeCollection(UserManager.getInstance().getCurrentUserId(), mCourseId);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
            case R.id.layout_course_detail_notes:
                if (BooleanEnum.True.getValue() != mIsSignUp) {
                    AeduToastUtil.show("报名后才可以观看笔记");
                    return;
                }
                PiwikUtil.event("course_detail_open_notes");
                // A new dialog is built on every click; its listeners below route paging,
                // deletion, sharing and note saving to the presenter.
                mNotesDialog = new CourseDetailNotesDialog(this);
                mNotesDialog.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Switching tabs resets paging: both fields become -1 and page 0 is
                        // requested with size -1, and updateNotesList then clears the old
                        // all-notes list because mPageNo is still negative.
                        mPageNo = -1;
                        mPageSize = -1;
                        getPresenter().getNotesList(position, mPageNo + 1, mPageSize, mUserId, mProjectId, mTrainId, mTrainTaskId);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                mNotesDialog.setActionListener(new CourseDetailNotesDialog.ActionListener() {
                    @Override
                    public void onDeleteClick(CourseBaseDialog dialog, CourseDetailNoteEntity.StudyNoteListBean studyNoteListBean) {

                        // Deletion asks for confirmation first; the presenter gets the dialog so
                        // onDeleteNoteSucc or onDeleteNoteFailed can dismiss it.
                        final CommonUseAlertDialog confirmDialog = new CommonUseAlertDialog(FaceToFaceCourseDetailActivity.this);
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
                                getPresenter().deleteNote(confirmDialog, studyNoteListBean.getStudyNoteId());
                            }
                        });
                        confirmDialog.show();
                    }

                    @Override
                    public void onCheckBoxClick(CourseBaseDialog dialog, CompoundButton buttonView, CourseDetailNoteEntity.StudyNoteListBean mStudyNoteListBean) {
                        // The switch itself is handed to the presenter along with the note id.
                        getPresenter().setNoteShared(buttonView, mStudyNoteListBean.getStudyNoteId());
                    }

                    @Override
                    public void onKeepNoteClick(View view) {
                        final CourseDetailKeepNoteDialog keepNoteDialog = new CourseDetailKeepNoteDialog(FaceToFaceCourseDetailActivity.this);
                        keepNoteDialog.setOnPublishClickListener(new CourseDetailKeepNoteDialog.OnPublishClickListener() {
                            @Override
                            public void onPublish(boolean isShare, String content) {
                                // An empty note is refused with a toast; otherwise the note is
                                // saved with share flag 1 when shared and 2 when not, plus the
                                // user's organisation code.
                                if (TextUtils.isEmpty(content)) {
                                    AeduToastUtil.show(getString(R.string.res_app_course_detail_note_cannot_be_empty));
                                } else {
                                    PiwikUtil.event("course_detail_keep_note");
                                    String orgCode = UserManager.getInstance().getCurrentUser().getOrgCode();
                                    getPresenter().saveNote(keepNoteDialog, isShare ? 1 : 2, content, mProjectId, mTrainId, mTrainTaskId, orgCode);
                                }
                            }
                        });
                        keepNoteDialog.show();
                    }
                });
                // Clearing the reference lets updateNotesList ignore responses that arrive after
                // the dialog closed.
                mNotesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mNotesDialog = null;
                    }
                });
                mNotesDialog.show();
                break;
            case R.id.layout_course_detail_scores:
                //打分
                if (BooleanEnum.True.getValue() != mIsSignUp) {
                    AeduToastUtil.show("报名后才可以评分");
                    return;
                }
                // A null course id blocks rating even for joined users.
                if (mCourseId == null) {
                    Toast.makeText(this, "课程暂不能打分", Toast.LENGTH_SHORT).show();
                    return;
                }
                //首先获取课程是否学习 （打分的前提条件：可以看到课程并且已学习） 已学习的题目 考核及格的话 不弹窗获取完成状态
                getPresenter().getCourseState(getCurrentUserId(), mCourseId);
                break;
            case R.id.tv_course_detail_join_discuss:
                // A tenant that shields discussion gets a toast and no dialog.
                if (TenantManager.getInstance().getCurrentTenant().isShieldDiscussion()) {
                    Toast.makeText(this, "讨论功能暂未开放", Toast.LENGTH_SHORT).show();
                    return;
                }


                final CourseDetailDiscussInputDialog inputDialog = new CourseDetailDiscussInputDialog(this);
                // The dialog starts with the last unsent draft.
                inputDialog.setText(mLastInputedDiscussContent);
                inputDialog.setOnSendClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is stored before the checks, so the draft survives even when
                        // sending is skipped because it is empty or the discussion fragment does
                        // not exist yet.
                        mLastInputedDiscussContent = inputDialog.getText();
                        if (StringUtil.isEmpty(mLastInputedDiscussContent)) {
                            return;
                        }
                        if (mMainDiscussFragment == null) {
                            return;
                        }
                        // Only success clears the draft and closes the dialog; on failure the
                        // dialog stays open with its text.
                        mMainDiscussFragment.commitDiscuss(mLastInputedDiscussContent, new DiscussMainFragment.OnCommitDiscussListener() {
                            @Override
                            public void onCommitSuccess() {
                                PiwikUtil.event("course_detail_discuss_publish");
                                mLastInputedDiscussContent = "";
                                inputDialog.setText("");
                                inputDialog.dismiss();
                            }

                            @Override
                            public void onCommitFailed(String failedMessage) {

                            }
                        });
                    }
                });
                inputDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Unfilled icon, grey text and the plain collect label.
     */
    private void notCollection() {
        mColectionIv.setBackgroundResource(R.mipmap.res_app_course_detail_collection);
        mCollectionTv.setTextColor(getResources().getColor(R.color.gray_666666));
        mCollectionTv.setText("收藏");
    }

    /**
     * Filled icon, orange text and the collected label.
     */
    private void yetCollection() {
        mColectionIv.setBackgroundResource(R.mipmap.res_app_course_detail_yet_collection);
        mCollectionTv.setTextColor(getResources().getColor(R.color.orange_FF726A));
        mCollectionTv.setText("已收藏");
    }

    /**
     * Stores the state, forwards it to the fragments once the page is complete, sets the bottom
     * panel, and when not joined picks between the sign-up button and the joined row. Joined users
     * get no button change here; the detail and page callbacks handle them.
     */
    private void onSignChanged(int isSignUp) {
        mIsSignUp = isSignUp;
        if (isComplete) {
            for (int i = 0; i < mFragmentList.size(); i++) {

                ((ISignChangeListener) mFragmentList.get(i)).onSignChanged(isSignUp);

            }
        }
        /**从首页报名弹窗进入时隐藏底部按钮栏*/
        if (fromHomeSignDialogFlag) {
            // The flag is cleared after first use, so later calls show the panel again.
            mBottomButtonPanel.setVisibility(View.GONE);
            fromHomeSignDialogFlag = false;
        } else {
            mBottomButtonPanel.setVisibility(View.VISIBLE);
        }
        if (BooleanEnum.True.getValue() != isSignUp) {
            try {
                // Only an admin who arrived with the sys-intent flag gets the sign-up button
                // hidden; every other not-joined case shows it.
                if (fromFlag != null) {
                    if (fromFlag.equals("fromSysIntentUtilToCourseFlag")) {
                        if (isAdmin()) {
                            //影藏报名按钮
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
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }

    /**判断角色是不是管理员*/
    private boolean isAdmin() {
        // Role type 1 is treated as admin here and in the page and detail callbacks.
        return 1 == UserManager.getInstance().getCurrentUser().getRoleType();
    }

    /**
     * Shows the join button and hides the joined action row.
     */
    private void showSignUpBtn() {

        mLayoutCourseDetailStartedStudy.setVisibility(View.GONE);
        mTvCourseDetailStartStudy.setVisibility(View.VISIBLE);

    }

    private void hideSignUpBtn() {
        mLayoutCourseDetailStartedStudy.setVisibility(View.VISIBLE);
        mTvCourseDetailStartStudy.setVisibility(View.GONE);
    }


    /**
     * Requires the user to have joined; a repeat of the current non-null node is ignored, and
     * without entry data nothing is sent. Otherwise the call goes through the long uploadWatchTime
     * overload with a callback whose failure shows a load error toast.
     */
    public void loadResource(TreeNode node, boolean autoPlay, int activityType, String taskId, final int position) {
        if (BooleanEnum.True.getValue() != mIsSignUp) {
            return;
        }
        if (mCurrentNode != null && mCurrentNode == node) return;
        // The node is recorded before any work, so the same node is not tried again until
        // onRestart or a different node replaces it.
        mCurrentNode = node;

        if (mCourseEnterData != null) {
            uploadWatchTime(true, node, autoPlay, activityType, taskId, position, new Callback() {

                @Override
                public void onUploadTimeSucc(JSONObject result) {

                }

                @Override
                public void onUploadTimeFail() {
                    Toast.makeText(VolcanoApplication.getInstance(), "资源加载失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Handles both note tabs: position 0 is the paginated all-notes list, position 1 the personal
     * list loaded whole. Both recycler views end their refresh and load-more states and get empty
     * views before the branch.
     */
    @Override
    public void updateNotesList(final int position, CourseDetailNoteEntity entity) {
        if (mNotesDialog == null) return;
        mNotesDialog.getRecyclerView(0).refreshComplete();
        mNotesDialog.getRecyclerView(0).loadMoreComplete();
        mNotesDialog.getRecyclerView(1).refreshComplete();
        mNotesDialog.getRecyclerView(1).loadMoreComplete();
        mNotesDialog.getRecyclerView(0).setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_no_content, R.string.res_app_no_notes));
        mNotesDialog.getRecyclerView(1).setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_no_content, R.string.res_app_no_notes));
        if (position == 0) {
            // A negative page number means a reset was requested, so old pages are dropped before
            // appending.
            if (mPageNo < 0) {
                mAllnoteList.clear();
            }
            if (entity == null) {
                // With no entity the paging fields stay as they were; after a reset mPageNo is -1,
                // so setNoMore gets false.
                mNotesDialog.getRecyclerView(position).setNoMore(mPageNo > 1);
            } else {
                if (entity.getPaginateData() == null || entity.getPaginateData().size() == 0) {
                    mNotesDialog.getRecyclerView(position).setNoMore(mPageNo > 1);
                } else {
                    mAllnoteList.addAll(entity.getPaginateData());
                }
                // The server's page number, total pages and page size replace the local ones, so
                // the next load-more asks for the page after the one just received.
                mPageNo = entity.getPageNo();
                mPageCount = entity.getTotalPages();
                mPageSize = entity.getPageSize();

                // Reaching the last page, for example page 3 of 3, turns on the no-more footer;
                // setNoMore is given true only past the first page.
                if (mPageNo > 0 && mPageNo >= entity.getTotalPages()) {
                    mNotesDialog.getRecyclerView(0).setNoMore(mPageNo > 1);
                }
            }
            ((CourseDetailNotesDialog.AllNotesAdapter) mNotesDialog.getRecyclerView(position)
                    .getAdapter()).update(mAllnoteList);
            // The listener is installed again on each response, so the entity captured here is the
            // one onLoadMore checks.
            mNotesDialog.getRecyclerView(0).setLoadingListener(new XRecyclerView.LoadingListener() {

                @Override
                public void onRefresh() {
                    mPageNo = -1;
                    mPageCount = -1;
                    mPageSize = -1;
                    mNotesDialog.getRecyclerView(0).setNoMore(false);
                    getPresenter().getNotesList(0, mPageNo + 1, mPageSize, mUserId, mProjectId, mTrainId, mTrainTaskId);
                }

                @Override
                public void onLoadMore() {
                    // Stops when this response had no entity but items exist, or when the current
                    // page is at or past the page count; page 2 of 2 stops, while page 1 of 3
                    // requests page 2.
                    if ((entity == null && mAllnoteList.size() > 0) || mPageNo >= mPageCount) {
                        mNotesDialog.getRecyclerView(0).setNoMore(mPageNo > 1);
                        return;
                    }
                    // Also stops when the page number reaches the entity's total count.
                    if (entity != null && mPageNo >= entity.getTotalCount()) {
                        mNotesDialog.getRecyclerView(0).setNoMore(mPageNo > 1);
                        return;
                    }
                    getPresenter().getNotesList(0, mPageNo + 1, mPageSize, mUserId, mProjectId, mTrainId, mTrainTaskId);
                }
            });
        } else {
            // The personal list is replaced, not appended, with the study note list of the
            // response.
            if (entity != null) {
                ((CourseDetailNotesDialog.MyNotesAdapter) mNotesDialog.getRecyclerView(position)
                        .getAdapter()).update(entity.getStudyNoteList());
            }
            mNotesDialog.getRecyclerView(1).setLoadingListener(new XRecyclerView.LoadingListener() {

                @Override
                public void onRefresh() {
                    mNotesDialog.getRecyclerView(position).setNoMore(false);
                    // Refresh and load-more both reload the whole personal list with page and size
                    // -1.
                    getPresenter().getNotesList(1, -1, -1, mUserId, mProjectId, mTrainId, mTrainTaskId);
                }

                @Override
                public void onLoadMore() {
                    mNotesDialog.getRecyclerView(position).setNoMore(false);
                    getPresenter().getNotesList(1, -1, -1, mUserId, mProjectId, mTrainId, mTrainTaskId);
                }
            });

            if (entity == null || entity.getStudyNoteList() == null || entity.getStudyNoteList().size() == 0) {
                mNotesDialog.getRecyclerView(position).setNoMore(false);
            } else {
                mNotesDialog.getRecyclerView(position).setNoMore(false);
            }
        }
    }

    @Override
    public void updateNoteListDailog() {
        // Resets paging and reloads both tabs from page 0.
        mPageNo = -1;
        mPageSize = -1;
        getPresenter().getNotesList(0, mPageNo + 1, mPageSize, mUserId, mProjectId, mTrainId, mTrainTaskId);
        getPresenter().getNotesList(1, mPageNo + 1, mPageSize, mUserId, mProjectId, mTrainId, mTrainTaskId);
    }

    @Override
    public void onSaveNoteFailed(String message) {
        AeduToastUtil.show(message);
        Log.e("errormsg", "onSaveNoteFailed"+message);
    }

    /**
     * Marks the user joined, updates the UI through onSignChanged and posts a bus event with arg1
     * 2 and the list position extra. The flag set below makes onGetCourseEnterDataSucc adopt the
     * batch returned with the new entry data.
     */
    @Override
    public void onEnrollSucc() {
        mIsSignUp = BooleanEnum.True.getValue();

        onSignChanged(mIsSignUp);
        EventBusController.BusEvent busEvent = new EventBusController.BusEvent();
        busEvent.arg1 = 2;
        busEvent.arg2 = getIntent().getIntExtra("position", -1);
        EventBusController.post(busEvent);
        mIsEnrollSuccGetCourseEnterData = true;
        getPresenter().getCourseEnterData(mIsSignUp, ModuleTypeEnum.MODULE_COURSE, mUserId, mProjectId, mTrainId, mTrainTaskId, mCourseId);
    }

    @Override
    public void onEnrollFailed(String message) {
        AeduToastUtil.show(message);
        // Clearing this stops a later detail load from opening class selection on its own.
        mIsClickJoinCourse = false;
        Log.e("errormsg", "onEnrollFailed"+message);
    }

    @Override
    public void onGetNotesListFailed(String message) {
        // Both recycler views are ended only while the notes dialog exists, so their spinners
        // stop; the message is shown in any case.
        if (mNotesDialog != null) {
            if (mNotesDialog.getRecyclerView(0) != null) {
                mNotesDialog.getRecyclerView(0).refreshComplete();
                mNotesDialog.getRecyclerView(0).loadMoreComplete();
            }
            if (mNotesDialog.getRecyclerView(1) != null) {
                mNotesDialog.getRecyclerView(1).refreshComplete();
                mNotesDialog.getRecyclerView(1).loadMoreComplete();
            }
        }
        AeduToastUtil.show(message);
        Log.e("errormsg", "onGetNotesListFailed"+message);
    }

    /**
     * Stores the entry data and asks for the course detail. A null entity cancels the loading
     * dialog and shows a load error instead.
     */
    @Override
    public void onGetCourseEnterDataSucc(CourseEnterDataEntity courseEnterDataEntity) {
        if (courseEnterDataEntity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            AeduToastUtil.show("课程数据获取失败");
            return;
        }
        if (mIsEnrollSuccGetCourseEnterData) {
            // After enrolment, a batch id that is non-null, non-empty and not the fixed literal
            // checked here is adopted, and the audit state becomes 2.
            if (courseEnterDataEntity.getBatchId() != null && !"".equals(courseEnterDataEntity.getBatchId()) && !"DUMMY_000000000000000000000000000001".equals(courseEnterDataEntity.getBatchId())) {
                mBatchId = courseEnterDataEntity.getBatchId();
                mAuditState = 2;
            }
            if (courseEnterDataEntity.getBatchName() != null) {
                mBatchName = courseEnterDataEntity.getBatchName();
            }
            // Fragments get the batch data only when both the id and the name are non-empty.
            if (mBatchId != null && !"".equals(mBatchId) && mBatchName != null && !"".equals(mBatchName)) {
                for (int i = 0; i < mFragmentList.size(); i++) {

                    ((ISignChangeListener) mFragmentList.get(i)).onGetBatchId(mBatchId);

                    ((ISignChangeListener) mFragmentList.get(i)).onGetBatchName(mBatchName);
                    ((ISignChangeListener) mFragmentList.get(i)).onGetParms(mAuditState, isNotPassed, mMarkType, mCredit);

                }
            }
        }
        // Ids already known locally win: they are written into the entity and then read back, so
        // server values only fill empty fields. With mTaskId null and an entity task id t1,
        // mTaskId becomes t1; with mTaskId t0, the entity is changed to t0.
        if (!TextUtils.isEmpty(mCourseId)) {
            courseEnterDataEntity.setCourseId(mCourseId);
        }
        if (!TextUtils.isEmpty(mTaskId)) {
            courseEnterDataEntity.setTaskId(mTaskId);
        }
        mCourseId = courseEnterDataEntity.getCourseId();
        mTaskId = courseEnterDataEntity.getTaskId();
        mCurrentActivityType = courseEnterDataEntity.getActivityType();
        mCourseEnterData = courseEnterDataEntity;
        mCollectionState = mCourseEnterData.getCollectionState();
        if (BooleanEnum.True.getValue() == mCollectionState) {
            yetCollection();
        } else {
            notCollection();
        }
        changeScoreState();
        mCompoundVideoType = courseEnterDataEntity.getCompoundVideoType();
        // isScores false asks for the full detail, which builds the tabs in onGetCourseDetailSucc.
        getPresenter().getCourseDetail(courseEnterDataEntity, mCourseId, mTrainTaskId, false);
        dialogStarEntity = courseEnterDataEntity;

    }

    /**
     * Marking the page complete lets later sign-up changes reach the fragments even though the
     * detail never loaded.
     */
    @Override
    public void onGetCourseEnterDataFailed(String errorMessage) {
        AeduToastUtil.show(errorMessage);
        Log.e("errormsg", "onGetCourseEnterDataFailed"+errorMessage);
        isComplete = true;
        mIsClickJoinCourse = false;
    }

    /**
     * With isScores set, only the summary's star is refreshed; the summary fragment is at index 0
     * in every tab mapping below. Otherwise it sets the share icon, builds the tabs the first
     * time, picks the starting tab and sets the bottom panel and pager lock from sign-up, mark
     * type and audit state.
     */
    @Override
    public void onGetCourseDetailSucc(CourseEnterDataEntity courseEnterDataEntity, CourseDetailSummaryEntity courseDetailSummaryEntity, boolean isScores) {
        mCourseDetailSummaryEntity = courseDetailSummaryEntity;
        // Star-only refreshes come from the rating dialog's dismiss listener.
        if (isScores) {
            ((CourseDetailSummaryFragment) mFragmentList.get(0)).setStar(mCourseDetailSummaryEntity.getDecimalStar());
            return;
        }
        int systemIndex = -1;
        //屏蔽分享或金山环境时隐藏分享按钮
        if (1 == mUserManager.getCurrentUser().getShieldShare()) {
            findViewById(R.id.iv_course_center_right_share).setVisibility(View.GONE);
        } else {
            if (TenantManager.getInstance().isJinShanEnvironment()) {
                findViewById(R.id.iv_course_center_right_share).setVisibility(View.GONE);
            } else {
                findViewById(R.id.iv_course_center_right_share).setVisibility(View.VISIBLE);
            }
        }
        // Both entities are needed; otherwise the loading dialog is cancelled and a load error is
        // shown.
        if (courseEnterDataEntity != null && courseDetailSummaryEntity != null) {
            int index = 0;
            int catalogIndex = -1;
            // Tabs are built only while no pairs exist, so later detail loads reuse the fragments,
            // and catalogIndex and systemIndex stay -1 on those later loads.
            if (mFragmentPairs.isEmpty()) {
                // Tab sets by course type: 1 and 5 give summary and discussion, 2 adds documents,
                // 3 adds a catalog, and 6 gives a face-to-face summary title, interaction,
                // presence and discussion. Any other type builds no tabs.
                if (1 == courseEnterDataEntity.getCourseType()) {
                    mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_summery_title, CourseDetailSummaryFragment.class));
                    mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_discuss_title, DiscussMainFragment.class));
                } else if (2 == courseEnterDataEntity.getCourseType()) {
                    mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_summery_title, CourseDetailSummaryFragment.class));
                    mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_docs_title, CourseDetailDocFragment.class));
                    mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_discuss_title, DiscussMainFragment.class));
                } else if (3 == courseEnterDataEntity.getCourseType()) {
                    mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_summery_title, CourseDetailSummaryFragment.class));
                    mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_catalog_title, CourseDetailCatalogFragment.class));
                    mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_discuss_title, DiscussMainFragment.class));
                } else if (5 == courseEnterDataEntity.getCourseType()) {
                    mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_summery_title, CourseDetailSummaryFragment.class));
                    mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_discuss_title, DiscussMainFragment.class));
                } else if (6 == courseEnterDataEntity.getCourseType()) {
                    mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_summery_title_face, CourseDetailSummaryFragment.class));
                    mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_face_to_face_title, CourseDetailFaceInteractFragment.class));
                    mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_presence_title, CourseDetailPresenceFragment.class));
                    mFragmentPairs.add(new Pair(R.string.res_app_fragment_course_detail_discuss_title, DiscussMainFragment.class));
                }
                for (Pair pair : mFragmentPairs) {
                    try {
                        // Each fragment is created by reflection through its no-argument
                        // constructor and gets the same argument bundle; an instantiation failure
                        // is caught and that fragment is skipped.
                        Fragment fragment = (Fragment) pair.fragmentClass.newInstance();
                        Bundle args = new Bundle();
                        args.putSerializable("courseDetailSummaryEntity", courseDetailSummaryEntity);
                        args.putInt("isSignUp", mIsSignUp);
                        args.putString("batchId", mBatchId);
                        args.putString("projectId", mProjectId);
                        args.putString("courseId", mCourseId);
                        args.putString("trainId", mTrainId);
                        args.putString("trainTaskId", mTrainTaskId);
                        // mCourseEnterData is read here, so the entry data must be stored before
                        // the detail callback runs, as onGetCourseEnterDataSucc does.
                        args.putString("examTaskId", mCourseEnterData.getExamTaskId());
                        args.putString("taskId",mTaskId);
                        args.putSerializable("moduleType", mFromModule);
                        args.putBoolean("isfromFaceCourse", true);
                        args.putInt("auditState", mAuditState);
                        args.putInt("isNotPassed", isNotPassed);
                        args.putInt("markType", mMarkType);
                        args.putString("batchName", mBatchName);
                        if (fragment instanceof CourseDetailCatalogFragment) {
                            catalogIndex = index;
                        }
                        if (fragment instanceof DiscussMainFragment) {
                            // The discussion fragment always gets the course module, overwriting
                            // the value put above.
                            args.putSerializable("moduleType", ModuleTypeEnum.MODULE_COURSE);
                            mMainDiscussFragment = (DiscussMainFragment) fragment;
                            systemIndex = index;
                        }
                        fragment.setArguments(args);
                        mFragmentList.add(fragment);
                        index++;
                    } catch (Exception ex) {
                    }
                }
                // The adapter keeps a reference to mFragmentList itself, so its page count follows
                // that list.
                mVpContentPager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager(), mFragmentList));
                mPstsPagerTabs.setViewPager(mVpContentPager);
                mPstsPagerTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        mCurrentFragment = mFragmentList.get(position);

                        if (BooleanEnum.True.getValue() != mIsSignUp) {
                            //判断是否是超级管理员,如果是超级管理员  讨论功能与别人一样 其他功能 影藏报名按钮
                            // 1 表示超级管理员(当roleType为1的时候是管理员看到的 也就是是否显示报名)
                            boolean isAdmin = 1 == UserManager.getInstance().getCurrentUser().getRoleType();
                            if (isAdmin) {
                                if (mCurrentFragment instanceof DiscussMainFragment) {
                                    hideSignUpBtn();
                                } else {
                                    //出现报名按钮
                                    showSignUpBtn();
                                }
                            } else {
                                showSignUpBtn();
                            }
                        } else {
                            if (mMarkType == 3) {
                                if (mCurrentFragment instanceof CourseDetailFaceInteractFragment || mCurrentFragment instanceof CourseDetailPresenceFragment) {
                                    mBottomButtonPanel.setVisibility(View.GONE);
                                } else {
                                    mBottomButtonPanel.setVisibility(View.VISIBLE);
                                    mLayoutCourseDetailStartedStudy.setVisibility(View.VISIBLE);
                                    mTvCourseDetailStartStudy.setVisibility(View.GONE);
                                }
                            } else {
                                if (mAuditState == 0 || 3 == mAuditState) {
                                    boolean isAdmin = 1 == UserManager.getInstance().getCurrentUser().getRoleType();
                                    if (isAdmin) {
                                        if (mCurrentFragment instanceof DiscussMainFragment) {
                                            mScoreNoteCollectionLl.setVisibility(View.GONE);
                                            mLayoutCourseDetailStartedStudy.setVisibility(View.VISIBLE);
                                            mTvCourseDetailStartStudy.setVisibility(View.GONE);
                                            // The early return also skips the discussion arrow
                                            // update below for this selection.
                                            return;
                                        } else {
                                            //出现报名按钮
                                            mLayoutCourseDetailStartedStudy.setVisibility(View.GONE);
                                            mTvCourseDetailStartStudy.setVisibility(View.VISIBLE);
                                            mTvCourseDetailStartStudy.setText("选择班次");
                                        }
                                    } else {
                                        //出现报名按钮
                                        mLayoutCourseDetailStartedStudy.setVisibility(View.GONE);
                                        mTvCourseDetailStartStudy.setVisibility(View.VISIBLE);
                                        mTvCourseDetailStartStudy.setText("选择班次");
                                    }
                                } else if (1 == mAuditState) {
                                    boolean isAdmin = 1 == UserManager.getInstance().getCurrentUser().getRoleType();
                                    if (isAdmin) {
                                        if (mCurrentFragment instanceof DiscussMainFragment) {
                                            mScoreNoteCollectionLl.setVisibility(View.GONE);
                                            mLayoutCourseDetailStartedStudy.setVisibility(View.VISIBLE);
                                            mTvCourseDetailStartStudy.setVisibility(View.GONE);
                                            return;
                                        } else {
                                            //出现报名按钮
                                            mLayoutCourseDetailStartedStudy.setVisibility(View.GONE);
                                            mTvCourseDetailStartStudy.setVisibility(View.VISIBLE);
                                            mTvCourseDetailStartStudy.setText("待审核");
                                        }
                                    } else {
                                        //出现报名按钮
                                        mLayoutCourseDetailStartedStudy.setVisibility(View.GONE);
                                        mTvCourseDetailStartStudy.setVisibility(View.VISIBLE);
                                        mTvCourseDetailStartStudy.setText("待审核");
                                    }

                                } else if (2 == mAuditState) {
                                    mTvCourseDetailStartStudy.setVisibility(View.GONE);
                                    if (mCurrentFragment instanceof DiscussMainFragment || mCurrentFragment instanceof CourseDetailSummaryFragment) {
                                        mBottomButtonPanel.setVisibility(View.VISIBLE);
                                    } else {
                                        mBottomButtonPanel.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        // The discussion tab view is looked up once; its arrow view is kept as the
                        // tab's tag and then shown only while the discussion tab is current.
                        if (mDiscussTab == null) {
                            for (int i = 0; i < mFragmentList.size(); i++) {
                                if (mFragmentList.get(i) instanceof DiscussMainFragment) {
                                    mDiscussTab = mPstsPagerTabs.getTabView(i);
                                    View arrow = mDiscussTab.findViewById(R.id.iv_tab_item_arrow);
                                    mDiscussTab.setTag(arrow);
                                    break;
                                }
                            }
                        }
                        if (mDiscussTab != null) {
                            ((View) mDiscussTab.getTag()).setVisibility(mCurrentFragment instanceof DiscussMainFragment ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // State 1 is the pager's dragging state and 0 its idle state: the panel
                        // hides when a drag starts from the discussion or summary tab and returns
                        // when the pager settles with one of them current.
                        Log.e("stattatata", state + "");
                        if (1 == state) {
                            if ((mCurrentFragment instanceof DiscussMainFragment) || mCurrentFragment instanceof CourseDetailSummaryFragment) {
                                mBottomButtonPanel.setVisibility(View.GONE);
                            }
                        } else if (0 == state) {
                            if ((mCurrentFragment instanceof DiscussMainFragment) || mCurrentFragment instanceof CourseDetailSummaryFragment) {
                                mBottomButtonPanel.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
            // The catalog tab is preselected only on the first build, where catalogIndex is
            // computed, and only when opened from the study center.
            if (catalogIndex >= 0 && isFromStudyCenter) {
                mVpContentPager.setCurrentItem(catalogIndex, false);
            }
            if (fromHomeSignDialogFlag) {
                // Opened from the home sign-up dialog, the second tab is shown; the flag is still
                // set here because onSignChanged clears it just below.
                mVpContentPager.setCurrentItem(1, false);
            }
            showCover(courseDetailSummaryEntity.getImageUrl());
            // onSignChanged runs before isComplete is set, so on the first build the fragments
            // take sign-up from their arguments rather than this call, unless an earlier failure
            // already set isComplete.
            onSignChanged(mIsSignUp);
            isComplete = true;
            if (BooleanEnum.True.getValue() == mIsSignUp) {
                // mCurrentFragment is null unless onPageSelected has already run, which the
                // setCurrentItem calls above can cause, and a null value fails every instanceof
                // test below.
                if (mMarkType == 3) {
                    if (mCurrentFragment instanceof CourseDetailFaceInteractFragment || mCurrentFragment instanceof CourseDetailPresenceFragment) {
                        mBottomButtonPanel.setVisibility(View.GONE);
                    } else {
                        mBottomButtonPanel.setVisibility(View.VISIBLE);
                        mLayoutCourseDetailStartedStudy.setVisibility(View.VISIBLE);
                        mTvCourseDetailStartStudy.setVisibility(View.GONE);
                    }
                } else {
                    if (mAuditState == 0 || 3 == mAuditState) {
                        cannotscroll(false, "请先选择班次");
                        // Class selection opens on its own only after a join click, and the flag
                        // is cleared so it opens once.
                        if (mIsClickJoinCourse) {
                            Intent intent = new Intent(this, ClassesSelectActivity.class);
                            intent.putExtra("courseId", mCourseId);
                            intent.putExtra("moduleType", mFromModule);
                            intent.putExtra("projectId", mProjectId);
                            intent.putExtra("currentBatchId", mBatchId);
                            startActivityForResult(intent, 546);
                            mIsClickJoinCourse = false;
                        }
                        boolean isAdmin = 1 == UserManager.getInstance().getCurrentUser().getRoleType();

                        if (isAdmin) {
                            if (mCurrentFragment instanceof DiscussMainFragment) {
                                mScoreNoteCollectionLl.setVisibility(View.GONE);
                                mLayoutCourseDetailStartedStudy.setVisibility(View.VISIBLE);
                                mTvCourseDetailStartStudy.setVisibility(View.GONE);
                                // Returning here also skips the jump to the discussion tab at the
                                // end.
                                return;
                            } else {
                                //出现报名按钮
                                mTvCourseDetailStartStudy.setVisibility(View.VISIBLE);
                                mLayoutCourseDetailStartedStudy.setVisibility(View.GONE);
                                mTvCourseDetailStartStudy.setText("选择班次");
                            }
                        } else {
                            mTvCourseDetailStartStudy.setVisibility(View.VISIBLE);
                            mLayoutCourseDetailStartedStudy.setVisibility(View.GONE);
                            mTvCourseDetailStartStudy.setText("选择班次");
                        }
                    } else if (1 == mAuditState) {
                        cannotscroll(false, "班次审核中");
                        boolean isAdmin = 1 == UserManager.getInstance().getCurrentUser().getRoleType();

                        if (isAdmin) {
                            if (mCurrentFragment instanceof DiscussMainFragment) {
                                mScoreNoteCollectionLl.setVisibility(View.GONE);
                                mLayoutCourseDetailStartedStudy.setVisibility(View.VISIBLE);
                                mTvCourseDetailStartStudy.setVisibility(View.GONE);
                                return;
                            } else {
                                //出现报名按钮
                                mLayoutCourseDetailStartedStudy.setVisibility(View.GONE);
                                mTvCourseDetailStartStudy.setVisibility(View.VISIBLE);
                                mTvCourseDetailStartStudy.setText("待审核");
                            }
                        } else {
                            //出现报名按钮
                            mLayoutCourseDetailStartedStudy.setVisibility(View.GONE);
                            mTvCourseDetailStartStudy.setVisibility(View.VISIBLE);
                            mTvCourseDetailStartStudy.setText("待审核");
                        }
                    } else if (2 == mAuditState) {
                        // An approved class unlocks swiping between tabs.
                        cannotscroll(true, "");
                        if (mCurrentFragment instanceof CourseDetailFaceInteractFragment || mCurrentFragment instanceof CourseDetailPresenceFragment) {
                            mBottomButtonPanel.setVisibility(View.GONE);
                        } else {

                            mBottomButtonPanel.setVisibility(View.VISIBLE);
                            mLayoutCourseDetailStartedStudy.setVisibility(View.VISIBLE);
                            mTvCourseDetailStartStudy.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Not joined: the pager is locked on its first tab with a join prompt.
                cannotscroll(false, "加入课程后才能看呦");
            }

            try {
                // Arriving with the sys-intent flag moves straight to the discussion tab when the
                // first build found one.
                if (fromFlag != null) {
                    if (systemIndex >= 0) {
                        if (fromFlag.equals("fromSysIntentUtilToCourseFlag")) {
                            mVpContentPager.setCurrentItem(systemIndex, false);
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            LoadingProgressDialog.cancelLoadingDialog();
            AeduToastUtil.show("课程数据获取失败");
        }
    }

    /**
     * When locking, any tab other than the summary is left for page 0, and a null current fragment
     * counts as not the summary. The pager and the tab strip then get the lock state, the strip
     * also receiving the prompt text and whether the user is an admin.
     */
    private void cannotscroll(boolean isCanscroll, String content) {

        if (!(mCurrentFragment instanceof CourseDetailSummaryFragment) &&
                !isCanscroll) {
            mVpContentPager.setCurrentItem(0);
        }
        mVpContentPager.setScroll(isCanscroll);
        mPstsPagerTabs.setCanScroll(isCanscroll, content, 1 == UserManager.getInstance().getCurrentUser().getRoleType() ? true : false);
    }


    /**
     * Moves the pager to the first tab.
     */
    public void ChangeTab() {
        mVpContentPager.setCurrentItem(0);
    }

    public void dismisSignSuccDialogAndRefresh() {
        //重新获取报名状态以刷新课程详情
        loadIsSignUpData();
    }

    /**
     * Shows the rated icon with orange text when the entry data's state holds the true value,
     * otherwise the unrated icon in grey; nothing changes without entry data.
     */
    public void changeScoreState() {
        if (mCourseEnterData != null) {
            if (BooleanEnum.True.getValue() == mCourseEnterData.getState()) {
                mScoreIv.setBackgroundResource(R.mipmap.res_app_course_detail_yet_scored);
                mScoreTv.setTextColor(getResources().getColor(R.color.orange_FF726A));
            } else {
                mScoreIv.setBackgroundResource(R.mipmap.res_app_course_detail_scores);
                mScoreTv.setTextColor(getResources().getColor(R.color.gray_666666));
            }
        }
    }

    @Override
    public void onDeleteNoteFailed(CommonUseAlertDialog dialog, String message) {
        dialog.dismiss();
        AeduToastUtil.show(message);
        Log.e("errormsg", "onDeleteNoteFailed"+message);
    }

    @Override
    public void onGetCourseDetailFailed(String errorMessage) {
        AeduToastUtil.show(errorMessage);
        Log.e("errormsg", "onGetCourseDetailFailed"+errorMessage);
        isComplete = true;
        mIsClickJoinCourse = false;
    }

    /**
     * Replaces the stored entry data and posts a bus event with arg1 4, the list position extra
     * and the new star.
     */
    @Override
    public void onGetStarSucc(CourseEnterDataEntity courseEnterDataEntity) {
        if (courseEnterDataEntity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            AeduToastUtil.show("课程数据获取失败");
            return;
        }
        mCourseEnterData = courseEnterDataEntity;

        EventBusController.BusEvent busEvent = new EventBusController.BusEvent();
        busEvent.arg1 = 4;
        busEvent.arg2 = getIntent().getIntExtra("position", -1);
        busEvent.arg3 = courseEnterDataEntity.getStar();
        EventBusController.post(busEvent);
    }

    @Override
    public void onGetStarFailed(String errorMessage) {
        AeduToastUtil.show(errorMessage);
        Log.e("errormsg", "onGetStarFailed"+errorMessage);
    }

    /**
     * Ignores results for a closing activity and treats a null object as failure. Otherwise it
     * tells catalog fragments which node loaded and resets the watch bookkeeping from the JSON, so
     * the next delta starts from the server's figures.
     */
    @Override
    public void onLoadResourceSucc(TreeNode node, boolean autoPlay, int courseType, final int activityType, String taskId, int position, JSONObject resObj) {
        if (isFinishing() || isDestroyed()) return;

        if (resObj == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            AeduToastUtil.show("资源获取失败");
            return;
        }

        for (Fragment fragment : mFragmentList) {
            if (fragment instanceof CourseDetailCatalogFragment) {
                ((CourseDetailCatalogFragment) fragment).onLoadResourceSucc(node);
            }
        }

        mCurrentResObj = resObj;
        mCurrentActivityId = taskId;

        // Reset to 2 first, so a missing or non-integer videoDragControl leaves dragging allowed.
        mVideoDragControl = 2;
        mCurrentActivityType = activityType;
        try {
            //1不可拖拽 2可以拖拽
            mVideoDragControl = resObj.getInt("videoDragControl");
            mPlayer.setAllowBackwardDrag(1 != mVideoDragControl);
        } catch (Exception ex) {
        }
        try {
            // optInt returns 0 for a missing key, so a resource without these fields reads as no
            // progress, mLeftLength 0 and not passed; updateRemainTime treats mLeftLength 0 as the
            // requirement already met.
            mMaxPosition = resObj.optInt("maxPosition");
            mLocalMaxPosition = mMaxPosition;
            mLeftLength = resObj.optInt("leftLength");
            mPassed = resObj.optInt("passed");
        } catch (Exception ex) {
        }
        try {
            // The position parameter is replaced by the server's value.
            position = resObj.optInt("position");
            mLastPosition = position;
        } catch (Exception ex) {
        }
        try {
            mLength = resObj.optInt("watchedLength");
            // Setting the baseline equal to the watched length means calcActualWatchLength reports
            // only watching done after this load.
            mLastLength = mLength;
        } catch (Exception ex) {
        }

        Gson gson = new Gson();
        // Gson parses the JSON text again into the anchor entity.
        mAncherEntity = gson.fromJson(String.valueOf(resObj), CourseDetailEntity.class);
        if (mAncherEntity != null && mAncherEntity.getCompoundEventListDto() != null) {
            List<CourseDetailInfoEntity> mVideoEventList = mAncherEntity.getCompoundEventListDto();
            for (CourseDetailInfoEntity anchorCompoundEventlistBean : mVideoEventList) {
                // An event counts as already answered when its forced value is 2 and its anchor is
                // at or before the server's maximum position.
                anchorCompoundEventlistBean.setAlreadyAnswer(2 == anchorCompoundEventlistBean.getForced() && anchorCompoundEventlistBean.getAnchor() <= mMaxPosition);
            }
        }
        if (mAncherEntity != null && mAncherEntity.getCompoundEventListDto() != null) {
            List<CourseDetailInfoEntity> mVideoEventList = mAncherEntity.getCompoundEventListDto();
            for (final CourseDetailInfoEntity anchorCompoundEventlistBean : mVideoEventList) {
                if (1 == anchorCompoundEventlistBean.getForced() && anchorCompoundEventlistBean.getAnchor() <= position) {
                    break;
                }
            }
        }

        try {
            // A missing assessmentLength gives 0.
            mAssessmentLength = resObj.optInt("assessmentLength");
        } catch (Exception ex) {
            mAssessmentLength = -1;
        }
    }


    @Override
    public void onSaveStarSucc(final CourseDetailScoresDialog scoresDialog, int star) {
        // Updates the local entry data to rated with the chosen star, refreshes the dialog and
        // score icon, then asks the server for the star so onGetStarSucc can broadcast it.
        PiwikUtil.event("course_detail_rating_save");
        mCourseEnterData.setState(BooleanEnum.True.getValue());
        mCourseEnterData.setStar(star);
        scoresDialog.update(mCourseEnterData);
        changeScoreState();
        getPresenter().getStar(mIsSignUp, ModuleTypeEnum.MODULE_COURSE, mUserId, mProjectId, mTrainId, mTrainTaskId, mCourseId);
    }

    @Override
    public void onSaveStarFailed(String errorMessage) {
        AeduToastUtil.show(errorMessage);
        Log.e("errormsg", "onSaveStarFailed"+errorMessage);
    }

    @Override
    public void onError(String errorMessage) {
        // Cancels any loading dialog and shows the message unless it is the generic unknown-error
        // text; the page is marked complete so sign-up changes still reach the fragments.
        LoadingProgressDialog.cancelLoadingDialog();
        if (!"未知错误".equals(errorMessage)) {
            AeduToastUtil.show(errorMessage);
        }
        Log.e("errormsg", "1977"+errorMessage);
        isComplete = true;
    }

    @Override
    public void onDeleteNoteSucc(CommonUseAlertDialog dialog, String content) {
        // Dismisses the confirmation, resets paging and reloads both tabs from page 0.
        dialog.dismiss();
        mPageNo = -1;
        mPageCount = -1;
        mPageSize = -1;
        mNotesDialog.getRecyclerView(0).setNoMore(false);
        getPresenter().getNotesList(0, mPageNo + 1, mPageSize, mUserId, mProjectId, mTrainId, mTrainTaskId);
        getPresenter().getNotesList(1, mPageNo + 1, mPageSize, mUserId, mProjectId, mTrainId, mTrainTaskId);


    }

    @Override
    public void onGetVideoSucc(JSONObject videoEntity) {
        System.out.println(String.format(Locale.getDefault(), "yyy maxPosition=%d,length=%d,mAssessmentLength=%d", mMaxPosition, mLength, mAssessmentLength));
        // The video and compound responses update the passed flag the same way.
        onUploadTimeSuccess(videoEntity);
    }

    @Override
    public void onGetCompoundSucc(JSONObject videoEntity) {
        System.out.println(String.format(Locale.getDefault(), "yyy maxPosition=%d,length=%d,mAssessmentLength=%d", mMaxPosition, mLength, mAssessmentLength));
        onUploadTimeSuccess(videoEntity);
    }

    /**
     * A null response is ignored; otherwise the passed flag is replaced, a missing key reading as
     * 0, and the remaining-time box is redrawn for the current orientation.
     */
    private void onUploadTimeSuccess(JSONObject videoEntity) {
        if (videoEntity == null) return;
        mPassed = videoEntity.optInt("passed");
        updateRemainTime(getResources().getConfiguration().orientation);
    }

    @Override
    public void onGetVideoFailed(String errorMessage) {
        AeduToastUtil.show(errorMessage);
        Log.e("errormsg", "onGetVideoFailed"+errorMessage);
    }

    /**
     * isSignUp and auditState are required: getInt throws JSONException when either is missing,
     * which shows the message, marks the page complete and stops the chain. On success every
     * fragment gets the audit and mark parameters before the entry data is requested.
     */
    @Override
    public void onGetIsSignUpSucc(JSONObject result) {
        if (result == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            AeduToastUtil.show("课程数据获取失败");
            return;
        }
        try {
            mIsSignUp = result.getInt("isSignUp");
            mAuditState = result.getInt("auditState");
            // Presence is tested on each key of the JSON object.
            // A missing batchId resets mBatchId to empty, while the other optional fields keep
            // their previous values.
            if (result.has("batchId")) {
                mBatchId = result.getString("batchId");
            } else {
                mBatchId = "";
            }
            if (result.has("isNotPassed")) {
                isNotPassed = result.getInt("isNotPassed");
            }
            if (result.has("batchName")) {
                mBatchName = result.getString("batchName");
            }

            if (result.has("markType")) {
                mMarkType = result.getInt("markType");
            }
            if (result.has("credit")) {
                mCredit = result.getInt("credit");
            }
            for (int i = 0; i < mFragmentList.size(); i++) {
                ((ISignChangeListener) mFragmentList.get(i)).onGetParms(mAuditState, isNotPassed, mMarkType, mCredit);
            }
            // Cleared so this entry data load does not adopt a batch the way the post-enrolment
            // load does.
            mIsEnrollSuccGetCourseEnterData = false;
            getPresenter().getCourseEnterData(mIsSignUp, ModuleTypeEnum.MODULE_COURSE, mUserId, mProjectId, mTrainId, mTrainTaskId, mCourseId);

        } catch (JSONException e) {
            AeduToastUtil.show(e.getMessage());
            isComplete = true;
        }

    }

    @Override
    public void onGetIsSignUpFail(String errorMessage) {
        AeduToastUtil.show(errorMessage);
        Log.e("errormsg", "onGetIsSignUpFail"+errorMessage);
        isComplete = true;

    }

    /**
     * Scene value from the QR code response, sent with each share message.
     */
    private String mScene;

    /**
     * Stores the QR image URL and scene from a non-null result, then opens a share dialog with two
     * items. Choice 0 shares to a friend chat with a fixed title, choice 1 to a timeline with the
     * course name as title; both first build a poster image through ShareView.
     */
    @Override
    public void onGetAppletQrcodeSucc(JSONObject result) {
        if (result != null) {
            // optString with a null fallback keeps a missing key as null, which the check below
            // turns into a share failure.
            mQrcodeUrl = result.optString("imageUrl", null);
            mScene = result.optString("scene", null);
        }

        // With no image URL a share failure is shown and no dialog opens.
        if (mQrcodeUrl == null) {
            AeduToastUtil.show("分享失败");
            return;
        }
        ShareDialog.show(this, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, final int which) {
                dialog.dismiss();
                // Without the summary entity nothing is shared, since the poster needs its image,
                // name and summary.
                if (mCourseDetailSummaryEntity == null) return;
                ShareView.CourseCenterData data = new ShareView.CourseCenterData();
                data.coverImageUrl = mCourseDetailSummaryEntity.getImageUrl();
                data.title = which == 0 ? "现在开启学习旅程\uD83D\uDC47" : mCourseDetailSummaryEntity.getCourseName();
                data.description = Html.fromHtml(mCourseDetailSummaryEntity.getSummaryWithNoImage());
                data.recommenderAvatar = getCurrentUser().getImageUrl();
                data.recommenderOrg = getCurrentUser().getOrgName();
                data.recommenderName = getCurrentUser().getRealName();
                data.qrcodeUrl = mQrcodeUrl;

                ShareView.attachCourseCenter(FaceToFaceCourseDetailActivity.this, data, new ShareView.Callback() {

                    @Override
                    public void onResult(final Bitmap bitmap, final Bitmap clipedBitmap) {
                        if (mCourseDetailSummaryEntity == null) return;
                        try {
                            ShareMessage data = new ShareMessage();
                            data.title = which == 0 ? "现在开启学习旅程\uD83D\uDC47" : mCourseDetailSummaryEntity.getCourseName();
                            data.description = getString(R.string.app_name);
                            data.webpageUrl = "http://www.learning-portal.example/";
                            data.scene = mScene;
                            // The poster is encoded at JPEG quality 100 as the image, and scaled
                            // to half width and height at quality 60 as the thumbnail; a 1080 by
                            // 1920 poster gives a 540 by 960 thumbnail.
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            data.imageData = bos.toByteArray();
                            ByteArrayOutputStream tbos = new ByteArrayOutputStream();
                            Bitmap etbmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                            etbmp.compress(Bitmap.CompressFormat.JPEG, 60, tbos);
                            data.thumb = tbos.toByteArray();
                            tbos.close();
                            bos.close();

                            // msgType 6 goes with the friend share and 2 with the timeline share;
                            // each callback recycles both bitmaps whether the share succeeds or
                            // fails.
                            if (which == 0) {
                                data.msgType = 6;
                                ShareManager.getInstance().shareToWeChatFriend(data, new ShareManager.Callback() {

                                    @Override
                                    public void onSuccess(Object... args) {
                                        bitmap.recycle();
                                        clipedBitmap.recycle();
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        bitmap.recycle();
                                        clipedBitmap.recycle();
                                        AeduToastUtil.show(errorMessage);
                                        Log.e("errormsg", "2172"+errorMessage);
                                    }
                                });
                            } else if (1 == which) {
                                data.msgType = 2;
                                ShareManager.getInstance().shareToWeChatTimeline(data, new ShareManager.Callback() {

                                    @Override
                                    public void onSuccess(Object... args) {
                                        bitmap.recycle();
                                        clipedBitmap.recycle();
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        bitmap.recycle();
                                        clipedBitmap.recycle();
                                        AeduToastUtil.show(errorMessage);
                                        Log.e("errormsg", "2189"+errorMessage);
                                    }
                                });
                            }

                        } catch (Exception ex) {
                            // Any exception while encoding or sharing ends in a share failure
                            // toast.
                            AeduToastUtil.show("分享失败");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        AeduToastUtil.show("分享失败");
                    }
                });
            }

        }, ShareItem.WECHAT_FRIEND, ShareItem.WECHAT_CIRCLE);
    }

    /**
     * 已报名时弹出评分对话框
     */
    @Override
    public void getStudyStatePassed() {
        // Nothing opens unless the user has joined and entry data is loaded.
        if (BooleanEnum.True.getValue() != mIsSignUp) {
            return;
        }
        if (mCourseEnterData == null) {
            return;
        }
        PiwikUtil.event("course_detail_rating_click");
        final CourseDetailScoresDialog scoresDialog = new CourseDetailScoresDialog(this, mCourseEnterData);
        scoresDialog.setOnCommitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star is truncated to an int and clamped at 0, so at least one whole star is
                // needed; 2.5 becomes 2.
                int score = Math.max((int) scoresDialog.getStar(), 0);
                if (score > 0) {
                    getPresenter().saveStar(scoresDialog, mCourseId, score);
                    // The dialog is dismissed right after saving, which also fires the dismiss
                    // listener below.
                    scoresDialog.dismiss();
                } else {
                    AeduToastUtil.show("至少选择一颗星星");
                }
            }
        });

        scoresDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog by any route asks for the detail with isScores true, which
                // only refreshes the summary's star.
                getPresenter().getCourseDetail(dialogStarEntity, mCourseId, mTrainTaskId, true);
            }
        });
        scoresDialog.show();
    }

    @Override
    public void showStringToast(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getRecommendCourseFeedBack(HomeCourseRankingEntity HomeCourseRankingEntity) {

    }

    @Override
    public void saveCollectionSucc() {
        // Updates the stored collection state so the next click removes the collection, then
        // switches the icon.
        OffLineToastUtil toastUtil = new OffLineToastUtil(this, "收藏成功，可在“我的收藏”中查看", 1000);
        toastUtil.show();
        mCourseEnterData.setCollectionState(BooleanEnum.True.getValue());
        yetCollection();
    }

    @Override
    public void removeCollectionSucc() {
        // Updates the stored collection state so the next click saves the collection again, then
        // switches the icon.
        CollectionToastUtil toastUtil = new CollectionToastUtil(this, "取消收藏", 1000);
        toastUtil.show();
        mCourseEnterData.setCollectionState(BooleanEnum.False.getValue());
        notCollection();
    }

    @Override
    public void onExamStudyEntranceSucc(ExamStudyEntranceEntity result) {

    }

    @Override
    public void onExamStudyEntranceFailed(String errorMessage) {

    }

    @Override
    public void onEnterExamSucc(String examTaskId) {

    }

    @Override
    public void onEnterExamFailed(String errorMessage) {

    }

    /**
     * Returns the first catalog fragment in the tab list, or null when the course type has no
     * catalog tab.
     */
    private CourseDetailCatalogFragment getCourseDetailCatalogFragment() {
        for (Fragment fragment : mFragmentList) {
            if (fragment instanceof CourseDetailCatalogFragment) {
                return (CourseDetailCatalogFragment) fragment;
            }
        }
        return null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing the current node lets the same node load again after the user comes back to
        // this screen.
        mCurrentNode = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Serves the tab fragments and a custom tab view per page. Titles come from the outer
     * mFragmentPairs by position, so they match only while pairs and fragments were added in step.
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabFaceStrip.ViewTabProvider {
        private final List<Fragment> mFragmentList;

        public ContentPagerAdapter(FragmentManager fm, @NonNull List<Fragment> fragmentList) {
            super(fm);
            mFragmentList = fragmentList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(mFragmentPairs.get(position).titleResId);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Every tab view gets an arrow button; only the discussion tab's arrow is made visible by
         * onPageSelected. Tapping it flips the arrow and opens a menu of all or own discussions,
         * and the choice reloads the discussion fragment with 0 or 1.
         */
        @Override
        public View getView(int position) {
            final Pair pair = mFragmentPairs.get(position);
            View tabItem = View.inflate(FaceToFaceCourseDetailActivity.this, R.layout.activity_project_detail_tab_item, null);
            TextView textView = (TextView) tabItem.findViewById(R.id.iv_tab_item_text);
            textView.setText(pair.titleResId);
            tabItem.findViewById(R.id.iv_tab_item_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    v.findViewById(R.id.arrow).setRotation(180);
                    final TopRightMenu rightMenu = new TopRightMenu(FaceToFaceCourseDetailActivity.this, mLastSelectedPosition);
                    List<MenuItem> menuItems = new ArrayList<>();
                    menuItems.add(new MenuItem(getString(R.string.res_app_course_detail_all_discuss)));
                    menuItems.add(new MenuItem(getString(R.string.res_app_course_detail_my_discuss)));
                    int width = getResources().getDimensionPixelSize(R.dimen.setting_length_430);
                    // The vertical offset centres the menu against the arrow's first child and
                    // moves it down by a small dimension; with a 40 pixel button, a 20 pixel child
                    // and 3 for the dimension it is -10 + 3 = -7.
                    int offsetY = -(v.getHeight() - ((ViewGroup) v).getChildAt(0).getHeight()) / 2 + (getResources().getDimensionPixelSize(R.dimen.setting_length_3));
                    // The horizontal offset shifts the menu left by its extra width and back by a
                    // dimension less half the button; with a 430 pixel menu, a 60 pixel button and
                    // 45 for the dimension it is -(430 - 60) + (45 - 30) = -355.
                    int offsetX = -(width - v.getWidth()) + (getResources().getDimensionPixelSize(R.dimen.setting_length_45) - v.getWidth() / 2);
                    rightMenu
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setDivider(new ColorDrawable(ContextCompat.getColor(FaceToFaceCourseDetailActivity.this, R.color.divider_color)))
                            .setWidth(width)
                            .showIcon(false)
                            .dimBackground(true)
                            .needAnimationStyle(true)
                            .setAnimationStyle(R.style.trm_anim_style)
                            .addMenuList(menuItems)
                            .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                                @Override
                                public void onMenuItemClick(int position) {
                                    // The choice is remembered for the next menu, and the fragment
                                    // is only reloaded when the discussion tab is current.
                                    mLastSelectedPosition = position;
                                    rightMenu.dismiss();
                                    if (mCurrentFragment instanceof DiscussMainFragment) {
                                        ((DiscussMainFragment) mCurrentFragment).loadData(position == 0 ? 0 : 1, false);
                                    }
                                }
                            })
                            .showAsDropDown(v, offsetX, offsetY);
                    rightMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Puts the arrow back when the menu closes by any route.
                            v.findViewById(R.id.arrow).setRotation(0);
                        }
                    });
                }
            });
            return tabItem;
        }
    }
    /**
     * Pairs a tab title resource with the fragment class to create for that tab.
     */
    private static class Pair {
        int titleResId;
        Class<?> fragmentClass;

        Pair(int titleResId, Class<?> fragmentClass) {
            this.titleResId = titleResId;
            this.fragmentClass = fragmentClass;
        }
    }

}
