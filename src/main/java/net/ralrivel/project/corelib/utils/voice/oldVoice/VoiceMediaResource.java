/*
 * Wraps one MediaPlayer for a local voice file together with the animated background of the
 * ImageView that shows it. The constructor installs the playing animation on the view, prepares
 * the player synchronously and keeps any setup error, which play rethrows before starting
 * anything. play starts sound and animation together, pause stops both, and completion or stop put
 * back the still image. release frees only the player; as with any released MediaPlayer, its
 * methods cannot be used afterwards.
 */
package net.ralrivel.project.corelib.utils.voice.oldVoice;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import net.ralrivel.project.corelib.R;

public class VoiceMediaResource {
	private String voiceDir;

	private String voiceName;
	
	private ImageView mImageView;
	
	private AnimationDrawable  animationDrawable;

	private MediaPlayer mediaPlayer;

	private IOException prepareError;

	public VoiceMediaResource(String voiceDir, String voiceName, ImageView imageView) {
		this.voiceDir = voiceDir;
		this.voiceName = voiceName;
		mImageView = imageView;
		//确保每次都从新获取最新的动画帧集合，避免播放动画没有停止
		mImageView.setBackgroundResource(R.drawable.voice_playing_anim);
		// Read back from the view after setting it, so this is the drawable just installed there.
		animationDrawable = (AnimationDrawable) mImageView.getBackground();
		mediaPlayer = new MediaPlayer();
		// Voice plays on the music stream, so the media volume controls it.
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// 设置播放完成监听
		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// 播放完成后变成原样
						mImageView.setBackgroundResource(R.mipmap.res_app_voice_five);
					}
				} );
		// voiceDir and voiceName are joined as is, so voiceDir must end with a separator.
		final File file = new File(voiceDir + voiceName);
		// Prepare failures are kept and reported when play is called.
		try {
			mediaPlayer.setDataSource(file.getAbsolutePath());
			mediaPlayer.prepare();
		} catch (IllegalArgumentException e) {
			// Each setup exception is wrapped as an IOException so play has one type to throw.
			prepareError = new IOException(e);
		} catch (SecurityException e) {
			prepareError = new IOException(e);
		} catch (IllegalStateException e) {
			prepareError = new IOException(e);
		} catch (IOException e) {
			prepareError = e;
		}
	}

	public void stop() {
		if (mediaPlayer != null) {
			// After this the resource cannot play again; a new one must be built.
			mediaPlayer.release();
		}
		mImageView.setBackgroundResource(R.mipmap.res_app_voice_five);
		if (animationDrawable.isRunning()) {
			animationDrawable.stop();
		}
	}

	/**
	 * Releases the player alone and leaves the view as it is, for a resource replaced by one that
	 * may show in the same view.
	 */
	public void release() {
		mediaPlayer.release();
	}

	public void play() throws IllegalStateException, IOException {
		if (prepareError != null) {
			throw prepareError;
		}
		mediaPlayer.start();
		animationDrawable.start();
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public void pause() {
		mediaPlayer.pause();
		// Stopping the animation leaves the view on its current frame rather than the still image.
		if (animationDrawable.isRunning()) {
			animationDrawable.stop();
		}
	}

	public String getVoiceName() {
		return voiceName;
	}

	public void setVoiceName(String voiceName) {
		this.voiceName = voiceName;
	}
}
