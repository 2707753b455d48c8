/*
 * Lets the user enter or edit a real name and returns it to the caller as an activity result with
 * code 203. It uses the email screen's layout ids, field names and presenter type, but the field
 * holds a name and the extra key is "realName". Save runs checkNameState, which shows a toast and
 * keeps the screen open on any failure. Only a name that passes is sent back, after which the
 * keyboard is hidden and the activity finishes.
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

public class PerfectRealNameActivity extends MainframeActivity<IPerfectEmailActivityPresenter> {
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
        setContentView(R.layout.activity_perfect_real_name);
        initView();
    }

    private void initView() {
        mFinish = (RelativeLayout)findViewById(R.id.rl_perfect_email_finish);
        mSave = (RelativeLayout)findViewById(R.id.rl_binding_email_save);
        mEmail = (EditText)findViewById(R.id.et_binding_email);
        // The field stays empty when no "realName" extra was passed in.
        if (getIntent().getStringExtra("realName") != null){
            mEmail.setText(getIntent().getStringExtra("realName"));
        }
        initOnClick();
    }

    InputMethodManager inputMethodManager;
    private void initOnClick() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(PerfectRealNameActivity.this);
                finish();
            }
        });
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (checkNameState()){
                        Intent goInformation = new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_INFORMATION);
                        // The extra carries the text exactly as typed, surrounding spaces
                        // included, even though the checks looked at the trimmed form.
                        goInformation.putExtra("realName",mEmail.getText().toString());
                        setResult(203,goInformation);
                        hideSoftInput(PerfectRealNameActivity.this);
                        finish();
                    }


            }
        });
    }
    /**
     * Accepts 2 to 100 characters drawn from CJK ideographs (the main and compatibility ranges),
     * whitespace, ASCII letters, digits, underscores, dots, middle dots and hyphens. For example,
     * "Ann Lee" and "李·明" match, while "A" is too short and "Ann@Lee" fails on the @.
     */
    public static boolean isRealName(String str) {
        boolean flag = false;
        String regEx1 = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\s\\w\\.\\·\\-]{2,100}$";
        Pattern p = Pattern.compile(regEx1);
        Matcher m = p.matcher(str);
        if (m.matches()) {
            flag = true;
        }else{
            System.out.println("姓名需为2~100位字符，汉字、数字、字母、圆点、下划线、减号、空格组合");
        }
        return flag;
    }

    public  void hideSoftInput(Activity activity) {
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);

    }

    /**
     * Runs three checks, each ending in the same toast: trimmed length under 2, raw length over
     * 100, then the pattern on the trimmed text. The raw-length check counts padding, so 99
     * letters plus two spaces is refused even though the trimmed name would fit. " 李 " trims to
     * one character and fails the first check.
     */
    private boolean checkNameState(){
        if (mEmail.getText().toString().trim().length()<2){
            AeduToastUtil.show("姓名需为2~100位字符，汉字、数字、字母、圆点、下划线、减号、空格组合");
            return false;
        }
        if (mEmail.getText().toString().length()>100){
            AeduToastUtil.show("姓名需为2~100位字符，汉字、数字、字母、圆点、下划线、减号、空格组合");
            return false;
        }
        if (!isRealName(mEmail.getText().toString().trim())){
            AeduToastUtil.show("姓名需为2~100位字符，汉字、数字、字母、圆点、下划线、减号、空格组合");
            return false;
        }
        return true;
    }
}
