/*
 * Runs the login screen. After binding its views, it restores the remembered login mode from
 * preferences, may submit a login on its own for the last saved user, checks the inputs, and hands
 * the chosen credentials to the presenter through getTenantConfig. The presenter answers through
 * the ILoginView callbacks here, such as loginSucc, loginFail, loadVertical and
 * showToastAndStartTimeCount. mCurrentLoginWay is the shared state: it picks which inputs are
 * checked and sent and which layout is visible, and it is saved under "currentLogInStyle" whenever
 * it changes. The SMS path asks for the tenant config and then a phone code, then runs a 60-second
 * countdown on the get-code label.
 */
package net.ralrivel.project.volcano.function.login.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.eventbus.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

import net.ralrivel.aedu.manager.AeduActivityManager;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.common.JinShanLoginCheckActivity;
import net.ralrivel.project.corelib.common.LoginController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.AppTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.LogInTypeEnum;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.login.presenter.ILoginPresenter;
import net.ralrivel.project.corelib.login.presenter.impl.LoginPresenter;
import net.ralrivel.project.corelib.login.view.ILoginView;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.tenanturl.VolcanoUrl;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.ImitationIosWarningDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.input.InputUtil;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.exam.dialog.ExamTipDialog;
import net.ralrivel.project.volcano.function.main.view.WebLogInProblemActivity;
import net.ralrivel.project.volcano.function.main.view.WebUserPermissionActivity;
import net.ralrivel.project.volcano.function.splash.view.DebugSettingsActivity;

/**
 * 登录首页类
 */

