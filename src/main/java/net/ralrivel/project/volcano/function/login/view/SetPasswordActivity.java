/*
 * Shows the set-new-password form and checks the two entries on the device. A valid password is
 * passed to the presenter together with the id and mobile extras of the launching intent.
 * createPresenter builds a SetPasswordPresenter with this activity in both arguments.
 * onCreateAfter sets the layout and title before initView, so the views exist when they are looked
 * up. The view callbacks show a toast, can close the screen, and show or cancel the loading
 * dialog.
 */
package net.ralrivel.project.volcano.function.login.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.presenter.ISetPasswordPresenter;
import net.ralrivel.project.volcano.function.login.presenter.impl.SetPasswordPresenter;

/**
 * 设置新密码页面
 *
 */
public class SetPasswordActivity extends MainframeActivity<ISetPasswordPresenter> implements ISetPasswordView{

    private EditText mNewPassword;
    private EditText mSurePassword;
    private Button mCommit;

    @Override
    protected ISetPasswordPresenter createPresenter() {
        return new SetPasswordPresenter(this,this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        setHeaderTitle("设置新密码");
        initView();
    }

    private void initView(){
        mNewPassword = (EditText) findViewById(R.id.et_set_new_password);
        mSurePassword = (EditText) findViewById(R.id.et_set_sure_password);
        mCommit = (Button) findViewById(R.id.btn_set_password_commit);
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries are trimmed, so for example "  abcdef  " counts as the 6-character
                // "abcdef".
                String mNewPass =  mNewPassword.getText().toString().trim();
                String mSurePass = mSurePassword.getText().toString().trim();
                // The checks run in order and stop at the first failure. An empty entry gets its
                // own message before the length check, and a 5-character entry like "abc12" fails
                // the 6 to 16 range.
                if(mNewPass.length() <= 0){
                    showStringToast("请填写密码",false);
                    return;
                }
                if(mNewPass.length() < 6 || mNewPass.length() > 16){
                    showStringToast("请输入6-16位新密码",false);
                    return;
                }
                if(mSurePass.length() <= 0){
                    showStringToast("请填写确认密码",false);
                    return;
                }
                // This compares the trimmed values, so entries that differ only in spaces at
                // either end are equal. mSurePass is sent because at this point it matches
                // mNewPass.
                if(!mSurePass.equals(mNewPass)){
                    showStringToast("两次密码不一致",false);
                    return;
                }
                getPresenter().setNewPassword(getIntent().getStringExtra("id"),getIntent().getStringExtra("mobile"),mSurePass);
            }
        });
    }

    @Override
    public void showStringToast(String msg,boolean isFinish) {
        AeduToastUtil.show(msg);
        if(isFinish){
            finish();
        }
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
}
