package net.ralrivel.project.corelib.utils.voice;

import java.io.IOException;

import net.ralrivel.project.corelib.utils.voice.oldVoice.VoiceMediaResource;

/**
 * 语音播放类
 */
public class VoiceMediaPlayerUtils {

    /**
     * The resource last started through playOrPause; null until the first call.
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
        String voiceName = mediaResource.getVoiceName();
        // A different name stops the old resource, which releases its MediaPlayer, before the new
        // one starts; the same name releases the old player alone, as the new one may show in the
        // same view, and plays again.
        if (currentMediaResource != null
                && !currentVoiceName.equals(voiceName)) {
            //换曲，重播
            currentMediaResource.stop();
            currentMediaResource = mediaResource;
            mediaResource.play();
        } else {
            if (currentMediaResource != null) {
                currentMediaResource.release();
            }
            currentMediaResource = mediaResource;
            mediaResource.play();
        }
    }
    
    /**
     * Does nothing when no resource was started or it is not currently playing.
     */
    public static void pauseCurrentMediaResource() {
        if (currentMediaResource != null && currentMediaResource.isPlaying()) {
            currentMediaResource.pause();
        }
    }
}
