/*
 * Keeps one static map from key to a list of registrations, all changed under the class lock.
 * notify copies the list, removes one-shot entries and drops the key once it is empty. It then
 * calls every copied receiver outside the lock, so slow receivers do not hold up other threads
 * registering or notifying.
 */
package net.ralrivel.project.corelib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按字符串 key 分发数据的简单总线：register 登记接收者，notify 把数据交给该 key 的接收者，
 * 只接收一次的接收者收到后即被移除。
 */
public class DBus {
    /**
     * 数据接收者
     */
    public interface EventReceiver {
        void onDataReceived(Object... data);
    }

    private static class Registration {
        final boolean once;
        final EventReceiver receiver;

        Registration(boolean once, EventReceiver receiver) {
            this.once = once;
            this.receiver = receiver;
        }
    }

    private static final Map<String, List<Registration>> sReceivers = new HashMap<>();

    /**
     * @param once 为 true 时只接收一次
     */
    public static synchronized void register(String key, boolean once, EventReceiver receiver) {
        List<Registration> registrations = sReceivers.get(key);
        if (registrations == null) {
            registrations = new ArrayList<>();
            sReceivers.put(key, registrations);
        }
        // Nothing checks for duplicates: a receiver added twice under one key gets each
        // notification twice.
        registrations.add(new Registration(once, receiver));
    }

    public static synchronized void unregister(String... keys) {
        for (String key : keys) {
            // Removes every registration under the key, one-shot or not; unknown keys are ignored.
            sReceivers.remove(key);
        }
    }

    public static void notify(String key, Object... data) {
        List<Registration> targets;
        synchronized (DBus.class) {
            List<Registration> registrations = sReceivers.get(key);
            if (registrations == null) {
                return;
            }
            // Delivering from this copy keeps the removals below, and any registrations made by
            // receivers, from changing who gets this notification.
            targets = new ArrayList<>(registrations);
            for (Registration registration : targets) {
                if (registration.once) {
                    registrations.remove(registration);
                }
            }
            // Example: a key 'k' holds one once-receiver; notify removes it, the list is empty, so
            // 'k' leaves the map.
            if (registrations.isEmpty()) {
                sReceivers.remove(key);
            }
        }
        for (Registration registration : targets) {
            registration.receiver.onDataReceived(data);
        }
    }
}
