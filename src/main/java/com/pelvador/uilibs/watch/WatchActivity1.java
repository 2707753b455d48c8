/*
 * Runs the screen for watching a session in one of four modes chosen by the "type" extra: 1 live,
 * 2 playback, 3 waiting, and 4, which shows a toast and finishes. onCreate reads the intent extras
 * and attaches the detail, chat and question fragments, reusing any the fragment manager restored.
 * It then calls initWatch, whose callback adds the video and document fragments and builds the
 * matching presenter from them, this view and param. Either a Vss or a plain variant is built,
 * depending on whether the webinar info has a room id and token. Watch time is reported through
 * the presenter by a one-minute Timer, and again on pause, but only once initSuccess has fired and
 * userLiveId and actionType are set. Sign-in, survey and invitation dialogs, the raise-hand
 * button, orientation changes, the animated fullscreen document and back handling all run against
 * fields that onCreate and initView fill first.
 */
package com.pelvador.uilibs.watch;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.common.eventbus.Subscribe;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.Survey;
import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.UserInfoDataSource;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.business.data.source.WebinarInfoRepository;
import com.pelvador.business.data.source.remote.WebinarInfoRemoteDataSource;
import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.chat.ChatFragment1;
import com.pelvador.uilibs.interactive.InteractiveActivity;
import com.pelvador.uilibs.util.ActivityUtils;
import com.pelvador.uilibs.util.CircleView;
import com.pelvador.uilibs.util.ExtendTextView;
import com.pelvador.uilibs.util.InvitedDialog1;
import com.pelvador.uilibs.util.MessageLotteryData;
import com.pelvador.uilibs.util.ShowLotteryDialog;
import com.pelvador.uilibs.util.SignInDialog;
import com.pelvador.uilibs.util.SurveyPopu;
import com.pelvador.uilibs.util.emoji.InputUser;

import java.util.Timer;
import java.util.TimerTask;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.LiveDetailEntity;
import net.ralrivel.project.corelib.entity.LiveEnterDataEntity;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.project.view.ProjectShowAllCatalogueActivity;

import pelvador.com.vss.VssSdk;
import pelvador.com.vss.module.room.VssRoomManger;
import pelvador.com.vss.module.rtc.VssRtcManger;

/**
 * 观看直播-入口类
 */
public class WatchActivity1 extends FragmentActivity implements WatchContract.WatchView {
    /**
     * Period of the watch-time timer in milliseconds. 60000 ms means uploadTime runs once right
     * away and then once a minute. The local variable of the same name inside uploadTime shadows
     * this field and holds seconds instead.
     */
    private static final long duration = 60000;
    /**
     * mTimer and mTimerTask are created only by startCounter and cleared only by stopCounter, so
     * at most one timer runs at a time.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Start of the interval that has not been reported yet. It is set when the counter starts and
     * reset after every upload, so successive reports do not overlap.
     */
    private long timeStart;
    private String mLiveRoomId;
    private String mLivePlayUrl;
    /**
     * Both values start from the intent extras but are overwritten from detailData at the end of
     * onCreate. Both must be non-empty for the timer to start or stop.
     */
    private String userLiveId;//用户id
    private String actionType;//操作id
    private LiveDetailEntity detailData;
    /**
     * Set only through setPresenter and null before that. startCounter and the raise-hand click
     * check it for null first.
     */
    WatchContract.WatchPresenter mPresenter;
    private Param param;
    private FragmentManager fragmentManager;
    /**
     * Read by onBackPressed, together with isAnimating, to decide whether back leaves fullscreen,
     * is ignored, or closes the activity.
     */
    private boolean isDocumentFullscreen;
    private ViewGroup mFullscreenDocumentViewerLayout;
    private View mExitFullScreenButton;
    private boolean isAnimating;
    private View mVideoContainer;//视频容器
    public WatchLiveFragment1 liveFragment;
    public WatchPlaybackFragment playbackFragment;
    public WatchWaitingFragment watingFragment;
    public ChatFragment1 chatFragment;
    public ChatFragment1 questionFragment;
    private RadioGroup radio_tabs;
    private FrameLayout contentDoc, contentDetail, contentChat, contentQuestion;
    private RadioButton questionBtn, chatBtn;
    /**
     * Mode read from the "type" extra, with 1 when the extra is absent. It selects which video
     * fragment and presenter are built and whether watch time is counted (only for 1 and 2).
     */
    private int type;
    private LiveEnterDataEntity enterData;