public class LoginNewActivity extends BaseActivity<ILoginPresenter> implements ILoginView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_login_id)
    TextView mTvLoginId;
    @BindView(R.id.et_login_id)
    EditText mEtLoginId;
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.iv_login_right_robot)
    ImageView mRobotIv;
    @BindView(R.id.tv_forget_register)
    TextView mTvRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.tv_login_service_agreement) //服务协议
            TextView mServiceAgreeTv;
    @BindView(R.id.tv_login_privacy_policy)//隐私政策
            TextView mPrivacyPolicyTv;

    @BindView(R.id.iv_ksyun_top_icon)
    ImageView mKsyunTopIcon;
    @BindView(R.id.rl_ksyun_tip)
    RelativeLayout mKsyunBottomTip;

    @BindView(R.id.ll_login_wx)
    LinearLayout mWxLogin;
    @BindView(R.id.tv_login_problem)
    TextView mLogInProblemTv;
    @BindView(R.id.rl_forget_password_and_register)
    RelativeLayout mPassAndRegisterRl;
    @BindView(R.id.ll_user_permission)
    LinearLayout mUserPermissionLl;

    /**
     * Holds a LogInTypeEnum value. It decides which fields checkEnterMsg checks, which
     * getTenantConfig overload onViewClicked calls, and what changeLayout shows. Only
     * AccountPassWord, PhonePassWord and PhoneSms are assigned to it in this class.
     */
    private int mCurrentLoginWay = LogInTypeEnum.AccountPassWord.getValue();
    @BindView(R.id.rl_tenant_father)
    RelativeLayout mRlTenantFather;
    @BindView(R.id.rl_user_name_and_pass_word)
    RelativeLayout mAccountPassFatherRl;
    @BindView(R.id.rl_user_password_parent_phone_code)
    RelativeLayout mPhoneCodeRl;
    @BindView(R.id.rl_user_password_parent_not_continent)
    RelativeLayout mNotContinentRl;
    @BindView(R.id.rl_phone_code_login_layout)
    RelativeLayout mPhoneCodeLoginFatherRl;
    /**
     * Mirrors mPhoneCodeEt through its text watcher and is sent only for PhoneSms logins.
     */
    private String mVaildCode;
    /**
     * Mirrors mNotContinentPasswordEt through its text watcher and is sent only for PhonePassWord
     * logins.
     */
    private String mPassword;
    @BindView(R.id.et_pwd_phone_code)
    EditText mPhoneCodeEt;
    @BindView(R.id.not_china_phone_login) //非中国大陆登录
            TextView mNotChinaPhoneLogInTv;
    @BindView(R.id.tv_get_phone_code)
    TextView mGetPhoneCodeTv;
    @BindView(R.id.et_pwd_not_continent)
    EditText mNotContinentPasswordEt;
    @BindView(R.id.et_login_phone_number)
    EditText mLoginPhoneNumberEt;
    @BindView(R.id.tv_forget_pwd_not_continent) //忘记密码
            TextView mForgetPwdTv;
    @BindView(R.id.phone_message_login) //手机短信登录
            TextView mPhoneSmsLogInTv;
    @BindView(R.id.et_tenant_id)
    EditText mEtTenantId;
    @BindView(R.id.tv_tenant_id)
    TextView mTvTenantId;
    @BindView(R.id.rl_select_area_code)
    RelativeLayout mSelectAreaCodeRl;
    @BindView(R.id.tv_selected_area_code)
    TextView mSelectedAreaCodeTv;
    /**
     * Starts as "+86" and is set back to "+86" on every mode switch. It is replaced only by the
     * "code" extra returned from AreaSelectActivity.
     */
    private String mMobileAreaCode = "+86";
    /**
     * Request code passed to startActivityForResult for area selection; onActivityResult acts only
     * on a result carrying this code.
     */
    private static final int SELECTAREA = 0x0111;
    /**
     * Created in initLayout, which onCreateAfter runs before initTenant, so repeatLogin and
     * onLogInStyleClick can rely on it being set.
     */
    private PreferenceUtils mPreference;
    /**
     * Kept in sync by the phone-number watcher. It stays null until that watcher first fires, and
     * setText in repeatLogin counts as a change, so a restored mobile number fills it too.
     */
    private String mMobile;
    /**
     * Built in initAnim, the last step of onCreateAfter. changeLayout uses them to slide the
     * account and phone sections in and out.
     */
    TranslateAnimation mShowAnim, mHideAnim;
    /**
     * Assigned by scheduleTimer. It is cancelled when the countdown passes zero and again in
     * onDestroy.
     */
    Timer mTimer;

    /**
     * Set to true only by repeatLogin, just before it triggers the login button. While true,
     * checkEnterMsg skips the password checks, so a login restored from the saved user is not
     * refused for a password the field may lack.
     */
    private boolean mAutoLogIn;

    /**
     * Submit path for every mode. It validates the inputs, resets the server base URLs, shows the
     * loading dialog, and then calls the getTenantConfig overload for the current mode. The
     * presenter's later callback (loginSucc, loginFail or another view method) cancels the dialog.
     */
    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        try {
            // Validation comes first, so a missing field only shows a toast and leaves the URLs
            // and the dialog untouched.
            if (!checkEnterMsg()) {
                return;
            }
            //在登录之前 清除保存的环境
            VolcanoUrl.getInstance().setAppRootHttpUrl(null);
            VolcanoUrl.getInstance().setUploadHttpUrl(null);
            HttpRootUrlManager urlmanger = HttpRootUrlManager.getInstance();
            // The getters are read after null was passed to both setters, so the values used below
            // are whatever VolcanoUrl gives back after that reset.
            String appRootUrl = VolcanoUrl.getInstance().getAppRootHttpUrl();
            String uploadUrl = VolcanoUrl.getInstance().getUploadHttpUrl();
            // Cuts the base URL at the first "router?". For example, "base/router?" becomes
            // "base/", so HttpRootUrlManager receives the root without the router suffix.
            if (appRootUrl.endsWith("router?")) {
                appRootUrl = appRootUrl.substring(0, appRootUrl.indexOf("router?"));

            }
            if (uploadUrl.endsWith("router?")) {
                uploadUrl = uploadUrl.substring(0, uploadUrl.indexOf("router?"));

            }
            urlmanger.updateAppRootHttp(appRootUrl);
            urlmanger.updateUploadHttp(uploadUrl);
            // loginSucc, loginFail, showStringToast, getCodeFail, showToast and
            // showToastAndStartTimeCount each cancel this dialog.
            LoadingProgressDialog.showLoadingProgressDialog(this);//显示加载dialog
            String tenantId = "";
            // The tenant id is typed by the user when the current tenant shows the enterprise-id
            // field. Otherwise it comes from the tenant's own configuration, the same rule
            // checkEnterMsg and the get-code click use.
            if (TenantManager.getInstance().getCurrentTenant().showEnterpriseId()) {
                tenantId = mEtTenantId.getText().toString();
            } else {
                tenantId = TenantManager.getInstance().getCurrentTenant().getEnterpriseId();
            }
            String token = "";
            String userId = "";
            // If no user has logged in before, the token and user id are sent as empty strings.
            UserEntity user = UserManager.getInstance().getLastLoggedUser();
            if (user != null) {
                token = user.getToken();
                userId = user.getId();
            }

            // 按当前登录方式发起登录
            if (LogInTypeEnum.AccountPassWord.getValue() == mCurrentLoginWay
                    || LogInTypeEnum.Ksyun.getValue() == mCurrentLoginWay) {
                // Account-password and Ksyun modes send the login id and password text. The phone
                // modes below send the area code and mMobile, filling either the code slot or the
                // password slot and leaving the other empty.
                getPresenter().getTenantConfig(false, false, tenantId, mEtLoginId.getText().toString(),
                        mEtPwd.getText().toString(), mCurrentLoginWay, token, userId);
            } else if (LogInTypeEnum.PhoneSms.getValue() == mCurrentLoginWay) {
                // SMS mode sends mVaildCode in the code slot and an empty password; PhonePassWord
                // does the reverse with mPassword.
                getPresenter().getTenantConfig(false, false, tenantId, mMobileAreaCode, mMobile
                        , mVaildCode, "", mCurrentLoginWay, token, userId);
            } else if (LogInTypeEnum.PhonePassWord.getValue() == mCurrentLoginWay) {
                getPresenter().getTenantConfig(false, false, tenantId, mMobileAreaCode, mMobile
                        , "", mPassword, mCurrentLoginWay, token, userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns false after showing a toast for the first missing field. The enterprise id is
     * checked first, when shown, and then the fields of the current mode. For example, in PhoneSms
     * mode with a phone number typed and no code, it returns true, because the code is not checked
     * locally.
     */
    private boolean checkEnterMsg() {
        if (TenantManager.getInstance().getCurrentTenant().showEnterpriseId()) {
            String tenantId = mEtTenantId.getText().toString();

            if (AeduStringUtil.isEmpty(tenantId)) {
                showLongToast(getString(R.string.res_app_login_tenant_id_tip));
                return false;
            }
        }

        // Both account-style modes read mEtLoginId and mEtPwd, which matches the arguments
        // onViewClicked sends for them.
        if (LogInTypeEnum.AccountPassWord.getValue() == mCurrentLoginWay
                || LogInTypeEnum.Ksyun.getValue() == mCurrentLoginWay) {
            String userName = mEtLoginId.getText().toString();
            if (AeduStringUtil.isEmpty(userName)) {
                showLongToast(getString(R.string.res_app_login_username_tip));
                return false;
            }
            // During an automatic login the password checks are skipped in both password modes.
            if (!mAutoLogIn) {
                String password = mEtPwd.getText().toString();
                if (AeduStringUtil.isEmpty(password)) {
                    showLongToast(getString(R.string.res_app_login_password_tip));
                    return false;
                }
            }
        } else if (LogInTypeEnum.PhoneSms.getValue() == mCurrentLoginWay) {
            // SMS mode needs only the phone number here.
            String userName = mLoginPhoneNumberEt.getText().toString();
            if (AeduStringUtil.isEmpty(userName)) {
                showLongToast("请输入手机号");
                return false;
            }
            //手机短信验证码不验证本地的
        } else if (LogInTypeEnum.PhonePassWord.getValue() == mCurrentLoginWay) {
            String userName = mLoginPhoneNumberEt.getText().toString();
            if (AeduStringUtil.isEmpty(userName)) {
                showLongToast("请输入手机号");
                return false;
            }
            if (!mAutoLogIn) {
                String password = mNotContinentPasswordEt.getText().toString();
                if (AeduStringUtil.isEmpty(password)) {
                    showLongToast(getString(R.string.res_app_login_password_tip));
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Order matters here. Binding must come before any view access. initView attaches the text
     * watchers before initTenant, so values restored by repeatLogin through setText reach mMobile
     * and mPassword and update the button state. initLayout creates mPreference, which repeatLogin
     * reads. initAnim runs last.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        initView();
        initLayout();
        initTenant();
        initPermission();
        initTitleLongClick();
        //初始化键盘弹起页面
        InputUtil.initKeyboard(this);
        onClickPrivacyPolicy();
        initAnim();
    }

    /**
     * The stored "currentLogInStyle" is read with a default of 0. If it matches none of the three
     * checked modes, mCurrentLoginWay keeps its initial AccountPassWord value.
     */
    private void initLayout() {

        // 根据本地记住的登录方式恢复：账号密码、国内手机密码、国内手机短信验证码
        mPreference = new PreferenceUtils(LoginNewActivity.this);
        if (LogInTypeEnum.AccountPassWord.getValue() == mPreference.getInt("currentLogInStyle", 0)) { //账号密码方式登录
            mCurrentLoginWay = LogInTypeEnum.AccountPassWord.getValue();

        } else if (LogInTypeEnum.PhonePassWord.getValue() == mPreference.getInt("currentLogInStyle", 0)) { //国内手机密码形式登录
            mCurrentLoginWay = LogInTypeEnum.PhonePassWord.getValue();
        } else if (LogInTypeEnum.PhoneSms.getValue() == mPreference.getInt("currentLogInStyle", 0)) { //国内手机短信验证码登录
            mCurrentLoginWay = LogInTypeEnum.PhoneSms.getValue();
        }
        // Saving the resolved mode back means repeatLogin, which reads the preference again, sees
        // the same mode that is now shown.
        mPreference.save("currentLogInStyle", mCurrentLoginWay);
        // false means the first layout switch runs without the slide animations.
        changeLayout(false);

    }

    /**
     * 初始化企业相关信息
     */
    private void initTenant() {
//        用户自动登录 用户资料需要自动填充用户App号用户名
        if (!TenantManager.getInstance().isJinShanEnvironment()) {
            // Environments other than isJinShanEnvironment show the forgot-password and register
            // row and may log in on their own through repeatLogin.
            mPassAndRegisterRl.setVisibility(View.VISIBLE);
            if (TenantManager.getInstance().isYuanDaEnvironment()) {
                mUserPermissionLl.setVisibility(View.GONE);
            }
            repeatLogin();

        } else {//金山环境不自动登录，只填充上次登录的账号密码
            // In the isJinShanEnvironment case there is no automatic login; the last user's name
            // and password are only filled in.
            mPassAndRegisterRl.setVisibility(View.INVISIBLE);
            UserEntity user = UserManager.getInstance().getLastLoggedUser();
            if (user != null) {
                mEtLoginId.setText(user.getUserName());
                mEtPwd.setText(user.getPassword());
            }
        }
//       网信环境  显示登录常见问题
        if (TenantManager.getInstance().isH3cEnvironment()) {
            // The login-problem link is visible only when isH3cEnvironment is true.
            mLogInProblemTv.setVisibility(View.VISIBLE);
        } else {
            mLogInProblemTv.setVisibility(View.GONE);
        }
    }


    /**
     * 重新开启软件，符合登陆条件，自动进行一次登陆操作
     */
    private void repeatLogin() {
        // Tries one automatic login for the last saved user. It fills the fields of the stored
        // mode and then triggers the login button, which runs onViewClicked and checkEnterMsg
        // synchronously.
        UserEntity user = UserManager.getInstance().getLastLoggedUser();
        // Nothing happens unless a last user exists and getAutoLogin() returns 1.
        if (user != null && user.getAutoLogin() == 1) {//最后一次登录用户
            // The tenant field is shown and filled only when the tenant shows an enterprise id, so
            // checkEnterMsg finds a value in it.
            if (TenantManager.getInstance().getCurrentTenant().showEnterpriseId()) {
                mRlTenantFather.setVisibility(View.VISIBLE);
                mEtTenantId.setText(user.getTenantCode());
            } else {
                mRlTenantFather.setVisibility(View.GONE);
            }
//            根据本地保存的值判断登录方式
            if (LogInTypeEnum.AccountPassWord.getValue() == mPreference.getInt("currentLogInStyle", 0)) { //账号密码方式登录
                mEtLoginId.setText(user.getUserName());
                mEtPwd.setText(user.getPassword());
                // Account mode needs a tenant code, a user name and a login state of 1. The
                // password is not required, because mAutoLogIn makes checkEnterMsg skip it.
                if (!TextUtils.isEmpty(user.getTenantCode())
                        && !TextUtils.isEmpty(user.getUserName())
                        && 1 == user.getLoginState()) {//满足登录条件 达到自动重新登录条件
                    Log.e("accountpassword", "tenantcode  == " + user.getTenantCode() + "user.getUserName()== " + user.getUserName() + "user.getLoginState()" + user.getLoginState());
                    // The flag must be set before performClick, because checkEnterMsg reads it
                    // during that same call.
                    mAutoLogIn = true;
                    mBtnLogin.performClick();
                }

            } else if (LogInTypeEnum.PhonePassWord.getValue() == mPreference.getInt("currentLogInStyle", 0)) { //国内手机密码形式登录
                mLoginPhoneNumberEt.setText(user.getMobile());
                mNotContinentPasswordEt.setText(user.getPassword());
                // Phone-password mode also requires a non-empty saved password, since mPassword is
                // filled only through the setText above.
                if (!TextUtils.isEmpty(user.getTenantCode())
                        && !TextUtils.isEmpty(user.getMobile())
                        && !TextUtils.isEmpty(user.getPassword())
                        && 1 == user.getLoginState()) {//满足登录条件 达到自动重新登录条件
                    mAutoLogIn = true;
                    mBtnLogin.performClick();
                }
            } else if (LogInTypeEnum.PhoneSms.getValue() == mPreference.getInt("currentLogInStyle", 0)) { //国内手机短信验证码登录
                mLoginPhoneNumberEt.setText(user.getMobile());
                // SMS mode restores only the mobile number; no code is filled in, and
                // checkEnterMsg does not ask for one.
                if (!TextUtils.isEmpty(user.getTenantCode())
                        && !TextUtils.isEmpty(user.getMobile())
                        && 1 == user.getLoginState()) {//满足登录条件 达到自动重新登录条件
                    mAutoLogIn = true;
                    mBtnLogin.performClick();
                }
            }

        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The tenant section is shown only for tenants that show an enterprise id; the same check
        // decides where every tenant id in this class comes from.
        if (TenantManager.getInstance().getCurrentTenant().showEnterpriseId()) {
            mRlTenantFather.setVisibility(View.VISIBLE);
        } else {
            mRlTenantFather.setVisibility(View.GONE);
        }
//        增加金山特殊处理
        if (TenantManager.getInstance().getCurrentTenant().showKsyunIcon()) {
            // Tenants for which showKsyunIcon is true get the top icon and bottom tip, and the
            // text title is hidden but still takes up its space.
            mKsyunTopIcon.setVisibility(View.VISIBLE);
            mKsyunBottomTip.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.INVISIBLE);
        } else {
            mKsyunTopIcon.setVisibility(View.GONE);
            mKsyunBottomTip.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        //企业ID添加change事件
        mEtTenantId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setBoldStyle(mEtTenantId, editable);
            }
        });

        // Only the account id and password watchers refresh the account-mode button. The
        // phone-number watcher just stores mMobile, so phone-mode button state changes only when
        // the password or code field is edited.
        mEtLoginId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setBoldStyle(mEtLoginId, editable);
                checkLoginBtnState();
            }
        });
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setBoldStyle(mEtPwd, editable);
                checkLoginBtnState();
            }
        });


        mLoginPhoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setBoldStyle(mLoginPhoneNumberEt, editable);
                // String.valueOf turns the Editable into a plain copy of the typed number for
                // loadVertical and the submit path.
                mMobile = String.valueOf(editable);
            }
        });

        mNotContinentPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBoldStyle(mNotContinentPasswordEt, s);
                // Stores the phone-mode password and then re-evaluates the phone-password button
                // state.
                mPassword = String.valueOf(s);
                checkPhonPassState();
            }
        });
        mPhoneCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBoldStyle(mPhoneCodeEt, s);
                // Stores the SMS code and then re-evaluates the SMS button state.
                mVaildCode = String.valueOf(s);
                checkVaiCodeState();
            }
        });
        initOnClick();
    }

    /**
     * 加粗样式
     *
     * @param editText 输入框
     * @param s        输入内容
     */
    private void setBoldStyle(EditText editText, Editable s) {
        // Bold when the field has at least one character and normal when it is empty, so the
        // typeface follows the field as the user types.
        if (String.valueOf(s).length() > 0) {
            editText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            editText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    /**
     * 检查登陆按钮点击状态
     */
    private void checkLoginBtnState() {
        // The button is disabled when either account field is empty, and the robot image follows
        // the password field. For example, id "a" with an empty password gives a disabled button,
        // the empty-password image and a normal typeface. When both fields are filled,
        // logInBtnClickAble sets the filled image.
        if (TextUtils.isEmpty(mEtLoginId.getText()) || TextUtils.isEmpty(mEtPwd.getText())) {
            logInBtnClickUnAble();
            if (TextUtils.isEmpty(mEtPwd.getText())) {
                mRobotIv.setBackground(getResources().getDrawable(R.mipmap.res_app_pass_word_is_null));
                mEtPwd.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                mRobotIv.setBackground(getResources().getDrawable(R.mipmap.res_app_pass_word_is_inputed));
                mEtPwd.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
            }
        } else {
            logInBtnClickAble();
        }
    }


    /**
     * 检查登陆按钮点击状态
     */
    private void checkPhonPassState() {
        // Same rule for phone-password mode: the phone number and the password must both be
        // non-empty.
        if (TextUtils.isEmpty(mLoginPhoneNumberEt.getText()) || TextUtils.isEmpty(mNotContinentPasswordEt.getText())) {
            logInBtnClickUnAble();
            if (TextUtils.isEmpty(mNotContinentPasswordEt.getText())) {
                mRobotIv.setBackground(getResources().getDrawable(R.mipmap.res_app_pass_word_is_null));
            } else {
                mRobotIv.setBackground(getResources().getDrawable(R.mipmap.res_app_pass_word_is_inputed));
            }
        } else {
            logInBtnClickAble();
        }
    }

    /**
     * 检查验证码的按钮点击状态
     */
    private void checkVaiCodeState() {
        // Same rule for SMS mode: the phone number and the code must both be non-empty.
        if (TextUtils.isEmpty(mLoginPhoneNumberEt.getText()) || TextUtils.isEmpty(mPhoneCodeEt.getText())) {
            logInBtnClickUnAble();
            if (TextUtils.isEmpty(mPhoneCodeEt.getText())) {
                mRobotIv.setBackground(getResources().getDrawable(R.mipmap.res_app_pass_word_is_null));
            } else {
                mRobotIv.setBackground(getResources().getDrawable(R.mipmap.res_app_pass_word_is_inputed));
            }
        } else {
            logInBtnClickAble();
        }
    }

    /**
     * 初始化点击事件
     */
    private void initOnClick() {
        //忘记密码
        mTvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both forgot-password links, the account one and the phone one, start the same
                // intent action.
                Intent goForget = new Intent(IntentActionContants.LOGIN_FORGET_PASSWORD);
                LoginNewActivity.this.startActivity(goForget);
            }
        });
        //忘记密码 非
        mForgetPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goForget = new Intent(IntentActionContants.LOGIN_FORGET_PASSWORD);
                LoginNewActivity.this.startActivity(goForget);
            }
        });
        //注册
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tenants with a visible enterprise id use the generic register action. Otherwise
                // the phone register action is used, and the tenant's configured id is passed as
                // "tenantCode".
                if (TenantManager.getInstance().getCurrentTenant().showEnterpriseId()) {
                    Intent goRegister = new Intent(IntentActionContants.LOGIN_REGISTER);
                    LoginNewActivity.this.startActivity(goRegister);
                } else {
                    Intent goRegister = new Intent(IntentActionContants.LOGIN_REGISTER_PHONE);
                    goRegister.putExtra("tenantCode", TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
                    LoginNewActivity.this.startActivity(goRegister);
                }
            }
        });

        //微信登录提示
        mWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry never starts a login; it only shows the warning dialog.
                showWarningDialog("尚未绑定此微信无法登录");
            }
        });


        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TenantManager.getInstance().isJinShanEnvironment()) {
                } else if (TenantManager.getInstance().isYuanDaEnvironment()) {

                }
            }
        });

        mLogInProblemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //登录常见问题
                Intent intent = new Intent(LoginNewActivity.this, WebLogInProblemActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Called by the presenter when login completes. A null entity counts as a failure and leaves
     * the user on this screen.
     */
    @Override
    public void loginSucc(UserEntity entity) {
        LoadingProgressDialog.cancelLoadingDialog();//取消加载框
        if (entity == null) {
            AeduToastUtil.show("登录失败");
            return;
        }

        // The site id must be digits only, one or more. For example, "12" initialises PiwikUtil
        // with 12, while "" or "a1" skips tracking setup.
        if (entity.getSiteId().matches("^\\d+$")) { //判断是否为数字
            PiwikUtil.init(getApplication(), Integer.parseInt(entity.getSiteId()), entity.getId());
        }
        //登陆成功，重新启动保存在线状态的定时器
        VolcanoApplication.getInstance().resetOnLineTimer(3);
        AppContext.LOGIN_CONTROLLER_FLAG = false;
        PiwikUtil.screen("登录");
        Intent goIntentMain;
        // Users whose isTag is not BooleanEnum.True go to the study-interest setup first. Everyone
        // else goes to the main screen.
        if (entity.getIsTag() != BooleanEnum.True.getValue()) {
            goIntentMain = new Intent(IntentActionContants.INTENT_ACTION_SETTING_STUDY_INTEREST);
            startActivity(goIntentMain);
        } else {

            goIntentMain = new Intent(IntentActionContants.INTENT_ACTION_MAIN);
            // The isNotification flag this activity was started with is passed on to the main
            // screen, along with the server-provided loginJumpMode.
            goIntentMain.putExtra("isNotification", getIntent().getBooleanExtra("isNotification", false));
            goIntentMain.putExtra("loginJumpMode", entity.getLoginJumpMode());
            startActivity(goIntentMain);
        }
        // Finishing the activity removes the login screen, so back from the next screen does not
        // return to it.
        finish();
    }

    @Override
    public void loginFail(String msg) {
        // Errors reported by the presenter appear in the warning dialog, not in a toast.
        LoadingProgressDialog.cancelLoadingDialog();//取消加载框
        showWarningDialog(msg);
    }

    /**
     * Receives a tenant code and requests the SMS code for the current mMobile and area code.
     */
    @Override
    public void loadVertical(String tenantCode) {
        getPresenter().getPhoneCode(tenantCode, mMobile, getCurrentUserId(), "2", mMobileAreaCode);
    }

    private void showErrorDialog(String msg) {
        CommonUseAlertDialog dialog = new CommonUseAlertDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText(msg);
        dialog.show();
    }


    /**
     * The two switch links cycle through the modes. "not_china_phone_login" swaps account and
     * phone-password, and sends SMS mode to phone-password. "phone_message_login" sends account
     * and phone-password to SMS, and sends SMS back to account. Every switch resets the area code,
     * saves the mode and animates the layout.
     */
    @OnClick({R.id.not_china_phone_login, R.id.phone_message_login, R.id.tv_get_phone_code, R.id.rl_select_area_code})
    public void onLogInStyleClick(View view) {
        switch (view.getId()) {
            case R.id.not_china_phone_login:
                // Any mode switch drops an area code chosen earlier and goes back to "+86".
                mMobileAreaCode = "+86";
                mSelectedAreaCodeTv.setText(mMobileAreaCode);
                //非中国大陆手机登录 和账号密码切换按钮
                if (mCurrentLoginWay == LogInTypeEnum.AccountPassWord.getValue()) {
                    //如果是账号密码登录，可以进入非中国大陆登录
                    mCurrentLoginWay = LogInTypeEnum.PhonePassWord.getValue();
                } else if (mCurrentLoginWay == LogInTypeEnum.PhonePassWord.getValue()) {
                    //如果当前是非中国大陆登录，就进入账号密码登录
                    mCurrentLoginWay = LogInTypeEnum.AccountPassWord.getValue();
                } else {//如果当前是手机验证码登录，就进入非中国大陆登录
                    mCurrentLoginWay = LogInTypeEnum.PhonePassWord.getValue();
                }
                // Saving at once means the next launch restores this mode in initLayout.
                mPreference.save("currentLogInStyle", mCurrentLoginWay);
                changeLayout(true);
                break;
            case R.id.phone_message_login:
                mMobileAreaCode = "+86";
                mSelectedAreaCodeTv.setText(mMobileAreaCode);
                //手机短信登录和账号密码切换按钮
                if (mCurrentLoginWay == LogInTypeEnum.AccountPassWord.getValue()) {
                    //如果是账号密码登录，就进入手机短信登录
                    mCurrentLoginWay = LogInTypeEnum.PhoneSms.getValue();
                } else if (mCurrentLoginWay == LogInTypeEnum.PhonePassWord.getValue()) {
                    //如果当前是非中国大陆登录，就进入手机短信登录
                    mCurrentLoginWay = LogInTypeEnum.PhoneSms.getValue();
                } else {//如果当前是手机验证码登录，就进入账号密码登录
                    mCurrentLoginWay = LogInTypeEnum.AccountPassWord.getValue();
                }
                mPreference.save("currentLogInStyle", mCurrentLoginWay);
                changeLayout(true);
                break;
            case R.id.tv_get_phone_code:
                String tenantIdStr = "";
                // Getting a code needs both a tenant id and a phone number. The checks run in that
                // order and stop at the first one missing, with a toast.
                if (TenantManager.getInstance().getCurrentTenant().showEnterpriseId()) {
                    tenantIdStr = mEtTenantId.getText().toString();
                } else {
                    tenantIdStr = TenantManager.getInstance().getCurrentTenant().getEnterpriseId();//如果企业id需要从本地获取
                }
                if (StringUtil.isNotEmpty(tenantIdStr)) {
                    if (StringUtil.isNotEmpty(mMobile)) {
                        LoadingProgressDialog.showLoadingProgressDialog(this);//显示加载框
                        getPresenter().getTenantConfigVertical(tenantIdStr);
                    } else {
                        AeduToastUtil.show("请输入手机号码");
                    }

                } else {
                    AeduToastUtil.show("请输入企业ID");
                }
                break;
            case R.id.rl_select_area_code:
                //选择区号
                Intent intent = new Intent(this, AreaSelectActivity.class);
                // The chosen code comes back in onActivityResult under SELECTAREA.
                startActivityForResult(intent, SELECTAREA);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the resend countdown. The TimerTask runs on the Timer's own thread and only posts
     * numbers, while the Handler changes the label. Calls are handled by the Handler that this
     * method creates.
     */
    private void scheduleTimer() {
        //定义handler 刷新UI
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Values 60 down to 0 keep the label disabled and dimmed, showing the seconds
                // left. The first negative value ends the countdown.
                if (msg.what >= 0) {
                    mGetPhoneCodeTv.setClickable(false);
                    mGetPhoneCodeTv.setText(msg.what + "s" + "后重新获取");
                    mGetPhoneCodeTv.setAlpha(0.4f);
                } else {
                    // Reached when the task posts -1, about 61 seconds after the start. The timer
                    // is cancelled and the label restored.
                    mTimer.cancel();
                    mGetPhoneCodeTv.setClickable(true);
                    mGetPhoneCodeTv.setText("获取验证码");
                    mGetPhoneCodeTv.setAlpha(1f);
                }
            }
        };
        //创建定时器
        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            int num = 60;

            @Override
            public void run() {
                Message message = new Message();
                // The value is sent before it is decremented, so the first message carries 60,
                // arriving at once because of the zero delay, then 59, and so on.
                message.what = num--;
                handler.sendMessage(message);
            }
        };

        // Zero delay and a 1000 ms period: the first tick is immediate and each later tick comes
        // one second after the previous one.
        mTimer.schedule(task, 0, 1000);//1s钟倒计时一次
    }

    /**
     * 根据当前登录方式切换布局
     */
    private void changeLayout(boolean isNotFirst) {
//        首次进入时没有动画
        if ((mCurrentLoginWay == LogInTypeEnum.AccountPassWord.getValue())) { //账号密码方式登录
            // Account mode shows the account container and hides the phone container, animating
            // only when isNotFirst is true. The two switch links then name the other two modes.
            mAccountPassFatherRl.setVisibility(View.VISIBLE);
            mPhoneCodeLoginFatherRl.setVisibility(View.GONE);
            if (isNotFirst) {
                mAccountPassFatherRl.startAnimation(mShowAnim);
                mPhoneCodeLoginFatherRl.startAnimation(mHideAnim);
            }
            mNotChinaPhoneLogInTv.setText("非中国大陆手机登录");
            mPhoneSmsLogInTv.setText("手机短信登录");
        } else if (mCurrentLoginWay == LogInTypeEnum.PhonePassWord.getValue()) { //国内手机密码形式登录 （非中国大陆）显示
            //账号密码布局显示着
            if (mAccountPassFatherRl.getVisibility() == View.VISIBLE) {
                // When coming from account mode, the whole phone container replaces the account
                // container, and its password row is shown instead of its code row.
                mAccountPassFatherRl.setVisibility(View.GONE);
                mPhoneCodeLoginFatherRl.setVisibility(View.VISIBLE);
                if (isNotFirst) {
                    mAccountPassFatherRl.startAnimation(mHideAnim);
                    mPhoneCodeLoginFatherRl.startAnimation(mShowAnim);
                }
                mPhoneCodeRl.setVisibility(View.GONE);
                mNotContinentRl.setVisibility(View.VISIBLE);
            } else {
                // When already inside the phone container, coming from SMS mode, only the inner
                // rows swap; this swap is animated even when isNotFirst is false.
                mPhoneCodeRl.setVisibility(View.GONE);
                mNotContinentRl.setVisibility(View.VISIBLE);
                mPhoneCodeRl.startAnimation(mHideAnim);
                mNotContinentRl.startAnimation(mShowAnim);
            }
            // In each mode the two switch links name the other two modes, which matches how
            // onLogInStyleClick moves between them.
            mNotChinaPhoneLogInTv.setText("账号密码登录");
            mPhoneSmsLogInTv.setText("手机短信登录");
        } else if (mCurrentLoginWay == LogInTypeEnum.PhoneSms.getValue()) {//国内手机短信验证码登录 显示
            // SMS mode mirrors the phone-password branch, but shows the code row instead of the
            // password row.
            if (mAccountPassFatherRl.getVisibility() == View.VISIBLE) {
                mAccountPassFatherRl.setVisibility(View.GONE);
                mPhoneCodeLoginFatherRl.setVisibility(View.VISIBLE);
                if (isNotFirst) {
                    mAccountPassFatherRl.startAnimation(mHideAnim);
                    mPhoneCodeLoginFatherRl.startAnimation(mShowAnim);
                }
                mPhoneCodeRl.setVisibility(View.VISIBLE);
                mNotContinentRl.setVisibility(View.GONE);
            } else {
                mPhoneCodeRl.setVisibility(View.VISIBLE);
                mNotContinentRl.setVisibility(View.GONE);
                mNotContinentRl.startAnimation(mHideAnim);
                mPhoneCodeRl.startAnimation(mShowAnim);
            }
            mNotChinaPhoneLogInTv.setText("非中国大陆手机登录");
            mPhoneSmsLogInTv.setText("账号密码登录");
        }


    }

    @Override
    public void showStringToast(String msg) {
        // This callback only cancels the loading dialog; the message is not shown.
        LoadingProgressDialog.cancelLoadingDialog();//取消加载框
    }

    @Override
    public void getCodeFail(String result) {
        LoadingProgressDialog.cancelLoadingDialog();//取消加载框
        AeduToastUtil.show(result);
    }

    @Override
    public void checkValidateCodeSucc() {
        // After a successful code check, this calls LoginController.needVerticalCode for the
        // current user, the same step getHomePopSuccess takes.
        LoginController.needVerticalCode(UserManager.getInstance().getCurrentUser(), this);
    }

    @Override
    public void showVerfiySMSDialog() {
        // The two fixed extras are sent as they are with each launch of the check screen.
        Intent intent = new Intent(VolcanoApplication.getInstance(), JinShanLoginCheckActivity.class);
        intent.putExtra("credit", 10);
        intent.putExtra("diffCreditRanking", 10);
        startActivity(intent);
    }

    @Override
    protected ILoginPresenter createPresenter() {
        // The activity passes itself to the presenter twice, once as the context and once as the
        // ILoginView receiving the callbacks.
        return new LoginPresenter(this, this);
    }

    @Override
    public void showNoPhoneTipDialog() {
        final CommonUseAlertDialog confirmDialog = new CommonUseAlertDialog(this);
        confirmDialog.setTitleText("提示");
        confirmDialog.setContentText("登录短信验证发送失败，您手机号为空，请联系管理员进行添加。");
        confirmDialog.setAloneBtnText("确定");
        // The single button only dismisses the dialog; nothing else is retried.
        confirmDialog.getAloneButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void getHomePopFail() {

    }

    @Override
    public void getHomePopSuccess() {
        // Goes through the same needVerticalCode step as checkValidateCodeSucc.
        LoginController.needVerticalCode(UserManager.getInstance().getCurrentUser(), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful area selection changes anything; a cancelled pick keeps the current
        // area code.
        if ((requestCode == SELECTAREA) && (resultCode == Activity.RESULT_OK)) {
            mSelectedAreaCodeTv.setText(data.getStringExtra("code"));
            mMobileAreaCode = data.getStringExtra("code");
        }
    }

    @Override
    public void showToastAndStartTimeCount(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();//取消加载框
        AeduToastUtil.show(msg);
        // The countdown starts only after the presenter confirms the code was sent, not when the
        // button is first tapped.
        scheduleTimer();
    }

    @Override
    public void showToast(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();//取消加载框
        // This callback shows the message in an ExamTipDialog rather than a toast.
        ExamTipDialog dialog = new ExamTipDialog(this, msg);
        dialog.show();
    }

    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // Events arrive through the Guava @Subscribe method. For arg1 38, a fresh validation code
        // is requested for the current user's tenant and mobile, tagged with the Android app type
        // value. With no current user, the event is ignored.
        if (event.arg1 == 38) {//提示输入验证码
            UserEntity user = UserManager.getInstance().getCurrentUser();
            if (user != null) {
                //刷新提示验证码
                getPresenter().getJinSanValidateCode(user.getTenantCode(), user.getMobile(), String.valueOf(AppTypeEnum.Android.getValue()));
            }
        }

        // For arg1 39, event.obj holds the entered code. It is turned into a string and checked
        // for the current user.
        if (event.arg1 == 39) {
            //对验证码进行校验
            UserEntity user = UserManager.getInstance().getCurrentUser();
            if (user != null) {
                getPresenter().checkJinSanValidateCode(user.getTenantCode(), user.getMobile(), String.valueOf(event.obj));
            }
        }

    }

    /**
     * 初始化底部的动画
     */
    private void initAnim() {
        //从界面的右边进入另一个界面
        mShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        // Control the animation time
        mShowAnim.setDuration(500);
        //向界面的左边移出
        mHideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        // Control the animation time
        mHideAnim.setDuration(500);

    }

    /**
     * 登录按钮可点击
     */
    private void logInBtnClickAble() {
        // Besides enabling the button at full alpha, this sets the filled-password robot image, so
        // every check method that enables the button also shows that image.
        mRobotIv.setBackground(getResources().getDrawable(R.mipmap.res_app_pass_word_is_inputed));
        mBtnLogin.setEnabled(true);
        mBtnLogin.setClickable(true);
        mBtnLogin.setAlpha(1f);
    }

    /**
     * 登录按钮不可点击
     */
    private void logInBtnClickUnAble() {
        // Unlike the enabling method, this leaves the robot image alone; the check methods set it
        // themselves after calling it.
        mBtnLogin.setEnabled(false);
        mBtnLogin.setClickable(false);
        mBtnLogin.setAlpha(0.3f);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes every activity tracked by AeduActivityManager, not only this one.
        // Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 回退退出
            AeduActivityManager.getInstance().finishAllActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示警告提示框
     *
     * @param msg 提示内容
     */
    private void showWarningDialog(String msg) {

        ImitationIosWarningDialog warningDialog = new ImitationIosWarningDialog(LoginNewActivity.this);
        warningDialog.setWarningContent(msg);
        warningDialog.show();
    }

    private void initTitleLongClick() {
        // A long press on the title opens the debug settings. Returning true consumes the press,
        // so the title's click listener does not also fire.
        View titleView = findViewById(R.id.tv_title);
        titleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(LoginNewActivity.this, DebugSettingsActivity.class));
                return true;
            }
        });
    }

    private void initPermission() {
//      远大环境隐藏用户协议入口
        if (TenantManager.getInstance().isYuanDaEnvironment()) {
            // isYuanDaEnvironment hides the user-agreement row. initTenant does the same only when
            // isJinShanEnvironment is false, so this covers the other case too.
            mUserPermissionLl.setVisibility(View.GONE);
        }
    }

    //隐私政策
    private void onClickPrivacyPolicy() {
        mServiceAgreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The service-agreement link loads asset page privateAgreement122.htm with
                // isService set to true.
                Intent it = new Intent(LoginNewActivity.this, WebUserPermissionActivity.class);
                it.putExtra("url", "file:///android_asset/privateAgreement122.htm");//122.htm 服务协议  121.htm 隐私政策
                it.putExtra("isService", true);
                startActivity(it);
            }
        });
        mPrivacyPolicyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(LoginNewActivity.this, WebUserPermissionActivity.class);
                // The privacy-policy link loads asset page privateAgreement121.htm with isService
                // set to false.
                it.putExtra("url", "file:///android_asset/privateAgreement121.htm");
                it.putExtra("isService", false);
                startActivity(it);
            }
        });

    }

    @Override
    public void userPassWordError() {

    }

    @Override
    public String getScreenTitle() {
        return "登录";
    }

    @Override
    protected void onDestroy() {
        // mTimer stays null unless a code countdown was started. Cancelling it stops the Timer
        // thread from posting ticks after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
