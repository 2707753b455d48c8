package com.pelvador.vhallrtc.common;

import android.content.Context;
import android.media.AudioManager;

/**
 * Stand-in for the live SDK's call audio routing (see com.pelvador.framework.PelvadorSDK for why):
 * switches the audio mode for a call and back.
 */
public class AppRTCAudioManager {
    private final AudioManager mAudioManager;
    private int mSavedMode = AudioManager.MODE_NORMAL;

    private AppRTCAudioManager(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    /** events: device change events, none here. */
    public void start(Object events) {
        mSavedMode = mAudioManager.getMode();
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void stop() {
        mAudioManager.setMode(mSavedMode);
    }
}
