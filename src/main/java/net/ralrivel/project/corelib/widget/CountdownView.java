/*
 * TextView that shows remaining seconds as HH:mm:ss and counts down on the main thread. start
 * posts mTicker one second later, and each tick lowers the count, updates the text, notifies the
 * listener and reposts itself until the count reaches 0. pause and stop remove the pending tick,
 * and start resumes from the remaining seconds.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * TextView counting down whole seconds from a base, shown as HH:mm:ss. Each tick reports the
 * remaining seconds; at 0 it stops by itself.
 */
public class CountdownView extends TextView {

    private long mRemainSeconds;
    private boolean mRunning;
    private OnTickChangeListener mOnTickChangeListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after pause does nothing.
            if (!mRunning) {
                return;
            }
            if (mRemainSeconds > 0) {
                mRemainSeconds--;
            }
            updateText();
            if (mOnTickChangeListener != null) {
                mOnTickChangeListener.onTickChanged(CountdownView.this, mRemainSeconds);
            }
            // At 0 the listener has already received 0 once, and no further tick is posted.
            if (mRemainSeconds <= 0) {
                mRunning = false;
            } else if (mRunning) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBaseSeconds(long baseSeconds) {
        // Negative values become 0; a running countdown continues from the new value.
        mRemainSeconds = Math.max(0, baseSeconds);
        updateText();
    }

    public void start() {
        // Ignored while already counting or when nothing is left, so a second call does not post a
        // second ticker.
        if (mRunning || mRemainSeconds <= 0) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mTicker, 1000);
    }

    public void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mTicker);
    }

    public void stop() {
        stop(false);
    }

    /**
     * Stops counting; with release the tick listener is dropped as well (the owner is going away).
     */
    public void stop(boolean release) {
        pause();
        if (release) {
            mOnTickChangeListener = null;
        }
    }

    public void setOnTickChangeListener(OnTickChangeListener listener) {
        this.mOnTickChangeListener = listener;
    }

    private void updateText() {
        // e.g. 3725 seconds shows 01:02:05; hours above 99 take more digits, as in 100:00:00.
        long hours = mRemainSeconds / 3600;
        long minutes = (mRemainSeconds % 3600) / 60;
        long seconds = mRemainSeconds % 60;
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds));
    }

    public interface OnTickChangeListener {
        void onTickChanged(CountdownView view, long remainSeconds);
    }
}
