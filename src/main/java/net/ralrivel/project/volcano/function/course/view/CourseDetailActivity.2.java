package net.ralrivel.project.volcano.function.course.view;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import java.util.Timer;
import java.util.TimerTask;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectDetailStudyListEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.huancun.dao.CacheDao;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.dialog.CommonDialog;
import net.ralrivel.project.volcano.function.course.presenter.ICourseDetailPresenter;
import net.ralrivel.project.volcano.function.project.view.ProjectShowAllCatalogueActivity;
import org.json.JSONObject;
import tv.danmaku.ijk.media.player.media.IjkPlayer;
import tv.danmaku.ijk.media.player.media.MyReplayLiveSpeedAdapter;

public class CourseDetailActivity extends MainframeActivity<ICourseDetailPresenter> implements
        ICourseDetailView {
    private String mVideoSourseUrl;
    private String fromFlag = "";
    private ModuleTypeEnum mFromModule = null;

    private int mMuluDuration = 0;

    private int mLeftLength = -1;

    private String mCourseId;
    private String mProjectId;
    private String mActionId;
    private int mActionType;
    private String mUserCompoundId;
    private int mCurrentActivityType = -1;
    private int mIsSignUp = 2;
    private int mTakeExam = -1;
    private int mSubmmited = 0;
    private String mUserId;
    private boolean isFromStudyCenter = false;
    private boolean mFromCache = false;
    private boolean mFromProjectCata = false;
    private boolean isLandscape = false;
    private float speed = 1.0f;
    private int mCompoundVideoType;
    private CommonDialog mAlertDialog;
    private CacheDao mCacheDao;
    private Fragment mCurrentFragment;
    private JSONObject mCurrentResObj;
    private ImageView mGifIv;
    private IjkPlayer mPlayer;
    private ProjectDetailStudyListEntity.TaskNodeListBean mTaskNodeListBean;

    //文档弹幕
    private boolean mHasDocTab = false;
    private TextView mDanMuContentTv;
    private CacheEntity mCachedEntity;

    private ProjectBasicEntity mEntity;
    private ProjectEnterEntity mProjectEnterEntity;


    @BindView(R.id.ib_normal_back_button)
    View mBackButton;
    @BindView(R.id.tv_dan_mu_content_course_document)
    TextView mDanmuDocTv;
    @BindView(R.id.rl_course_center_right_share)
    RelativeLayout mRlCourseCenterRightShare;
    @BindView(R.id.layout_normal_back_button_container)
    View mBackButtonContainer;
    @BindView(R.id.iv_top_pop_drop_dwon_view)
    ImageView iv_top_pop_drop_down_view;
    @BindView(R.id.contentLayotu)
    RelativeLayout mContentLayout;
    @BindView(R.id.rl_document_danmu)
    RelativeLayout mDocumentDanmuRl;
    @BindView(R.id.iv_course_cover_image)
    ImageView mIvCourseCoverImage;
    @BindView(R.id.layout_player_container)
    LinearLayout mLayoutPlayerContainer;
    @BindView(R.id.iv_project_detail_show_all)
    ImageView mShowAllIv;
    @BindView(R.id.speed_rv111)
    RecyclerView mSpeedRv;
    @BindView(R.id.app_video_speed)
    TextView mSpeedTv;
    @BindView(R.id.vp_content_pager)
    ViewPager mVpContentPager;

    private String mTrainId;
    private String mTrainTaskId;
    //控制弹幕出现的频率
    private long duration = 9000;
    private long animationTime = 14000;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mLayoutHeaderRoot.setVisibility(View.GONE);
        ButterKnife.bind(this);
        PiwikUtil.screen("课程详情");
        EventBusController.register(this);

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Three conditions let the exit dialog appear: the user is not taking an exam,
                // nothing has been submitted, and no dialog exists yet. On top of that, isSignUp
                // must be 1. Every other case closes the screen directly.
                if (BooleanEnum.True.getValue() != mTakeExam && 1 != mSubmmited) {
                    if (mAlertDialog == null) {

                        if (1 == mIsSignUp) {
                            showExitDialog();
                        } else {

                            finish();

                        }
                    } else {

                        finish();
                    }
                } else {
                    finish();
                }


            }
        });

        // A limit of 10 keeps up to ten pages on each side alive, so fragments are not rebuilt as
        // the user swipes between tabs.
        mVpContentPager.setOffscreenPageLimit(10);

        isFromStudyCenter = getIntent().getBooleanExtra("isFromStudyCenter", false);
        mFromModule = (ModuleTypeEnum) getIntent().getSerializableExtra("moduleType");
        if (mFromModule == null) {
            mFromModule = ModuleTypeEnum.MODULE_COURSE;
        }
        mFromProjectCata = getIntent().getBooleanExtra("isFromProjectCatalogue", false);
        // An extra of the wrong type would make the casts below throw. The catch keeps the screen
        // starting, but the catalogue icon may then stay in its layout default.
        try {
            if (mFromProjectCata) {
                mEntity = (ProjectBasicEntity) getIntent().getSerializableExtra("projectBasicEntity");
                mProjectId = getIntent().getStringExtra("projectId");
                mProjectEnterEntity = (ProjectEnterEntity) getIntent().getSerializableExtra("projectEnterData");
                mShowAllIv.setVisibility(View.VISIBLE);
            } else {
                mShowAllIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        mCacheDao = new CacheDao(CourseDetailActivity.this);
        mUserId = getCurrentUserId();
        fromFlag = getIntent().getStringExtra("fromFlag");
        // When the extra is absent, isSignUp defaults to 2, which is any value other than 1, so
        // back presses finish without asking.
        mIsSignUp = getIntent().getIntExtra("isSignUp", 2);
        // This read runs on every start and overwrites the projectId taken in the catalogue branch
        // above with the same extra.
        mProjectId = getIntent().getStringExtra("projectId");
        mTrainId = getIntent().getStringExtra("trainId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mCourseId = getIntent().getStringExtra("courseId");
        mTaskNodeListBean = (ProjectDetailStudyListEntity.TaskNodeListBean) getIntent().getSerializableExtra("dataBean");
        mActionId = getIntent().getStringExtra("actionId");
        mActionType = getIntent().getIntExtra("actionType", -1);
        mUserCompoundId = getIntent().getStringExtra("userCompoundId");
        mFromCache = getIntent().getBooleanExtra("fromCache", false);
        mCachedEntity = (CacheEntity) getIntent().getSerializableExtra("cachedEntity");
        mGifIv = (ImageView) mLayoutPlayerContainer.findViewById(R.id.iv_ijk_video_view_bg);
        mDanMuContentTv = (TextView) mLayoutPlayerContainer.findViewById(R.id.tv_dan_mu_content_course);
        mDanMuContentTv.setTextSize(getResources().getDimension(R.dimen.setting_text_size_11));
        mDanmuDocTv.setTextSize(getResources().getDimension(R.dimen.setting_text_size_11));
        mRlCourseCenterRightShare.setVisibility(View.VISIBLE);
        mDanMuContentTv.setVisibility(View.GONE);
        mDanmuDocTv.setVisibility(View.GONE);
        mDocumentDanmuRl.setVisibility(View.GONE);
        //播放速率的rv
        mSpeedRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initSpeedAdapter();
        // 点击播放速率
        mSpeedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPopupWindow();
                // The popup is created once and reused. Tapping the speed label while it is
                // showing closes it.
                if (!popupWindow.isShowing()) {
                    // The popup is offset right by the full measured content width, so it opens
                    // beside the content area.
                    popupWindow.showAsDropDown(iv_top_pop_drop_down_view, mContentLayout.getMeasuredWidth(), 0);
                    WindowManager.LayoutParams wlp = getWindow().getAttributes();
                    // The window is dimmed to 0.7 alpha while the popup shows. The dismiss
                    // listener restores it to 1.0.
                    wlp.alpha = 0.7f;
                    getWindow().setAttributes(wlp);
                } else {
                    popupWindow.dismiss();
                }
            }
        });


        initPlayer();


        // Requests coming from the course module send an empty project id. Other modules pass the
        // project id from the intent.
        if (mFromModule == ModuleTypeEnum.MODULE_COURSE) {
            getPresenter().getIsSignUpFace(getCurrentUserId(), mTrainId, mTrainTaskId, mCourseId, "");
        } else {
            getPresenter().getIsSignUpFace(getCurrentUserId(), mTrainId, mTrainTaskId, mCourseId, mProjectId);
        }


        findViewById(R.id.app_video_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button skips the exam and submission checks that the header back button
                // makes, and only looks at the dialog and the sign-up state.
                if (mAlertDialog == null) {

                    if (1 == mIsSignUp) {
                        showExitDialog();
                    } else {

                        finish();

                    }
                } else {

                    finish();
                }
            }
        });
        mShowAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CourseDetailActivity.this, ProjectShowAllCatalogueActivity.class);

                intent.putExtra("projectBasicEntity", mEntity);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                intent.putExtra("currentId", getIntent().getStringExtra("currentId"));

                startActivity(intent);
            }
        });
    }

    /**
     * Below API 16 the window fullscreen flag is used. From API 16 the system UI visibility flags
     * are used instead.
     */
    @SuppressLint("NewApi")
    private void full(boolean enable) {
        if (enable) {
            if (Build.VERSION.SDK_INT < 16) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                View decorView = getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } else {
            if (Build.VERSION.SDK_INT < 16) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
            } else {
                View decorView = getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
                decorView.setSystemUiVisibility(uiOptions);
            }

        }
    }

    private PopupWindow popupWindow;

    private void createPopupWindow() {
        if (popupWindow == null) {
            View contentView = getLayoutInflater().inflate(R.layout.dialog_content, null);
            // The popup is sized from measured dimensions: a quarter of the content width and its
            // full height. If the layout has not been measured yet, both sizes are 0.
            popupWindow = new PopupWindow(contentView, mContentLayout.getMeasuredWidth() / 4, mContentLayout.getMeasuredHeight());

            RecyclerView popRv = (RecyclerView) contentView.findViewById(R.id.speed_rv111);
            popRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // This replaces the adapter created in initSpeedAdapter. From here on,
            // myReplayLiveSpeedAdapter refers to the popup's list and not the inline one.
            myReplayLiveSpeedAdapter = new MyReplayLiveSpeedAdapter(this, 840, speed);
            popRv.setAdapter(myReplayLiveSpeedAdapter);
            myReplayLiveSpeedAdapter.setOnItemClickListener(new MyReplayLiveSpeedAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, float speed) {
                    try {
                        myReplayLiveSpeedAdapter.setCurrentPosition(position);
                        // Speed changes go straight to the player. The speed field is not updated,
                        // so the next adapter still starts from the original value.
                        mPlayer.playerSpeedChange(speed);
                        popupWindow.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.PopupWindowStyle);
            // Integer.MIN_VALUE used as a colour is 0x80000000, a half-transparent black. A
            // background has to be set for the popup to dismiss on a back press.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
            popupWindow.setOutsideTouchable(false);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams wlp = getWindow().getAttributes();
                    wlp.alpha = 1.0f;
                    getWindow().setAttributes(wlp);
                }
            });
        }
    }

    //设置播放速率的adapter
    private void initSpeedAdapter() {
        myReplayLiveSpeedAdapter = new MyReplayLiveSpeedAdapter(this, 420, speed);
        mSpeedRv.setAdapter(myReplayLiveSpeedAdapter);
        myReplayLiveSpeedAdapter.setOnItemClickListener(new MyReplayLiveSpeedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, float speed) {
                try {
                    myReplayLiveSpeedAdapter.setCurrentPosition(position);
                    mPlayer.playerSpeedChange(speed);
                    mSpeedRv.setVisibility(View.GONE);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }


    private Timer mTimer;
    private TimerTask mTask;
    private MyReplayLiveSpeedAdapter myReplayLiveSpeedAdapter;


    /**
     * The text is set only when both the org name and the real name exist. The timer starts either
     * way.
     */
    private void startTimer() {
        if (getCurrentUser() != null) {
            if (1 == getCurrentUser().getAddWaterMark()) {
                mDanMuContentTv.setVisibility(View.VISIBLE);
                // The document overlay text shows only while a document tab exists and the current
                // page is a document fragment.
                if (mHasDocTab && mCurrentFragment instanceof CourseDetailDocFragment) {
                    mDanmuDocTv.setVisibility(View.VISIBLE);
                }
                mDocumentDanmuRl.setVisibility(View.VISIBLE);
                if (getCurrentUser().getOrgName() != null && getCurrentUser().getRealName() != null) {
                    mDanMuContentTv.setText(getCurrentUser().getOrgName() + "-" + getCurrentUser().getRealName() + "正在学习");
                    mDanmuDocTv.setText(getCurrentUser().getOrgName() + "-" + getCurrentUser().getRealName() + "正在学习");
                    if (mCurrentFragment != null) {
                        if (mCurrentFragment instanceof CourseDetailDocFragment) {
                            mDocumentDanmuRl.setVisibility(View.VISIBLE);
                        } else {
                            mDocumentDanmuRl.setVisibility(View.GONE);
                        }
                    }
                }

            } else {
                mDanMuContentTv.setVisibility(View.GONE);
                mDanmuDocTv.setVisibility(View.GONE);


            }
        }

        // Any running timer is cancelled first, so repeated calls never leave two timers posting
        // messages.
        stopTimer();
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Message 17 fires at once and then every duration milliseconds, which is
                        // 9000 by default. The handler is expected to restart the scrolling
                        // animation.
                        handler.sendEmptyMessage(17);
                    }
                });
            }
        };
        // The 9000 ms period is shorter than the 14000 ms animation, so a new pass starts before
        // the previous one has left the screen.
        mTimer.schedule(mTask, 0, duration);
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
            mTask = null;
        }
    }


    private void startMp3Timer() {
        if (getCurrentUser() != null) {
            if (1 == getCurrentUser().getAddWaterMark()) {
                if (mHasDocTab && mCurrentFragment instanceof CourseDetailDocFragment) {
                    mDanmuDocTv.setVisibility(View.VISIBLE);
                }
                mDocumentDanmuRl.setVisibility(View.VISIBLE);
                if (getCurrentUser().getOrgName() != null && getCurrentUser().getRealName() != null) {
                    mDanmuDocTv.setText(getCurrentUser().getOrgName() + "-" + getCurrentUser().getRealName() + "正在学习");
                    if (mCurrentFragment != null) {
                        if (mCurrentFragment instanceof CourseDetailDocFragment) {
                            // In landscape the document overlay is hidden, even on a document
                            // page.
                            if (isLandscape) {
                                mDocumentDanmuRl.setVisibility(View.GONE);
                            } else {
                                mDocumentDanmuRl.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mDocumentDanmuRl.setVisibility(View.GONE);
                        }
                    }
                }

            } else {
                mDanmuDocTv.setVisibility(View.GONE);


            }
        }

        // The Mp3 timer shares mTimer and mTask with the video timer, so starting either one
        // cancels the other.
        stopMp3Timer();
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(17);
                    }
                });
            }
        };
        mTimer.schedule(mTask, 0, duration);
    }

    private void stopMp3Timer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
            mTask = null;
        }
    }


    private void startAnimation(int hight) {

        // The text travels from 150 px past the right edge to 150 px past the left edge, at a
        // fixed height. On a 1080 px screen that is x from 1230 to -1230.
        TranslateAnimation translateAnimation = new TranslateAnimation(getScreenWidth() + 150, -getScreenWidth() - 150, hight, hight);
        translateAnimation.setDuration(animationTime);
        translateAnimation.setFillEnabled(true);
        // Fill-after leaves the text off-screen at its end position until the next animation
        // starts.
        translateAnimation.setFillAfter(true);
        mDanMuContentTv.startAnimation(translateAnimation);
        translateAnimation.startNow();

    }

    private void startDocAnimation(int hight) {

        TranslateAnimation translateAnimation = new TranslateAnimation(getScreenWidth() + 150, -getScreenWidth() - 150, hight, hight);
        translateAnimation.setDuration(animationTime);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        mDanmuDocTv.startAnimation(translateAnimation);
        translateAnimation.startNow();
    }


    private int getScreenWidth() {
        WindowManager mWm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // This returns the full display width, not the width of this view.
        mWm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public void playVideo(String url, int position) {
        mVideoSourseUrl = url;
        try {
            mCachedEntity = mCacheDao.findCacheByUrl(url);
            // 已完整缓存时改为播放本地文件
            if (mCachedEntity != null && (int) mCachedEntity.getDownloadFileFinishSize() == mCachedEntity.getFileSize()) {
                // A fully cached file starts one second later than the requested position, so a
                // resume point of 30 seeks to 31 seconds when played from disk.
                position++;
                String localFilePath = AppContext.getInstance().getVidoPath()
                        + UserManager.getInstance().getUserDirectory() + "/" + mCachedEntity.getFilePath() + "/"
                        + mCachedEntity.getFileName();
                mVideoSourseUrl = "file://" + localFilePath;
                Log.e("rangwokananurl", "url == " + mVideoSourseUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("rangwokananurl", mVideoSourseUrl);
        // Both a null and an empty URL stop here, after any cache lookup has had its chance to
        // supply a local path.
        if (TextUtils.isEmpty(mVideoSourseUrl)) {
            AeduToastUtil.show("播放链接为空");
            return;
        }
        hideAll();
        mLayoutPlayerContainer.setVisibility(View.VISIBLE);
        // Any current playback is paused and then stopped before the new source is passed to the
        // player.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            mPlayer.stop();
        }
        PiwikUtil.event("course_detail_video_play");
        // The duration is read from mCurrentResObj, so that field has to be set before playVideo
        // runs or this line throws. The local variable shadows the duration field, which holds the
        // timer period.
        int duration = mCurrentResObj.optInt("duration");
        mMuluDuration = mCurrentResObj.optInt("duration");
        Log.e("palyVideo", "825 pos== " + position);
        // Playback starts from zero when the position is 0 or when mLeftLength is exactly 0. Its
        // initial value of -1 does not block a resume.
        if (position != 0 && mLeftLength != 0) {
            // A position equal to the full duration plays from the start instead of seeking to the
            // very end.
            if (duration == position) {
                mPlayer.play(mVideoSourseUrl);
            } else {
                // The position is in seconds and the player takes milliseconds plus one, so
                // position 30 gives an offset of 30001.
                mPlayer.play(mVideoSourseUrl, position * 1000 + 1);
            }
        } else {
            mPlayer.play(mVideoSourseUrl);
        }
        controlPlayBtnShow();
        // The watermark timer runs only when the user's watermark flag is 1. Type 5 videos and Mp3
        // activities use the Mp3 variant, which leaves the player's scrolling text untouched.
        if (getCurrentUser() != null && 1 == getCurrentUser().getAddWaterMark()) {
            if (5 != mCompoundVideoType && ActivityTypeEnum.Mp3.getValue() != mCurrentActivityType) {
                startTimer();
            } else {
                startMp3Timer();
            }
        }
    }


    public void showCover(String url) {

        // The player is only paused here, not stopped, so the loaded source stays in place.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        hideAll();

        mBackButtonContainer.setVisibility(View.VISIBLE);

        mIvCourseCoverImage.setVisibility(View.VISIBLE);

        // The image is not loaded once the activity is destroyed. isDestroyed itself needs API 17.
        if (!isDestroyed()) {
            ImageUtil.loadHalf(mIvCourseCoverImage, R.mipmap.res_app_defaualt_all_empty_bg, url);

        }

    }


}
