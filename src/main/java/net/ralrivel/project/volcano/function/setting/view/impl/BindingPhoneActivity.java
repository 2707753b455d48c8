/*
 * Lets the user enter a phone number, request a verification code for it and bind it to the
 * current user through the presenter. The screen hides the shared header and uses its own finish
 * and save buttons, and an incoming mobile extra pre-fills the number. The presenter reports back
 * through showDataToast, the progress dialog methods and bindingPhoneSucc, which returns the
 * entered number to the caller.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.AppTypeEnum;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IBindingPhoneActivityPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.BindingPhoneActivityPresenter;
import net.ralrivel.project.volcano.function.setting.utils.TimeCountRegesterUtil;
import net.ralrivel.project.volcano.function.setting.view.IBindingPhoneActivityView;

/**
 * 更换手机号码：取验证码后绑定，绑定成功把新号码放在 "mobile" 中以结果码 200 交回个人信息界面
 */
public class BindingPhoneActivity extends MainframeActivity<IBindingPhoneActivityPresenter> implements IBindingPhoneActivityView, View.OnClickListener {
    private RelativeLayout mFinish;
    private RelativeLayout mSave;
    private EditText mPhone;
    private EditText mCode;
    private TextView mGetCode;

    @Override
    protected IBindingPhoneActivityPresenter createPresenter() {
        return new BindingPhoneActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        getLayoutHeaderView().setVisibility(View.GONE);
        setContentView(R.layout.activity_binding_phone);
        mFinish = (RelativeLayout) findViewById(R.id.rl_binding_phone_finish);
        mSave = (RelativeLayout) findViewById(R.id.rl_binding_phone_save);
        mPhone = (EditText) findViewById(R.id.et_binding_phone);
        mCode = (EditText) findViewById(R.id.et_binding_phone_code);
        mGetCode = (TextView) findViewById(R.id.tv_binding_phone_get_code);
        // The extra is optional; without it the field starts empty.
        if (getIntent().getStringExtra("mobile") != null) {
            mPhone.setText(getIntent().getStringExtra("mobile"));
        }
        mFinish.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, including finish, so the code request and save both use the same
        // trimmed value.
        String phone = mPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.rl_binding_phone_finish:
                hideSoftKeyboard(this);
                finish();
                break;
            case R.id.tv_binding_phone_get_code:
                // Only the length is checked: exactly 11 characters after trimming, so a number
                // typed with inner spaces such as 138 0000 0000 (13 characters) is rejected.
                if (phone.length() != 11) {
                    AeduToastUtil.show("请输入正确手机号");
                    return;
                }
                // Starts a 60000 ms countdown with 1000 ms ticks on the get-code view before the
                // request is sent.
                new TimeCountRegesterUtil(this, 60000, 1000, mGetCode).start();
                getPresenter().getPhoneCode(phone, getCurrentUserId(), String.valueOf(AppTypeEnum.Android.getValue()));
                break;
            case R.id.rl_binding_phone_save:
                if (phone.length() != 11) {
                    AeduToastUtil.show("请输入正确手机号");
                    return;
                }
                // Any non-blank code is accepted here; whether it is correct is decided by the
                // bind request.
                if (mCode.getText().toString().trim().length() <= 0) {
                    AeduToastUtil.show("请输入验证码");
                    return;
                }
                getPresenter().bindingPhone(getCurrentUserId(), phone, mCode.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void showDataToast(String content, boolean isclose) {
        AeduToastUtil.show(content);
        // isclose lets the presenter close the screen right after showing its message.
        if (isclose) {
            finish();
        }
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    /**
     * 绑定成功；success 为 true 表示本次绑定首次完善了资料
     */
    @Override
    public void bindingPhoneSucc(boolean success) {
        AeduToastUtil.show("绑定成功");
        Intent result = new Intent();
        // The number returned is read from the field again when the callback arrives, and the
        // keyboard is hidden before finishing.
        result.putExtra("mobile", mPhone.getText().toString().trim());
        setResult(200, result);
        hideSoftKeyboard(this);
        finish();
    }
}
