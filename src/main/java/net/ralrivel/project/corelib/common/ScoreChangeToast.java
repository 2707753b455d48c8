/*
 * Shows a centred custom toast with the formatted credit and cancels it after the given number of
 * milliseconds. All the work happens in the constructor, and the object keeps no state afterwards.
 */
package net.ralrivel.project.corelib.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 获得学分的提示：显示“学分 +N”，duration 毫秒后消失
 */
public class ScoreChangeToast {

    public ScoreChangeToast(Context context, double credit, int duration) {
        TextView textView = new TextView(context);
        textView.setText("学分 +" + ScoreChangeActivity.formatCredit(credit));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(padding);
        textView.setBackground(background);

        final Toast toast = new Toast(context);
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The delayed cancel below sets the visible time; LENGTH_SHORT is only the toast's own
        // upper limit.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        // Posted to the main looper, so the cancel runs on the UI thread even if the constructor
        // is called from another thread. DocRecorder passes 1000 here.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }
}
