/*
 * Wraps one shared guava EventBus. post delivers at once when called on the main thread and
 * otherwise queues the delivery on a main-looper handler. Subscriber methods therefore run on the
 * main thread for events that come through post.
 */
package net.ralrivel.project.corelib.common;

import android.os.Handler;
import android.os.Looper;

import com.google.common.eventbus.EventBus;

/**
 * 应用的事件总线（guava EventBus）：注册的对象以 @Subscribe 方法接收事件。
 * 事件在主线程分发，其他线程发出的事件转到主线程。
 */
public class EventBusController {
    private static final EventBus sEventBus = new EventBus("volcano");
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 通用事件：arg1 为事件类型，其余字段由各事件自行约定
     */
    public static class BusEvent {
        public int arg1;
        public int arg2;
        public int arg3;
        public int arg4;
        public Object obj;
    }

    public static void register(Object subscriber) {
        sEventBus.register(subscriber);
    }

    /**
     * 同一对象可能被注销两次（基类与子类各注销一次），未注册的对象忽略
     */
    public static void unregister(Object subscriber) {
        try {
            // guava throws IllegalArgumentException for a subscriber that is not registered;
            // swallowing it makes a second unregister do nothing.
            sEventBus.unregister(subscriber);
        } catch (IllegalArgumentException ignored) {
        }
    }

    public static void post(final Object event) {
        // Off the main thread the event is delivered later, after post has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            sEventBus.post(event);
        } else {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    sEventBus.post(event);
                }
            });
        }
    }
}
