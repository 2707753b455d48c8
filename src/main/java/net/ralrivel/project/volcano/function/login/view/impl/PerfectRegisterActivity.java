/*
 * Collects a username and password for a registration started elsewhere, taking realName, mobile,
 * mobileAreaCode and, for some tenants, tenantCode from the launching Intent, and submits them
 * through the presenter. On create it asks the presenter for the organization list, which comes
 * back through getOrgList and fills the org picker dialog; the picker's callback stores the chosen
 * id in mTenantId. Text watchers keep the next button enabled only while the required fields are
 * non-empty. Tapping it checks both passwords locally, then the username locally, then asks the
 * presenter to check the name; getUserNameState triggers registerSave, and saveRegisterState shows
 * the result and returns to login.
 */
package net.ralrivel.project.volcano.function.login.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.RegisterOrgEntity;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.RemindDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.presenter.IPerfectRegisterActivityPresenter;
import net.ralrivel.project.volcano.function.login.presenter.impl.PerfectRegisterActivityPresenter;
import net.ralrivel.project.volcano.function.login.view.IPerfectRegisterActivityView;
import net.ralrivel.project.volcano.function.login.view.popupwindow.OrgPopupDialog;

/**
 * 完善注册信息界面
 */
public class PerfectRegisterActivity extends MainframeActivity<IPerfectRegisterActivityPresenter> implements
        IPerfectRegisterActivityView, View.OnClickListener {
    /* 内容区域 */
    private RelativeLayout mContentView;
    /* 组织学校 */
    private LinearLayout mOrgLayout;
    /* 用户名输入框 */
    private EditText mEtName;
    /* 密码输入框 */
    private EditText mEtPassword;
    /* 密码确认框输入框 */
    private EditText mEtConfirmPassword;
    /* 完成下一步 */
    private RelativeLayout mBtnRegister;
    /* 组织机构选择弹框 */
    private OrgPopupDialog mDialog;
    /* 密码的提示信息 */
    private TextView mPassWordState;
    /* 确认密码的提示信息 */
    private TextView mConfirmPassWordState;
    /* 组织信息 */
    private TextView mTvOrgName;
    /* 返回 */
    private ImageView mBackIv;
    /* logo */
    private ImageView mLogo;
    /* 组织机构列表 */
    private List<RegisterOrgEntity> mEntities;
    /* 企业代码，手机号，真实姓名 */
    private String mTenantCode;
    /**
     * Also shown inside the success dialog when the account awaits review.
     */
    private String mMobile;
    private String mRealName;
    /* 组织机构 */
    private String mTenantId = "";
    /**
     * Passed unchanged to registerSave.
     */
    private String mMobileAreaCode = "";
    /* 输入状态 */
    private int mNowEdit = -1;
    /**
     * Validation flags written by the tap-time checks and by the server's username answer.
     */
    private boolean mUserNameState = false;
    private boolean mFirstPasswordState = false;
    private boolean mSecondPasswordState = false;

    /**
     * Mirrors of the field text kept by the watchers; controlNextBtnShow only tests them against
     * the empty string, never for format.
     */
    private String mUserName = "";
    private String mFirstPassword = "";
    private String mSecondPassword = "";
    private boolean mUserNameIsExisted;

    @Override
    protected IPerfectRegisterActivityPresenter createPresenter() {
        // The activity is passed twice to the presenter; it is both the Activity and the
        // IPerfectRegisterActivityView the presenter reports to.
        return new PerfectRegisterActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("完成注册信息");
        setContentView(R.layout.activity_register_perfect);
        // The shared header is hidden right after its title is set; the layout's own back image
        // handles leaving the screen.
        mLayoutHeaderRoot.setVisibility(View.GONE);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // 内容区域
        mContentView = (RelativeLayout) findViewById(R.id.rl_perfect_register_parent);

        // 注册信息完善首页logo
        mLogo = (ImageView) findViewById(R.id.iv_register_perfect_logo);

        // 组织机构
        mTvOrgName = (TextView) findViewById(R.id.tv_register_perfect_org);

        // 组织机构隐藏掉
        mOrgLayout = (LinearLayout) findViewById(R.id.ll_register_perfect_id);
        // H3C and JinShan tenants get no org row; their tenant code comes from the current tenant
        // instead, and controlNextBtnShow does not require an org for them.
        if (TenantManager.getInstance().isH3cEnvironment() || TenantManager.getInstance().isJinShanEnvironment()) {
            mOrgLayout.setVisibility(View.GONE);
        } else {
            mOrgLayout.setVisibility(View.VISIBLE);
        }

        // 用户输入框
        mEtName = (EditText) findViewById(R.id.et_register_perfect_name);

        // 密码输入框
        // 密码提示框
        mPassWordState = (TextView) findViewById(R.id.tv_register_perfect_password_state);
        mEtPassword = (EditText) findViewById(R.id.et_register_perfect_password);

        // 确认密码输入框
        // 重复密码提示
        mConfirmPassWordState = (TextView) findViewById(R.id.tv_register_perfect_confirm_state);
        mEtConfirmPassword = (EditText) findViewById(R.id.et_register_perfect_confirm);

        // 完成注册按钮
        mBtnRegister = (RelativeLayout) findViewById(R.id.btn_register_perfect_nest);

        // 返回按钮
        mBackIv = (ImageView) findViewById(R.id.iv_register_back_finish);
        mBackIv.setOnClickListener(this);

        // 注册信息完善首页不同工程文件下logo初始化
        if (TenantManager.getInstance().getCurrentTenant().showEnterpriseId()) {
            mLogo.setBackgroundResource(R.mipmap.res_app_register_app_logo);
        } else if (TenantManager.getInstance().isYuanDaEnvironment()) {
            mLogo.setBackgroundResource(R.mipmap.res_app_yuanda_register_logo);
        } else if (TenantManager.getInstance().isH3cEnvironment()) {
            mLogo.setBackgroundResource(R.mipmap.res_app_h3c_register_logo);
        }
        // 初始变量
        Intent intent = getIntent();
        mRealName = intent.getStringExtra("realName");
        mMobile = intent.getStringExtra("mobile");
        mMobileAreaCode = intent.getStringExtra("mobileAreaCode");
        // YuanDa, JinShan and H3C use the current tenant's enterprise id; every other tenant
        // relies on the tenantCode extra from the launching screen.
        if (TenantManager.getInstance().isYuanDaEnvironment() || TenantManager.getInstance().isJinShanEnvironment()
                || TenantManager.getInstance().isH3cEnvironment()) {
            mTenantCode = TenantManager.getInstance().getCurrentTenant().getEnterpriseId();
        } else {
            mTenantCode = getIntent().getStringExtra("tenantCode");
        }

        // 获取组织机构的列表
        getPresenter().getOrgList(mTenantCode);
        // 初始化
        mDialog = new OrgPopupDialog();
        // initOnClick registers callbacks on mDialog, so the dialog has to be created first or
        // setCallBack would throw a NullPointerException.
        initOnClick();

    }

    /**
     * 设置点击事件
     */
    private void initOnClick() {
        // 注册
        mBtnRegister.setOnClickListener(this);
        // 组织学校id
        mOrgLayout.setOnClickListener(this);
        // 返回按钮
        mBackIv.setOnClickListener(this);

        // 自定义选择学校的dialog
        mDialog.setCallBack(new OrgPopupDialog.OrgCallBack() {
            @Override
            public void sendOrgData(String orgName, String tenantCode) {
                // The chosen org is shown in bold and its id kept for registerSave; re-evaluating
                // the button matters because the default tenant branch needs a non-empty
                // mTenantId.
                mTvOrgName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvOrgName.setText(orgName);
                mTenantId = tenantCode;
                controlNextBtnShow();
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Log.i("11111", "11111111------");
            }
        });

        /* 用户名输入文字的动态变化 */
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bold text while the field has content, normal when empty, then the button state
                // is recomputed from the mirrors.
                setBoldStyle(mEtName, s);
                mUserName = String.valueOf(s);
                controlNextBtnShow();

            }
        });

        /* 确认密码输入文字变化 */
        mEtConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBoldStyle(mEtConfirmPassword, s);
                // The confirm field's text goes into mFirstPassword; controlNextBtnShow only needs
                // each mirror non-empty, so this mapping gives the same button state either way.
                mFirstPassword = String.valueOf(s);
                controlNextBtnShow();
                // Clearing the field hides an old mismatch hint; typing new text leaves any hint
                // visible until the next tap re-runs checkSecondPassword.
                if (s.length() == 0) {
                    mConfirmPassWordState.setVisibility(View.GONE);
                }

            }
        });

        /* 密码输入文字变化 */
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setBoldStyle(mEtPassword, s);
                mSecondPassword = String.valueOf(s);
                controlNextBtnShow();
                if (s.length() == 0) {
                    mPassWordState.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Shared by all three watchers so an empty field shows its hint text in normal weight.
     */
    private void setBoldStyle(EditText editText, Editable s) {
        String text = String.valueOf(s);
        // 改变字体样式
        if (text.length() > 0) {
            editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            editText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 根据输入内容控制下一步按钮状态
     */
    private void controlNextBtnShow() {
        // Runs from every watcher and from the org callback, so the button tracks typing and org
        // choice live; real format checks wait for the tap.
        if (TenantManager.getInstance().isYuanDaEnvironment()) {
            if (!"".equals(mUserName) && !"".equals(mFirstPassword) && !"".equals(mSecondPassword)) {
                changeNextBtnState1(true);
            } else {
                changeNextBtnState1(false);
            }
        } else if (TenantManager.getInstance().isH3cEnvironment() || TenantManager.getInstance().isJinShanEnvironment()) {
            if (!"".equals(mUserName) && !"".equals(mFirstPassword) && !"".equals(mSecondPassword)) {
                changeNextBtnState1(true);
            } else {
                changeNextBtnState1(false);
            }
        } else {
            // Only here is a selected organization required. For YuanDa, H3C and JinShan tenants
            // mTenantId may stay "", so no org is needed.
            if (!"".equals(mUserName) && !"".equals(mFirstPassword) && !"".equals(mSecondPassword)
                    && mTenantId.length() > 0) {
                changeNextBtnState1(true);
            } else {
                changeNextBtnState1(false);
            }
        }
    }

    /**
     * 检测第二次输入的密码
     * 
     * @return
     */
    private boolean checkSecondPassword() {
        // Both sides are trimmed, so "abc123 " in one field matches "abc123" in the other.
        String firstPassword = mEtPassword.getText().toString().trim();
        String secondPassword = mEtConfirmPassword.getText().toString().trim();
        // An empty confirm field reports a format error rather than a mismatch.
        if (secondPassword.length() > 0) {
            if (secondPassword.equals(firstPassword)) {
                mSecondPasswordState = true;
            } else {
                mSecondPasswordState = false;
                mConfirmPassWordState.setVisibility(View.VISIBLE);
                mConfirmPassWordState.setText("两次密码不一致");
                return false;
            }

        } else {
            mConfirmPassWordState.setVisibility(View.VISIBLE);
            mConfirmPassWordState.setText("密码格式不正确");
            return false;
        }
        mConfirmPassWordState.setVisibility(View.GONE);
        return true;
    }

    /**
     * 检测第一次输入的密码
     * 
     * @return
     */
    private boolean checkFirstPassword() {
        // Trimmed text must be ASCII letters or digits only and 6 to 16 long; for example "abc12"
        // passes the pattern but fails on length 5, while "abc 123" fails the pattern because of
        // the inner space.
        boolean isLetterOrNumber = checkPassword(mEtPassword.getText().toString().trim());
        if (isLetterOrNumber) {
            if (mEtPassword.getText().toString().trim().length() < 6) {
                mPassWordState.setVisibility(View.VISIBLE);
                mPassWordState.setText("密码格式不正确");
                return false;

            } else if (mEtPassword.getText().toString().trim().length() > 16) {
                mPassWordState.setVisibility(View.VISIBLE);
                mPassWordState.setText("密码格式不正确");
                return false;

            } else {
                mPassWordState.setVisibility(View.GONE);
                mFirstPasswordState = true;
                return true;
            }
        } else {
            mPassWordState.setVisibility(View.VISIBLE);
            mPassWordState.setText("密码格式不正确");
            mFirstPasswordState = false;
            return false;
        }
    }

    // 检测用户名状态
    private void checkUserState() {
        // Three gates in order: trimmed length 2 to 30, the character pattern, then the server
        // check; each local failure shows the same toast, so the user is not told which rule
        // failed.
        if (mEtName.getText().toString().trim() != null) {
            if (!(mEtName.getText().toString().trim().length() >= 2 && mEtName.getText().toString().trim().length() <= 30)) {
                showStringToast("用户名需为2~30位字符，只能包含英文字母、数字、小数点、下划线、减号、空格组合");
                return;
            }
        } else {
            showStringToast("用户名需为2~30位字符，只能包含英文字母、数字、小数点、下划线、减号、空格组合");
            return;
        }
        if (checkUserName(mEtName.getText().toString().trim())) {
            // The server answer arrives asynchronously in getUserNameState, which decides whether
            // registration goes on.
            getPresenter().checkUserName(mTenantCode, mEtName.getText().toString().trim());
        } else {
            showStringToast("用户名需为2~30位字符，只能包含英文字母、数字、小数点、下划线、减号、空格组合");
        }

    }

    /** 判断输入字符串是否为以字母开头 */
    public boolean startWithChar(String str) {
        if (str != null && str.length() > 0) {
            String str1 = str.trim().substring(0, 1);
            Pattern pattern = Pattern.compile("^[A-Za-z]$");
            return pattern.matcher(str1).matches();
        }
        return false;
    }

    /**
     * 判断用户名是否是 包含数字、英文字母、空白和（. _ -）的组合
     * 
     * @param str
     * @return
     */
    public boolean checkUserName(String str) {
        // Letters, digits, underscore, dot, hyphen and any whitespace, 2 to 30 in total; "a.b-c d"
        // matches, while "ab@c" does not because of the "@".
        Pattern pt = Pattern.compile("^[a-zA-Z0-9_.\\-\\s]{2,30}$");
        Matcher mt = pt.matcher(str);
        if (mt.matches()) {
            // 匹配
            return true;
        } else {
            // 不匹配
            return false;
        }
    }

    /**
     * 判断字符串是否是 数字、英文的组合
     * 
     * @param str
     * @return
     */
    public boolean checkPassword(String str) {
        // Null or empty input returns false without compiling the pattern; otherwise at least one
        // ASCII letter or digit and nothing else.
        if (str != null && str.length() > 0) {
            Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
            return pattern.matcher(str).matches();
        }
        return false;
    }

    /**
     * 改变按钮状态
     */
    private void changeNextBtnState() {
        if (mTenantId.length() > 0 && mUserNameState && mFirstPasswordState && mSecondPasswordState) {
            mBtnRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_shape_ff726a_bg_30_radius));
            mBtnRegister.setClickable(true);
        } else {
            mBtnRegister.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.res_app_shape_40ff726a_bg_30_radius));
            mBtnRegister.setClickable(false);
        }
    }

    /**
     * Switches between two background drawables and sets clickability to match, so a disabled
     * button ignores taps instead of running the checks.
     */
    private void changeNextBtnState1(boolean isEnable) {
        if (isEnable) {
            mBtnRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_shape_ff726a_bg_30_radius));
            mBtnRegister.setClickable(true);
        } else {
            mBtnRegister.setBackgroundDrawable(getResources()
                    .getDrawable(R.drawable.res_app_shape_40ff726a_bg_30_radius));
            mBtnRegister.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Password checks run before the username check; an early return means only the first
        // failing field shows its hint and the server is never asked.
        switch (v.getId()) {
        /* 点击弹出组织机构 */
            case R.id.ll_register_perfect_id:
                // Shows the org picker; its selection comes back through the callback set in
                // initOnClick.
                mDialog.show(getSupportFragmentManager(), "dialog");
                break;
            /* 注册框架点击注册 */
            case R.id.btn_register_perfect_nest:
                if (!checkFirstPassword()) {
                    return;
                }
                if (!checkSecondPassword()) {
                    return;
                }
                checkUserState();
                break;
            case R.id.iv_register_back_finish:
                // Leaves this screen without submitting anything.
                finish();
                break;
        }

    }

    /**
     * 提示消息
     * 
     * @param str
     */
    @Override
    public void showStringToast(String str) {
        AeduToastUtil.show(str);
    }

    /**
     * 显示进度条
     */
    @Override
    public void showProgressDialog() {
        // Activity-scoped loading dialog, closed by cancelProgressDialog.
        LoadingProgressDialog.showLoadingProgressDialog(PerfectRegisterActivity.this);
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void cancelProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void getOrgList(List<RegisterOrgEntity> data) {
        // Each delivery replaces the list the picker shows.
        mEntities = data;
        mDialog.setOrgDialogData(mEntities);

    }

    /**
     * 判断用户名状态
     */
    @Override
    public void getUserNameState(boolean exist, String errorMessage) {
        // A true value here means the name passed the server check, despite the name "exist".
        // registerSave runs only when it is true; otherwise the error toast is shown.
        mUserNameState = exist;
        if (!mUserNameState) {
            showStringToast(errorMessage);
            return;
        }
        // 保存用户的注册信息
        getPresenter().registerSave(mTenantCode, mRealName, mMobile, mTenantId, mEtName.getText().toString().trim(),
                mEtConfirmPassword.getText().toString().trim(), mMobileAreaCode);

    }
    @Override
    public void saveRegisterState(boolean registerState, final String checkingState) {
        // On success a dialog replaces the toast and its button is the only path onward from here.
        if (registerState) {
            final RemindDialog remindDialog = new RemindDialog(PerfectRegisterActivity.this);
            remindDialog.show();
            remindDialog.setTitle("注册成功");
            // A checkingState of "1" means the account waits for administrator review, so the
            // message points to the mobile number instead of plain success.
            if ("1".equals(checkingState)) {
                String phone = mMobile;
                SpannableString ss = new SpannableString("等待管理员审核，结果通过手机号码\n(" + mMobile + ")短信告知");
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
                // Index 16 is the newline, 17 the "(" and the number starts at 18; with an
                // 11-digit mobile the span covers 16 to 29, coloring the newline, "(" and all
                // digits but not the closing ")".
                ss.setSpan(colorSpan1, 16, phone.length() + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                remindDialog.getContentTv().setText(ss);
            } else {
                remindDialog.setContent("账号注册成功!");
            }
            remindDialog.setBtnText("确定");
            remindDialog.setRemindOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the login screen by intent action and finishes this activity so Back
                    // does not return to a completed form.
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_LOGIN_COMMON);
                    startActivity(intent);
                    remindDialog.dismiss();
                    finish();
                }
            });

        } else {
            // On failure checkingState carries the server message; an empty one falls back to a
            // generic failure toast.
            if ("".equals(checkingState)) {
                showStringToast("注册失败");
            } else {
                showStringToast(checkingState);
            }

        }
    }

}
