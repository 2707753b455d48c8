/*
 * Builds its preview surface, progress bar, time label and round record button in code, and drives
 * one Camera and one MediaRecorder from them. The camera opens and previews once the surface
 * exists and both permissions are granted. A tap unlocks the camera for the recorder and starts a
 * new mp4 named after the current time. A main-thread ticker updates the bar and label every 100
 * ms and stops the recording at the time limit. Stopping releases the recorder, relocks the
 * camera, lets rotation resume and either passes the path on or deletes the file. Destroying the
 * surface stops without delivering and releases the camera.
 */
package net.ralrivel.project.corelib.widget.recordvideo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;

/**
 * Camera preview with a record button: a tap starts recording an mp4 through MediaRecorder, a
 * second tap or reaching the maximum time stops it and hands the file to the finish listener.
 * While recording the owner is asked to stop rotating, so the orientation set with
 * {@link #setRotationRecord} stays the one written into the video.
 */
public class VideoRecorderView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * A stop tap within the first second is refused with a toast, and recording goes on.
     */
    private static final int MIN_RECORD_MILLIS = 1000;
    /**
     * Both are checked before the camera opens; if either is missing, both are requested together
     * with request code 0.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private final SurfaceView mSurfaceView;
    private final ProgressBar mProgressBar;
    private final TextView mRecordButton;
    private final TextView mTimeText;
    /**
     * Bound to the main looper, so the ticker and any stop it triggers run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    /**
     * Chosen when the camera opens; used as the preview size where supported and as the recording
     * size.
     */
    private Camera.Size mVideoSize;
    private MediaRecorder mMediaRecorder;
    /**
     * File of the current or last recording; stopRecord either delivers or deletes it.
     */
    private File mRecordFile;
    private boolean mIsRecording = false;
    private long mStartTime;
    /** maximum length of a recording in seconds */
    private int mRecorderMaxTime = 15;
    /**
     * Passed to setOrientationHint at the start of each recording; the default of 90 is the same
     * rotation openCamera gives the preview.
     */
    private int mRotationRecord = 90;
    private OnRecorderFinishListener mOnRecorderFinishListener;
    private OnAllowRotationListener mOnAllowRotationListener;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (!mIsRecording) {
                return;
            }
            long elapsed = System.currentTimeMillis() - mStartTime;
            // Progress counts tenths of a second, matching the bar's maximum of 10 per allowed
            // second: 7.3 s gives 73 of 150 with the default 15 s.
            mProgressBar.setProgress((int) Math.min(mProgressBar.getMax(), elapsed / 100));
            // Minutes and seconds, e.g. 75000 ms shows as 01:15.
            mTimeText.setText(String.format(Locale.getDefault(), "%02d:%02d", elapsed / 1000 / 60, elapsed / 1000 % 60));
            // At the limit the ticker ends the recording itself and delivers the file; below it,
            // it runs again 100 ms later.
            if (elapsed >= mRecorderMaxTime * 1000L) {
                stopRecord(true);
            } else {
                mHandler.postDelayed(this, 100);
            }
        }
    };

    public VideoRecorderView(Context context) {
        this(context, null);
    }

    public VideoRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
        float density = context.getResources().getDisplayMetrics().density;

        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSurfaceView.getHolder().addCallback(this);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Ten steps for each second of the maximum time, to match the ticker's tenths.
        mProgressBar.setMax(mRecorderMaxTime * 10);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (4 * density), Gravity.TOP));

        mTimeText = new TextView(context);
        mTimeText.setTextColor(Color.WHITE);
        mTimeText.setText("00:00");
        LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        timeParams.topMargin = (int) (12 * density);
        addView(mTimeText, timeParams);

        mRecordButton = new TextView(context);
        mRecordButton.setGravity(Gravity.CENTER);
        mRecordButton.setTextColor(Color.WHITE);
        mRecordButton.setText("录制");
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#FF726A"));
        mRecordButton.setBackground(circle);
        int buttonSize = (int) (72 * density);
        LayoutParams buttonParams = new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        buttonParams.bottomMargin = (int) (32 * density);
        addView(mRecordButton, buttonParams);
        mRecordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button both starts and stops a recording.
                if (mIsRecording) {
                    if (System.currentTimeMillis() - mStartTime < MIN_RECORD_MILLIS) {
                        AeduToastUtil.show("录制时间太短");
                        return;
                    }
                    stopRecord(true);
                } else {
                    startRecord();
                }
            }
        });
    }

    /**
     * Maximum length of one recording, in seconds.
     */
    public void setRecorderMaxTime(int seconds) {
        if (seconds > 0) {
            mRecorderMaxTime = seconds;
            // The bar's range follows the new limit; 0 or less is ignored.
            mProgressBar.setMax(seconds * 10);
        }
    }

    /**
     * Rotation in degrees written into the next recording (0, 90, 180 or 270).
     */
    public void setRotationRecord(int rotationRecord) {
        mRotationRecord = rotationRecord;
    }

    public void setOnRecorderFinishListener(OnRecorderFinishListener listener) {
        mOnRecorderFinishListener = listener;
    }

    public void setOnAllowRotationListener(OnAllowRotationListener listener) {
        mOnAllowRotationListener = listener;
    }

    private boolean checkPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                // Only an Activity can show the request, and the answer goes to that Activity, so
                // the camera opens only on a later openCamera call from surfaceCreated or a tap.
                if (getContext() instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) getContext(), PERMISSIONS, 0);
                }
                return false;
            }
        }
        return true;
    }

    private boolean openCamera() {
        if (mCamera != null) {
            // An open camera is reused, so repeated calls from surfaceCreated and startRecord are
            // cheap.
            return true;
        }
        // Needs a live surface to preview into, so a tap before surfaceCreated or after
        // surfaceDestroyed does nothing.
        if (mSurfaceHolder == null || !checkPermissions()) {
            return false;
        }
        try {
            // Camera.open opens the first back-facing camera and returns null when there is none.
            mCamera = Camera.open();
            if (mCamera == null) {
                return false;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            mVideoSize = chooseVideoSize(parameters);
            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
            // The video size becomes the preview size only if the camera also lists it for
            // preview; otherwise the preview keeps its default size.
            if (mVideoSize != null && previewSizes != null && previewSizes.contains(mVideoSize)) {
                parameters.setPreviewSize(mVideoSize.width, mVideoSize.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous video focus is set only when the camera lists it.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            mCamera.setParameters(parameters);
            // Rotates the preview 90 degrees for a portrait screen.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
            return true;
        } catch (Exception e) {
            // Any failure while opening or configuring releases the camera, so the next attempt
            // starts from the beginning.
            releaseCamera();
            AeduToastUtil.show("无法打开相机");
            return false;
        }
    }

    /**
     * The supported video (or preview) size closest to 640 wide.
     */
    private static Camera.Size chooseVideoSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedVideoSizes();
        if (sizes == null || sizes.isEmpty()) {
            sizes = parameters.getSupportedPreviewSizes();
        }
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            // Strict less-than keeps the earlier size on ties: widths 1920, 720 and 640 pick 640,
            // and 720 before 560, both 80 away, picks 720.
            if (Math.abs(size.width - 640) < Math.abs(best.width - 640)) {
                best = size;
            }
        }
        return best;
    }

    private void startRecord() {
        if (!openCamera()) {
            return;
        }
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // getExternalFilesDir returns null when external storage is unavailable, so internal cache
        // is used instead.
        if (dir == null) {
            dir = getContext().getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mRecordFile = new File(dir, "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".mp4");
        try {
            // The camera must be unlocked before MediaRecorder.setCamera so the recorder can use
            // it.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            // MediaRecorder requires this order: sources, then output format, then encoders and
            // settings, then prepare and start; calls out of order throw IllegalStateException.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            if (mVideoSize != null) {
                mMediaRecorder.setVideoSize(mVideoSize.width, mVideoSize.height);
            }
            // 1048576 bits per second.
            mMediaRecorder.setVideoEncodingBitRate(1024 * 1024);
            mMediaRecorder.setOrientationHint(mRotationRecord);
            // The recorder also gets the limit, in milliseconds, the same one the ticker uses.
            mMediaRecorder.setMaxDuration(mRecorderMaxTime * 1000);
            mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
            mMediaRecorder.setOutputFile(mRecordFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            // On any failure the recorder is released and the camera relocked, and nothing
            // switches to the recording state.
            releaseRecorder();
            AeduToastUtil.show("录制失败");
            return;
        }
        // State changes only after start succeeds, so a failed start leaves the button and
        // rotation as they were.
        mIsRecording = true;
        mStartTime = System.currentTimeMillis();
        mRecordButton.setText("停止");
        if (mOnAllowRotationListener != null) {
            // Asks the owner to hold the orientation while recording.
            mOnAllowRotationListener.onAllowRotation(false);
        }
        mHandler.post(mTicker);
    }

    /**
     * Stops a running recording; with deliver the file goes to the finish listener, otherwise it
     * is deleted.
     */
    private void stopRecord(boolean deliver) {
        if (!mIsRecording) {
            return;
        }
        // Cleared first, so a second call and any ticker run still queued return at once.
        mIsRecording = false;
        mHandler.removeCallbacks(mTicker);
        boolean ok = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded; the
            // file is then treated as unusable.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stopped before any data was written
            ok = false;
        }
        // Released on every path before the listener runs, so the recorder is done with the file
        // and the camera is relocked when the path is handed on.
        releaseRecorder();
        mRecordButton.setText("录制");
        mProgressBar.setProgress(0);
        if (mOnAllowRotationListener != null) {
            mOnAllowRotationListener.onAllowRotation(true);
        }
        // Delivery needs a requested delivery, a clean stop and an existing file; in every other
        // case any file that was written is deleted.
        if (deliver && ok && mRecordFile != null && mRecordFile.exists()) {
            if (mOnRecorderFinishListener != null) {
                mOnRecorderFinishListener.onRecorderFinish(mRecordFile.getAbsolutePath());
            }
        } else if (mRecordFile != null && mRecordFile.exists()) {
            mRecordFile.delete();
        }
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            // reset returns the recorder to its idle state before it is released.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            try {
                // Takes the camera back from the recorder; a failure here is ignored.
                mCamera.lock();
            } catch (RuntimeException e) {
                // camera already released
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // Stops the preview before release, so the camera is handed back idle.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        // The first point where the camera can open, since the preview needs this surface.
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the holder is stored; the preview is not restarted when the size changes.
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The surface is going away, so any recording in progress is stopped and its file
        // discarded rather than delivered.
        stopRecord(false);
        releaseCamera();
        // Cleared so openCamera refuses to run until a new surface exists.
        mSurfaceHolder = null;
    }

    public interface OnRecorderFinishListener {
        void onRecorderFinish(String filePath);
    }

    public interface OnAllowRotationListener {
        void onAllowRotation(boolean enable);
    }
}
