/*
 * Collects an enterprise ID, an 11-character phone number and a 4-character verification code for
 * password recovery. Three text watchers keep one validity flag per field, and changeNextState
 * recolours and enables the next button only when all three are set. The get-code button starts a
 * 60-second countdown and calls the presenter's getTenantConfigByForgetPassword. The next button
 * passes the same three values to forgetPasswordNext. The presenter answers through the
 * IForgetPasswordView methods; saveForgetPasswordSucc opens the set-password screen, and idIsError
 * shows a dialog that closes this screen.
 */
package net.ralrivel.project.volcano.function.login.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.SingleBottomBtnIosDialog;
import net.ralrivel.project.corelib.widget.toast.ToastUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.presenter.IForgetPasswordPresenter;
import net.ralrivel.project.volcano.function.login.presenter.impl.ForgetPasswordPresenter;
import net.ralrivel.project.volcano.function.setting.utils.TimeCountRegesterUtil;

/**
 * forget password
 */
public class ForgetPasswordActivity extends MainframeActivity<IForgetPasswordPresenter> implements IForgetPasswordView, View.OnClickListener {

    private Button mBtnGetCode;
    private RelativeLayout mButton;
    private EditText mEtId;
    private EditText mEtPhoneNum;
    private EditText mEtCode;

    /**
     * Validity flags written by the text watchers. mIsId is set by any non-empty ID, mIsPhone only
     * by exactly 11 characters, and mIsCode only by exactly 4. Both buttons read these flags
     * instead of re-reading the fields.
     */
    private boolean mIsId;
    private boolean mIsPhone;
    private boolean mIsCode;
    private LinearLayout mLlEnterpriseId;

