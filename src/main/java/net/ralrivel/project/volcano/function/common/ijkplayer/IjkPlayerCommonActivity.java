/*
 * Plays one audio or video resource through IjkPlayer, counts down the watch time still required,
 * and reports watch progress through the presenter. onCreateAfter reads the setup from Intent
 * extras, picks the start position and wires the player listeners. Pauses, completion, each full
 * minute of playback and onPause all lead to uploadWatchTime, which sends either the progress past
 * mMaxPosition or the per-second counter ChangeByUserActureWatchLength. When video events are
 * present, playback is checked each second against their anchors, and a matching event opens
 * VideoTestActivity; playback stays paused until the test closes. A second timer drives a
 * scrolling watermark text, and after completion of resource type 5 the presenter may call
 * onStudyAutoPlay, which loads the next resource into the same fields.
 */
package net.ralrivel.project.volcano.function.common.ijkplayer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.eventbus.Subscribe;
import com.google.common.reflect.TypeToken;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.VideoTestActivity;
import net.ralrivel.project.volcano.function.project.view.ProjectShowAllCatalogueActivity;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.media.IjkPlayer;

public class IjkPlayerCommonActivity extends MainframeActivity<IjkPlayerCommonPresenter> implements IjkPlayerCommonView {

    /**
     * Created in onCreateAfter; every listener, upload and lifecycle callback reads position or
     * state from it, so it must exist before any of them fire.
     */
    IjkPlayer mPlayer;
    private TextView mLeftLengthTv;

    /**
     * 是否记录观看时长
     */
    private boolean mNeedRecordVideoLength = true;
    /**
     * 最大看课长度
     */
    private int mMaxLength = 0;
    /**
     * 最大看课进度
     */
    private int mMaxPosition = 0;

    /**
     * Start position in seconds from the intent, clamped to zero; it is multiplied by 1000 because
     * play takes milliseconds.
     */
    private int position = 0;
    /**
     * Millisecond position of the event anchor that opened the current test, or -1; onTestClose
     * seeks one second past it.
     */
    private long lastNewPosition = -1L;
    /**
     * 剩余观看时长
     */
    private long mLeftLength;
    /**
     * 阶段是否已经结束 0 未结束 1已结束
     */
    private int mIsEnd;

    /**
     * Parsed from the "videoEvents" JSON extra and may be null; whether it is non-empty when
     * onCreateAfter runs decides which time-intercept listener the player gets.
     */
    private List<VideoEvent> mVideoEvents;

    /**
     * Used as both the initial delay and the period of the countdown, so the first decrement
     * happens one second after playback starts.
     */
    private static final long mVideoLengthDuration = 1000;    // 一秒

    /**
     * 剩余观看时长倒计时
     */
    private Timer mVideoLengthTimer;
    /**
     * Paired with mVideoLengthTimer; both are dropped together in stopVideoCounter.
     */
    private TimerTask mVideoLengthTimerTask;

    /**
     * 视频信息
     */
    private String mUserId;

    /**
     * These identifiers go unchanged into every upload; uploadWatchTime sends nothing while
     * mActionId or mUserVideoId is null or mActionType is 0. mActionType defaults to -1 when the
     * extra is missing, so that case still uploads.
     */
    private String mProjectId;
    private String mTrainId;
    private String mTrainTaskId;
    private String mActionId;
    private String mUserVideoId;
    private int mActionType;
    private String mEname;

    private ImageView mGifIv;
    private TextView mTitleTv;
    /**
     * Period in ms of the watermark timer; animationTime is how long one slide across the screen
     * takes. Portrait uses 9000/14000 and landscape 12000/19000, here, in onCreateAfter and in
     * resetTimer.
     */
    private long duration = 9000;
    private long animationTime = 14000;
    private Timer mTimer;
    private RelativeLayout mBottomBox;
    /**
     * Chooses the vertical offset of the next watermark slide; the handler flips it on every
     * message.
     */
    private boolean isTop = true;
    /**
     * Read from the "fromTag" extra; when true the watermark text stays hidden.
     */
    private boolean mFromMemory = false;
    private boolean mFromProjectCata = false;
    /**
     * 是否通过拖动修改过课程进度
     */
    private boolean mChangedByUser = false;
    /**
     * 实际一次上传的时长
     */
    private int ChangeByUserActureWatchLength = 0;
    /**
     * 当前视频总时长
     */
    private int mCurrentVideoDuration = 0;
    /**
     * 视频资源类型
     */
    private int mCurrentResourceType = 0;

