/*
 * Runs a full-screen video recording screen around a VideoRecorderView and hands the recorded file
 * path back to the caller as the "recorderPath" extra with RESULT_OK. onCreate sets up the window,
 * takes a screen-bright wake lock, reads the maximum recording time from the "time" extra and
 * wires the view's finish and rotation-permission callbacks. It then starts an orientation
 * listener that turns device tilt into a rotation value for the recording. The wake lock is
 * released in onPause and taken again in onResume, and onDestroy stops the listener and releases
 * any lock still held.
 */
package net.ralrivel.project.volcano.function.shortvideo.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import net.ralrivel.project.corelib.widget.recordvideo.VideoRecorderView;
import net.ralrivel.project.volcano.R;

/**
 * 视频录制界面
 */

public class VideoRecorderActivity extends Activity {
    private static final String CLASS_LABEL = "VideoRecorderActivity";

    private VideoRecorderView mVideoRecorderView;
    private OrientationEventListener mOrientationEventListener;
    /**
     * Last detected tilt band, in degrees. It starts at 90 with mRotationRecord at 0, which
     * matches the 230–310 band, so a first reading there changes nothing.
     */
    private int mRotationFlag = 90;

    private int mRotationRecord;
    /**
     * 打开关闭屏幕唤醒
     */
    private PowerManager.WakeLock mWakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, CLASS_LABEL);
        mWakeLock.acquire();

        // API 12 to 18 get fullscreen with hidden navigation, and 19 and above add sticky
        // immersive mode so the bars hide again after a swipe; API 11 and below get no flags.
        if(Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
        setContentView(R.layout.activity_recorder);
        mVideoRecorderView = (VideoRecorderView)findViewById(R.id.recorder_view);
        // A missing extra yields the default 500, which is passed on unchanged; only a null intent
        // or an explicit 0 falls back to 15.
        if(null == getIntent() || 0 == getIntent().getIntExtra("time", 500)){
            mVideoRecorderView.setRecorderMaxTime(15);
        } else {
            mVideoRecorderView.setRecorderMaxTime(getIntent().getIntExtra("time", 500));
        }
        mVideoRecorderView.setOnRecorderFinishListener(new VideoRecorderView.OnRecorderFinishListener() {
            @Override
            public void onRecorderFinish(String filePath) {
                Intent intent = new Intent();
                intent.putExtra("recorderPath", filePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mVideoRecorderView.setOnAllowRotationListener(new VideoRecorderView.OnAllowRotationListener() {
            @Override
            public void onAllowRotation(boolean enable) {
                // The listener is created further down in onCreate, so a callback that arrives
                // before then is ignored.
                if(null == mOrientationEventListener){
                    return;
                }
                if(enable){
                    mOrientationEventListener.enable();
                } else {
                    mOrientationEventListener.disable();
                }
            }
        });

        //-----------设置强制横向或竖向录制开始
        mOrientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Example: tilt 10 gives flag 0 and record 90, tilt 60 gives 270 and 180, and tilt
                // 270 gives 90 and 0. Readings outside these bands, including 95–229, 311–329 and
                // the unknown value -1, keep the previous pair.
                if(rotation >= 0 && rotation <= 30 || rotation >= 330) {
                    if (mRotationFlag != 0) {
                        mRotationRecord = 90;
                        mRotationFlag = 0;
                    }
                } else if(rotation >= 230 && rotation <= 310) {
                    if (mRotationFlag != 90) {
                        mRotationRecord = 0;
                        mRotationFlag = 90;
                    }
                } else if(rotation > 30 && rotation < 95) {
                    if (mRotationFlag != 270) {
                        mRotationRecord = 180;
                        mRotationFlag = 270;
                    }
                }
                // Called on every reading, even when the band has not changed.
                mVideoRecorderView.setRotationRecord(mRotationRecord);
            }
        };
        mOrientationEventListener.enable();
        //-----------设置强制横向或竖向录制结束
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already taken the lock on first start, so a new one is only made after
        // onPause has released it and cleared the field.
        if(null == mWakeLock) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, CLASS_LABEL);
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mWakeLock != null)
        {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mOrientationEventListener != null)
        {
            mOrientationEventListener.disable();
        }
        if(mWakeLock != null)
        {
            mWakeLock.release();
            mWakeLock = null;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
