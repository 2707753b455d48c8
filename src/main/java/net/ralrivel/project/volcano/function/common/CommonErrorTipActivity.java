/*
 * Shows a non-cancelable dialog whose text is chosen by the integer "arg" intent extra. While the
 * dialog is up, the global LOGIN_CONTROLLER_FLAG is held true, and pressing the dialog's single
 * button clears it. For arg 4 the button restarts the application. For 5 and 6 it logs in again
 * with the stored user's tenant code, name and password. loginSucc then dismisses everything and
 * finishes, while loginFail shows the error as a toast.
 */
package net.ralrivel.project.volcano.function.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.corelib.common.LoginController;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.login.presenter.ILoginPresenter;
import net.ralrivel.project.corelib.login.presenter.impl.LoginPresenter;
import net.ralrivel.project.corelib.login.view.ILoginView;
import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertExitDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;

/**
 * 全局登录相关，用于下线通知、登录失效、重新登录的对话框
 */
public class CommonErrorTipActivity extends BaseActivity<ILoginPresenter> implements ILoginView {
    /**
     * Held in a field so that loginSucc and onDestroy can dismiss it.
     */
    private CommonUseAlertExitDialog confirmDialog;
    private PreferenceUtils mPreference;

    @Override
    protected ILoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        mPreference = new PreferenceUtils(this);
        // Only 4, 5 and 6 set a title and content. The default -1 and any other value show the
        // dialog with just the button text, and the button then only clears the flag.
        final int arg = getIntent().getIntExtra("arg", -1);//数据（参数）
        AppContext.getInstance().LOGIN_CONTROLLER_FLAG = true;
        try {
            // The dialog's back key is forwarded to this activity's onBackPressed, which is empty,
            // so back is swallowed in both places and the user must press the button.
            confirmDialog = new CommonUseAlertExitDialog(this) {
                @Override
                public void onBackPressed() {
                    CommonErrorTipActivity.this.onBackPressed();
                }
            };
            if (arg == 4) {
                confirmDialog.setContentText(R.string.res_app_error_login);
                confirmDialog.setTitleText("下线通知");
            } else if (arg == 5) {
                confirmDialog.setContentText(R.string.res_app_overflow_login);
                confirmDialog.setTitleText("登录失效");
            } else if (arg == 6) {
                confirmDialog.setContentText(R.string.res_app_invalide_login);
                confirmDialog.setTitleText("登录失效");
            }
            confirmDialog.setAloneBtnText(getString(R.string.re_login));
            confirmDialog.setCancelable(false);
            confirmDialog.getAloneButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //下线通知不需要再次发起请求，登录失效或无效需要发起登录请求
                    if (arg == 4) {// 强制下线
                        restartApplication();
                    } else if (arg == 5 || arg == 6) {
                        LoadingProgressDialog.showLoadingProgressDialog(CommonErrorTipActivity.this);
                        // The login style comes from the "currentLogInStyle" preference and
                        // defaults to 1. This main-looper Handler hides the loading dialog on any
                        // message it receives, regardless of its content.
                        LoginController.login(false, CommonErrorTipActivity.this, getCurrentUser().getTenantCode(), getCurrentUser().getUserName(), getCurrentUser().getPassword(), mPreference.getInt("currentLogInStyle", 1), new Handler(Looper.getMainLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                LoadingProgressDialog.cancelLoadingDialog();
                            }
                        });
                    }
                    // Runs after every click, whatever arg is, so the flag is cleared while a
                    // re-login may still be pending.
                    AppContext.getInstance().LOGIN_CONTROLLER_FLAG = false;

                }
            });
            confirmDialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void loadVertical(String tenantCode) {

    }

    @Override
    public void loginSucc(UserEntity user) {
        // Wrapped in runOnUiThread so the dialogs are dismissed and finish is called on the UI
        // thread, whichever thread reports success.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LoadingProgressDialog.cancelLoadingDialog();
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                finish();
            }
        });
    }

    @Override
    public void loginFail(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        // String.valueOf turns a null message into the text "null" instead of throwing.
        AeduToastUtil.show(String.valueOf(msg));
    }

    /**
     * The remaining ILoginView callbacks are not used by this screen and do nothing.
     */
    @Override
    public void showToastAndStartTimeCount(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Left empty so back cannot close the activity while the dialog is required.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void showStringToast(String str) {

    }

    @Override
    public void checkValidateCodeSucc() {

    }

    @Override
    public void showVerfiySMSDialog() {

    }

    @Override
    public void showNoPhoneTipDialog() {

    }

    @Override
    public void getCodeFail(String str) {

    }

    @Override
    public void userPassWordError() {

    }

    @Override
    public void getHomePopSuccess() {

    }

    @Override
    public void getHomePopFail() {

    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog's window is not left attached to a destroyed activity.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }
}
