/*
 * Hosts the watch screen for one session and picks its video part from the integer extra type: 1
 * live with a question tab, 2 playback, 3 waiting with a countdown dialog, 4 a toast and finish.
 * onCreate reads the intent extras, reuses the fragments the fragment manager restored or adds new
 * ones, and builds a presenter that reaches back through setPresenter. A radio group switches the
 * tab containers, and a one-minute Timer sends watching time to the presenter between onResume and
 * onPause. The rest turns presenter requests into dialogs, notices, orientation changes and an
 * animated fullscreen document overlay.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.Survey;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.business.data.source.WebinarInfoRepository;
import com.pelvador.business.data.source.remote.WebinarInfoRemoteDataSource;
import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.chat.ChatFragment1;
import com.pelvador.uilibs.util.ActivityUtils;
import com.pelvador.uilibs.util.ExtendTextView;
import com.pelvador.uilibs.util.MessageLotteryData;
import com.pelvador.uilibs.util.ShowLotteryDialog;
import com.pelvador.uilibs.util.SignInDialog;
import com.pelvador.uilibs.util.SurveyPopu;
import com.pelvador.uilibs.util.emoji.InputUser;

import java.util.Timer;
import java.util.TimerTask;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.LiveDetailEntity;
import net.ralrivel.project.corelib.entity.LiveEnterDataEntity;
import net.ralrivel.project.volcano.R;

public class WatchActivity2 extends FragmentActivity implements WatchContract.WatchView {
    private View mVideoContainer;

    private ViewGroup mFullscreenDocumentViewerLayout;

    private View mExitFullScreenButton;
    /**
     * Read by onBackPressed to ignore back presses while the document overlay moves; cleared when
     * the fullscreen animation ends and set by the exit button.
     */
    private boolean isAnimating;
    /**
     * Set once showFullscreenDoc runs, and read by onBackPressed to route back presses to the exit
     * button.
     */
    private boolean isDocumentFullscreen;

    private FrameLayout contentDoc;
    private FrameLayout contentDetail;
    private FrameLayout contentChat;
    public WatchLiveFragment1 liveFragment;
    public WatchPlaybackFragment playbackFragment;
    public WatchWaitingFragment watingFragment;
    public ChatFragment1 chatFragment;
    WatchContract.WatchPresenter mPresenter;
    private WatchContract.WatchView watchView;
    /**
     * uploadTime does nothing while this is false.
     */
    private boolean initSuccess = false;


    // 传递过来的一些直播数据
    private String mLivePlayUrl;
    private String userLiveId;
    private String actionType;
    private LiveEnterDataEntity enterData;
    private LiveDetailEntity detailData;
    private String mSheduleId;
    private String mLiveRoomId;
    private String mReplayRecordId;
    private String mTrainTaskId;
    private String mActionId;
    /**
     * Read from the intent but not used elsewhere in this class.
     */
    private ModuleTypeEnum fromModule = null;
    private Param param;
    private Fragment docFragment;

    private LinearLayout ll_detail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.watch_activity1);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mVideoContainer = findViewById(R.id.contentVideo);


        Intent intent = getIntent();
        mLivePlayUrl = intent.getStringExtra("livePlayUrl");
        mSheduleId = intent.getStringExtra("sheduleId");
        userLiveId = intent.getStringExtra("userLiveId");
        actionType = intent.getStringExtra("actionType");
        fromModule = (ModuleTypeEnum) intent.getSerializableExtra("fromModule");
        mLiveRoomId = intent.getStringExtra("liveRoomId");
        mReplayRecordId = intent.getStringExtra("replayRecordId");
        mTrainTaskId = intent.getStringExtra("trainTaskId");
        mActionId = intent.getStringExtra("actionId");
        enterData = (LiveEnterDataEntity) intent.getSerializableExtra("enterData");
        detailData = (LiveDetailEntity) intent.getSerializableExtra("detailData");
        param = (Param) intent.getSerializableExtra("param");
        // type must be read before initView, which sets the chat tab text from it, and before the
        // fragment branches below. Without the extra it defaults to 1, the live mode.
        type = intent.getIntExtra("type", 1);
        // Both casts query the same container. After a restore, each cast is applied only when it
        // matches the fragment's real class.
        Fragment videoFragment = getSupportFragmentManager().findFragmentById(R.id.contentVideo);
        liveFragment = videoFragment instanceof WatchLiveFragment1 ? (WatchLiveFragment1) videoFragment : null;
        playbackFragment = videoFragment instanceof WatchPlaybackFragment ? (WatchPlaybackFragment) videoFragment : null;
        chatFragment = (ChatFragment1) getSupportFragmentManager().findFragmentById(R.id.contentChat);
        fragmentManager = getSupportFragmentManager();
        mFullscreenDocumentViewerLayout = (ViewGroup) findViewById(R.id.layout_fullscreen_document_viewer);
        mExitFullScreenButton = findViewById(R.id.layout_exit_fullscreen_doc);
        docFragment = getSupportFragmentManager().findFragmentById(R.id.contentDoc);
        DetailFragment1 detailFragment = (DetailFragment1) getSupportFragmentManager().findFragmentById(R.id.contentDetail);
        questionFragment = (ChatFragment1) getSupportFragmentManager().findFragmentById(R.id.contentQuestion);
        // initView must run before fragments are added, because it finds the containers and
        // installs the tab listener.
        initView();
        // The detail and document fragments get the same arguments, detailData and type, so both
        // can adapt to the session mode.
        if(detailFragment==null){
            detailFragment =  DetailFragment1.newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("detailData",detailData);
            bundle.putSerializable("type",type);
            detailFragment.setArguments(bundle);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), detailFragment, R.id.contentDetail);
        }
        findViewById(R.id.rb_doc).setVisibility(View.VISIBLE);
        if(docFragment==null){
            docFragment =  DocumentFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("detailData",detailData);
            bundle.putSerializable("type",type);
            docFragment.setArguments(bundle);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), docFragment, R.id.contentDoc);
        }
        if (chatFragment == null) {
            chatFragment = ChatFragment1.newInstance(type,false,detailData);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), chatFragment, R.id.contentChat);
        }
        // The question tab's fragment is a second ChatFragment1 built with true as its second
        // argument, and it exists only for live sessions.
        if(questionFragment==null && type==1){
            questionFragment = ChatFragment1.newInstance(type,true,detailData);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), questionFragment, R.id.contentQuestion);
        }
        watchView = this;
        // Each presenter wires itself to the views it is given. After a restore, when the live or
        // playback fragment already exists, a presenter is built for the existing fragment.
        if (liveFragment == null && type==1) {
            liveFragment =  WatchLiveFragment1.newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("detailData",detailData);
            bundle.putSerializable("type",type);
            liveFragment.setArguments(bundle);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), liveFragment, R.id.contentVideo);
            new WatchLivePresenter( liveFragment,(DocumentFragment) docFragment, chatFragment, questionFragment,this, param);
        }else if (playbackFragment == null && type==2) {
            playbackFragment =  WatchPlaybackFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("detailData",detailData);
            bundle.putSerializable("type",type);
            playbackFragment.setArguments(bundle);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), playbackFragment, R.id.contentVideo);
            new WatchPlaybackPresenter(playbackFragment,(DocumentFragment) docFragment, chatFragment, this, param);
        }else if (watingFragment == null && type==3) {
            watingFragment =  WatchWaitingFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("detailData",detailData);
            bundle.putSerializable("type",type);
            watingFragment.setArguments(bundle);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), watingFragment, R.id.contentVideo);
            new WatchWaitingPresenter(watingFragment,(DocumentFragment) docFragment, chatFragment, this, param);
            // detailData must be non-null here, because its start time is passed to the waiting
            // dialog.
            final WathWaitingDialog waitDialog = new WathWaitingDialog(this,detailData.getStartTime());
            waitDialog.show();

        }else if(type==1){
            new WatchLivePresenter( liveFragment,(DocumentFragment) docFragment, chatFragment, questionFragment,this, param);
        }else if(type==2){
            new WatchPlaybackPresenter(playbackFragment,(DocumentFragment) docFragment, chatFragment, this, param);
        }else if(type==4){
            AeduToastUtil.show("直播已结束");
            finish();
        }
        // When detail data exists, its ids replace the intent extras of the same names.
        // startCounter and stopCounter depend on these two values.
        if(detailData!=null)

        {
            userLiveId = detailData.getUserLiveId();
            actionType = detailData.getActionType();
        }

        if(detailData!=null)

        {
            userLiveId = detailData.getUserLiveId();
            actionType = detailData.getActionType();
        }

    }





    /**
     * Sends its result only through callback. Identity comes from the SDK user id, or failing that
     * from a device name made of Build fields and a nickname made of the brand plus a fixed
     * suffix.
     */
    public void initWatch(Param mParam, WebinarInfoDataSource.LoadWebinarInfoCallback callback) {
        String username = Build.BOARD + Build.DEVICE + Build.SERIAL;
        String nick_name = Build.BRAND + "手机用户";
        String pelvadorId = PelvadorSDK.getUserId();
        // Fails only when there is no SDK user id and one of the device-derived names is empty. It
        // reports code -1 and does not call the repository.
        if (TextUtils.isEmpty(pelvadorId) && (TextUtils.isEmpty(nick_name) || TextUtils.isEmpty(username))) {
            callback.onError(-1, "error data");
            return;
        }
        WebinarInfoRepository webinarInfoRepository = WebinarInfoRepository.getInstance(WebinarInfoRemoteDataSource.getInstance());
        // The watch id and key come from the caller's Param. The next-to-last argument is always
        // an empty string.
        webinarInfoRepository.getWatchWebinarInfo(mParam.watchId, nick_name, username, mParam.key, pelvadorId, "", callback);
    }


    private Timer mTimer;
    private TimerTask mTimerTask;
    private long timeStart;
    /**
     * Timer period in milliseconds, 60,000, so one upload per minute.
     */
    private static final long duration = 1000 * 60;

    /**
     * Sends the seconds watched since timeStart and then restarts the interval, so consecutive
     * uploads never count the same time twice.
     */
    private void uploadTime() {
        if (!initSuccess) {
            return;
        }
        // The TimerTask runs on the Timer's background thread, so the presenter call is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Integer division drops part seconds. For example, 60,999 ms since the last reset
                // reports 60 seconds, and the 999 ms are lost when timeStart resets.
                long time = (System.currentTimeMillis() - timeStart) / 1000;
                mPresenter.commitWatchingTime(userLiveId, actionType, time);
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
        // Only live and playback sessions are timed. The time since the last tick is flushed
        // before the timer stops, so nothing is lost when the screen pauses.
        if(type==1||type==2) {
            uploadTime();
            stopCounter();
        }
        super.onPause();
    }

    /**
     * 开始计时
     */
    private void startCounter() {
        if (type!=1&&type!=2) {
            return;
        }
        // The timer needs both ids and a presenter, so it stays off until setPresenter has been
        // called before onResume.
        if (TextUtils.isEmpty(userLiveId) || TextUtils.isEmpty(actionType) || mPresenter == null) {
            return;
        }
        // Cancels any timer still running, so a repeated onResume never leaves two timers
        // uploading.
        stopCounter();
        timeStart = System.currentTimeMillis();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                uploadTime();
            }
        };
        // A zero delay fires the first tick at once. That tick reports about 0 seconds, and later
        // ticks report about 60.
        mTimer.schedule(mTimerTask, 0, duration);
    }

    /**
     * 停止计时
     */
    private void stopCounter() {
        // Uses the same id checks as startCounter, so a timer started there is always cancelled
        // here.
        if (TextUtils.isEmpty(userLiveId) || TextUtils.isEmpty(actionType)) {
            return;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTimerTask = null;
        }
    }

    private FrameLayout contentQuestion;
    private RadioButton questionBtn;
    public ChatFragment1 questionFragment;
    /**
     * Set to 1 when the chat tab is checked and to 2 for the question tab. The document and detail
     * tabs leave it unchanged.
     */
    public int chatEvent = 1;
    private RadioButton chatBtn;
    ExtendTextView tv_notice;
    private RadioGroup radio_tabs;
    /**
     * Session mode read from the intent; see the branches in onCreate for what each value selects.
     */
    private int type;
    private void initView() {
        ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
        contentDoc = (FrameLayout) findViewById(R.id.contentDoc);
        contentDetail = (FrameLayout) findViewById(R.id.contentDetail);
        contentChat = (FrameLayout) findViewById(R.id.contentChat);
        contentQuestion = (FrameLayout) findViewById(R.id.contentQuestion);
        questionBtn = (RadioButton) findViewById(R.id.rb_question);
        chatBtn = (RadioButton) findViewById(R.id.rb_chat);
        tv_notice = (ExtendTextView) findViewById(R.id.tv_notice);
        // Only a drawable click reported as target 2 hides the notice. Other targets are ignored.
        tv_notice.setDrawableClickListener(new ExtendTextView.DrawableClickListener() {
            @Override
            public void onDrawableClick(int target) {
                if (target == 2)
                    dismissNotice();
            }
        });
        if (type == 1)
            chatBtn.setText("讨论");
        if (type == 2)
            chatBtn.setText("讨论");

        contentDetail.setVisibility(View.VISIBLE);
        radio_tabs = (RadioGroup) findViewById(R.id.radio_tabs);
        radio_tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Gives the checked child the indicator background and clears every other child to
                // transparent color 0. The indicator is tied to the checked id, not to the order
                // of the children.
                for (int index = 0; index < group.getChildCount(); index++) {
                    View view = group.getChildAt(index);
                    if (view.getId() == checkedId) {
                        view.setBackgroundResource(R.drawable.res_live_tab_indicator);
                    } else {
                        view.setBackgroundColor(0);
                    }
                }
                // Each tab makes its own container visible and hides the other three, so exactly
                // one of chat, document, question and detail shows.
                if (checkedId == R.id.rb_chat) {
                    chatEvent = 1;
                    contentChat.setVisibility(View.VISIBLE);
                    contentDoc.setVisibility(View.GONE);
                    contentDetail.setVisibility(View.GONE);
                    contentQuestion.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_doc) {
                    contentDoc.setVisibility(View.VISIBLE);
                    contentChat.setVisibility(View.GONE);
                    contentDetail.setVisibility(View.GONE);
                    contentQuestion.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_question) {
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

    }

    @Override
    public void showNotice(String notice) {
        // An empty or null notice leaves the current notice as it is.
        if (TextUtils.isEmpty(notice))
            return;
        tv_notice.setText(notice);
        tv_notice.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissNotice() {
        tv_notice.setVisibility(View.GONE);
    }

    /**
     * These view callbacks have empty bodies, so presenter requests that reach them do nothing on
     * this screen.
     */
    @Override
    public void showChatView(boolean isHide, InputUser user, int type) {

    }

    @Override
    public void initSuccess() {

    }

    private FragmentManager fragmentManager;

    @Override
    public void refreshHand(int i) {

    }

    // 显示签到
    private SignInDialog signInDialog;

    @Override
    public void showSignIn(String id, int time) {
        // The dialog is reused across calls until dismissSignIn drops it. Each call updates its id
        // and countdown and replaces the click listener.
        if (signInDialog == null) {
            signInDialog = new SignInDialog(this);
        }

        signInDialog.setSignInId(id);
        signInDialog.setCountDownTime(time);
        signInDialog.setOnSignInClickListener(new SignInDialog.OnSignInClickListener() {
            @Override
            public void signIn(String id) {
                // The sign-in goes through the presenter set by setPresenter.
                mPresenter.signIn(id);
            }
        });
        signInDialog.show();
    }

    @Override
    public void dismissSignIn() {
        if (signInDialog != null) {
            signInDialog.dismiss();
            // Dropping the reference means the next showSignIn builds a fresh dialog.
            signInDialog = null;
        }
    }

    private SurveyPopu popu;

    @Override
    public void showSurvey(String survey, String hash) {

    }

    @Override
    public void showSurvey(Survey survey) {
        // The popup and its submit listener are created once. Later calls only swap in the new
        // survey and show it again.
        if (popu == null) {
            popu = new SurveyPopu(this);
            popu.setOnSubmitClickListener(new SurveyPopu.OnSubmitClickListener() {
                @Override
                public void onSubmitClick(Survey survey, String answer) {
                    mPresenter.submitSurvey(survey, answer);
                }
            });
        }
        popu.setSurvey(survey);
        // Anchored to the content view at offset 0,0 with no gravity, so the popup is placed at
        // the top-left of the window content.
        popu.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void dismissSurvey() {
        if (popu != null) {
            popu.dismiss();
        }
    }

    @Override
    public int changeOrientation() {
        // Toggles between portrait and landscape. Any other requested orientation switches to
        // portrait, and the method returns the value just requested.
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
    public void showToast(int toast) {
        AeduToastUtil.show(toast);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLottery(MessageLotteryData data) {
    }



    @Override
    public void vrtcClose() {

    }

    @Override
    public void vrtcOpen() {

    }


    @Override
    public void enterInteractive() {

    }

    @Override
    public void showInvited() {

    }

    private ShowLotteryDialog lotteryDialog;


    /**
     * Android calls this only when the activity handles the configuration change itself instead of
     * being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (signInDialog != null)
            signInDialog.onConfigurationChanged(this, newConfig);

        // In portrait the detail area returns and the video gets a fixed height from a dimension
        // resource. In landscape the detail area hides and the video fills the screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ll_detail.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(com.zbar.lib.R.dimen.setting_length_620));
            mVideoContainer.setLayoutParams(l);
        } else {
            ll_detail.setVisibility(View.GONE);
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            mVideoContainer.setLayoutParams(l);
        }
    }

    public void setAnimating(boolean animating) {
        this.isAnimating = animating;
    }

    public void setDocumentFullscreen(boolean documentFullscreen) {
        this.isDocumentFullscreen = documentFullscreen;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public boolean isDocumentFullscreen() {
        return isDocumentFullscreen;
    }

    /**
     * Back is handled in order: ignored while animating, then landscape returns to portrait, then
     * the fullscreen document closes through its exit button, and only then does the activity
     * close.
     */
    @Override
    public void onBackPressed() {
        if (isAnimating()) {
            return;
        }
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

            changeOrientation();
            return;
        }

        // The exit button is hidden while the open animation runs, so back does nothing until it
        // appears.
        if(isDocumentFullscreen()&&mExitFullScreenButton.getVisibility()==View.VISIBLE){

            mExitFullScreenButton.performClick();
            return;
        }

        super.onBackPressed();
    }

    /**
     * The presenters built in onCreate are passed this activity. The presenter stored here is used
     * by the timer, sign-in and survey callbacks.
     */
    @Override
    public void setPresenter(WatchContract.WatchPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void noticeLiveOver() {

    }

    @Override
    public void noticeLiveNotStarted() {

    }

    /**
     * Moves documentView into the fullscreen overlay, keeping its on-screen position, then slides
     * its top margin up over 300 ms. The exit button appears only when the slide ends.
     */
    public synchronized void showFullscreenDoc(final View documentView, final ViewGroup lastParent) {
        setDocumentFullscreen(true);
        mFullscreenDocumentViewerLayout.setVisibility(View.VISIBLE);
        mExitFullScreenButton.setVisibility(View.GONE);
        final int[] pos = new int[2];
        final int[] newPos = new int[2];
        final ViewGroup parent = (ViewGroup) documentView.getParent();//仅用于移除文档视图
        // The screen position has to be read before the view is detached, because a detached view
        // has no location.
        documentView.getLocationOnScreen(pos);
        parent.removeView(documentView);
        mFullscreenDocumentViewerLayout.getLocationOnScreen(newPos);

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);

        // The top margin is the view's screen y minus the overlay's. For example, a view at y 800
        // and an overlay at y 100 give 700, so the view starts exactly where it was.
        params.topMargin = pos[1] - newPos[1];
        // Index 0 puts the document beneath the overlay's other children.
        mFullscreenDocumentViewerLayout.addView(documentView, 0, params);
        // Animates from the starting offset down to a fixed dimension, leaving that gap above the
        // document.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(params.topMargin, getResources().getDimensionPixelSize(com.zbar.lib.R.dimen.setting_length_40));
        valueAnimator.setDuration(300);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public synchronized void onAnimationUpdate(ValueAnimator animation) {
                int currOffset = (int) animation.getAnimatedValue();
                // The params were created as RelativeLayout.LayoutParams, which extend
                // MarginLayoutParams, so this cast holds while the view stays in the overlay.
                final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) documentView.getLayoutParams();
                params.topMargin = currOffset;
                documentView.setLayoutParams(params);
                documentView.requestLayout();
                documentView.postInvalidate();
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public synchronized void onAnimationEnd(Animator animation) {
                // The old container is hidden only after the slide ends, so it stays visible
                // during the animation.
                lastParent.setVisibility(View.GONE);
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

        // The listener is replaced on each call so it captures the current documentView. Restoring
        // the view is left to the document fragment.
        mExitFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAnimating(true);
                mExitFullScreenButton.setVisibility(View.GONE);
                ((DocumentFragment)docFragment).resumeDocumentViewer(documentView, mFullscreenDocumentViewerLayout);
            }
        });

        valueAnimator.start();
    }
}
