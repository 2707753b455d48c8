package net.ralrivel.project.corelib.utils.voice.oldVoice;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/*
 * voice播放类
 */
public class VoiceMediaPlayer {

	/**
	 * Tracks the last resource handed to playOrPause, shared by all listeners.
	 */
	private static VoiceMediaResource currentMediaResource;

	/**
	 * 当前这个记录了 已经暂停扥播放的资源
	 */
	private static Map<String, VoiceMediaResource> pausedMediaResourceMap = new HashMap<String, VoiceMediaResource>();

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
		// 暂停播放并记录暂停数据
		if (currentMediaResource != null
				&& currentMediaResource.isPlaying()
				&& currentVoiceName.equals(voiceName)) {
			// Same name while playing means the tap is a pause; the paused resource is kept in the
			// map.
			currentMediaResource.pause();
			pausedMediaResourceMap.put(voiceName, currentMediaResource);
		} else if (currentMediaResource != null
				&& currentMediaResource.isPlaying()
				&& !currentVoiceName.equals(voiceName)) {
			//换曲，重播
			currentMediaResource.pause();
			pausedMediaResourceMap.put(currentMediaResource.getVoiceName(),
					currentMediaResource);
			currentMediaResource = mediaResource;
			mediaResource.play();
		} else {
			// Reached when nothing is playing, so a new resource for a finished or paused name
			// starts from the start.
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
