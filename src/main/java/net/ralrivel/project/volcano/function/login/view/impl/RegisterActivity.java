/*
 * Lets the user enter an enterprise ID as the first step of registration. A text watcher keeps
 * mEtIdState in line with whether the trimmed input is non-empty, and checkEditorState restyles
 * and enables the next button from that flag. Pressing next sends the trimmed ID to the
 * presenter's getTenantConfig. Results come back through the view callbacks: registerIsOpen either
 * opens the phone registration screen with the ID or leaves the user here, and showRemindDialog
 * and the toast and progress methods report messages and waiting.
 */
package net.ralrivel.project.volcano.function.login.view.impl;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.AreaAndUserTagsEntity;
import net.ralrivel.project.corelib.entity.CheckCompanyEntity;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.RemindDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.presenter.IRegisterActivityPresenter;
import net.ralrivel.project.volcano.function.login.presenter.impl.RegisterActivityPresenter;
import net.ralrivel.project.volcano.function.login.view.IRegisterActivityView;

/**
 * 注册界面：输入所在企业ID
 */
public class RegisterActivity extends MainframeActivity<IRegisterActivityPresenter> implements IRegisterActivityView, View.OnClickListener {

    private EditText mEtId;
    private ImageView mIvIdState;
    private RelativeLayout mBtnNest;
    private ImageView iv_register_logo;
    private ImageView backIv;

    /**
     * True when the trimmed input is non-empty, but registerIsOpen also overwrites it with the
     * server's answer, so a false answer disables the button until the text is edited again.
     */
    private boolean mEtIdState = false;
    private int mNowEdit = -1;


    @Override
    protected IRegisterActivityPresenter createPresenter() {
        // The activity is passed as both constructor arguments.
        return new RegisterActivityPresenter(this,this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        this.setHeaderTitle("输入所在企业ID");
        setContentView(R.layout.activity_register);
        // The shared header is hidden, so leaving the screen goes through the iv_register_back
        // icon handled in onClick.
        this.mLayoutHeaderRoot.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        iv_register_logo = (ImageView) findViewById(R.id.iv_register_logo);
        backIv = (ImageView) findViewById(R.id.iv_register_back);
        // The logo comes from whichever tenant TenantManager reports as current.
        iv_register_logo.setImageResource(TenantManager.getInstance().getCurrentTenant().getRegisterIcon());

        mEtId = (EditText) findViewById(R.id.et_register_id);
        mIvIdState = (ImageView) findViewById(R.id.iv_register_id_state);
        mBtnNest = (RelativeLayout) findViewById(R.id.btn_register_nest);
        mBtnNest.setClickable(false);
        initOnClick();
    }

    /**
     * Turns the flag into visible state: true gives the solid background and a clickable button,
     * false gives the faded background and a non-clickable one.
     */
    private void checkEditorState(){
        if (mEtIdState){
            mBtnNest.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_shape_ff726a_bg_30_radius));
            mBtnNest.setClickable(true);
        }else {
            mBtnNest.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_shape_40ff726a_bg_30_radius));
            mBtnNest.setClickable(false);
        }
    }

    private void initOnClick() {
        mIvIdState.setOnClickListener(this);
        mBtnNest.setOnClickListener(this);
        backIv.setOnClickListener(this);

        mEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace counts as empty: for "  ", trim gives length 0, so the flag turns
                // false and the text goes back to the normal typeface.
                if (s.toString().trim().length() > 0) {
                    mEtIdState = true;
                    mEtId.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    mEtIdState = false;
                    mEtId.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                // Re-runs on every keystroke, so the button always follows the latest text.
                checkEditorState();
            }



            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Unlike the next button, this sends the trimmed ID to getRegisterState. The state icon is
     * hidden whether or not the ID was sent.
     */
    private void checkIdState() {
        if (mEtId.getText().toString().trim().length()>0){
            getPresenter().getRegisterState(mEtId.getText().toString().trim());
        }else {
            showStringToast("请填写正确企业ID");
        }
        mIvIdState.setVisibility(View.GONE);
    }



    /**
     * Returns true as soon as one char falls outside the ranges accepted by isEmojiCharacter. A
     * char outside those ranges includes each half of a surrogate pair. For "a😀", 'a' (0x61)
     * passes, but the high surrogate 0xD83D lies between 0xD7FF and 0xE000, so the method returns
     * true.
     */
    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    private boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))||((codePoint>=0x10000)&&(codePoint<=0x10FFFF));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_register_back:
                hideSoftKeyboard(RegisterActivity.this);
                finish();
                break;
            case R.id.btn_register_nest:
                // Attaching a click listener marks a view clickable, so this flag check, not the
                // clickable state set earlier, is what stops a press when the ID is empty.
                if (!mEtIdState){
                    showStringToast("请填写正确企业ID");
                    return;
                }
                // The flag may have been set by registerIsOpen rather than by the watcher, so the
                // trimmed text is checked again before it goes to getTenantConfig.
                if (mEtId.getText().toString().trim().length()>0 ){
                    getPresenter().getTenantConfig(mEtId.getText().toString().trim());
                }else {
                    showStringToast("请填写正确企业ID");
                }
                mIvIdState.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 企业ID开放注册时跳转到手机号注册页面
     */
    @Override
    public void registerIsOpen(boolean isState) {
        // The callback's result replaces the text-based flag, and checkEditorState then restyles
        // the button to match it.
        mEtIdState = isState;

        if (mEtIdState){
            Intent goConfirm = new Intent(IntentActionContants.LOGIN_REGISTER_PHONE);
            // The trimmed ID goes to the next screen under the "tenantCode" extra key.
            goConfirm.putExtra("tenantCode",mEtId.getText().toString().trim());
            startActivity(goConfirm);
        }else {
            mIvIdState.setVisibility(View.GONE);
        }
        checkEditorState();
    }

    @Override
    public void showRemindDialog(String msg,boolean isState) {
        // The dialog is shown first and filled afterwards. Its single button only dismisses it and
        // takes no other action.
        RemindDialog remindDialog = new RemindDialog(this);
        remindDialog.show();
        remindDialog.setTitle("提示");
        remindDialog.setContent(msg);
        remindDialog.setBtnText("确定");

        remindDialog.setRemindOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
            }
        });
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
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
     * These view-interface callbacks do nothing on this screen.
     */
    @Override
    public void checkCompanyList(List<CheckCompanyEntity> list) {

    }

    @Override
    public void getUserState(CheckUserStateEntity entity) {

    }

    @Override
    public void getAreaAndUserTags(AreaAndUserTagsEntity entity) {

    }

    @Override
    public void saveUserElite() {

    }

    @Override
    public void mobileAvailable(String msg, boolean state) {
        // Only re-syncs the button with the current flag; the message and state arguments are not
        // used here.
        checkEditorState();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
