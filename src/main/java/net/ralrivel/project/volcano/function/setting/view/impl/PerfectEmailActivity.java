/*
 * Lets the user enter or edit an email address and returns it to the caller as an activity result
 * with code 202. The flow mirrors the address screen: the header is hidden, the field is
 * pre-filled from the "email" extra, and finish closes the screen without a result. Save first
 * rejects an empty field, then checks the text against the isEmail pattern. Only a match is sent
 * back, untrimmed, before the screen closes.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IPerfectEmailActivityPresenter;

public class PerfectEmailActivity extends MainframeActivity<IPerfectEmailActivityPresenter> {
    private RelativeLayout mFinish;
    private RelativeLayout mSave;
    private EditText mEmail;

    @Override
    protected IPerfectEmailActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        getLayoutHeaderView().setVisibility(View.GONE);
        setContentView(R.layout.activity_perfect_email);
        initView();
    }

    private void initView() {
        mFinish = (RelativeLayout)findViewById(R.id.rl_perfect_email_finish);
        mSave = (RelativeLayout)findViewById(R.id.rl_binding_email_save);
        mEmail = (EditText)findViewById(R.id.et_binding_email);
        if (getIntent().getStringExtra("email") != null){
            mEmail.setText(getIntent().getStringExtra("email"));
        }
        initOnClick();
    }

    InputMethodManager inputMethodManager;
    private void initOnClick() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(PerfectEmailActivity.this);
                finish();
            }
        });
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length field gets the empty message; text made of spaces alone
                // passes here and is then refused by isEmail, because the pattern allows no
                // whitespace.
                if (mEmail.getText().toString().length()>0){
                    if (isEmail(mEmail.getText().toString())){
                        Intent goInformation = new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_INFORMATION);
                        goInformation.putExtra("email",mEmail.getText().toString());
                        setResult(202,goInformation);
                        hideSoftInput(PerfectEmailActivity.this);
                        finish();
                    }else {
                        AeduToastUtil.show("请输入正确邮箱");
                    }

                }else {
                    AeduToastUtil.show("请填写邮箱地址");
                }
            }
        });
    }
    public static boolean isEmail(String str) {
        boolean flag = false;
        String regEx1 = "^[a-z0-9A-Z_+]+([-.][a-z0-9A-Z_+]+)*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(regEx1);
        Matcher m = p.matcher(str);
        if (m.matches()) {
            flag = true;
        }else{
            System.out.println("输入邮箱格式错误......");
        }
        return flag;
    }

    /**
     * Hides the keyboard of the given activity's decor-view window through the input method
     * service.
     */
    public  void hideSoftInput(Activity activity) {
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);

    }
}
