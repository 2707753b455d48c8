/*
 * Plays one cached lesson file from local storage in a full-screen, landscape IjkPlayer, with an
 * animated background when the file is audio. When playback starts or is replayed and the current
 * user's watermark flag is 1, a Timer fires every 9 seconds. Each tick hops to the UI thread and
 * through a Handler, which slides a text view across the screen at alternating heights. Activity
 * lifecycle calls are forwarded to the player, and the timer is stopped in onPause and onDestroy
 * so ticks do not outlive the screen.
 */
package net.ralrivel.project.volcano.function.course.huancun;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.huancun.CacheEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.media.IjkPlayer;

public class LessonPlayActivity extends MainframeActivity implements
        IMediaPlayer.OnCompletionListener {

    public static final String SERVICE_NAME = "net.ralrivel.wepass.service.LocationUploadService";
    public static final String TAG = LessonPlayActivity.class.getName();
    private IjkPlayer ijkPlayer = null;
    private RelativeLayout ijk_play_rl;
    private String url = null;
    private Timer mTimer;// 最外层的timer
    private TimerTask mTask;// 最外层的timer

    private TextView mDanmuTv;
    /**
     * Timer period in milliseconds between two watermark passes.
     */
    private long duration = 9000;
    /**
     * Length of one pass in milliseconds. It is longer than duration, so each tick restarts the
     * text while the previous pass is still running; a pass started at 0 s is replaced at 9 s, 5 s
     * before its end.
     */
    private long animationTime = 14000;
    /**
     * Picks the next pass's vertical offset: true gives 20 px and false gives 100 px; it flips on
     * every tick.
     */
    private boolean isTop = true;
    /**
     * Lesson to play, passed in as the serializable "cacheEntity" extra; its name, file path and
     * file name fields give the title and the local path.
     */
    private CacheEntity cacheEntity;
    private ImageView mGifIv;

    /**
     * A click on the header back area closes the screen through exit().
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mLayoutHeaderLeft.getId() == v.getId()) {
                LessonPlayActivity.this.exit();
            }
        }
    };

    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The extra must be present; a missing one leaves cacheEntity null and the next line
        // throws.
        cacheEntity = (CacheEntity) getIntent().getSerializableExtra("cacheEntity");
        setHeaderTitle(cacheEntity.getName());

        mLayoutHeaderLeft.setOnClickListener(onClickListener);
        // The activity header is hidden; initView also passes the title to the player.
        mLayoutHeaderRoot.setVisibility(View.GONE);
        initView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
    }

    private void initView() {
        setContentView(R.layout.lesson_play);
        mGifIv = ((ImageView) findViewById(R.id.iv_ijk_video_view_bg));
        mDanmuTv = ((TextView) findViewById(R.id.tv_dan_mu_content_knowledge));
        mDanmuTv.setTextSize(getResources().getDimension(R.dimen.setting_text_size_11));

        ijkPlayer = new IjkPlayer(LessonPlayActivity.this, false);
        ijkPlayer.setFullScreenOnly(true);
        ijkPlayer.setShowNavIcon(true);
        ijkPlayer.setOnPlayerStateListener(new IjkPlayer.OnPlayerStateListener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onPlay() {
                //网络课
                if (getCurrentUser() != null) {
                    if (1 == getCurrentUser().getAddWaterMark()) {
                        //开启弹幕
                        startTimer(true);
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        });
        ijkPlayer.setOnRePlayClickListener(new IjkPlayer.onRePlayClickListener() {
            @Override
            public void onRePlay() {
                // Same check as onPlay, so a replay restarts the watermark from a fresh first
                // pass.
                if (getCurrentUser() != null) {
                    if (1 == getCurrentUser().getAddWaterMark()) {
                        //开启弹幕
                        startTimer(true);
                    }
                }
            }
        });
        ijkPlayer.setOnPreparedListener(new IjkPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                Log.i("ljn", "onPrepared: ");
            }
        });
        ijkPlayer.setOnCompletionListener(new IjkPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
            }
        });
        ijkPlayer.setOnErrorListener(new IjkPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                return false;
            }
        });

        try {

            // The path is video root + user directory + "/" + entry file path + "/" + file name;
            // for example, root "/v/", directory "u1", path "c" and name "a.mp4" give
            // "/v/u1/c/a.mp4".
            String localFilePath = AppContext.getInstance().getVidoPath() + UserManager.getInstance().getUserDirectory() + "/" + cacheEntity.getFilePath() + "/" + cacheEntity.getFileName();
            url = "file://" + localFilePath;
            if (url != null) {
                // Audio files show an animated background, because the video surface has nothing
                // to draw for them. An "mp3" ending matches in any letter case.
                if (url.toLowerCase(Locale.ROOT).endsWith("mp3")) {
                    mGifIv.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.drawable.res_app_gif_music_play_bg).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mGifIv);
                } else {
                    mGifIv.setVisibility(View.GONE);
                }
                ijkPlayer.setTitle(cacheEntity.getName());
                ijkPlayer.play(url, 0);
            } else {
                AeduToastUtil.show("url为null ");
            }
        } catch (Exception e) {
            // Any exception while building the path or starting the player is only printed; the
            // screen stays open without playback.
            e.printStackTrace();
        }
    }

    /**
     * 全屏
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applies the immersive flags each time the window regains focus, because the system can
        // clear them, for example when a dialog takes focus; sticky mode lets a swipe show the
        // bars briefly before they hide again.
        if (hasFocus) {
            //隐藏操作栏和状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            //隐藏导航栏
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 开启timer
     *
     * @param isVideo
     */
    private void startTimer(boolean isVideo) {
        // Stops first so only one timer runs, then schedules a new one, because a cancelled Timer
        // cannot accept new tasks.
        stopTimer();
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The task runs on the Timer's own thread, so it moves to the UI thread
                        // before messaging the handler; handleMessage does not read the message
                        // code.
                        handler.sendEmptyMessage(0x11);
                    }
                });
            }
        };
        // A delay of zero starts the first pass at once, then a new pass follows every duration
        // milliseconds.
        mTimer.schedule(mTask, 0, duration);
    }

    /**
     * 停止timer
     */
    private void stopTimer() {
        if (mTimer != null) {
            // cancel discards the scheduled task and purge clears it from the queue; the fields
            // are nulled so stopTimer does nothing until the next start.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
            mTask = null;
        }
    }

    // handler更新UI操作
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Alternates the pass height: the first tick runs at 20 px, the second at 100 px, the
            // third at 20 px again.
            if (isTop) {
                startAnimation(20);
                isTop = false;

            } else {
                startAnimation(100);
                isTop = true;

            }
        }
    };

    private void startAnimation(int fromY) {
        // Visibility follows the watermark flag on every pass; with no current user it stays as it
        // was.
        if (getCurrentUser() != null) {
            if (1 == getCurrentUser().getAddWaterMark()) {
                mDanmuTv.setVisibility(View.VISIBLE);
            } else {
                mDanmuTv.setVisibility(View.GONE);
            }
        }
        // Slides the text horizontally from just right of the screen to past its left edge at a
        // fixed height. With a width of 1920 px, the offset runs from 2070 to -2220 px at y =
        // fromY, relative to the view's layout position.
        TranslateAnimation translateAnimation = new TranslateAnimation(getScreenWidth() + 150, -getScreenWidth() - 300, fromY, fromY);
        translateAnimation.setDuration(animationTime);
        translateAnimation.setFillEnabled(true);
        // Fill-after holds the text at its end offset, off screen, until the next pass starts.
        translateAnimation.setFillAfter(true);
        mDanmuTv.startAnimation(translateAnimation);
        // startNow sets the start time to now, so the pass begins immediately.
        translateAnimation.startNow();
    }

    /**
     * Read on every pass, so it uses the current display width, which is the long side while in
     * landscape.
     */
    private int getScreenWidth() {
        WindowManager mWm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public void onCompletion(IMediaPlayer mp) {

    }

    /**
     * 播放视频需要
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ijkPlayer != null) {
            ijkPlayer.onResume();
        }
    }

    /**
     * 播放视频需要
     **/
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player only while it is playing, and stops the watermark ticks; onResume does
        // not restart the timer, since in this class only onPlay and onRePlay start it.
        if (ijkPlayer != null && ijkPlayer.isPlaying()) {
            ijkPlayer.onPause();
        }
        stopTimer();
    }

    //退出本页
    public void exit() {
        this.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //播放视频需要，避免直接切换到其他页面音频继续播放
        if (ijkPlayer != null && ijkPlayer.isPlaying()) {
            ijkPlayer.onPause();
        }
    }

    //退出页面的时候调用播放视频的onDestroy方法
    protected void onDestroy() {
        // Releases the player before stopping the timer and calling super.
        if (ijkPlayer != null) {
            ijkPlayer.onDestroy();
        }
        stopTimer();
        super.onDestroy();
    }

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ijkPlayer != null) {
            ijkPlayer.onConfigurationChanged(newConfig);
        }
    }

    /**
     * 手机返回键
     */
    @Override
    public void onBackPressed() {
        // The player gets the back press first; true means it handled the press and the activity
        // stays open.
        if (ijkPlayer != null && ijkPlayer.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns true when a running service's class name equals serviceName; only the first 40
     * services reported are checked.
     */
    public static boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = am.getRunningServices(40);
        // An empty list gives false, the same result the loop would give.
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    @Override
    public void finish() {
        super.finish();
        Log.i("ljn", "finish: ");
    }
}
