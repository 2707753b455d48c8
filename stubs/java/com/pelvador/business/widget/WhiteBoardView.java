package com.pelvador.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelvador.business.MessageServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live SDK's white board (see com.pelvador.business.PelvadorSDK for why): draws
 * the host's strokes as lines, each step's points taken as fractions of the view size.
 */
public class WhiteBoardView extends View {
    private final List<MessageServer.MsgInfo> mSteps = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WhiteBoardView(Context context) {
        this(context, null);
    }

    public WhiteBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(3);
    }

    public void setStep(MessageServer.MsgInfo msgInfo) {
        mSteps.add(msgInfo);
        invalidate();
    }

    public void setSteps(String key, List<MessageServer.MsgInfo> msgInfos) {
        mSteps.clear();
        mSteps.addAll(msgInfos);
        invalidate();
    }

    /** true: the board lies over a document and keeps a clear background. */
    public void setShowDoc(boolean showDoc) {
        setBackgroundColor(showDoc ? Color.TRANSPARENT : Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MessageServer.MsgInfo step : mSteps) {
            float[] p = step.points;
            if (p == null) {
                continue;
            }
            for (int i = 0; i + 3 < p.length; i += 2) {
                canvas.drawLine(p[i] * getWidth(), p[i + 1] * getHeight(), p[i + 2] * getWidth(), p[i + 3] * getHeight(), mPaint);
            }
        }
    }
}
