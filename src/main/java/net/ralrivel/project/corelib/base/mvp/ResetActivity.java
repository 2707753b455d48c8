/*
 * Countdown screen that shows the ad image from AdManager for three seconds, then clears the task
 * and opens either the main screen or the common login screen. The "toMainActivity" extra, default
 * true, picks the target and "isNotification" is passed along. Each resume restarts the count at 3
 * and each pause removes the pending tick. Tapping the time label skips the wait and nulls the
 * handler so no further ticks are queued.
 */
package net.ralrivel.project.corelib.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.ralrivel.aedu.activity.AeduBaseActivity;
import net.ralrivel.aedu.manager.AeduActivityManager;
import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.utils.ImageUtil;

public class ResetActivity extends AeduBaseActivity {
    private ImageView mIvBackground;

    private TextView mTvTime;
    /**
     * Seconds left, shown in the label; reset to 3 in onResume.
     */
    private int time = 3;
    /**
     * Each tick takes one from time and relabels; from 3 the ticks give 2, 1, then 0, so
     * navigation happens about three seconds after resume.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            time--;

            mTvTime.setText("跳过" + time + "s");

            if (time <= 0) {
                // The timed path finishes every activity AeduActivityManager holds, while the skip
                // path finishes only this one.
                AeduActivityManager.getInstance().finishAllActivity();

                if(getIntent().getBooleanExtra("toMainActivity", true)){
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_MAIN);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("isNotification",getIntent().getBooleanExtra("isNotification",false));
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_LOGIN_COMMON);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("isNotification",getIntent().getBooleanExtra("isNotification",false));
                    startActivity(intent);
                }

                return true;
            }

            // Requeues message 0, the same what that onPause and the skip handler remove.
            mHandler.sendEmptyMessageDelayed(0, 1000);

            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);

        mTvTime = (TextView) findViewById(R.id.tv_time);

        mIvBackground = (ImageView) findViewById(R.id.iv_backgroud);

        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the handler to null keeps onResume and onPause from queueing or removing
                // ticks after a skip. A tick already queued is removed first.
                if (mHandler != null) {
                    mHandler.removeMessages(0);
                }
                mHandler = null;

                ResetActivity.this.finish();

                if(getIntent().getBooleanExtra("toMainActivity", true)){
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_MAIN);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("isNotification",getIntent().getBooleanExtra("isNotification",false));
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_LOGIN_COMMON);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("isNotification",getIntent().getBooleanExtra("isNotification",false));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current, so the tick and the skip handler read the extras of the latest
        // intent.
        setIntent(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A return to this screen starts a full three-second count again and reloads the ad file
        // into the background.
        time = 3;
        ImageUtil.load(mIvBackground, AdManager.getInstance().getAdFile());
        mTvTime.setText("跳过" + time + "s");

        // Null once the user has skipped, so no tick is queued then.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onPause() {
        // Removing the pending tick stops the countdown while paused; no count is kept, since
        // onResume resets it.
        if (mHandler != null) {
            mHandler.removeMessages(0);

        }

        Log.e("resetactivity", mHandler + "  null == mHandler ===" + (mHandler == null));
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

}