    /**
     * Set to 1 when the chat tab is checked and to 2 when the question tab is checked. The doc and
     * detail tabs leave it unchanged.
     */
    public int chatEvent = 1;
    private LinearLayout ll_detail;
    /**
     * Holds either a DocumentFragment or a DocumentFragmentVss, depending on the branch taken in
     * the webinar callback. The presenter constructors cast it to the matching contract interface.
     */
    private Fragment docFragment;
    private ImageView mShowAllIv;
    private ProjectBasicEntity mEntity;
    private String mProjectId = "";
    private boolean mFromProjectCata = false;
    private ProjectEnterEntity mProjectEnterEntity;
    private String mSheduleId;
    private String mReplayRecordId;
    private String mTrainTaskId;
    private String mActionId;
    private ModuleTypeEnum fromModule = null;
    /**
     * Becomes true in initSuccess(). Until then uploadTime returns at once, so no watch time is
     * sent.
     */
    private boolean initSuccess = false;
    /**
     * Holds this activity so the anonymous webinar callback can pass it to presenters; inside the
     * callback, this refers to the callback object.
     */
    private WatchContract.WatchView watchView;
    ExtendTextView tv_notice;

    public WatchActivity1() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);// 屏幕背景透明
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 屏幕常亮
        setContentView(R.layout.watch_activity1);
        // Registration here is paired with unregister in onDestroy; while registered, onBusEvent
        // receives bus events.
        EventBusController.register(this);//注册事件通知
        // The screen always starts in portrait. changeOrientation and onBackPressed toggle it from
        // there.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mVideoContainer = findViewById(R.id.contentVideo);

        //获取传递参数
        mLivePlayUrl = getIntent().getStringExtra("livePlayUrl");
        mSheduleId = getIntent().getStringExtra("sheduleId");
        userLiveId = getIntent().getStringExtra("userLiveId");
        actionType = getIntent().getStringExtra("actionType");
        fromModule = (ModuleTypeEnum) getIntent().getSerializableExtra("fromModule");
        mLiveRoomId = getIntent().getStringExtra("liveRoomId");
        mReplayRecordId = getIntent().getStringExtra("replayRecordId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mActionId = getIntent().getStringExtra("actionId");
        enterData = (LiveEnterDataEntity) getIntent().getSerializableExtra("enterData");
        detailData = (LiveDetailEntity) getIntent().getSerializableExtra("detailData");
        param = (Param) getIntent().getSerializableExtra("param");
        type = getIntent().getIntExtra("type", 1);
        // After recreation, the fragment manager returns whatever fragment sits in contentVideo.
        // The two instanceof checks put it into exactly one of the two fields and leave the other
        // null, so the callback reuses it instead of adding a second one.
        Fragment videoFragment = getSupportFragmentManager().findFragmentById(R.id.contentVideo);
        liveFragment = videoFragment instanceof WatchLiveFragment1 ? (WatchLiveFragment1) videoFragment : null;
        playbackFragment = videoFragment instanceof WatchPlaybackFragment ? (WatchPlaybackFragment) videoFragment : null;
        chatFragment = (ChatFragment1) getSupportFragmentManager().findFragmentById(
                R.id.contentChat);
        fragmentManager = getSupportFragmentManager();
        mFullscreenDocumentViewerLayout = (ViewGroup) findViewById(R.id.layout_fullscreen_document_viewer);
        mExitFullScreenButton = findViewById(R.id.layout_exit_fullscreen_doc);
        docFragment = getSupportFragmentManager().findFragmentById(R.id.contentDoc);
        DetailFragment1 detailFragment = (DetailFragment1) getSupportFragmentManager()
                .findFragmentById(R.id.contentDetail);
        questionFragment = (ChatFragment1) getSupportFragmentManager().findFragmentById(
                R.id.contentQuestion);
        // Must run before the webinar callback, because the playback branch hides mHand, which is
        // assigned here. initView calls detailData.getEtype(), so the "detailData" extra has to be
        // present.
        initView();
        // A new detail fragment is created only when none was restored. Its arguments carry
        // detailData and type.
        if (detailFragment == null) {
            detailFragment = DetailFragment1.newInstance();
            Bundle args = new Bundle();
            args.putSerializable("detailData", detailData);
            args.putSerializable("type", type);
            detailFragment.setArguments(args);
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    detailFragment,
                    R.id.contentDetail);
        }

        // The document tab is made visible for every type.
        findViewById(R.id.rb_doc).setVisibility(View.VISIBLE);

        if (chatFragment == null) {
            chatFragment = ChatFragment1.newInstance(type, false, detailData);
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    chatFragment,
                    R.id.contentChat);
        }
        // A question fragment is created only for live mode. For other types questionFragment
        // stays null unless one was restored, and the playback and waiting presenters are not
        // given it.
        if (questionFragment == null && type == 1) {
            questionFragment = ChatFragment1.newInstance(type, true, detailData);
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    questionFragment,
                    R.id.contentQuestion);
        }
        watchView = this;
        // Captured in a final local so the anonymous callback can re-attach the same detail
        // fragment in the waiting branch of onError.
        DetailFragment1 finalDetailFragment = detailFragment;
        // initWatch can call onError directly, before any request is sent, so either callback may
        // run before onCreate continues to the lines after this call.
        initWatch(param, new WebinarInfoDataSource.LoadWebinarInfoCallback() {

            @Override
            public void onWebinarInfoLoaded(String keys, WebinarInfo webinarinfo) {
                //直播
                // A fragment restored after recreation is kept, and a presenter is built for it.
                if (type == 1) {
                    if (liveFragment == null) {
                        liveFragment = WatchLiveFragment1.newInstance();

                        Bundle args = new Bundle();
                        args.putSerializable("detailData", detailData);
                        args.putSerializable("type", type);
                        liveFragment.setArguments(args);

                        ActivityUtils.addFragmentToActivity(
                                getSupportFragmentManager(),
                                liveFragment,
                                R.id.contentVideo);
                    }
                    // The webinar id is stored before the branch so both the Vss and the plain
                    // live presenter see it in param.
                    param.webinar_id = webinarinfo.webinar_id;
                    //当为vss直播
                    if (!TextUtils.isEmpty(webinarinfo.vss_room_id) && !TextUtils.isEmpty(webinarinfo.vss_token)) {
                        param.vssRoomId = webinarinfo.vss_room_id;
                        param.vssToken = webinarinfo.vss_token;
                        param.join_id = webinarinfo.join_id;
                        // A restored document fragment is reused. In live mode a new one is
                        // attached with add(), while the playback and waiting branches use
                        // replace() on the same container.
                        if (docFragment == null) {
                            docFragment = new DocumentFragmentVss();
                            fragmentManager.beginTransaction().add(R.id.contentDoc, docFragment).commit();
                        }

                        // The notice text is copied into param only when the notice exists and has
                        // content; otherwise any earlier value in param stays.
                        if (webinarinfo.notice != null && !TextUtils.isEmpty(webinarinfo.notice.content)) {
                            param.noticeContent = webinarinfo.notice.content;
                        }
                        // The VSS SDK is initialised before the VSS presenter is built, using the
                        // current Pelvador user id.
                        VssSdk.getInstance().init(WatchActivity1.this.getApplicationContext(), "YOUR_VSS_APP_ID", PelvadorSDK.getUserId());
                        // The presenter object is not stored in a field here. The activity only
                        // holds a presenter through mPresenter, which setPresenter assigns.
                        new WatchLivePresenterVss(
                                liveFragment,
                                (WatchContract.DocumentViewVss) docFragment,
                                chatFragment,
                                questionFragment,
                                watchView,
                                param);
                    } else {
                        if (docFragment == null) {
                            docFragment = new DocumentFragment();
                            fragmentManager.beginTransaction().add(R.id.contentDoc, docFragment).commit();
                        }
                        new WatchLivePresenter(
                                liveFragment,
                                (WatchContract.DocumentView) docFragment,
                                chatFragment,
                                questionFragment,
                                watchView,
                                param);
                    }
                }
                //回放
                if (type == 2) {
                    //回放的时候举手按钮消失
                    mHand.setVisibility(View.GONE);
                    // A restored playback fragment is kept; only when none exists is a new one
                    // created with detailData and type as arguments.
                    if (playbackFragment == null) {
                        playbackFragment = WatchPlaybackFragment.newInstance();
                        Bundle args = new Bundle();
                        args.putSerializable("detailData", detailData);
                        args.putSerializable("type", type);
                        playbackFragment.setArguments(args);

                        ActivityUtils.addFragmentToActivity(
                                getSupportFragmentManager(),
                                playbackFragment,
                                R.id.contentVideo);
                    }
                    // Unlike the live branch, webinarinfo is checked for null here, and the
                    // playback path also copies the webinar id only inside the Vss case.
                    if (webinarinfo != null && !TextUtils.isEmpty(webinarinfo.vss_room_id) && !TextUtils.isEmpty(webinarinfo.vss_token)) {
                        param.vssRoomId = webinarinfo.vss_room_id;
                        param.vssToken = webinarinfo.vss_token;
                        param.join_id = webinarinfo.join_id;
                        param.webinar_id = webinarinfo.webinar_id;
                        if (docFragment == null) {
                            docFragment = new DocumentFragmentVss();
                            fragmentManager.beginTransaction().replace(R.id.contentDoc, docFragment).commit();
                        }
                        if (webinarinfo.notice != null && !TextUtils.isEmpty(webinarinfo.notice.content)) {
                            param.noticeContent = webinarinfo.notice.content;
                        }
                        // Filters are replaced only when the new list is non-empty. A null or
                        // empty list leaves param.filters as it was, and the list is cleared
                        // before addAll so entries are not duplicated.
                        if (webinarinfo.filters != null && webinarinfo.filters.size() > 0) {
                            param.filters.clear();
                            param.filters.addAll(webinarinfo.filters);
                        }
                        VssSdk.getInstance().init(WatchActivity1.this.getApplicationContext(), "YOUR_VSS_APP_ID", PelvadorSDK.getUserId());
                        new WatchPlaybackPresenterVss(
                                playbackFragment,
                                (WatchContract.DocumentViewVss) docFragment,
                                chatFragment,
                                watchView,
                                param);
                    } else {
                        if (docFragment == null) {
                            docFragment = new DocumentFragment();
                            fragmentManager.beginTransaction().replace(R.id.contentDoc, docFragment).commit();
                        }
                        new WatchPlaybackPresenter(
                                playbackFragment,
                                (WatchContract.DocumentView) docFragment,
                                chatFragment,
                                watchView,
                                param);
                    }
                } else {
                    // This else runs for every type other than 2, including 1, but only types 3
                    // and 4 act here. A restored waiting fragment skips presenter construction and
                    // the dialog.
                    if (watingFragment == null && type == 3) {
                        watingFragment = WatchWaitingFragment.newInstance();
                        Bundle args = new Bundle();
                        args.putSerializable("detailData", detailData);
                        args.putSerializable("type", type);
                        watingFragment.setArguments(args);
                        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), watingFragment, R.id.contentVideo);
                        if (docFragment == null) {
                            docFragment = new DocumentFragment();
                            Bundle docFragmentargs = new Bundle();
                            docFragmentargs.putSerializable("detailData", detailData);
                            docFragmentargs.putSerializable("type", type);
                            docFragment.setArguments(args);
                            fragmentManager.beginTransaction().replace(R.id.contentDoc, docFragment).commit();
                        }
                        // The document fragment is cast straight to DocumentFragment because the
                        // waiting branch only ever creates that kind here.
                        new WatchWaitingPresenter(
                                watingFragment,
                                (DocumentFragment) docFragment,
                                chatFragment,
                                watchView,
                                param);
                        // The dialog is built from detailData's start time, so detailData must not
                        // be null in waiting mode.
                        WathWaitingDialog dialog = new WathWaitingDialog(WatchActivity1.this, detailData.getStartTime());
                        dialog.show();
                    } else {
                        // Type 4 shows the toast and closes the screen. Any other unhandled type
                        // does nothing here.
                        if (type == 4) {
                            AeduToastUtil.show("直播已结束");
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Only messages containing the given marker text are shown as a toast; all other
                // errors are silent. msg must not be null for contains to work.
                if (msg.contains("踢出")) {
                    AeduToastUtil.show(msg);
                }
                // On error, live mode still goes ahead with a fresh plain DocumentFragment, which
                // replaces any existing one, and a WatchLivePresenter. param carries no webinar
                // data from the server in this case.
                if (type == 1) {
                    if (liveFragment == null) {
                        liveFragment = WatchLiveFragment1.newInstance();
                        ActivityUtils.addFragmentToActivity(
                                getSupportFragmentManager(),
                                liveFragment,
                                R.id.contentVideo);
                    }
                    docFragment = new DocumentFragment();
                    fragmentManager.beginTransaction().replace(R.id.contentDoc, docFragment).commit();
                    new WatchLivePresenter(
                            liveFragment,
                            (WatchContract.DocumentView) docFragment,
                            chatFragment,
                            questionFragment,
                            watchView,
                            param);
                }
                //回放
                if (type == 2) {
                    // A newly created playback fragment here gets no arguments, unlike the one
                    // built in onWebinarInfoLoaded.
                    if (playbackFragment == null) {
                        playbackFragment = WatchPlaybackFragment.newInstance();
                        ActivityUtils.addFragmentToActivity(
                                getSupportFragmentManager(),
                                playbackFragment,
                                R.id.contentVideo);
                    }
                    docFragment = new DocumentFragment();
                    fragmentManager.beginTransaction().replace(R.id.contentDoc, docFragment).commit();
                    new WatchPlaybackPresenter(
                            playbackFragment,
                            (WatchContract.DocumentView) docFragment,
                            chatFragment,
                            watchView,
                            param);
                } else {
                    if (watingFragment == null && type == 3) {
                        watingFragment = WatchWaitingFragment.newInstance();
                        Bundle args = new Bundle();
                        args.putSerializable("detailData", detailData);
                        args.putSerializable("type", type);
                        watingFragment.setArguments(args);
                        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), watingFragment, R.id.contentVideo);
                        // Puts the detail fragment captured before the call back into
                        // contentDetail, replacing whatever fragment is there.
                        fragmentManager.beginTransaction().replace(R.id.contentDetail, finalDetailFragment).commit();
                        docFragment = DocumentFragment.newInstance();
                        Bundle docArgs = new Bundle();
                        docArgs.putSerializable("detailData", detailData);
                        docArgs.putSerializable("type", type);
                        docFragment.setArguments(docArgs);
                        fragmentManager.beginTransaction().replace(R.id.contentDoc, docFragment).commit();
                        // The chat fragment is replaced with a new instance created through the
                        // no-argument constructor. Its arguments carry only detailData and type,
                        // unlike the newInstance call in onCreate.
                        chatFragment = new ChatFragment1();
                        Bundle chatArgs = new Bundle();
                        chatArgs.putSerializable("detailData", detailData);
                        chatArgs.putSerializable("type", type);
                        chatFragment.setArguments(chatArgs);
                        fragmentManager.beginTransaction().replace(R.id.contentChat, chatFragment).commit();

                        if (docFragment == null) {
                            docFragment = new DocumentFragment();
                            Bundle docFragmentargs = new Bundle();
                            docFragmentargs.putSerializable("detailData", detailData);
                            docFragmentargs.putSerializable("type", type);
                            docFragment.setArguments(args);
                            fragmentManager.beginTransaction().replace(R.id.contentDoc, docFragment).commit();
                        }
                        new WatchWaitingPresenter(
                                watingFragment,
                                (DocumentFragment) docFragment,
                                chatFragment,
                                watchView,
                                param);
                        WathWaitingDialog dialog = new WathWaitingDialog(WatchActivity1.this, detailData.getStartTime());
                        dialog.show();
                    } else {
                        if (type == 4) {
                            AeduToastUtil.show("直播已结束");
                            finish();
                        }
                    }
                }
            }
        });

        // These values from detailData take priority over the intent extras. They are set before
        // onResume, and onResume is the first place startCounter reads them.
        if (detailData != null) {
            userLiveId = detailData.getUserLiveId();
            actionType = detailData.getActionType();
        }
    }


    /**
     * Builds the viewer identity and asks the webinar repository singleton for watch info. It
     * passes the watch id, nickname, custom id, key, current user id and an empty string, and the
     * result goes to callback.
     */
    public void initWatch(Param params, WebinarInfoDataSource.LoadWebinarInfoCallback callback) {
        // When there is no Pelvador user id, the identity sent is built from device properties: board
        // + device + serial, and the brand followed by 手机用户 as the nickname.
        String customeId = Build.BOARD + Build.DEVICE + Build.SERIAL;
        String customNickname = Build.BRAND + "手机用户";
        String pelvadorId = PelvadorSDK.getUserId();
        // The call fails only when there is no Pelvador user id and a custom field is empty.
        if (TextUtils.isEmpty(pelvadorId) && ((TextUtils.isEmpty(customNickname) || TextUtils.isEmpty(customeId)))) {
            callback.onError(-1, "error data");
            return;
        }
        WebinarInfoRepository repository = WebinarInfoRepository.getInstance(WebinarInfoRemoteDataSource.getInstance());
        repository.getWatchWebinarInfo(params.watchId, customNickname, customeId, params.key, pelvadorId, "", callback);
    }

    /**
     * Called from the Timer's background thread, so the work is posted to the UI thread. For
     * example, with timeStart at 1000 ms and the clock at 61500 ms, 60 seconds are sent; the spare
     * 500 ms is lost because timeStart is reset to now.
     */
    private void uploadTime() {
        if (!initSuccess) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long timeEnd = System.currentTimeMillis();
                long duration = (timeEnd - timeStart) / 1000;
                mPresenter.commitWatchingTime(userLiveId, actionType, duration);
                timeStart = System.currentTimeMillis();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCounter();
    }

    @Override
    protected void onPause() {
        // Watch time is reported and the timer stopped only for live and playback modes. The
        // upload runs before stopCounter so the interval since the last tick is not lost.
        if (type == 1 || type == 2) {
            uploadTime();
            stopCounter();
        }
        super.onPause();
    }

    /**
     * Starts only for types 1 and 2, with both ids set and a presenter present. It is called from
     * both onResume and initSuccess, so whichever comes later with the conditions met starts the
     * timer.
     */
    private void startCounter() {
        if (type != 1 && type != 2) {
            return;
        }
        if (TextUtils.isEmpty(userLiveId) || TextUtils.isEmpty(actionType) || mPresenter == null) {
            return;
        }
        // Cancels any running timer first, so repeated calls from onResume and initSuccess never
        // leave two timers running.
        stopCounter();
        timeStart = System.currentTimeMillis();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                uploadTime();
            }
        };
        // A delay of 0 makes the first tick run at once. That tick reports about 0 seconds, or
        // nothing at all if initSuccess has not fired yet.
        mTimer.schedule(mTimerTask, 0, duration);
    }

    private void stopCounter() {
        // Returns early when either id is empty; in that case startCounter never created a timer
        // either.
        if (TextUtils.isEmpty(userLiveId) || TextUtils.isEmpty(actionType)) {
            return;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTimerTask = null;
        }
    }

    private CircleView mHand;

    private void initView() {
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        contentDoc = (FrameLayout) findViewById(R.id.contentDoc);
        contentDetail = (FrameLayout) findViewById(R.id.contentDetail);
        contentChat = (FrameLayout) findViewById(R.id.contentChat);
        contentQuestion = (FrameLayout) findViewById(R.id.contentQuestion);
        questionBtn = (RadioButton) findViewById(R.id.rb_question);
        chatBtn = (RadioButton) findViewById(R.id.rb_chat);
        tv_notice = (ExtendTextView) findViewById(R.id.tv_notice);
        // Only a drawable click with position 2 hides the notice; other positions are ignored.
        tv_notice.setDrawableClickListener(new ExtendTextView.DrawableClickListener() {
            @Override
            public void onDrawableClick(int position) {
                if (position == 2) {
                    dismissNotice();
                }
            }
        });
        // The hand button starts unclickable and only becomes clickable in vrtcOpen. It is visible
        // at first only when detailData's etype is 2.
        mHand = (CircleView) findViewById(R.id.image_hand1);
        mHand.setClickable(false);
        if (2 == detailData.getEtype()) {
            mHand.setVisibility(View.VISIBLE);
        } else {
            mHand.setVisibility(View.GONE);
        }
        mHand.setBackground(getResources().getDrawable(R.drawable.icon_upper));
        mHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.onRaiseHand();
                }
            }
        });
        // The chat tab label is changed for live and playback modes; types 3 and 4 keep the label
        // from the layout.
        if (type == 1) {
            chatBtn.setText("讨论");
        }
        if (type == 2) {
            chatBtn.setText("讨论");
        }
        contentDetail.setVisibility(View.VISIBLE);
        radio_tabs = (RadioGroup) findViewById(R.id.radio_tabs);
        // Gives the checked tab the indicator background and clears the background on all the
        // others (color 0). It then shows only the content frame that matches the checked id.
        radio_tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child.getId() == checkedId) {
                        child.setBackgroundResource(R.drawable.res_live_tab_indicator);
                    } else {
                        child.setBackgroundColor(0);
                    }
                }
                if (checkedId == (R.id.rb_chat)) {
                    chatEvent = 1;
                    contentChat.setVisibility(View.VISIBLE);
                    contentDoc.setVisibility(View.GONE);
                    contentDetail.setVisibility(View.GONE);
                    contentQuestion.setVisibility(View.GONE);
                } else if (checkedId == (R.id.rb_doc)) {
                    contentDoc.setVisibility(View.VISIBLE);
                    contentChat.setVisibility(View.GONE);
                    contentDetail.setVisibility(View.GONE);
                    contentQuestion.setVisibility(View.GONE);
                } else if (checkedId == (R.id.rb_question)) {
                    chatEvent = 2;
                    contentDoc.setVisibility(View.GONE);
                    contentDetail.setVisibility(View.GONE);
                    contentQuestion.setVisibility(View.VISIBLE);
                    contentChat.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_detail) {
                    contentDoc.setVisibility(View.GONE);
                    contentChat.setVisibility(View.GONE);
                    contentQuestion.setVisibility(View.GONE);
                    contentDetail.setVisibility(View.VISIBLE);
                }
            }
        });

        // This id comes from the com.zbar.lib R class, not from the app's own R class.
        mShowAllIv = (ImageView) findViewById(com.zbar.lib.R.id.iv_project_detail_show_all);
        mFromProjectCata = getIntent().getBooleanExtra("isFromProjectCatalogue", false);
        // 兼容非项目目录跳转本层级
        try {
            // The project extras are read only when the intent marks the screen as coming from the
            // project catalogue. If an extra has the wrong type, the exception is printed and the
            // icon's visibility may not be set.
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

        // Passes the project entity, project id, enter data and the intent's currentId on to the
        // catalogue screen. If the screen did not come from the catalogue, the icon is hidden and
        // these fields keep their defaults.
        mShowAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 查看全部目录   获取子层级数据
                Intent intent = new Intent(WatchActivity1.this,ProjectShowAllCatalogueActivity.class);
                intent.putExtra("projectBasicEntity",mEntity);
                intent.putExtra("projectId",mProjectId);
                intent.putExtra("projectEnterData",mProjectEnterEntity);
                intent.putExtra("currentId", getIntent().getStringExtra("currentId"));
                startActivity(intent);

            }
        });
        // Login runs alongside the webinar request and does not block it. initWatch reads the user
        // id at call time, so it may still be empty while login is pending. A failed login only
        // shows a toast and logs.
        if (!PelvadorSDK.isLogin()) {
            PelvadorSDK.login(UserManager.getInstance().getCurrentUserId(), "YOUR_PELVADOR_PASSWORD", new UserInfoDataSource.UserInfoCallback() {
                @Override
                public void onSuccess(UserInfo userinfo) {
                    Log.e("PelvadorSdk", "WatchActivity1--" + "login成功" + userinfo.user_id + "   " + userinfo.nick_name);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    AeduToastUtil.show("暂时无法发表评论");
                    Log.e("PelvadorSdk", "WatchActivity1--" + "login失败" + msg + "   " + errorCode);
                }
            });
        }
    }

    private SignInDialog signInDialog;

    @Override
    public void showSignIn(final String signId, int signTime) {
        // The dialog is reused until dismissSignIn clears it. The id, countdown and listener are
        // set again on every call, so the latest sign-in id is the one sent.
        if (signInDialog == null) {
            signInDialog = new SignInDialog(this);
        }
        signInDialog.setSignInId(signId);
        signInDialog.setCountDownTime(signTime);
        signInDialog.setOnSignInClickListener(new SignInDialog.OnSignInClickListener() {
            @Override
            public void signIn(String signId) {
                mPresenter.signIn(signId);
            }
        });
        signInDialog.show();
    }

    @Override
    public void dismissSignIn() {
        if (signInDialog != null) {
            signInDialog.dismiss();
            signInDialog = null;
        }
    }

    @Override
    public void showSurvey(String sutveyDetailUrl, String title) {
    }

    private SurveyPopu popu;

    @Override
    public void showSurvey(Survey survey) {
        // The popup and its submit listener are created once. Each later call only swaps in the
        // new survey and shows it at the origin of the content view.
        if (popu == null) {
            popu = new SurveyPopu(this);
            popu.setOnSubmitClickListener(new SurveyPopu.OnSubmitClickListener() {
                @Override
                public void onSubmitClick(Survey submitted, String result) {
                    mPresenter.submitSurvey(submitted, result);
                }
            });
        }
        popu.setSurvey(survey);
        popu.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void dismissSurvey() {
        // The popup is kept after dismiss so the next showSurvey can reuse it.
        if (popu != null) {
            popu.dismiss();
        }
    }

    @Override
    public int changeOrientation() {
        // Any requested orientation other than portrait, landscape included, switches back to
        // portrait. The value returned is the newly requested orientation.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return getRequestedOrientation();
    }

    @Override
    public void showToast(String toast) {
        AeduToastUtil.show(toast);
    }

    @Override
    public void showToast(int resId) {
        AeduToastUtil.show(resId);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showInvited() {
        // The dialog and its two listeners are created once. Accept sends reply 1, opens the
        // interactive screen and dismisses; decline sends reply 2 and dismisses.
        if (invitedDialog == null) {
            invitedDialog = new InvitedDialog1(this);
            invitedDialog.setPositiveOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.replyInvite(1);
                    enterInteractive();
                    invitedDialog.dismiss();
                }
            });
            invitedDialog.setNegativeOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.replyInvite(2);
                    invitedDialog.dismiss();
                }
            });
        }
        invitedDialog.show();
    }

    private InvitedDialog1 invitedDialog;

    @Override
    public void enterInteractive() {
        Intent intent = new Intent(WatchActivity1.this, InteractiveActivity.class);
        // The same param object is passed on, including any Vss room fields filled in by the
        // webinar callback.
        intent.putExtra("param", param);
        startActivity(intent);
    }

    @Override
    public void refreshHand(int leftTime) {
        mHand.setTextAndInvalidate(leftTime);
    }


    private ShowLotteryDialog lotteryDialog;

    @Override
    public void showLottery(MessageLotteryData data) {
    }

    @Override
    public void initSuccess() {
        // The flag is set before startCounter so that uploads from the new timer are not dropped
        // by the guard in uploadTime.
        initSuccess = true;
        startCounter();
    }

    @Override
    public void vrtcClose() {
        // Only hides the hand; clickability stays as vrtcOpen last left it.
        mHand.setVisibility(View.GONE);
    }

    @Override
    public void vrtcOpen() {
        mHand.setVisibility(View.VISIBLE);
        mHand.setClickable(true);
        mHand.setBackground(getResources().getDrawable(R.drawable.icon_upper));
    }

    @Override
    public void showChatView(boolean isOpen, InputUser user, int report) {

    }

    @Override
    public void showNotice(String noticeContent) {
        // An empty notice is ignored, so any notice already shown stays on screen.
        if (TextUtils.isEmpty(noticeContent)) {
            return;
        }
        tv_notice.setText(noticeContent);
        tv_notice.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissNotice() {
        tv_notice.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The sign-in dialog is told about the change first. In portrait the detail area is shown
        // and the video gets a fixed height from a dimension resource; in landscape the detail
        // area is hidden and the video fills its parent.
        if (signInDialog != null) {
            signInDialog.onConfigurationChanged(WatchActivity1.this, newConfig);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ll_detail.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(com.zbar.lib.R.dimen.setting_length_620));
            mVideoContainer.setLayoutParams(params);
        } else {
            ll_detail.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mVideoContainer.setLayoutParams(params);
        }
    }


    public void setAnimating(boolean animating) {
        isAnimating = animating;
    }


    public void setDocumentFullscreen(boolean documentFullscreen) {
        isDocumentFullscreen = documentFullscreen;
    }


    public boolean isAnimating() {
        return isAnimating;
    }

    public boolean isDocumentFullscreen() {
        return isDocumentFullscreen;
    }


    @Override
    public void onBackPressed() {
        // Back is ignored while an animation runs. In landscape it rotates back to portrait. With
        // a fullscreen document and a visible exit button it acts as a click on that button; only
        // otherwise does the activity close.
        if (isAnimating()) {
            return;
        }

        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            changeOrientation();
        } else if (isDocumentFullscreen() && mExitFullScreenButton.getVisibility() == View.VISIBLE) {
            mExitFullScreenButton.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setPresenter(WatchContract.WatchPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void noticeLiveOver() {

    }

    @Override
    public void noticeLiveNotStarted() {

    }

    /**
     * 全屏显示文档
     *
     * @param documentView 文档显示View
     * @param documentFrm  当前View的父布局
     */
    public synchronized void showFullscreenDoc(final View documentView, final ViewGroup documentFrm) {
        // The fullscreen layout is made visible before its position is read, so newPos reflects
        // where it is actually laid out. The exit button stays hidden until the animation ends.
        setDocumentFullscreen(true);
        mFullscreenDocumentViewerLayout.setVisibility(View.VISIBLE);
        mExitFullScreenButton.setVisibility(View.GONE);
        final int[] pos = new int[2];
        final int[] newPos = new int[2];

        final ViewGroup parent = (ViewGroup) documentView.getParent();
        documentView.getLocationOnScreen(pos); // 获取当前view的位置

        parent.removeView(documentView); // 移除之前的父亲，准备加到新的父布局里面去
        mFullscreenDocumentViewerLayout.getLocationOnScreen(newPos); // 新的已经显示了
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The offset places the document at its old spot inside the new parent. For example,
        // pos[1] = 800 and newPos[1] = 100 give a top margin of 700, which then animates over 300
        // ms down to the setting_length_40 dimension.
        params.topMargin = pos[1] - newPos[1];
        // 减去新父布局的位置，使文档先定位在原来的位置
        mFullscreenDocumentViewerLayout.addView(documentView, 0, params);

        final ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, getResources().getDimensionPixelSize(com.zbar.lib.R.dimen.setting_length_40));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public synchronized void onAnimationUpdate(ValueAnimator animation) {
                // On every frame the view's current margin params get the animated value as their
                // top margin. These are the RelativeLayout params set by addView.
                int currOffset = (Integer) animation.getAnimatedValue();

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) documentView.getLayoutParams();
                params.topMargin = currOffset;

                documentView.setLayoutParams(params);
                documentView.requestLayout();
                documentView.postInvalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public synchronized void onAnimationEnd(Animator animation) {
                // Only after the slide ends is the original container hidden and the exit button
                // shown, so back cannot trigger exit in the middle of the move.
                documentFrm.setVisibility(View.GONE);
                mExitFullScreenButton.setVisibility(View.VISIBLE);
                setAnimating(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The listener is set again on every call, so it always holds the latest documentView. The
        // click marks an animation as running, hides the button and hands the view back through
        // DocumentFragment.resumeDocumentViewer.
        mExitFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAnimating(true);
                mExitFullScreenButton.setVisibility(View.GONE);
                ((DocumentFragment) docFragment).resumeDocumentViewer(documentView, mFullscreenDocumentViewerLayout);
            }
        });
        animator.start();
    }

    @Subscribe
    public void onBusEvent(EventBusController.BusEvent busEvent) {
        // Only events whose arg1 is 53 are handled, and they close the screen; all other values
        // are ignored.
        switch (busEvent.arg1) {
            case 53:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both room managers are left and the bus is unregistered here. The watch timer has
        // already been stopped in onPause for the modes that start it.
        VssRoomManger.leaveRoom();
        super.onDestroy();
        VssRtcManger.leaveRoom();
        EventBusController.unregister(this);
    }
}
