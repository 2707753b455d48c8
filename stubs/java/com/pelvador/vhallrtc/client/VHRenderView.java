package com.pelvador.vhallrtc.client;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.webrtc.EglBase;

/**
 * Stand-in for the live SDK's stream renderer (see com.pelvador.framework.PelvadorSDK for why):
 * no frames are drawn here; the view keeps the stream it shows.
 */
public class VHRenderView extends FrameLayout {
    private Stream mStream;

    public VHRenderView(Context context) {
        super(context);
    }

    public VHRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** events: renderer events, none here. */
    public void init(EglBase.Context sharedContext, Object events) {
    }

    public void setStream(Stream stream) {
        mStream = stream;
    }

    public void release() {
        mStream = null;
    }
}
