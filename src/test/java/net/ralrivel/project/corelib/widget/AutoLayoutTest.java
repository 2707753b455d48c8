/*
 * Measures an AutoLayout at an exact width of 100 px with unlimited height, lays it out from the
 * measured height, and checks where its children land. A child wider than the line sits alone on
 * its line and the next one wraps below it. A child keeps the fixed size its layout params
 * declare.
 */
package net.ralrivel.project.corelib.widget;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The label rows of the lecturer and home screens: children wrap onto lines 100 px wide, left
 * aligned as the layouts' XML gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLayoutTest {

    private AutoLayout layout;

    @Before
    public void setUp() {
        layout = new AutoLayout(RuntimeEnvironment.getApplication());
        layout.setGravity(Gravity.LEFT);
    }

    @Test
    public void aChildWiderThanTheLineTakesALineOfItsOwn() {
        // 150 is over the 100 px line, so wide takes line one at top 0 and next starts line two at
        // left 0, top 20; two lines of 20 make a height of 40.
        View wide = child(150, 20);
        View next = child(40, 20);
        layout.addView(wide);
        layout.addView(next);
        measureAndLayOut();

        assertEquals(40, layout.getMeasuredHeight());
        assertEquals(150, wide.getWidth());
        assertEquals(0, wide.getTop());
        assertEquals(40, next.getWidth());
        assertEquals(0, next.getLeft());
        assertEquals(20, next.getTop());
    }

    @Test
    public void aChildKeepsTheSizeThatItsLayoutParamsDeclare() {
        View fixed = new View(layout.getContext());
        layout.addView(fixed, new ViewGroup.LayoutParams(60, 30));
        measureAndLayOut();

        assertEquals(60, fixed.getWidth());
        assertEquals(30, fixed.getHeight());
        assertEquals(30, layout.getMeasuredHeight());
    }

    /** A view whose own size, with no size in its layout params, is the given one. */
    private View child(int width, int height) {
        View view = new View(layout.getContext());
        // With no size in its layout params, a plain View measures to these minimums.
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        return view;
    }

    private void measureAndLayOut() {
        // Exact width and unspecified height let the layout choose its own height from the lines
        // it fills.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());
    }
}
