package net.ralrivel.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;
import java.util.function.Consumer;

import net.ralrivel.project.volcano.Seen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a screen shows: opens the activity that the manifest names for an intent, and looks for
 * texts in its views (on the main thread, see MainThread).
 */
public final class OnScreen {
    private OnScreen() {
    }

    /** Opens the activity that the manifest resolves for the intent (null when none). */
    public static Activity open(final Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null) {
            return null;
        }
        try {
            final Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            return MainThread.call(() -> Robolectric.buildActivity(type, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until a text view under the activity's window shows the text. */
    public static boolean shows(final Activity activity, final String text) {
        return MainThread.waitUntil(() -> find(activity.getWindow().getDecorView(), text) != null);
    }

    /**
     * Opens the screen that the caller started for a result, lets the action work on it until it
     * finishes, and hands its result back to the caller.
     */
    public static void forResult(final Activity caller, Consumer<Activity> action) {
        final Intent request = MainThread.nextStarted(caller);
        final Activity started = open(request);
        action.accept(started);
        if (!MainThread.waitUntil(started::isFinishing)) {
            throw new AssertionError(started.getClass().getSimpleName() + " did not finish");
        }
        MainThread.run(() -> shadowOf(caller).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent()));
    }

    /** Taps the text, or the nearest view around it that takes taps, once it shows. */
    public static void tap(final Activity activity, final String text) {
        tapWhenShown(activity, text, false);
    }

    /** Taps the list row (the child of a RecyclerView or AdapterView) that shows the text. */
    public static void tapRow(final Activity activity, final String text) {
        tapWhenShown(activity, text, true);
    }

    /** Taps the view with the id in the row (or box) that shows the text, e.g. a row's picture. */
    public static void tapBeside(final Activity activity, final String text, final int id) {
        boolean tapped = MainThread.waitUntil(() -> {
            View view = find(activity.getWindow().getDecorView(), text);
            while (view != null && view.findViewById(id) == null) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                view.findViewById(id).performClick();
            }
            return view != null;
        });
        if (!tapped) {
            throw new AssertionError("not shown: " + text);
        }
    }

    /** The view with the id in the row (or box) that shows the text, once it shows. */
    public static View near(final Activity activity, final String text, final int id) {
        if (!shows(activity, text)) {
            throw new AssertionError("not shown: " + text);
        }
        return MainThread.call(() -> {
            View view = find(activity.getWindow().getDecorView(), text);
            while (view.findViewById(id) == null) {
                view = (View) view.getParent();
            }
            return view.findViewById(id);
        });
    }

    private static void tapWhenShown(final Activity activity, final String text, final boolean row) {
        boolean tapped = MainThread.waitUntil(() -> {
            View view = find(activity.getWindow().getDecorView(), text);
            if (view == null) {
                return false;
            }
            if (!row) {
                while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                return true;
            }
            while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView)) {
                view = (View) view.getParent();
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
            return true;
        });
        if (!tapped) {
            throw new AssertionError("not shown: " + text);
        }
    }

    /** Scrolls the screen's lists to the text, brings it whole into sight and taps it with a finger. */
    public static void tapByFinger(final Activity activity, final String text) {
        View root = activity.getWindow().getDecorView();
        if (!scrollTo(activity, text) || !Finger.settled(root)) {
            throw new AssertionError("not shown: " + text);
        }
        View view = MainThread.call(() -> find(root, text));
        if (!Finger.reveal(view)) {
            throw new AssertionError("not in sight: " + text);
        }
        Finger.tap(view);
    }

    /** Scrolls the screen's lists down until a text view under the activity's window shows the text. */
    public static boolean scrollTo(final Activity activity, final String text) {
        return MainThread.waitUntil(() -> {
            View root = activity.getWindow().getDecorView();
            if (find(root, text) != null) {
                return true;
            }
            scrollLists(root);
            return false;
        });
    }

    private static void scrollLists(View view) {
        if (view instanceof RecyclerView && view.isShown() && view.canScrollVertically(1)) {
            ((RecyclerView) view).scrollBy(0, Math.max(1, view.getHeight() / 2));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The texts of the list row (a RecyclerView's child) that shows the text, one a line; "" when none does. */
    public static String row(final Activity activity, final String text) {
        return MainThread.call(() -> {
            View view = find(activity.getWindow().getDecorView(), text);
            while (view != null && !(view.getParent() instanceof RecyclerView)) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            return view == null ? "" : Seen.texts(view);
        });
    }

    /**
     * The latest dialog that still shows, else null: unlike ShadowDialog.getLatestDialog, not a
     * loading dialog that a screen's own data opened and closed meanwhile.
     */
    public static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The first shown text view (not a text box) under root whose text contains the text, else null. */
    public static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && !(root instanceof EditText) && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
