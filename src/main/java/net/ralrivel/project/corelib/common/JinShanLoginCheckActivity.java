/*
 * Builds its screen in code: a title, a hint with the user's phone number, a numeric code field
 * beside a resend button, and a confirm button. Opening the screen posts the code request at once.
 * requestCode also disables the resend button and starts a timer that counts down on it and
 * re-enables it after 60 seconds. Confirm posts the trimmed code only when it is not empty. The
 * activity does not receive the check result itself, and onDestroy cancels the last timer.
 */
package net.ralrivel.project.corelib.common;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralrivel.aedu.activity.AeduBaseActivity;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;

/**
 * 登录短信验证（金山）：打开即请求验证码，用户输入验证码后交给登录界面校验。
 * 通过事件总线通知登录界面：arg1 = 38 请求验证码，arg1 = 39 校验验证码（obj 为验证码）。
 * 校验通过后登录流程关闭所有界面（含本界面）并进入主界面。
 */
public class JinShanLoginCheckActivity extends AeduBaseActivity {
    private static final int EVENT_REQUEST_CODE = 38;
    private static final int EVENT_CHECK_CODE = 39;
    /**
     * 60 seconds in milliseconds.
     */
    private static final long RESEND_INTERVAL = 60 * 1000;

    private Button mGetCodeButton;
    /**
     * The timer from the latest requestCode call, kept so onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16dp converted to pixels, used for the root padding, the hint's vertical padding and the
        // confirm button's top margin.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(this);
        title.setText("短信验证");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView tip = new TextView(this);
        UserEntity user = UserManager.getInstance().getCurrentUser();
        // No user and a null mobile both give an empty number in the hint.
        String mobile = user == null ? "" : user.getMobile();
        tip.setText("为了您的账号安全，请输入手机" + (mobile == null ? "" : mobile) + "收到的验证码");
        tip.setTextColor(Color.parseColor("#666666"));
        tip.setPadding(0, padding, 0, padding);
        root.addView(tip);

        LinearLayout codeRow = new LinearLayout(this);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        final EditText codeEdit = new EditText(this);
        codeEdit.setHint("请输入验证码");
        // The number input type brings up a numeric keyboard.
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Width 0 with weight 1 lets the field take the row width left beside the button.
        codeRow.addView(codeEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mGetCodeButton = new Button(this);
        mGetCodeButton.setText("获取验证码");
        mGetCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        codeRow.addView(mGetCodeButton);
        root.addView(codeRow);

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so input of only spaces counts as empty and is rejected with a toast.
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    AeduToastUtil.show("请输入验证码");
                    return;
                }
                EventBusController.BusEvent event = new EventBusController.BusEvent();
                event.arg1 = EVENT_CHECK_CODE;
                event.obj = code;
                EventBusController.post(event);
            }
        });
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmParams.topMargin = padding;
        root.addView(confirm, confirmParams);

        setContentView(root);
        // Requested on opening, so the user does not need to press the button first.
        requestCode();
    }

    /**
     * 请求发送验证码，60 秒内不能重发
     */
    private void requestCode() {
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = EVENT_REQUEST_CODE;
        EventBusController.post(event);
        // Disabled until the timer finishes, so a new request cannot start while a countdown runs.
        mGetCodeButton.setEnabled(false);
        mCountDownTimer = new CountDownTimer(RESEND_INTERVAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division: 59,400 ms left shows 59.
                mGetCodeButton.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                mGetCodeButton.setEnabled(true);
                mGetCodeButton.setText("获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the button after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
