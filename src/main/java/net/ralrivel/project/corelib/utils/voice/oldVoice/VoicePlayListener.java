/*
 * Click listener that plays the voice clip at one remote path in one view. A tap looks for the
 * clip in the save folder and plays it at once, or shows a loading dialog and first downloads it
 * through UploadUtils. The download result comes back to downloadHandler, which closes the dialog
 * and plays the clip in the view carried in the message. Each play builds a new VoiceMediaResource
 * and hands it to VoiceMediaPlayer, whose shared current resource decides whether the tap pauses,
 * switches or restarts playback.
 */
package net.ralrivel.project.corelib.utils.voice.oldVoice;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;

public class VoicePlayListener implements View.OnClickListener
									   {

	private Context context;
	private String voicePath;
	private int voiceLength;
	private ImageView imageView;
	private String saveVoiceDir;
	private String defaultVoiceDir = Environment.getExternalStorageDirectory()
			+ "/voice/";

	/**
	 * Uses the default voice folder on external storage.
	 */
	public VoicePlayListener(Context context, String voicePath, int voiceLength, ImageView imageView) {
		this.context = context;
		this.voicePath = voicePath;
		this.voiceLength = voiceLength;
		this.imageView = imageView;
		this.saveVoiceDir = defaultVoiceDir;
	}
	
	public VoicePlayListener(Context context, String saveVoiceDir, String voicePath, int voiceLength, ImageView imageView) {
		this.context = context;
		this.saveVoiceDir = saveVoiceDir;
		this.voicePath = voicePath;
		this.voiceLength = voiceLength;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		playVoice(voicePath, voiceLength, imageView);
	}
	
	// 本地有文件则直接播放，否则先下载
	private void playVoice(String voicePath, int voiceLength, ImageView imageView) {
		// voicePath must be non-null, as it is used here before any check; the name is the text
		// after the last slash.
		String voiceName = voicePath.substring(voicePath
				.lastIndexOf("/") + 1);
		String path = saveVoiceDir + voiceName;
		File file = new File(path);
		if (file.exists()) {// 文件存在直接播放
			play(voiceName, voiceLength, imageView);
		} else {
			// 显示
			LoadingProgressDialog.showLoadingProgressDialog(context, "语音加载中，请稍后...");
			// 下载文件
			UploadUtils up = new UploadUtils(this.downloadHandler, context,
					saveVoiceDir, voiceLength);

			if (voicePath != null && !voicePath.equals("")) {

				up.playVoice(voicePath, voiceName, imageView);
			}
		}
	}
	
	/**
	 * 播放或者暂停语音
	 * @param voiceName
	 * @param voiceLength
	 * @param imageView
	 */
	private void play(String voiceName, int voiceLength, ImageView imageView) {
		String path = saveVoiceDir + voiceName;
		File file = new File(path);
		if (file.exists()) {// 文件存在

			// A new resource is built on every tap, even for the clip already playing;
			// VoiceMediaPlayer then releases it unplayed.
			VoiceMediaResource resource = new VoiceMediaResource(saveVoiceDir,
					voiceName, imageView);

			try {
				VoiceMediaPlayer.playOrPause(resource);
			} catch (IllegalStateException e) {
			} catch (IOException e) {
			}
		}
	}

	/***
	 * 处理语音下载结果
	 */
	private final Handler downloadHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			LoadingProgressDialog.cancelLoadingDialog();
			// Only messages marked 9999 by UploadUtils are handled; arg2 below zero means the
			// download thread threw.
			if (msg.arg1 == 9999) {
				if (msg.arg2 < 0) {
					AeduToastUtil.show((String) msg.obj);
				} else {
					ImageView imageView = (ImageView) msg.obj;
					int result = msg.getData().getInt("result");
					if (result == -1) {
						AeduToastUtil.show("语音加载失败，请稍后重试！");
					} else {
						int length = msg.getData().getInt("length");
						String voiceName = msg.getData().getString(
								"voiceName");
						// Plays the name and view carried in the message, so each listener's
						// download starts its own clip; code 1, already present, plays as well as
						// 0.
						play(voiceName, length, imageView);
					}
				}
			}
		}
	};

}
