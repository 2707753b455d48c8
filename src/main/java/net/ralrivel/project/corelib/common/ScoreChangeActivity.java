/*
 * Shows a short-lived popup activity with the credit just earned and, when positive, how many
 * places the credit ranking rose. start builds the intent from the application context, and
 * onCreate builds the panel in code. A delayed runnable or a tap finishes the page, and onDestroy
 * drops any pending runnable. formatCredit is also used by ScoreChangeToast.
 */
package net.ralrivel.project.corelib.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import net.ralrivel.project.corelib.global.VolcanoApplication;

/**
 * 学分变化提示页：显示本次获得的学分和排名变化，点击或 3 秒后关闭
 */
public class ScoreChangeActivity extends Activity {
    /**
     * These extra keys are written by start and read back in onCreate, so both sides must use the
     * same names.
     */
    private static final String EXTRA_CREDIT = "credit";
    private static final String EXTRA_DIFF_CREDIT_RANKING = "diffCreditRanking";
    /**
     * Milliseconds before the page finishes itself.
     */
    private static final long AUTO_CLOSE_DELAY = 3000;

    /**
     * Created along with the activity, so it is bound to the main thread's looper.
     */
    private final Handler mHandler = new Handler();

    /**
     * @param credit            本次获得的学分
     * @param diffCreditRanking 学分排名上升的名次，0 表示不变
     */
    public static void start(double credit, int diffCreditRanking) {
        Intent intent = new Intent(VolcanoApplication.getInstance(), ScoreChangeActivity.class);
        intent.putExtra(EXTRA_CREDIT, credit);
        intent.putExtra(EXTRA_DIFF_CREDIT_RANKING, diffCreditRanking);
        // The intent is started from the application context, which has no activity task to join,
        // so NEW_TASK is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VolcanoApplication.getInstance().startActivity(intent);
    }

    /**
     * 学分显示：整数不带小数，如 2.0 显示为 2、1.50 显示为 1.5
     */
    static String formatCredit(double credit) {
        // Going through String.valueOf keeps the short decimal form, so 0.1 stays 0.1 instead of
        // its exact binary expansion. For example, 20.0 becomes "20.0", stripping zeros gives
        // 2E+1, and toPlainString turns that into "20".
        return new BigDecimal(String.valueOf(credit)).stripTrailingZeros().toPlainString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to 0 credit and no ranking change.
        double credit = getIntent().getDoubleExtra(EXTRA_CREDIT, 0);
        int diffCreditRanking = getIntent().getIntExtra(EXTRA_DIFF_CREDIT_RANKING, 0);

        // 20dp converted to pixels. The panel uses twice this horizontally, and half of it for the
        // corner radius and the ranking line's top gap.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(padding / 2f);
        panel.setBackground(background);

        TextView creditView = new TextView(this);
        creditView.setText("恭喜获得 " + formatCredit(credit) + " 学分");
        creditView.setTextColor(Color.parseColor("#FF726A"));
        creditView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        panel.addView(creditView);
        // A zero or negative value shows no ranking line.
        if (diffCreditRanking > 0) {
            TextView rankingView = new TextView(this);
            rankingView.setText("学分排名上升 " + diffCreditRanking + " 名");
            rankingView.setTextColor(Color.parseColor("#666666"));
            rankingView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            rankingView.setPadding(0, padding / 2, 0, 0);
            panel.addView(rankingView);
        }

        LinearLayout root = new LinearLayout(this);
        root.setGravity(Gravity.CENTER);
        root.addView(panel);
        // A tap anywhere on the root layout closes the page before the timer does.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(root);
        // Closes the page after AUTO_CLOSE_DELAY unless onDestroy has already removed the
        // runnable.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, AUTO_CLOSE_DELAY);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable and message, so the auto-close cannot fire
        // after the page is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
