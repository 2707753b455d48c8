/*
 * Checks the change-password form on the device and, only when every check passes, hands the user
 * id, old and new password to the presenter while a loading dialog shows. The expected old
 * password is read from the current user once when the view is set up, and the old entry is
 * compared against that value. The toast and progress methods are the view-interface side,
 * callable by the presenter built in createPresenter, which is given this activity for both
 * arguments.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingChangePasswordPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineSettingChangePasswordPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingChangePasswordView;

/**
 * 描述: 修改密码
 */
public class MineSettingChangePasswordActivity extends MainframeActivity<IMineSettingChangePasswordPresenter> implements IMineSettingChangePasswordView {

    private EditText mOld; //旧密码

    private EditText mNewFirst;//新密码第一次输入

    private EditText mSecond;//新密码第二次输入

    private Button mCommit;  //密码提交按钮

    private String mOldPassword;

    @Override
    protected IMineSettingChangePasswordPresenter createPresenter() {
        return new MineSettingChangePasswordPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_mine_change_password);
        setHeaderTitle("修改密码");

        initView();
    }

    private void initView() {
        // Read once at setup; the current-password check on submit compares against this value.
        mOldPassword = UserManager.getInstance().getCurrentUser().getPassword();
        // 提交按钮
        mCommit = (Button) findViewById(R.id.btn_change_password_complete);

        mOld = (EditText) findViewById(R.id.et_change_password_old);

        mNewFirst = (EditText) findViewById(R.id.et_change_password_new_first);

        mSecond = (EditText) findViewById(R.id.et_change_password_new_second);
        // 初始化点击事件
        initOnClick();
    }

    /**
     * 初始化点击事件
     *
     */
    private void initOnClick() {

        mCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the old entry is trimmed; the new entries keep any spaces so the space
                // check below can reject them.
                String old = mOld.getText().toString().trim();
                String newFirst = mNewFirst.getText().toString();
                String newSecond = mSecond.getText().toString();

                // Checks run in order and the first failure shows its toast and stops; every toast
                // here passes false, so none of them logs out.
                if("".equals(old)){
                    showStringToast("请输入当前密码", false);
                }else if("".equals(newFirst)){
                    showStringToast("请输入新密码", false);
                }else if("".equals(newSecond)){
                    showStringToast("请输入确认新密码", false);
                }else if(!old.equals(mOldPassword)){
                    showStringToast("当前密码不正确", false);
                }else if(newFirst.contains(" ")){
                    showStringToast("请输入数字、字母或数字字母组合的密码", false);
                }else if(newFirst.length() > 18 || newFirst.length() < 6){
                    showStringToast("请输入6到18位的新密码", false);
                }else if(newFirst.equals(old) || newSecond.equals(old)){
                    showStringToast("新密码不能与旧密码一致", false);
                }else if(!newFirst.equals(newSecond)){
                    showStringToast("两次新密码输入不一致", false);
                }else {
                    showProgressDialog();
                    // Only the first new entry is sent; by this point it equals the second.
                    getPresenter().changePassWord(UserManager.getInstance().getCurrentUser().getId(), old, newFirst);
                }
            }
        });

    }

    @Override
    public void showStringToast(String msg, boolean isGoLogin) {
        // When the flag is true, logs out through the app context with false before the message is
        // shown.
        if(isGoLogin){
            mAppContext.logout(false);
        }
        AeduToastUtil.show(msg);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        // Cancels the shared loading dialog opened by showProgressDialog.
        LoadingProgressDialog.cancelLoadingDialog();
    }
}
