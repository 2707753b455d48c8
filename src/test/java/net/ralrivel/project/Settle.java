package net.ralrivel.project;

import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Field;

import net.ralrivel.stubserver.StubServer;

import org.junit.rules.ExternalResource;

/**
 * At a test's end, lets the requests that its screens sent and the replies that they post to the
 * main thread run out, so that none of them runs while the next test sets up (Robolectric's set-up
 * and a reply handled on the main thread would wait on each other).
 */
public final class Settle extends ExternalResource {
    /**
     * At a test's start, clears a frame that the main thread's Choreographer still counts as
     * scheduled: the main looper runs on its own thread here, so the Choreographer outlives the
     * last test, whose reset dropped the frame's message. Left so, it would ask for no frame again,
     * the next window's layout pass would never run, and its barrier would hold back every reply.
     */
    @Override
    protected void before() {
        MainThread.run(() -> {
            try {
                Field scheduled = Choreographer.class.getDeclaredField("mFrameScheduled");
                scheduled.setAccessible(true);
                scheduled.setBoolean(Choreographer.getInstance(), false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Override
    protected void after() {
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 6; i++) {
            MainThread.run(() -> { });
            quiet = StubServer.idle() && Looper.getMainLooper().getQueue().isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
