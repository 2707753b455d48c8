/*
 * Plays one remote voice clip at a time through a single shared instance. setData stores the
 * context, remote path, length and animated view, and playVoice then plays the clip from the local
 * voice folder or first downloads it there. A download runs on a UploadUtils thread and reports
 * back to downloadHandler, which plays the stored clip only if playVoice has asked for it since
 * the last setData. Sound itself goes through VoiceMediaPlayerUtils, which holds the one current
 * resource for all callers, while mResource here tracks the resource this instance started.
 */
package net.ralrivel.project.corelib.utils.voice;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.utils.voice.oldVoice.UploadUtils;
import net.ralrivel.project.corelib.utils.voice.oldVoice.VoiceMediaResource;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;

/**
 * 单例的语音播放工具
 */
public class VoicePlayUtils {

    private static VoicePlayUtils mInstance;
    //语音文件保存目录
    private String saveVoiceDir;
    private Context mContext;
    private String mVoicePath;
    private int mVoiceLength;
    private ImageView mImageView;
    private String mVoiceName;
    private boolean mIsPlaying;
    private VoiceMediaResource mResource;

    /**
     * Creates the instance on the first call; every later call returns the same object and so sees
     * the data stored by the last setData.
     */
    public static VoicePlayUtils getInstance() {
        if (mInstance == null) {
            mInstance = new VoicePlayUtils();
        }

        return mInstance;
    }
    
    private VoicePlayUtils() {
        // Files are looked up and saved here; names are appended directly, so the trailing slash
        // is needed.
        saveVoiceDir = Environment.getExternalStorageDirectory() + "/voice/";
    }

    /**
     * 参数
     * @param context上下文
     * @param    voicePath语音路径
     * @param    voiceLength语音时长
     * @param    imageView动画图片控件
     */
    public synchronized void setData(Context context, String voicePath, int voiceLength, ImageView imageView) {
        // Clearing the flag keeps a download that is still running from starting playback when it
        // ends, until playVoice sets the flag again.
        mIsPlaying = false;
        mContext = context;
        mVoicePath = voicePath;
        mVoiceLength = voiceLength;
        mImageView = imageView;
    }
    
    /**
     * Meant to follow setData; with no path stored it does nothing.
     */
    public synchronized void playVoice() {
        if (mVoicePath == null) {
            return;
        }
        mIsPlaying = true;
        // The local name is the text after the last slash, e.g. a path ending in /x/y/c.amr gives
        // c.amr, looked up as saveVoiceDir + c.amr; a path with no slash is used whole, since
        // lastIndexOf returns -1 and substring starts at 0.
        mVoiceName = mVoicePath.substring(mVoicePath
                .lastIndexOf("/") + 1);
        String path = saveVoiceDir + mVoiceName;
        File file = new File(path);
        if (file.exists()) {// 文件存在直接播放
            play(mVoiceName, mVoiceLength, mImageView);
        } else {
            // 显示
            LoadingProgressDialog.showLoadingProgressDialog(mContext, "语音加载中，请稍后...");
            // 下载文件
            UploadUtils up = new UploadUtils(this.downloadHandler, mContext,
                    saveVoiceDir, mVoiceLength);

            if (mVoicePath != null && !mVoicePath.equals("")) {

                // The download thread answers through downloadHandler, which closes the loading
                // dialog and plays the clip once it is saved.
                up.playVoice(mVoicePath, mVoiceName, mImageView);
            }
        }
    }
    
    /**
     * Pauses without releasing or clearing mResource, so a later play call sees it as not playing
     * and builds a new resource from the start.
     */
    public void stopVoice() {
        if (mResource != null) {
            mResource.pause();
        }
    }

    /**
     * 播放或者暂停语音
     * @param voiceName  音频文件名称
     */
    private synchronized void play(String voiceName, int mVoiceLength, ImageView mImageView) {
        // 如果已经在播放,点击时停止之前播放的语音.
        if (mResource != null && mResource.isPlaying()) {
            // A tap while the voice plays pauses it and returns without starting anything; one
            // that finished or was stopped is replaced by the voice tapped.
            mResource.pause();
            // Dropping the reference means the next tap starts the clip again from the beginning
            // rather than resuming.
            mResource = null;
            return;
        }
        String path = saveVoiceDir + voiceName;
        File file = new File(path);
        // Checked again because play also runs from the download callback; a file that is still
        // missing makes the tap do nothing.
        if (file.exists()) {// 文件存在
            mResource = new VoiceMediaResource(saveVoiceDir,
                    voiceName, mImageView);

            try {
                VoiceMediaPlayerUtils.playOrPause(mResource);
            } catch (IllegalStateException e) {
                // The failed resource is dropped so the next tap builds a fresh one.
                mResource = null;
                AeduToastUtil.show("语音加载失败，请稍后重试！");
            } catch (IOException e) {
                mResource = null;
                AeduToastUtil.show("语音加载失败，请稍后重试！");
            }
        }
    }
    
    /**
     * 处理语音下载结果
     */
    private final Handler downloadHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            LoadingProgressDialog.cancelLoadingDialog();
            // 9999 is the marker the UploadUtils threads set; arg2 below zero means the thread
            // threw, otherwise the Bundle holds downfile's code: 1 when the file was already
            // there, 0 after writing it, -1 on failure.
            if (msg.arg1 == 9999) {
                
                if (msg.arg2 < 0) {
                    AeduToastUtil.show((String) msg.obj);
                } else {
                    int result = msg.getData().getInt("result");
                    if (result == -1) {
                        AeduToastUtil.show("语音加载失败，请稍后重试！");
                    } else {
                        int length = msg.getData().getInt("length");
                        String voiceName = msg.getData().getString(
                                "voiceName");
                        // Plays the clip stored by setData rather than the name in the message,
                        // and only while the flag playVoice set is still on.
                        if (mIsPlaying) {
                            play(mVoiceName, mVoiceLength, mImageView);
                        }
                    }
                }
            }
        }
    };

}
