/*
 * Provides a hold-to-record voice popup that opens at the bottom of the activity's root content
 * view as soon as it is constructed. Pressing the record icon starts the animation, the
 * chronometer and the recorder. Sliding the finger more than 10 px up marks the take as cancelled,
 * and sliding back clears that mark. On release the take is discarded, rejected as too short, or
 * passed with its length in seconds to TheRecordingResult before the popup closes. The chronometer
 * tick ends any take after 59 seconds, and setResult must be called before a take completes
 * because mResult is used without a null check.
 */
package net.ralrivel.project.volcano.function.find.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.utils.voice.oldVoice.RecordingUtils;
import net.ralrivel.project.corelib.widget.therecording.MediaUtils;
import net.ralrivel.project.volcano.R;

public class FindTheRecordingPopupWindow extends PopupWindow {
    private Context mContext;
    private RelativeLayout mAudioLayout;
    private ImageView mRecordingState;//录制状态上红点下背景
    private ImageView mRecording;//长按录音按钮
    private LinearLayout mMicLayout;
    private LinearLayout mCancelLayout;
    private TextView mRecordingTv;
    private Chronometer chronometer;//计时器
    private AnimationDrawable mAnimationDrawable;//语音动画
    private boolean mIsCancel;//是否取消
    private String duration;
    private RecordingUtils mRecordingUtils;
    private MediaUtils mMediaUtils;
    private TheRecordingResult mResult;

    public void setResult(TheRecordingResult result) {
        mResult = result;
    }

    /**
     * The context must be an Activity, since it is cast to find android.R.id.content; the popup is
     * shown before initView wires the widgets.
     */
    public FindTheRecordingPopupWindow(Context context, View view, int width, int height) {
        super(view, width, height);
        this.mContext = context;
        View parent = ((ViewGroup) ((Activity)mContext)
                .findViewById(android.R.id.content)).getChildAt(0);
        this.setContentView(view);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // Color 0 gives a fully transparent background.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //初始化控件
        initView(view);
    }

    private void initView(View view) {
        mRecordingState = (ImageView) view.findViewById(R.id.iv_recording_pop);
        mRecording = (ImageView) view.findViewById(R.id.iv_recording_icon);
        mAudioLayout = (RelativeLayout) view.findViewById(R.id.audio_layout);
        mCancelLayout = (LinearLayout) view.findViewById(R.id.ll_cancel);
        mMicLayout = (LinearLayout) view.findViewById(R.id.mic_icon);
        chronometer = (Chronometer) view.findViewById(R.id.time_display);
        mRecordingTv = (TextView) view.findViewById(R.id.tv_info);
        initOnClick();
        initMedia();
    }

    private void initOnClick(){
        //点击录音
        mRecording.setOnTouchListener(touchListener);
        //监听录音时间
        chronometer.setOnChronometerTickListener(tickListener);
    }

    private void initMedia() {
        mMediaUtils = new MediaUtils((Activity)mContext);
        mMediaUtils.setRecorderType(0);
        mRecordingUtils = new RecordingUtils(mContext);
    }

    //监听
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Y position of the last press, used by ACTION_MOVE to measure an upward slide.
        private float downY;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN returns true; that claims the gesture, so the later move, up and
            // cancel events still reach this listener.
            boolean isConsume = false;
            int action = event.getAction();
            if (v.getId() == R.id.iv_recording_icon) {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        startAnim(true);
                        //开始录音
                        mRecordingUtils.recordingStart();
                        isConsume =true;
                        break;
                    case MotionEvent.ACTION_UP:
                        stopAnim();
                        // A cancelled take is stopped and not delivered, and the flag is reset for
                        // the next press.
                        if (mIsCancel) {
                            mIsCancel = false;
                            mRecordingUtils.resolveStopRecord();
                            AeduToastUtil.show("取消保存");
                        } else {
                            // For example, a chronometer text of "00:07" gives 7, which falls to
                            // default and is delivered as 7 seconds.
                            int duration = getDuration(chronometer.getText().toString());
                            switch (duration) {
                                case -1:
                                    mRecordingUtils.resolveStopRecord();
                                    // The over-a-minute result from getDuration is delivered as 59
                                    // seconds, the same length the tick listener uses.
                                    mResult.getVoicePath(mRecordingUtils.recordingPath(),59);
                                    dismiss();
                                    break;
                                case -2:
                                    mRecordingUtils.resolveStopRecord();
                                    AeduToastUtil.show("时间太短");
                                    break;
                                default:
                                    mRecordingUtils.resolveStopRecord();
                                    mResult.getVoicePath(mRecordingUtils.recordingPath(),duration);
                                    dismiss();
                                    break;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentY=event.getY();
                        // downY minus currentY is positive when the finger moves up; for example,
                        // pressing at 300 and moving to 285 gives 15, which is over 10, so the
                        // take is marked as cancelled.
                        if (downY-currentY>10){
                            moveAnim();
                            mIsCancel=true;
                        }else {
                            mIsCancel=false;
                            // Passing false redraws the recording UI without resetting the
                            // chronometer, so the elapsed time survives a slide up and back.
                            startAnim(false);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mIsCancel = false;
                        // The audio layout is visible only between startAnim and stopAnim, so the
                        // recorder is stopped only while a take is running.
                        if (mAudioLayout.getVisibility() == View.VISIBLE) {
                            stopAnim();
                            mRecordingUtils.resolveStopRecord();
                        }
                        break;
                }
            }
            return isConsume;
        }

    };

