/*
 * Click gate: a click counts only if at least one second has passed since the last accepted click.
 */
package net.ralrivel.project.volcano.function.course.huancun;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点：距上次有效点击不足 1 秒的点击不执行 OnMoreClick，改为回调 OnMoreErrorClick
 */
public abstract class NoMoreClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click has been accepted yet. Rejected clicks leave the time unchanged:
        // accepted at 5000 ms, 5600 rejected, 6000 accepted.
        if (mLastClickTime != 0 && now - mLastClickTime < MIN_CLICK_INTERVAL) {
            OnMoreErrorClick();
            return;
        }
        mLastClickTime = now;
        OnMoreClick(v);
    }

    protected abstract void OnMoreClick(View v);

    protected abstract void OnMoreErrorClick();
}
