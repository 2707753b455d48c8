package net.ralrivel.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The application keeps its main thread in a guarded Looper.loop (ExceptionManager), so tests run
 * with the main looper on its own thread (looper mode INSTRUMENTATION_TEST, set in the pom), as on
 * a device: what touches views runs through here.
 */
public final class MainThread {
    private MainThread() {
    }

    /** Runs the call on the main thread and hands back its result. */
    public static <T> T call(final Callable<T> call) {
        final AtomicReference<T> result = new AtomicReference<>();
        InstrumentationRegistry.getInstrumentation().runOnMainSync(new Runnable() {
            @Override
            public void run() {
                try {
                    result.set(call.call());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return result.get();
    }

    public static void run(final Runnable runnable) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(runnable);
    }

    /** Creates, starts and resumes the activity for the intent. */
    public static <T extends Activity> T start(final Class<T> activityClass, final Intent intent) {
        return call(new Callable<T>() {
            @Override
            public T call() {
                return Robolectric.buildActivity(activityClass, intent).setup().get();
            }
        });
    }

    public static <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, null);
    }

    public interface Condition {
        boolean met();
    }

    /** Lets the main looper and the server's replies run until the condition holds (15 s at most). */
    public static boolean waitUntil(Condition condition) {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (call(condition::met)) {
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

    /** The next activity that the given one starts, waiting for it; null when none comes. */
    public static Intent nextStarted(final Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