    Chronometer.OnChronometerTickListener tickListener = new Chronometer.OnChronometerTickListener() {
        @Override
        public void onChronometerTick(Chronometer chronometer) {
            // This is the auto-stop limit. Once more than 59 000 ms have passed since the base,
            // the clip is delivered as 59 seconds (or discarded after a slide-up cancel) and the
            // popup closes, so the user need not release.
            if (SystemClock.elapsedRealtime() - chronometer.getBase() > 59 * 1000) {
                stopAnim();
                mRecordingUtils.resolveStopRecord();
                if (mIsCancel) {
                    mIsCancel = false;
                    AeduToastUtil.show("取消保存");
                } else {
                    mResult.getVoicePath(mRecordingUtils.recordingPath(),59);
                }
                dismiss();
            }
        }
    };


    /**
     * 根据计时器文本计算时长
     * @return 秒数；-2表示时间太短，-1表示超过一分钟
     */
    private int getDuration(String str) {
        // Expects "MM:SS" text: characters 0 and 1 are the minutes, the colon at index 2 is
        // skipped, and e3 and e4 are the tens and units of the seconds.
        String e1;
        String e2;
        String e3;
        String e4;
        e1 = str.substring(0, 1);
        e2 = str.substring(1, 2);
        e3 = str.substring(3, 4);
        e4 = str.substring(4);
        if (e1.equals("0") && e2.equals("0")) {
            // "00:00" gives -2, so any take shorter than one whole second is rejected.
            if (e3.equals("0") && Integer.valueOf(e4) < 1) {
                return -2;
            } else if (e3.equals("0") && Integer.valueOf(e4) > 1) {
                duration = e4;
                return Integer.valueOf(e4);
            } else {
                // "00:01" gives "01", which parses to 1, and "00:42" gives 42.
                duration = e3 + e4;
                return Integer.valueOf(e3 + e4);
            }

        } else {
            // Any nonzero minute digit, as in "01:00", counts as over a minute.
            duration = "60";
            return -1;
        }

    }


    /**
     * 开启动画
     * @param isStart
     */
    private void startAnim(boolean isStart) {
        // Called with true on a press and with false on a slide back down, which shows the
        // recording UI again over the cancel view.
        mCancelLayout.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.VISIBLE);
        mMicLayout.setVisibility(View.VISIBLE);
        // Setting the background each time gives a fresh AnimationDrawable, which
        // mAnimationDrawable then holds for moveAnim to stop.
        mRecordingState.setBackgroundResource(R.drawable.voice_recording_anim);
        mAnimationDrawable = (AnimationDrawable) mRecordingState.getBackground();
        mAnimationDrawable.start();
        mRecordingTv.setVisibility(View.VISIBLE);
        if (isStart) {
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.setFormat("%S");
            chronometer.start();
        }

    }


    /**
     * 结束动画
     */
    private void stopAnim() {
        mCancelLayout.setVisibility(View.GONE);
        mRecordingTv.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.GONE);
        chronometer.stop();
    }

    /**
     * 上滑取消时的动画
     */
    private void moveAnim() {
        // Relies on mAnimationDrawable having been set by an earlier startAnim, which every press
        // triggers.
        mAnimationDrawable.stop();
        mMicLayout.setVisibility(View.GONE);
        mCancelLayout.setVisibility(View.VISIBLE);
        mRecordingTv.setVisibility(View.GONE);
    }


    /**
     * VoicePath is the recorder's output path and time is the length in seconds, from 1 to 59.
     */
    public interface TheRecordingResult{
        void  getVoicePath(String VoicePath,int time);
    }
}
