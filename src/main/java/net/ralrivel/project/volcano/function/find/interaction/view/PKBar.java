/*
 * Draws a two-color bar split in proportion to two values, with the left share in leftColor and
 * the rest in rightColor. setData stores the values and redraws; onDraw gets the split point from
 * calc and fills two quadrilaterals that share a slanted edge centered on that point.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import net.ralrivel.project.volcano.R;

/**
 * PK模块两者对比的比例条
 */

public class PKBar extends View {

    private int         leftValue  = 0;
    private int         rightValue = 0;
    /**
     * Horizontal width of the slanted dividing edge, read from a dimension resource in init.
     */
    private float       length;

    private Paint       mPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Path        mPath    = new Path();

    private int         leftColor = Color.parseColor("#ff5454");//红色
    private int         rightColor = Color.parseColor("#3197ff");//蓝色

    public PKBar(Context context) {
        super(context);
        init(context);
    }
    public PKBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public PKBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    private void init(Context context) {

        length = getResources().getDimension(R.dimen.setting_length_10);

        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only point[0], the left share of the width, is used.
        float[] point = calc();

        //draw leftBar
        mPath.reset();
        mPath.moveTo(0,0);
        // Left shape: its top edge ends length/2 right of the split and its bottom edge length/2
        // left of it, which gives the slant.
        mPath.lineTo(point[0] + length / 2, 0);
        mPath.lineTo(point[0] - length / 2, getHeight());
        mPath.lineTo(0, getHeight());
        mPath.moveTo(0, getHeight());
        mPath.close();
        mPaint.setColor(leftColor);
        canvas.drawPath(mPath, mPaint);


        //draw rightBar
        mPath.reset();
        // The right shape starts on the same slanted edge, so the two fills meet without a gap.
        mPath.moveTo(point[0] + length / 2, 0);
        mPath.lineTo(point[0] - length / 2, getHeight());
        mPath.lineTo(getWidth(), getHeight());
        mPath.lineTo(getWidth(), 0);
        mPath.close();
        mPaint.setColor(rightColor);
        canvas.drawPath(mPath, mPaint);


    }

    /**
     * The color setters do not invalidate; a new color shows on the next draw.
     */
    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
    }
    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }

    public void setData(int leftValue, int rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        invalidate();
    }

    /**
     * Returns the width split by each value's share, e.g. a width of 300 with values 1 and 2 gives
     * 100 and 200. When both values are zero it splits at half the width, which avoids dividing by
     * zero.
     */
    private float[] calc() {

        float[] value = new float[2];

        if (leftValue == 0 && rightValue == 0) {
            value[0] = getWidth() * 1.0f / 2;
            value[1] = getWidth() * 1.0f / 2;
        } else {
            value[0] = getWidth() * 1.0f * leftValue / (leftValue + rightValue);
            value[1] = getWidth() * 1.0f * rightValue / (leftValue + rightValue);
        }
        return value;
    }


    public int getLeftValue() {
        return leftValue;
    }

    public int getRightValue() {
        return rightValue;
    }
}
