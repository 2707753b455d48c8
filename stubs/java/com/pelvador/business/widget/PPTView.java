package com.pelvador.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvador.business.MessageServer;

import java.util.List;

/**
 * Stand-in for the live SDK's document page view (see com.pelvador.business.PelvadorSDK for
 * why): keeps the page the host's steps point at; the page image itself is loaded by the caller.
 */
public class PPTView extends ImageView {
    private MessageServer.MsgInfo mStep;

    public PPTView(Context context) {
        super(context);
    }

    public PPTView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStep(MessageServer.MsgInfo msgInfo) {
        mStep = msgInfo;
        invalidate();
    }

    /** Steps of one document (key), in order; the last one is the page shown. */
    public void setSteps(String key, List<MessageServer.MsgInfo> msgInfos) {
        if (msgInfos != null && !msgInfos.isEmpty()) {
            setStep(msgInfos.get(msgInfos.size() - 1));
        }
    }
}
