/*
 * Two handlers are passed to CustomLinkMovementMethod.getInstance, one as an earlier screen's and
 * one for the screen whose TextView holds a picture span. A down and up touch on the picture must
 * send a message to the second handler only. Each handler records itself when it gets a message,
 * so the test can check who was tapped and how often.
 */
package net.ralrivel.project.corelib.widget.texthtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.Settle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tap on a picture in a rich text goes to the handler of the screen that shows the text.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLinksTest {
    @Rule
    public final Settle settle = new Settle();

    /** The handlers that got a tap, in order. */
    private final List<Handler> tapped = new CopyOnWriteArrayList<>();

    /**
     * Runs on the main looper and adds itself to tapped on any message, so identity shows which
     * handler got the tap.
     */
    private Handler recording() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                tapped.add(this);
            }
        };
    }

    @Test
    public void aPictureTappedOnALaterScreenReachesThatScreensHandler() {
        Handler first = recording();
        Handler second = recording();
        // The earlier screen asks first with its handler; the later call with second must be the
        // one the new text reports to.
        MainThread.call(() -> CustomLinkMovementMethod.getInstance(first, ImageSpan.class));
        Activity screen = MainThread.start(Activity.class);
        TextView text = MainThread.call(() -> {
            TextView view = new TextView(screen);
            // The object replacement character, the single character the picture span covers.
            SpannableString picture = new SpannableString("\uFFFC");
            ColorDrawable image = new ColorDrawable(0xFF000000);
            // A 40 by 40 picture at the start of the text sits under the touch point (10, 10).
            image.setBounds(0, 0, 40, 40);
            picture.setSpan(new ImageSpan(image, "http://pictures/a.png"), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setLayoutParams(new ViewGroup.LayoutParams(200, 100));
            view.setText(picture);
            view.setMovementMethod(CustomLinkMovementMethod.getInstance(second, ImageSpan.class));
            // Measuring and laying out give the text view its layout, which the movement method
            // needs to find the span under a touch.
            view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 200, 100);
            return view;
        });

        MainThread.run(() -> {
            long now = SystemClock.uptimeMillis();
            text.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            // A down and an up at the same point 50 ms apart make one tap.
            text.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        });

        assertTrue(MainThread.waitUntil(() -> !tapped.isEmpty()));
        // Exactly one message, and it must be the second handler's.
        assertEquals(1, tapped.size());
        assertSame(second, tapped.get(0));
    }
}
