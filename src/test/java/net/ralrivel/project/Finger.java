package net.ralrivel.project;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * A finger on a phone's screen, for tests run with {@code @Config(qualifiers = Finger.PHONE)}: a
 * view is on screen where it shows and the part of it that its parents and the window leave in
 * sight has a size; taps and swipes go to the view's window as touch events at points of that
 * window, so the view that the window hands them to takes them, as on a device (on the main
 * thread, see MainThread).
 */
public final class Finger {
    /** A phone's screen, 360x640dp at density 1. */
    public static final String PHONE = "w360dp-h640dp";

    private Finger() {
    }

    /** The part of the view in sight, in its window's points; null when none is. */
    public static Rect inSight(final View view) {
        return MainThread.call(() -> {
            Rect seen = new Rect();
            return view.isShown() && view.getGlobalVisibleRect(seen) && !seen.isEmpty() ? seen : null;
        });
    }

    /** Whether the whole view is in sight. */
    public static boolean whole(final View view) {
        Rect seen = inSight(view);
        return seen != null && MainThread.call(() -> seen.width() == view.getWidth() && seen.height() == view.getHeight());
    }

    /** Whether the whole view is in sight, at its window's bottom. */
    public static boolean atBottom(final View view) {
        return whole(view) && inSight(view).bottom == MainThread.call(() -> view.getRootView().getHeight());
    }

    /** Taps the middle of the view's part in sight; fails when none of it is. */
    public static void tap(final View view) {
        Rect seen = inSight(view);
        if (seen == null) {
            throw new AssertionError("not on screen: " + view);
        }
        tapAt(view, seen.centerX(), seen.centerY());
    }

    /** Taps the point (x, y) of the window that holds the view. */
    public static void tapAt(final View inWindow, final int x, final int y) {
        MainThread.run(() -> {
            View window = inWindow.getRootView();
            long t = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        });
    }

    /** A second of the window's frames, which Robolectric does not draw: a pager scrolls on as it draws. */
    public static void frames(final View inWindow) {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            MainThread.run(() -> {
                View window = inWindow.getRootView();
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            });
        }
    }

    /**
     * A slow swipe over the window that holds the view, from the point (x, y) by dy (up when less
     * than 0), in steps of 10 points, held still before the finger lifts, so that nothing flings.
     */
    public static void swipe(final View inWindow, final int x, final int y, final int dy) {
        MainThread.run(() -> {
            View window = inWindow.getRootView();
            long down = SystemClock.uptimeMillis();
            long t = down;
            window.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, y, 0));
            int steps = Math.max(1, Math.abs(dy) / 10);
            for (int i = 1; i <= steps; i++) {
                t += 16;
                window.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, y + dy * i / steps, 0));
            }
            t += 200;
            window.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, y + dy, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, x, y + dy, 0));
        });
    }

    /** A slow swipe up by half the window's height, over its middle. */
    public static void swipeUp(final View inWindow) {
        int[] size = MainThread.call(() -> new int[] {inWindow.getRootView().getWidth(), inWindow.getRootView().getHeight()});
        swipe(inWindow, size[0] / 2, size[1] * 3 / 4, -size[1] / 2);
    }

    /**
     * Swipes up over the view's window until the whole view is in sight, 20 swipes at most; whether
     * it is. Each look and each swipe waits for the page to settle (see settled), so that a cover or
     * a section that comes in late moves nothing between a look and the next.
     */
    public static boolean reveal(final View view) {
        for (int i = 0; i < 20 && settled(view) && !whole(view); i++) {
            swipeUp(view);
        }
        return settled(view) && whole(view);
    }

    /**
     * Waits until the page in the view's window has settled, so that a finger meets it as it then
     * stays: the app has no request in flight and no reply left to handle (Settle.quiet), no
     * picture is loading (Glide's engine has no job), no layout pass is due, and the window's shown
     * views stand where and as tall as they stood before that quiet time (what a reply set going on
     * a thread of its own, such as a tip shown, has had its turn). 30 s at most; whether it settled.
     */
    public static boolean settled(final View inWindow) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        String before = MainThread.call(() -> places(inWindow.getRootView()));
        while (System.nanoTime() < end) {
            Settle.quiet();
            String now = MainThread.call(() -> places(inWindow.getRootView()));
            if (now != null && now.equals(before)) {
                return true;
            }
            before = now;
        }
        return false;
    }

    /**
     * Where the window's shown views stand and how tall they are, top to bottom of its tree; null
     * while a picture is loading or a layout pass is due.
     */
    private static String places(final View window) {
        Object engine = ReflectionHelpers.getField(Glide.get(RuntimeEnvironment.getApplication()), "engine");
        if (!((Map<?, ?>) ReflectionHelpers.getField(engine, "jobs")).isEmpty() || window.isLayoutRequested()) {
            return null;
        }
        StringBuilder places = new StringBuilder();
        place(window, places, new int[2]);
        return places.toString();
    }

    private static void place(final View view, final StringBuilder places, final int[] at) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.getLocationInWindow(at);
        places.append(at[1]).append('+').append(view.getHeight()).append(' ');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            place(((ViewGroup) view).getChildAt(i), places, at);
        }
    }
}
