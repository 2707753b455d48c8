/*
 * hasVideo is false only when the constraint's streamType equals AUDIO's 0; optInt reads a missing
 * streamType as 0 too, so such a stream counts as audio-only.
 */
package com.pelvador.vhallrtc.client;

import android.content.Context;

import org.json.JSONObject;
import org.webrtc.EglBase;

/**
 * Stand-in for the live SDK's audio/video stream (see com.pelvador.framework.PelvadorSDK for why).
 * No camera or microphone is opened here; the stream keeps its kind and attributes.
 */
public class Stream {
    private final boolean mVideo;
    private String mAttributes;

    public Stream(Context context, EglBase eglBase, Object peerConnectionFactory, JSONObject constraint, String attributes) {
        mVideo = constraint.optInt("streamType") != PelvadorStreamType.AUDIO.getValue();
        mAttributes = attributes;
    }

    public boolean hasVideo() {
        return mVideo;
    }

    public void setAttributes(String attributes) {
        mAttributes = attributes;
    }

    public String getUserAttributes() {
        return mAttributes;
    }

    public void stopStats() {
    }

    public void dispose() {
    }

    public enum PelvadorStreamType {
        AUDIO(0), VIDEO(1), AUDIO_AND_VIDEO(2);

        private final int value;

        PelvadorStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PelvadorFrameResolutionValue {
        PelvadorFrameResolution192x144(0), PelvadorFrameResolution320x240(1), PelvadorFrameResolution480x360(2);

        private final int value;

        PelvadorFrameResolutionValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
