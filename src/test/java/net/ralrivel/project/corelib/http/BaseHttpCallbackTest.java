/*
 * Feeds raw reply bodies to BaseHttpCallback.onSuccess for a login request and inspects the
 * Message it sends to a handler. In that message, arg1 carries the request code, arg2 the
 * envelope's code (-1 when the body isn't json) and what the detailCode. The obj field holds
 * either the parsed entity or the server's message. A detailCode of 4 must also post one bus
 * event. Each reply call starts its own handler thread and waits up to five seconds for a single
 * message.
 */
package net.ralrivel.project.corelib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.ralrivel.aedu.network.http.IAeduHttpResponse;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.Settle;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.entity.UserEntity;

/**
 * The server's envelope {code, msg, detailCode, data} as the handler sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseHttpCallbackTest {
    @Rule
    public final Settle settle = new Settle();

    /**
     * Filled on the handler thread and read on the test thread, hence a blocking queue.
     */
    private final LinkedBlockingQueue<Message> mMessages = new LinkedBlockingQueue<>();

    /**
     * The reply handler runs on its own looper thread: the app's ExceptionManager keeps the main
     * looper busy once it is idled.
     */
    private Message reply(final String body) throws InterruptedException {
        HandlerThread thread = new HandlerThread("replies");
        thread.start();
        Handler handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copied because the looper recycles the original message once handleMessage
                // returns.
                mMessages.add(Message.obtain(msg));
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "volcano.volbeacon.login");
        new BaseHttpCallback<>(params, Vars.LOGIN_REQUEST, UserEntity.class, handler).onSuccess(new IAeduHttpResponse<String>() {
            @Override
            public String body() {
                return body;
            }
        });
        // With no reply within five seconds poll gives null, and the test then fails on the first
        // field it reads.
        Message msg = mMessages.poll(5, TimeUnit.SECONDS);
        // Quitting here keeps each reply call from leaving a looper thread running.
        thread.quit();
        return msg;
    }

    @Test
    public void successParsesDataAndCopiesTheEnvelope() throws Exception {
        Message msg = reply("{\"code\":0,\"msg\":\"ok\",\"detailCode\":7,\"data\":{\"id\":\"u1\",\"token\":\"tk\"}}");
        assertEquals(Vars.LOGIN_REQUEST, msg.arg1);
        assertEquals(0, msg.arg2);
        assertEquals(7, msg.what);
        UserEntity user = (UserEntity) msg.obj;
        assertEquals("u1", user.getId());
        // The envelope's msg and detailCode are also copied onto the parsed entity.
        assertEquals("ok", user.getMsg());
        assertEquals(7, user.getDetailCode());
    }

    @Test
    public void errorsCarryTheServerCodeAndMessage() throws Exception {
        Message msg = reply("{\"code\":42,\"msg\":\"密码错误\",\"detailCode\":42,\"data\":null}");
        assertEquals(42, msg.arg2);
        // On an error the message text itself is the obj, not an entity.
        assertEquals("密码错误", msg.obj);
        assertEquals(42, msg.what);

        msg = reply("not json");
        // A body that isn't json gives arg2 -1 and responseCode 9999 in the message's data bundle.
        assertEquals(-1, msg.arg2);
        assertEquals(9999, msg.getData().getInt("responseCode"));
    }

    @Test
    public void kickedOutDetailCodePostsTheLoginTimeoutEvent() throws Exception {
        final List<EventBusController.BusEvent> events = new ArrayList<>();
        Object subscriber = new Object() {
            @Subscribe
            public void onBusEvent(EventBusController.BusEvent event) {
                events.add(event);
            }
        };
        // Registered only around the call and unregistered in finally, so later tests get no
        // events here.
        EventBusController.register(subscriber);
        try {
            reply("{\"code\":1,\"msg\":\"offline\",\"detailCode\":4}");
            // the bus delivers on the main thread
            assertTrue(MainThread.waitUntil(() -> events.size() == 1));
        } finally {
            EventBusController.unregister(subscriber);
        }
        assertEquals(1, events.size());
        // The event is expected as arg1 14, with the detailCode 4 in arg2 and a HashMap as obj;
        // the map's contents are not checked.
        assertEquals(14, events.get(0).arg1);
        assertEquals(4, events.get(0).arg2);
        assertTrue(events.get(0).obj instanceof HashMap);
    }
}