    /**
     * Gives the presenter this activity as both context and view, so its results come back through
     * the IjkPlayerCommonView callbacks below.
     */
    @Override
    protected IjkPlayerCommonPresenter createPresenter() {
        return new IjkPlayerCommonPresenterImpl(this, this);
    }

    private ImageView mShowAllIv;
    private int mActivityType;
    private TimerTask mTask;
    /**
     * Wall-clock ms of the previous onTimeTick call; -1 until the first tick.
     */
    private long lastTickTime = -1;

    /**
     * True from showTestDialog until the test closes; while set, allowBackwardDrag pauses the
     * player and opens no further test.
     */
    private boolean isShowTest = false;
    private TextView mDanMuContentTv;
    /**
     * Set in onStop and cleared in onResume; while set, allowBackwardDrag opens no test.
     */
    private boolean isStopped = false;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.ijk_player_common);
        getLayoutHeaderView().setVisibility(View.GONE);
        EventBusController.register(this);
        mTitleTv = (TextView) findViewById(R.id.app_video_title);
        mGifIv = (ImageView) findViewById(R.id.iv_ijk_video_view_bg);
        mBottomBox = (RelativeLayout) findViewById(R.id.app_video_bottom_box);
        app_video_fullscreen = (ImageView) findViewById(R.id.app_video_fullscreen);
        mDanMuContentTv = (TextView) findViewById(R.id.tv_dan_mu_content);
        mLeftLengthTv = (TextView) findViewById(R.id.app_video_assmble_length);
        // getDimension returns a pixel value, which setTextSize(float) then takes as its size.
        mDanMuContentTv.setTextSize(getResources().getDimension(R.dimen.setting_text_size_11));
        // Orientation at creation decides the watermark timing; onConfigurationChanged recomputes
        // it later.
        if (isScreenOriatationPortrait(IjkPlayerCommonActivity.this)) {
            duration = 9000;
            animationTime = 14000;
        } else {
            duration = 12000;
            animationTime = 19000;
        }


        String url = getIntent().getStringExtra("url");
        String scaleType = getIntent().getStringExtra("scaleType");
        boolean fullScreenOnly = getIntent().getBooleanExtra("fullScreenOnly", false);
        // The extra defaults to false, which replaces the field's initial true; without it no
        // watch time is ever uploaded.
        mNeedRecordVideoLength = getIntent().getBooleanExtra("needRecordVideoLength", false);

        mProjectId = getIntent().getStringExtra("projectId");
        mTrainId = getIntent().getStringExtra("trainId");

        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mActionId = getIntent().getStringExtra("actionId");
        mUserVideoId = getIntent().getStringExtra("userVideoId");
        mActionType = getIntent().getIntExtra("actionType", -1);
        mLeftLength = getIntent().getLongExtra("leftLength", 0);
        mEname = getIntent().getStringExtra("ename");
        mIsEnd = getIntent().getIntExtra("isEnded", 0);
        mCurrentResourceType = getIntent().getIntExtra("resourceType", 0);


        mTitleTv.setText(mEname);

        // Label priority: an ended stage wins, then a passed state or no time left, otherwise the
        // remaining time. For example leftLength 125 shows "00:02:05".
        if (1 == mIsEnd) {
            mLeftLengthTv.setText("阶段已结束");
        } else {
            int lastState = getIntent().getIntExtra("passed", 0);
            if (1 == lastState) {

                mLeftLengthTv.setText("已达到考核要求时长");
            } else {

                if (mLeftLength <= 0) {
                    mLeftLengthTv.setText("已达到考核要求时长");
                } else {
                    String msg = parseTime((int) mLeftLength);
                    mLeftLengthTv.setText("音视频资源还需观看 " + msg);
                }

            }

        }

        mCurrentVideoDuration = getIntent().getIntExtra("duration", 0);

        // Negative positions from the intent become 0 so play never gets a negative offset.
        position = Math.max(0, getIntent().getIntExtra("position", 0));
        mMaxPosition = Math.max(0, getIntent().getIntExtra("maxPosition", 0));
        mActivityType = getIntent().getIntExtra("activityType", 0);
        mFromMemory = getIntent().getBooleanExtra("fromTag", false);


        mUserId = getCurrentUserId();
        mShowAllIv = (ImageView) findViewById(R.id.iv_project_detail_show_all);

        mFromProjectCata = getIntent().getBooleanExtra("isFromProjectCatalogue", false);
        // Guards the casts of the serializable project extras; only the catalogue entry shows the
        // show-all icon and the remaining-time label.
        try {
            if (mFromProjectCata) {
                mProjectBasicEntity = (ProjectBasicEntity) getIntent().getSerializableExtra("projectBasicEntity");
                mProjectEnterEntity = (ProjectEnterEntity) getIntent().getSerializableExtra("projectEnterData");

                mShowAllIv.setVisibility(View.VISIBLE);
                mLeftLengthTv.setVisibility(View.VISIBLE);
            } else {
                mShowAllIv.setVisibility(View.GONE);
                mLeftLengthTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hands the project entities, project id and the "currentId" extra from this intent on to
        // the catalogue screen.
        mShowAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IjkPlayerCommonActivity.this, ProjectShowAllCatalogueActivity.class);
                intent.putExtra("projectBasicEntity", mProjectBasicEntity);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                String currentId = getIntent().getStringExtra("currentId");
                intent.putExtra("currentId", currentId);
                startActivity(intent);
            }
        });

        // The watermark text is filled only for a user with org name and real name, the watermark
        // flag at 1, not fromMemory and not Mp3; if either name is null the visibility is left as
        // the layout sets it.
        if (null != getCurrentUser()) {
            if (null != getCurrentUser().getOrgName() && null != getCurrentUser().getRealName()) {
                if (1 == getCurrentUser().getAddWaterMark()) {
                    //可以添加弹幕
                    if (!mFromMemory && mActivityType != ActivityTypeEnum.Mp3.getValue()) {
                        mDanMuContentTv.setText(getCurrentUser().getOrgName() + "-" + getCurrentUser().getRealName() + "正在学习");
                    } else {
                        mDanMuContentTv.setVisibility(View.GONE);
                    }
                } else {
                    mDanMuContentTv.setVisibility(View.GONE);
                }
            }

        }

        mVideoEvents = GsonUtil.fromJson(getIntent().getStringExtra("videoEvents"),
                new TypeToken<List<VideoEvent>>() {
                });
        mPlayer = new IjkPlayer(this, true);
        mPlayer.setFullScreenOnly(fullScreenOnly);
        // An empty or null scaleType falls back to "fitParent".
        mPlayer.setScaleType(TextUtils.isEmpty(scaleType) ? "fitParent" : scaleType);
        mPlayer.setShowNavIcon(true);

        if (null != url) {
            if (!"".equals(url)) {

                // Catalogue entry: a passed resource with exactly 0 seconds left starts from the
                // beginning. If the saved position is within 2 seconds of the duration, the last
                // viewing counts as finished: play restarts at 0 and mMaxPosition is reset so that
                // progress counts again. With duration 300 and position 299, 301 >= 300 restarts;
                // with position 200 play resumes at 200000 ms.
                if (mFromProjectCata) {
                    //从项目目录过来
                    int lastState = getIntent().getIntExtra("passed", 0);
                    if (1 == lastState && 0 == mLeftLength) {
                        mPlayer.play(url);
                    } else {

                        if (position + 2 >= mCurrentVideoDuration) {
                            //上次播放完毕
                            mPlayer.play(url);
                            mMaxPosition = 0;
                        } else {

                            mPlayer.play(url, position * 1000);
                            Log.e("videoleftlength", position + "");
                        }

                    }
                } else {
                    // Other entries resume at the saved position unless the resource is already
                    // passed.
                    int lastState = getIntent().getIntExtra("passed", 0);
                    if (1 == lastState) {
                        mPlayer.play(url);
                    } else {
                        mPlayer.play(url, position * 1000);
                    }
                }

            } else {
                AeduToastUtil.show("音视频播放链接为空");
            }
        } else {
            AeduToastUtil.show("音视频播放链接为空");
        }

        // Audio resources show a looping GIF background loaded through Glide, since there is no
        // picture.
        if (mActivityType == ActivityTypeEnum.Mp3.getValue()) {

            mGifIv.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(R.drawable.res_app_gif_music_play_bg)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mGifIv);

        } else {
            mGifIv.setVisibility(View.GONE);
        }

        // On completion the countdown stops and a completion upload goes out. The thread running
        // this callback then sleeps for one second, and only after that does resource type 5 ask
        // the presenter for the next resource.
        mPlayer.setOnCompletionListener(new IjkPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(IMediaPlayer mp) {
                stopVideoCounter();
                uploadWatchTime(true);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mCurrentResourceType == 5) {
                    getPresenter().autoPlay(mTrainTaskId);
                }
            }
        });

        // Loading stops the countdown so buffering time is not counted; onPlay restarts it and, if
        // watermarks are enabled, the watermark timer.
        mPlayer.setOnPlayerStateListener(new IjkPlayer.OnPlayerStateListener() {

            @Override
            public void onLoading() {
                stopVideoCounter();
            }

            @Override
            public void onPlay() {
                Log.e("wokankanshsijian", "onPlay");
                if (null != getCurrentUser()) {
                    if (1 == getCurrentUser().getAddWaterMark()) {
                        //可以添加弹幕
                        if (!mFromMemory || mActivityType == ActivityTypeEnum.Mp3.getValue()) {
                            startTimer();
                        }
                    }
                }
                startVideoCounter();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {
                Log.e("wokankanshsijian", "complete");
            }
        });
        // Every pause stops the countdown and uploads the progress so far.
        mPlayer.setOnPauseListener(new IjkPlayer.OnPauseListener() {
            @Override
            public void onPause() {
                stopVideoCounter();
                uploadWatchTime(false);
            }
        });

        // A replay restarts the countdown and the watermark timer just as onPlay does.
        mPlayer.setOnRePlayClickListener(new IjkPlayer.onRePlayClickListener() {
            @Override
            public void onRePlay() {
                startVideoCounter();
                if (null != getCurrentUser()) {
                    if (1 == getCurrentUser().getAddWaterMark()) {
                        //可以添加弹幕
                        if (!mFromMemory || mActivityType == ActivityTypeEnum.Mp3.getValue()) {
                            startTimer();
                        }
                    }
                }
            }
        });

        // With events, each intercept call turns the player position into a whole-second tick, and
        // only a new tick runs onTimeTick and the anchor check. Returning true signals that
        // onReset supplies the anchor position in ms; repeated calls within the same second reset
        // newPosition to -1 and return false.
        if (mVideoEvents != null && mVideoEvents.size() > 0) {
            mPlayer.setOnTimeInterceptListener(new IjkPlayer.OnTimeInterceptListener() {
                long newPosition = -1L;
                private long lastTick = -1L;

                @Override
                public boolean onTimeIntercept(long position, boolean allowBackwardDrag, boolean changedByUser) {
                    if (changedByUser) {
                        //用户拖动了视频的进度
                        mChangedByUser = true;
                    }
                    long tick = mPlayer.getCurrentPosition() / 1000;
                    if (lastTick != tick) {
                        onTimeTick((int) tick);
                        newPosition = allowBackwardDrag(position, tick, lastTick, mVideoEvents, changedByUser);
                        lastTick = tick;
                    } else {
                        newPosition = -1L;
                    }
                    return newPosition >= 0;
                }

                @Override
                public boolean onWatchedTimeIntercept(long position, boolean allowBackwardDrag) {
                    return false;
                }

                @Override
                public long onReset() {
                    return newPosition;
                }
            });
        } else {
            mPlayer.setOnTimeInterceptListener(new IjkPlayer.OnTimeInterceptListener() {
                long newPosition = -1L;

                @Override
                public boolean onTimeIntercept(long position, boolean allowBackwardDrag, boolean changedByUser) {
                    if (changedByUser) {
                        //用户拖动了视频的进度
                        mChangedByUser = true;
                    }
                    return newPosition >= 0;
                }

                @Override
                public boolean onWatchedTimeIntercept(long position, boolean allowBackwardDrag) {
                    return false;
                }

                @Override
                public long onReset() {
                    return newPosition;
                }
            });
        }
        // The finish button just closes the screen; the upload happens in onPause.
        findViewById(R.id.app_video_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void onTimeTick(int tick) {
        // The first call sets lastTickTime to now, so its elapsed time is 0 and it returns early.
        if (lastTickTime < 0) {
            lastTickTime = System.currentTimeMillis();
        }
        long currentTickTime = System.currentTimeMillis();
        // Elapsed time is the difference of truncated wall-clock seconds: from 10999 ms to 11001
        // ms gives 11 - 10 = 1, so the tick counts, while two ticks within the same wall second
        // give 0 and are skipped.
        long duration = currentTickTime / 1000 - lastTickTime / 1000;
        lastTickTime = currentTickTime;

        if (0 == duration) {
            return;
        }
        // mMaxLength keeps the highest tick seen, and every nonzero multiple of 60 seconds of
        // playback position triggers an intermediate upload, for example at tick 120.
        mMaxLength = Math.max(mMaxLength, tick);
        if (tick != 0 && tick % 60 == 0) {
            uploadWatchTime(false);
        }
    }

    /**
     * Returns the millisecond position of the event anchor to stop at, or -1 when none applies.
     * Event indices are renumbered from 1 on every call, so they follow list order.
     */
    private synchronized long allowBackwardDrag(long position, long tick, long lastTick, List<VideoEvent> entityList, boolean changedByUser) {
        // While a test is open the player is paused and the requested position is returned
        // unchanged.
        if (isShowTest) {
            mPlayer.pause();
            return position;
        }
        long newPosition = -1;
        if (entityList == null) {
            return position;
        }
        List<VideoEvent> mVideoEventList = entityList;
        if (mVideoEventList != null && !mVideoEventList.isEmpty()) {
            int i = 1;
            Iterator<VideoEvent> iterator = mVideoEventList.iterator();
            while (iterator.hasNext()) {
                VideoEvent eventEntity = iterator.next();
                eventEntity.setEventIndex(i++);
                long anchor = eventEntity.getAnchor();
                // For a drag the first unanswered event after lastTick and at or before the drag
                // target wins. For example, a drag from 30 s to 100000 ms with anchors 20, 50 and
                // 80 skips 20 and stops at 50, returning 50000. In normal playback only an anchor
                // equal to the current tick matches.
                if (changedByUser) {
                    if (anchor <= lastTick) {
                        continue;
                    }
                    // 拖动目标之后的事件不再检查
                    if (anchor * 1000 > position) {
                        break;
                    }
                } else {
                    if (anchor != tick) {
                        continue;
                    }
                }
                if (eventEntity.isAlreadyAnswer()) {
                    continue;
                }
                if (isStopped) {
                    break;
                }
                newPosition = anchor * 1000;
                lastNewPosition = newPosition;
                // The event is marked answered before the test opens, so the same anchor never
                // triggers twice.
                eventEntity.setAlreadyAnswer(true);
                showTestDialog(eventEntity, changedByUser, (int) newPosition);

                break;
            }
        }

        // After a test opens isShowTest is true and lastNewPosition keeps the anchor; otherwise it
        // falls back to -1.
        if (!isShowTest) {
            lastNewPosition = newPosition;
        }


        return newPosition;
    }

    private void showTestDialog(VideoEvent eventEntity, boolean changedByUser, int newPosition) {
        // Playback is paused before the test screen opens; onTestClose seeks to one second past
        // the anchor, for example 51000 ms for anchor 50, and then clears isShowTest.
        if (mPlayer != null) {
            mPlayer.pause();
        }
        isShowTest = true;
        VideoTestActivity.start(this, eventEntity.getEventIndex(), eventEntity.getId(), new VideoTestActivity.Callback() {
            @Override
            public void onTestClose() {
                mPlayer.seekTo((int) (lastNewPosition + 1000), false);
                isShowTest = false;
            }
        });
    }

    private void uploadWatchTime(boolean isCompletion) {
        if (!mNeedRecordVideoLength) {
            return;
        }
        // The watched length is the progress past the furthest position reached so far: with
        // mMaxPosition 100 and the player at 160 s it is 60, and mMaxPosition then becomes 160.
        // Seeking backwards gives 0.
        int currentPosition = mPlayer.getCurrentPosition() / 1000;
        int actualWatchLength = Math.max(0, currentPosition - mMaxPosition);

        Log.e("videoleftlength", "\n actualWatchLength==" + actualWatchLength +
                "\n CurrentPos==" + mPlayer.getCurrentPosition() / 1000 +
                "\n maxpos==" + mMaxPosition +
                "\n possion==" + position +
                "\n mLeftLength== " + mLeftLength +
                "\n mChangedByUser== " + mChangedByUser +
                "\n ChangeByUserActureWatchLength== " + ChangeByUserActureWatchLength);

        mMaxPosition = Math.max(currentPosition, mMaxPosition);
        if (actualWatchLength < 0) {
            actualWatchLength = 0;
        }

        // mMaxPosition is updated above even when this check then sends nothing.
        if (null == mActionId || null == mUserVideoId || mActionType == 0) {
            return;
        }

        // On the catalogue path a user drag, or any resource type other than 5, replaces the
        // position-based length with the seconds the countdown counted since the last upload;
        // completion adds 2 more. The counter and the drag flag are reset after the call so the
        // next upload starts from zero.
        if (mFromProjectCata) {

            if (mChangedByUser || mCurrentResourceType != 5) {
                actualWatchLength = ChangeByUserActureWatchLength;
            }

            if (isCompletion) {
                actualWatchLength = actualWatchLength + 2;
            }

            getPresenter().videoLength(isCompletion, mUserId, mProjectId, mTrainId, mTrainTaskId, mActionId, mUserVideoId, mActionType, actualWatchLength, mPlayer.getCurrentPosition() / 1000, mMaxPosition);

            ChangeByUserActureWatchLength = 0;
            mChangedByUser = false;
            Log.e("shangchuanshichang", "mUserId==" + mUserId +
                    "\n mProjectId==" + mProjectId +
                    "\n mTrainId==" + mTrainId +
                    "\n mTrainTaskId==" + mTrainTaskId +
                    "\n mActionId==" + mActionId +
                    "\n mUserVideoId==" + mUserVideoId +
                    "\n mActionType==" + mActionType +
                    "\n actualWatchLength==" + actualWatchLength +
                    "\n CurrentPos==" + mPlayer.getCurrentPosition() / 1000 +
                    "\n maxpos==" + mMaxPosition
            );
        } else {
            // Other entries always send the position-based length and leave the counter and the
            // drag flag alone.
            getPresenter().videoLength(isCompletion, mUserId, mProjectId, mTrainId, mTrainTaskId, mActionId, mUserVideoId, mActionType, actualWatchLength, mPlayer.getCurrentPosition() / 1000, mMaxPosition);
        }


    }


    private void startVideoCounter() {
        // Nothing is counted once no time is left. An existing timer is stopped first so two
        // timers never decrement together.
        if (mLeftLength <= 0) return;
        stopVideoCounter();

        mVideoLengthTimer = new Timer();
        mVideoLengthTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread once a second. With mLeftLength 2 the first tick
                        // shows "00:00:01" and the second stops the timer and shows the reached
                        // text, leaving mLeftLength at 1. The counter stops growing from then on,
                        // because the timer is stopped.
                        ChangeByUserActureWatchLength++;
                        String leftLength = "";
                        if (mLeftLength > 1) {
                            mLeftLength--;
                            leftLength = "音视频资源还需观看 " + parseTime((int) mLeftLength);
                        } else if (mLeftLength == 0 || mLeftLength == 1) {
                            stopVideoCounter();
                            leftLength = "已达到考核要求时长";
                        }
                        if (mLeftLength < 0) {
                            stopVideoCounter();
                            leftLength = "已达到考核要求时长";
                        }
                        // An ended stage keeps its label whatever the countdown computes.
                        if (1 == mIsEnd) {
                            mLeftLengthTv.setText("阶段已结束");
                        } else {
                            mLeftLengthTv.setText(leftLength);
                        }


                    }
                });

            }
        };

        mVideoLengthTimer.schedule(mVideoLengthTimerTask, mVideoLengthDuration, mVideoLengthDuration);
    }

    private void stopVideoCounter() {
        // Repeated calls do nothing once the timer is null.
        if (null != mVideoLengthTimer) {
            mVideoLengthTimer.cancel();
            mVideoLengthTimer = null;
            mVideoLengthTimerTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            // For Mp3 the player is not paused and the countdown keeps running; the progress is
            // uploaded in every case.
            if (mActivityType != ActivityTypeEnum.Mp3.getValue()) {
                mPlayer.onPause();
                stopVideoCounter();
            }
            uploadWatchTime(false);
        }
    }

    @Override
    protected void onStop() {
        // Stopping also halts the watermark timer and blocks new tests until onResume.
        isStopped = true;
        stopTimer();
        super.onStop();
    }

    private ImageView app_video_fullscreen;

    @Override
    protected void onResume() {
        super.onResume();
        isStopped = false;
        if (mPlayer != null) {
            // Every resume forces full-screen-only mode, whatever the intent asked for.
            mPlayer.setFullScreenOnly(true);
            mPlayer.onResume();
        }
    }

    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {

        // Event 53 closes the screen and event 54 pauses playback if it is playing; any other
        // value is ignored.
        if (event.arg1 == 53) {
            finish();
        }
        if (event.arg1 == 54) {
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    Log.e("gatsby", mPlayer.isPlaying() + "");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The player, the bus subscription and both timers are released here.
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.onDestroy();
        }
        EventBusController.unregister(this);
        stopTimer();
        stopVideoCounter();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPlayer != null) {
            mPlayer.onConfigurationChanged(newConfig);
            resetTimer(newConfig);
        }
    }

    /**
     * Recomputes the watermark timing for the new orientation and restarts the timer under the
     * same condition as onPlay; it does not check the watermark flag, so startAnimation handles
     * hiding.
     */
    private void resetTimer(Configuration newConfig) {
        duration = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 12000 : 9000;
        animationTime = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 19000 : 14000;
        if (!mFromMemory || mActivityType == ActivityTypeEnum.Mp3.getValue()) {
            startTimer();
        }
    }

    /**
     * Quiz event parsed by Gson from the "videoEvents" JSON; anchor is in seconds, compared with
     * whole-second ticks and multiplied by 1000 for seeks.
     */
    class VideoEvent {

        @SerializedName("anchor")
        private int anchor;

        @SerializedName("forced")
        private int forced;

        @SerializedName("hour")
        private String hour;

        @SerializedName("id")
        private String id;

        @SerializedName("jsonData")
        private String jsonData;

        @SerializedName("minute")
        private String minute;

        @SerializedName("second")
        private String second;

        @SerializedName("showAnswer")
        private int showAnswer;

        @SerializedName("type")
        private int type;

        @SerializedName("userPassedState")
        private int userPassedState;

        /**
         * Neither field has a SerializedName; allowBackwardDrag sets both while the screen runs.
         */
        private boolean alreadyAnswer;
        private int eventIndex;

        public int getAnchor() {
            return anchor;
        }

        public void setAnchor(int anchor) {
            this.anchor = anchor;
        }

        public int getForced() {
            return forced;
        }

        public void setForced(int forced) {
            this.forced = forced;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJsonData() {
            return jsonData;
        }

        public void setJsonData(String jsonData) {
            this.jsonData = jsonData;
        }

        public String getMinute() {
            return minute;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }

        public String getSecond() {
            return second;
        }

        public void setSecond(String second) {
            this.second = second;
        }

        public int getShowAnswer() {
            return showAnswer;
        }

        public void setShowAnswer(int showAnswer) {
            this.showAnswer = showAnswer;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserPassedState() {
            return userPassedState;
        }

        public void setUserPassedState(int userPassedState) {
            this.userPassedState = userPassedState;
        }

        public boolean isAlreadyAnswer() {
            return alreadyAnswer;
        }

        public void setAlreadyAnswer(boolean alreadyAnswer) {
            this.alreadyAnswer = alreadyAnswer;
        }

        public int getEventIndex() {
            return eventIndex;
        }

        public void setEventIndex(int eventIndex) {
            this.eventIndex = eventIndex;
        }
    }

    /**
     * Filled only on a catalogue entry and passed back to the catalogue on the show-all click;
     * otherwise both stay null.
     */
    private ProjectBasicEntity mProjectBasicEntity;
    private ProjectEnterEntity mProjectEnterEntity;

    @Override
    public void onGetVideoFailed(String msg) {
        // Failures from the presenter are only shown as a toast.
        AeduToastUtil.show(msg);
    }

    @Override
    public void onGetVideoSucc(CommonEntity result) {

    }

    @Override
    public void onStudyAutoPlay(JSONObject data) {

        //切换下一个资源 reset初始化信息
        mTrainTaskId = data.optString("trainTaskId");
        mTrainId = data.optString("trainId");
        mActionId = data.optString("actionId");
        mUserVideoId = data.optString("userVideoId");
        mActionType = data.optInt("actionType");
        mMaxPosition = data.optInt("maxPosition");
        mCurrentResourceType = data.optInt("resourceType");
        mCurrentVideoDuration = data.optInt("duration");
        if (mVideoEvents != null) {
            mVideoEvents.clear();
        }


        mEname = data.optString("ename");
        mIsEnd = data.optInt("isEnded", 0);
        if (1 == mIsEnd) {
            mLeftLengthTv.setText("阶段已结束");
            AeduToastUtil.show("阶段已结束,不再记录考核时长");
        }
        mTitleTv.setText(mEname);
        int mPassed = data.optInt("passed");
        // The remaining time is the assessment length minus the length already watched, both read
        // from the response.
        mLeftLength = data.optInt("assessmentLength") - data.optInt("length");
        String url = data.optString("uploadUrl");
        // This local shadows the position field, which keeps the value from the original intent.
        int position = data.optInt("position");


        if (null != url) {
            if (!"".equals(url)) {
                // The start decision is the same as the catalogue branch in onCreateAfter, using
                // "passed" from this response.
                if (1 == mPassed && 0 == mLeftLength) {
                    mPlayer.play(url);
                } else {
                    if (position + 2 >= mCurrentVideoDuration) {
                        //上次播放完毕
                        mPlayer.play(url);
                        mMaxPosition = 0;
                    } else {
                        mPlayer.play(url, position * 1000);
                    }

                }
            } else {
                AeduToastUtil.show("音视频播放链接为空");
            }
        } else {
            AeduToastUtil.show("音视频播放链接为空");
        }

    }

    /**
     * 解析传入进来的数据，并转换成对应的时间
     *
     * @param position
     */
    private String parseTime(int position) {
        // Splits seconds into hours, minutes and seconds, each at least two digits wide; hours of
        // 10 or more are printed as they are. For example 3725 gives "01:02:05" and 40000 gives
        // "11:06:40".
        int s = position % 60;
        int m = (position / 60) % 60;
        int h = position / 60 / 60;
        String content = "";
        if (h >= 10) {
            content += h + ":";
        } else if (h > 0 && h < 10) {
            content += "0" + h + ":";
        } else if (h == 0) {
            content += "00" + ":";
        }
        if (m >= 10) {
            content += m + ":";
        } else if (m > 0 && m < 10) {
            content += "0" + m + ":";
        } else if (m == 0) {
            content += "00" + ":";
        }
        if (s >= 10) {
            content += s;
        } else if (s > 0 && s < 10) {
            content += "0" + s;
        } else if (s == 0) {
            content += "00";
        }
        return content;
    }

    @Override
    public void onUploadTimeSucc() {

    }

    @Override
    public void onUploadTimeFail() {

    }

    @Override
    public void onComPletionUpdate(boolean isComPlete) {
        // The label changes only when the presenter reports completion and exactly 0 seconds are
        // left.
        if (isComPlete && 0 == mLeftLength) {
            if (1 == mIsEnd) {
                mLeftLengthTv.setText("阶段已结束");
            } else {

                mLeftLengthTv.setText("已达到考核要求时长");
            }
            Log.e("kaoshiwancheng", mLeftLength + "");
        }

    }

    private void startTimer() {
        // The first message fires at once and then every duration ms; the message is sent from the
        // UI thread through the handler.
        stopTimer();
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

    private void stopTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
            mTask = null;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message alternates the slide between y offsets 20 and 100.
            if (isTop) {
                startAnimation(20);
                isTop = false;
            } else {
                startAnimation(100);
                isTop = true;
            }
        }
    };


    private void startAnimation(int y) {
        // Visibility is re-applied before each slide, so Mp3 and fromMemory playback keep the text
        // hidden even though the timer runs.
        if (null != getCurrentUser()) {
            if (1 == getCurrentUser().getAddWaterMark()) {
                //可以添加弹幕
                if (!mFromMemory && mActivityType != ActivityTypeEnum.Mp3.getValue()) {
                    mDanMuContentTv.setVisibility(View.VISIBLE);
                } else {
                    mDanMuContentTv.setVisibility(View.GONE);
                }
            } else {
                mDanMuContentTv.setVisibility(View.GONE);
            }
        }

        // The text slides from 150 px past the right edge to 300 px past the left; on a 1080 px
        // screen that is 1230 to -1380. Fill-after keeps it at the end point. Each new call
        // replaces the running animation on the view, so in portrait a 14000 ms slide is restarted
        // after 9000 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(getScreenWidth() + 150, -getScreenWidth() - 300, y, y);
        translateAnimation.setDuration(animationTime);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);

        mDanMuContentTv.startAnimation(translateAnimation);
        translateAnimation.startNow();

    }

    /**
     * Reads the current display width in pixels, so it follows rotation.
     */
    private int getScreenWidth() {
        WindowManager mWm;
        mWm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * Anything other than portrait, including an undefined orientation, counts as landscape for
     * the watermark timing.
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


}
