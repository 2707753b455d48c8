package net.ralrivel.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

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

    /**
     * Runs the call on the main thread, lets the main looper run what it posted, and hands back its
     * result. It goes as an asynchronous message, which a pending layout pass (a sync barrier in the
     * queue) does not hold back.
     */
    public static <T> T call(final Callable<T> call) {
        return call(call, true);
    }

    /**
     * The same without letting the main looper run on afterwards: that idling goes as an ordinary
     * message, which a sync barrier left in the queue holds back.
     */
    static <T> T callWithoutIdle(final Callable<T> call) {
        return call(call, false);
    }

    private static <T> T call(final Callable<T> call, final boolean idle) {
        FutureTask<T> task = new FutureTask<>(call);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            Handler.createAsync(Looper.getMainLooper()).post(task);
        }
        try {
            T result = task.get(60, TimeUnit.SECONDS);
            if (idle && Looper.myLooper() != Looper.getMainLooper()) {
                ShadowLooper.idleMainLooper();
            }
            return result;
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void run(final Runnable runnable) {
        call(() -> {
            runnable.run();
            return null;
        });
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

    /** Lets the main looper and the server's replies run until the condition holds (30 s at most). */
    public static boolean waitUntil(Condition condition) {
        for (int i = 0; i < 600; i++) {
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
