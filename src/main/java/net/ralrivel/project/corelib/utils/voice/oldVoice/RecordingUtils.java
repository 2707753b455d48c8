/*
 * Records microphone audio into AMR files in a voice folder under the cache directory.
 * recordingStart first ends any running recording through resolveStopRecord and then starts a new
 * one. resolveStopRecord stops and releases the recorder. recordingPath reports the last file,
 * which is kept after stopping.
 */
package net.ralrivel.project.corelib.utils.voice.oldVoice;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * 录音（AMR 格式），录音文件放在缓存目录的 voice 下
 */
public class RecordingUtils {
    private static final String TAG = "RecordingUtils";

    private final Context mContext;
    private MediaRecorder mRecorder;
    private String mRecordingPath;

    public RecordingUtils(Context context) {
        // Falls back to the given context when it has no application context.
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * 开始录音；正在录音时先结束上一段
     */
    public void recordingStart() {
        resolveStopRecord();
        File dir = new File(mContext.getCacheDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        mRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, output format, encoder, output file, prepare,
        // then start.
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(file.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            // The path is set only after start succeeds, so a failed start never reports a file.
            mRecordingPath = file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "start recording failed", e);
            // On failure the recorder is released and dropped, leaving the object ready for
            // another start.
            mRecorder.release();
            mRecorder = null;
            mRecordingPath = null;
        }
    }

    /**
     * 结束录音；录音时间过短（stop 失败）时丢弃该录音
     */
    public void resolveStopRecord() {
        if (mRecorder == null) {
            return;
        }
        try {
            // stop throws a RuntimeException when nothing valid was recorded, such as right after
            // start; the file is then deleted and the path cleared.
            mRecorder.stop();
        } catch (RuntimeException e) {
            Log.w(TAG, "recording too short, discarded");
            if (mRecordingPath != null) {
                new File(mRecordingPath).delete();
            }
            mRecordingPath = null;
        } finally {
            // Released in every case, so the next recordingStart builds a fresh recorder.
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * 最近一次录音的文件路径，没有录音时为 null
     */
    public String recordingPath() {
        return mRecordingPath;
    }
}
