package net.ralrivel.project;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.network.http.AeduHttpServiceBuilder;
import net.ralrivel.project.volcano.function.common.TipBaseView;
import net.ralrivel.stubserver.StubServer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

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
     * get their frame first (with their barrier again, where the reset wiped it); a barrier left
     * once none is due has no pass to lift it.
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
        field(choreographer, "mFrameScheduled").setBoolean(choreographer, false);
        MessageQueue queue = Looper.getMainLooper().getQueue();
        List<Integer> barriers = new ArrayList<>();
        synchronized (queue) {
            for (Object m = field(queue, "mMessages").get(queue); m != null; m = field(m, "next").get(m)) {
                if (field(m, "target").get(m) == null) {
                    barriers.add(((Message) m).arg1);
                }
            }
        }
        Object traversals = ((Object[]) field(choreographer, "mCallbackQueues").get(choreographer))[Choreographer.CALLBACK_TRAVERSAL];
        List<Object> passes = new ArrayList<>();
        for (Object record = field(traversals, "mHead").get(traversals); record != null; record = field(record, "next").get(record)) {
            passes.add(field(record, "action").get(record));
        }
        if (!passes.isEmpty()) {
            // A reset can also wipe the barrier of a pass still due, which the pass would then fail
            // to lift: such a window gets a barrier again. Its root is the pass's own, as the reset
            // drops an old test's windows from the window manager's list.
            for (Object pass : passes) {
                if (pass.getClass().getName().equals("android.view.ViewRootImpl$TraversalRunnable")) {
                    Object root = field(pass, "this$0").get(pass);
                    Field barrier = field(root, "mTraversalBarrier");
                    if (!barriers.contains(barrier.getInt(root))) {
                        barrier.setInt(root, queue.postSyncBarrier());
                    }
                }
            }
            choreographer.postFrameCallback(frameTimeNanos -> { });
            return false;
        }
        for (int token : barriers) {
            queue.removeSyncBarrier(token);
        }
        return true;
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * At a test's end, also lets the layout passes still due run, lest the reset wipe their barriers
     * while they wait (see before). First it stops the tip cycles of the test's windows, as leaving
     * their screens (onPause) does: here no screen is left, and each cycle would go on posting to
     * the main thread from a thread of its own, in real time, through the next tests' resets and
     * set-ups.
     */
    @Override
    protected void after() {
        MainThread.run(() -> {
            try {
                Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
                for (Object root : (List<?>) field(windows, "mViews").get(windows)) {
                    stopTips((View) root);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        quiet();
        try {
            before();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void stopTips(View view) {
        if (view instanceof TipBaseView) {
            ((TipBaseView) view).stopMessage();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            stopTips(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Waits until no request is in flight (neither at the server nor in the app's HTTP client, which
     * sends a request after handing it its thread and posts the reply after the server answered)
     * and the main thread has no reply left to handle.
     */
    public static void quiet() {
        Dispatcher client = ((OkHttpClient) ReflectionHelpers.getStaticField(AeduHttpServiceBuilder.class, "BASE_CLIENT")).dispatcher();
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 6; i++) {
            MainThread.run(() -> { });
            quiet = StubServer.idle() && client.runningCallsCount() + client.queuedCallsCount() == 0
                    && Looper.getMainLooper().getQueue().isIdle() ? quiet + 1 : 0;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
