package net.ralrivel.project;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/**
 * Taps as a user taps: on a shown text, the view that takes the tap is the text view itself or the
 * nearest of its parents with a click listener, or the row of a list holding it (on the main
 * thread, see MainThread).
 */
public final class Taps {
    private Taps() {
    }

    /** Taps the shown text under the activity's window; false when no such text is shown. */
    public static boolean tap(final Activity activity, final String text) {
        return tap(activity.getWindow().getDecorView(), text);
    }

    public static boolean tap(final View root, final String text) {
        return MainThread.call(() -> {
            View view = OnScreen.find(root, text);
            while (view != null && !view.hasOnClickListeners()) {
                if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    return list.performItemClick(view, position, list.getItemIdAtPosition(position));
                }
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            return view != null && view.performClick();
        });
    }

    /**
     * Waits until a text view under the activity's window shows the text, letting the main
     * looper's clock run on (delayed messages, layout passes), 30 s at most.
     */
    public static boolean shows(final Activity activity, final String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The same, under a root view (a dialog's window, say). */
    public static boolean shows(final View root, final String text) {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (MainThread.call(() -> OnScreen.find(root, text) != null)) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /** The shown texts under the activity's window, for messages of failed checks. */
    public static List<String> texts(final Activity activity) {
        return MainThread.call(() -> {
            List<String> found = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), found);
            return found;
        });
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
