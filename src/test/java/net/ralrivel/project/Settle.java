package net.ralrivel.project;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.Choreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.stubserver.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * At a test's end, lets the requests that its screens sent and the replies that they post to the
 * main thread run out, so that none of them runs while the next test sets up (Robolectric's set-up
 * and a reply handled on the main thread would wait on each other).
 */
public final class Settle extends ExternalResource {
    /**
     * At a test's start, frees the main thread of what Robolectric's reset left behind: the main
     * looper runs on its own thread here, so its Choreographer outlives the last test, and a reset
     * can wipe the layout pass of an old test's window after that window posted its sync barrier,
     * or leave a dropped frame counted as scheduled. Such a barrier would hold back every later
     * message (each reply, each started screen) for the rest of the run. Layout passes still due
     * get their frame first; a barrier left once none is due has no pass to lift it.
     */
    @Override
    protected void before() throws InterruptedException {
        for (int i = 0; i < 50 && !MainThread.callWithoutIdle(Settle::freeMainQueue); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static boolean freeMainQueue() throws ReflectiveOperationException {
        Choreographer choreographer = Choreographer.getInstance();
        Field scheduled = Choreographer.class.getDeclaredField("mFrameScheduled");
        scheduled.setAccessible(true);
        scheduled.setBoolean(choreographer, false);
        Field queues = Choreographer.class.getDeclaredField("mCallbackQueues");
        queues.setAccessible(true);
        Object traversals = ((Object[]) queues.get(choreographer))[Choreographer.CALLBACK_TRAVERSAL];
        Field first = traversals.getClass().getDeclaredField("mHead");
        first.setAccessible(true);
        if (first.get(traversals) != null) {
            choreographer.postFrameCallback(frameTimeNanos -> { });
            return false;
        }
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field target = Message.class.getDeclaredField("target");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        target.setAccessible(true);
        next.setAccessible(true);
        List<Integer> barriers = new ArrayList<>();
        synchronized (queue) {
            for (Message m = (Message) head.get(queue); m != null; m = (Message) next.get(m)) {
                if (target.get(m) == null) {
                    barriers.add(m.arg1);
                }
            }
        }
        for (int token : barriers) {
            queue.removeSyncBarrier(token);
        }
        return true;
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
