package net.ralrivel.project.corelib.utils.voice.oldVoice;

import java.io.IOException;

/*
 * voice播放类
 */
public class VoiceMediaPlayer {

	/**
	 * Tracks the last resource handed to playOrPause, shared by all listeners.
	 */
	private static VoiceMediaResource currentMediaResource;

	public static void playOrPause(VoiceMediaResource mediaResource)
			throws IllegalStateException, IOException {
		String currentVoiceName = "";
		if (currentMediaResource == null) {
			currentVoiceName = "";
		} else {
			currentVoiceName = currentMediaResource.getVoiceName();
		}
		// Names decide identity: each click builds a new resource, so object equality would never
		// match.
		String voiceName = mediaResource.getVoiceName();
		// 暂停播放
		if (currentMediaResource != null
				&& currentMediaResource.isPlaying()
				&& currentVoiceName.equals(voiceName)) {
			// Same name while playing means the tap is a pause; the paused resource stays current
			// and the one built for this tap is released unplayed.
			currentMediaResource.pause();
			mediaResource.release();
		} else if (currentMediaResource != null
				&& currentMediaResource.isPlaying()
				&& !currentVoiceName.equals(voiceName)) {
			//换曲，重播
			currentMediaResource.pause();
			currentMediaResource.release();
			currentMediaResource = mediaResource;
			mediaResource.play();
		} else {
			// Reached when nothing is playing, so a new resource for a finished or paused name
			// starts from the start, and the one it replaces is released.
			if (currentMediaResource != null) {
				currentMediaResource.release();
			}
			currentMediaResource = mediaResource;
			mediaResource.play();
		}
	}
	
	public static void pauseCurrentMediaResource() {
		if (currentMediaResource != null && currentMediaResource.isPlaying()) {
			currentMediaResource.pause();
		}
		
	}
}
