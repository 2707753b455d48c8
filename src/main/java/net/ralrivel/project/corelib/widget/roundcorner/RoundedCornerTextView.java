/*
 * Hands this text view's background and border to a RoundCornerModel built from its attributes,
 * passing it the bounds after each layout and letting it paint on each draw.
 */
package net.ralrivel.project.corelib.widget.roundcorner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with a rounded background and border (rcm_* attributes), drawn under its text.
 */
public class RoundedCornerTextView extends TextView {

    private final RoundCornerModel mRoundCornerModel;

    public RoundedCornerTextView(Context context) {
        this(context, null);
    }

    public RoundedCornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoundCornerModel = new RoundCornerModel(this, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super so the model receives the bounds the view has just taken.
        mRoundCornerModel.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Painted before super.onDraw so the text lands on top; the view's own background is drawn
        // before onDraw, so the model paints over it.
        mRoundCornerModel.draw(canvas);
        super.onDraw(canvas);
    }
}