    @Override
    protected IForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before initView, which looks up every widget by id.
        setContentView(R.layout.activity_forget_password);
        setHeaderTitle("忘记密码");
        initView();
    }

    private void initView() {
        mButton = (RelativeLayout) findViewById(R.id.btn_forget_next);
        mBtnGetCode = (Button) findViewById(R.id.btn_forget_get_code);
        mEtId = (EditText) findViewById(R.id.et_forget_password_enterprise);
        mEtPhoneNum = (EditText) findViewById(R.id.et_forget_password_phone);
        mEtCode = (EditText) findViewById(R.id.et_forget_password_verification_code);
        mLlEnterpriseId = (LinearLayout) findViewById(R.id.ll_forget_password_enterprise_id);

        // In these three tenant environments the ID row is hidden and the ID comes from the
        // current tenant, so mIsId is preset to true. No watcher would ever set it, and without
        // this the next button could never enable.
        if (TenantManager.getInstance().isYuanDaEnvironment() || TenantManager.getInstance().isJinShanEnvironment() || TenantManager.getInstance().isH3cEnvironment()) {
            mLlEnterpriseId.setVisibility(View.GONE);
            mIsId = true;
        } else {
            mLlEnterpriseId.setVisibility(View.VISIBLE);
        }
        initOnClick();
    }

    private void initOnClick() {
        mButton.setOnClickListener(this);
        mBtnGetCode.setOnClickListener(this);

        mEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 0) {
                    mIsId = true;
                } else {
                    mIsId = false;
                }
                changeNextState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the length is checked: 10 or 12 characters clear the flag, and any 11
                // characters set it.
                if (charSequence.toString().length() == 11) {
                    mIsPhone = true;
                } else {
                    mIsPhone = false;
                }
                changeNextState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Exactly 4 characters are required; typing a fifth clears the flag again and
                // disables next.
                if (charSequence.toString().length() == 4) {
                    mIsCode = true;
                } else {
                    mIsCode = false;
                }
                changeNextState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void changeNextState() {
        // The non-short-circuit & gives the same result as && here, since all operands are plain
        // booleans. The background and clickability change together, so the look matches whether
        // taps get through.
        if (mIsCode & mIsId & mIsPhone) {
            mButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_shape_ff726a_bg_30_radius));
            mButton.setClickable(true);
        } else {
            mButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_shape_40ff726a_bg_30_radius));
            mButton.setClickable(false);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_forget_get_code:
                // Requesting a code needs the ID and phone but not the code. When both are
                // missing, the ID message takes precedence over the phone message.
                if (mIsPhone & mIsId) {
                    // The countdown on mBtnGetCode is given 60000 and 1000 and is started before
                    // the request, so it runs whatever the reply is.
                    new TimeCountRegesterUtil(this, 60000, 1000, mBtnGetCode).start();
                    String id;
                    if (TenantManager.getInstance().isYuanDaEnvironment() || TenantManager.getInstance().isJinShanEnvironment() || TenantManager.getInstance().isH3cEnvironment()) {
                        id = TenantManager.getInstance().getCurrentTenant().getEnterpriseId();
                    } else {
                        id = mEtId.getText().toString();
                    }
                    // The code field's current text is passed as well, and it may still be empty
                    // at this point.
                    getPresenter().getTenantConfigByForgetPassword(id, mEtPhoneNum.getText().toString(), mEtCode.getText().toString());
                } else if (!mIsId) {
                    showStringToast("请输入正确企业ID");
                } else {
                    showStringToast("请输入正确手机号");
                }
                break;
            case R.id.btn_forget_next:
                // The flags are re-checked in the order ID, phone, code, because
                // setOnClickListener leaves the button clickable until the first watcher callback
                // runs changeNextState.
                if (!mIsId) {
                    showStringToast("请输入正确企业ID");
                    return;
                }
                if (!mIsPhone) {
                    showStringToast("请输入正确手机号码");
                    return;
                }
                if (!mIsCode) {
                    showStringToast("请输入正确4位验证码");
                    return;
                }

                String getID;
                // Uses the same ID-source rule as the get-code branch, so both requests carry the
                // same ID.
                if (TenantManager.getInstance().isYuanDaEnvironment() || TenantManager.getInstance().isJinShanEnvironment() || TenantManager.getInstance().isH3cEnvironment()) {
                    getID = TenantManager.getInstance().getCurrentTenant().getEnterpriseId();
                } else {
                    getID = mEtId.getText().toString();
                }
                getPresenter().forgetPasswordNext(getID, mEtPhoneNum.getText().toString(), mEtCode.getText().toString());
                break;
        }
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
        // Each toast also hides the soft keyboard.
        hideSoftKeyboard(this);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void cancelProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void saveForgetPasswordSucc() {
        // Here the ID source is chosen by the tenant's showEnterpriseId flag, not by the three
        // environment checks used in onClick. The ID and phone travel as the "id" and "mobile"
        // extras.
        Intent goNext = new Intent(IntentActionContants.LOGIN_SET_PASSWORD);
        String id;
        if (TenantManager.getInstance().getCurrentTenant().showEnterpriseId()) {
            id = mEtId.getText().toString();
        } else {
            id = TenantManager.getInstance().getCurrentTenant().getEnterpriseId();
        }
        goNext.putExtra("id", id);
        goNext.putExtra("mobile", mEtPhoneNum.getText().toString());
        startActivity(goNext);
        // finish removes this screen, so Back from the set-password screen does not return here.
        finish();
    }

    @Override
    public void getCodeFail(String msg) {
        // Shown through ToastUtil with 1000 as its duration argument rather than AeduToastUtil,
        // and it also hides the keyboard.
        ToastUtil toastUtil = new ToastUtil(this, msg, 1000);
        toastUtil.show();
        hideSoftKeyboard(this);
    }

    @Override
    public void idIsError() {
        final SingleBottomBtnIosDialog dialog = new SingleBottomBtnIosDialog(this);
        dialog.setTitle("找回失败");
        SpannableString ss = new SpannableString("当前企业ID下无此手机号，请联系\n管理员添加，学员可前往个人中心>\n个人信息中进行绑定和修改。");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
        // The span covers characters 28 to 37 of the fixed text, since the end index 38 is
        // exclusive. Rewording the message means moving these indices too.
        ss.setSpan(colorSpan, 28, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.getContentTv().setText(ss);
        dialog.getBtn().setText("知道了");
        dialog.getBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closing the dialog also finishes the activity, which ends the recovery flow.
                finish();
            }
        });
        dialog.show();
    }
}
