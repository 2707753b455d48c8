/*
 * Hands this layout's background and border to a RoundCornerModel built from its attributes. Each
 * layout pass gives the model the new bounds, and each draw pass lets it paint before the
 * children.
 */
package net.ralrivel.project.corelib.widget.roundcorner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout with a rounded background and border (rcm_* attributes), drawn under its children.
 */
public class RoundedCornerLinearLayout extends LinearLayout {

    private final RoundCornerModel mRoundCornerModel;

    public RoundedCornerLinearLayout(Context context) {
        this(context, null);
    }

    public RoundedCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoundCornerModel = new RoundCornerModel(this, attrs);
        // ViewGroups skip their own drawing pass by default; this clears that flag.
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mRoundCornerModel.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The model draws first so the children paint on top of it.
        mRoundCornerModel.draw(canvas);
        super.dispatchDraw(canvas);
    }
}
