/*
 * Counts whole seconds on a java.util.Timer thread and reports each new count to an optional
 * listener while started. start schedules a task that fires every second after a one-second delay.
 * stop cancels the timer but keeps the count, so a later start continues from it. reset zeroes the
 * count and can then start or stop. Three separate locks guard the listener, the started flag and
 * the count.
 */
package net.ralrivel.project.corelib.global;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Timer;
import java.util.TimerTask;

public class TimeCounter {

    private static final long TICK_INTERVAL_MILLIS = 1000L;//1秒

    private static final Object listenerLock = new Object();
    private static final Object stateLock = new Object();
    private static final Object tickLock = new Object();

    @Retention(RetentionPolicy.SOURCE)
    @interface ResetMode {
    }

    public interface Listener {
        void tick(long tick);
    }

    public static final int NONE = 1;
    /**
     * 复位
     */
    public static final int RESET = 2;
    /**
     * 复位并开始记录
     */
    public static final int RESET_AND_START = 3;
    /**
     * 复位并停止开始记录
     */
    public static final int RESET_AND_STOP = 4;


    private Listener mListener;
    private long tick = 0;
    private boolean isStarted = false;
    /**
     * Time of the last counted tick, or of start; it is -1 only before the first start.
     */
    private long lastTimeInMills = -1;

    private Timer mTimer = null;

    public TimeCounter setListener(Listener listener) {
        synchronized (listenerLock) {
            this.mListener = listener;
            return this;
        }
    }

    public TimeCounter start() {
        synchronized (stateLock) {
            if (isStarted) {
                return this;
            }
            // Set before scheduling, so the first firing, one interval later, is at least one
            // interval after the start time.
            lastTimeInMills = System.currentTimeMillis();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                long curTimeInMills = System.currentTimeMillis();
                // A firing that comes less than one interval after the last counted tick is
                // skipped without counting.
                if (curTimeInMills - lastTimeInMills < TICK_INTERVAL_MILLIS) {
                    return;
                }
                lastTimeInMills = curTimeInMills;
                synchronized (tickLock) {
                    tick++;
                }
                // The count is incremented before isStarted is checked, so only the listener call
                // depends on it. The listener runs on the timer thread while holding stateLock and
                // listenerLock, so another thread calling start, stop or setListener waits until
                // the listener returns.
                synchronized (stateLock) {
                    if (isStarted) {
                        synchronized (listenerLock) {
                            if (mListener != null) {
                                mListener.tick(tick);
                            }
                        }
                    }
                }
            }
        }, TICK_INTERVAL_MILLIS, TICK_INTERVAL_MILLIS);
        synchronized (stateLock) {
            isStarted = true;
            return this;
        }
    }

    public TimeCounter stop() {
        synchronized (stateLock) {
            if (!isStarted) {
                return this;
            }
            isStarted = false;
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        return this;
    }

    /**
     * Reads under tickLock, which guards the writes.
     */
    public synchronized long getCurrentTick() {
        synchronized (tickLock) {
            return tick;
        }
    }

    public TimeCounter reset() {
        return reset(RESET_AND_STOP);
    }

    /**
     * NONE leaves everything as it is, and RESET only zeroes the count. RESET_AND_START zeroes the
     * count and calls start, which does nothing more if the counter is already running.
     * RESET_AND_STOP, which reset() uses, zeroes the count and stops the counter.
     */
    public TimeCounter reset(@ResetMode int mode) {
        if (NONE == mode) {
            return this;
        }

        synchronized (tickLock) {
            tick = 0;
        }

        switch (mode) {
            case RESET_AND_START:
                start();
                break;
            case RESET_AND_STOP:
                stop();
                break;

        }

        return this;
    }
}
