/*
 * Login screen for the app: it binds its views, shapes the form for the current tenant, and hands
 * the entered credentials to an ILoginPresenter, which reports back through the ILoginView
 * callbacks here. onCreateAfter runs initView before filling any fields, so the text watchers are
 * already attached when stored credentials are written. Outside the JinShan environment a stored
 * user with auto-login set is filled in and submitted at once through the login button. Inside it,
 * the last user is only pre-filled and the forget/register row is hidden. SMS verification for
 * that environment arrives as bus events 38 and 39, which this class forwards to the presenter.
 */
package net.ralrivel.project.volcano.function.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.login.presenter.ILoginPresenter;
import net.ralrivel.project.corelib.login.presenter.impl.LoginPresenter;
import net.ralrivel.project.corelib.login.view.ILoginView;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.ImitationIosWarningDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.input.InputUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.main.view.WebUserPermissionActivity;
import net.ralrivel.project.volcano.function.splash.view.DebugSettingsActivity;

/**
 * @Description: 登录页面
 */
public class LoginActivity extends BaseActivity<ILoginPresenter> implements ILoginView {

    @BindView(R.id.tv_tenant_id)
    TextView mTvTenantId;
    @BindView(R.id.et_tenant_id)
    EditText mEtTenantId;
    @BindView(R.id.tv_login_id)
    TextView mTvLoginId;
    @BindView(R.id.et_login_id)
    EditText mEtLoginId;
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.ll_login_wx)
    LinearLayout mWxLogin;

    @BindView(R.id.tv_forget_register)
    TextView mTvRegister;

    /**
     * 企业id输入行
     **/
    @BindView(R.id.rl_tenant_father)
    RelativeLayout mRlTenantFather;
    /**
     * 忘记密码和注册那一行
     **/
    @BindView(R.id.rl_forget_password_and_register)
    RelativeLayout mPassAndRegisterRl;
    /**
     * 金山登录界面顶部的标识
     **/
    @BindView(R.id.iv_ksyun_top_icon)
    ImageView mKsyunTopIcon;
    /**
     * 金山登录于对私有云的说明
     **/
    @BindView(R.id.rl_ksyun_tip)
    RelativeLayout mKsyunBottomTip;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_login_service_agreement)
    TextView mServiceAgreeTv;
    @BindView(R.id.tv_login_privacy_policy)
    TextView mPrivacyPolicyTv;
    @BindView(R.id.ll_user_permission)
    LinearLayout mUserPermissionLl;
    
    private boolean mIsJinShanTenant;//判断是否是金山云的租户
    private String mJinShanTenantId;//登陆页面输入或者渲染的租户id

    /**
     * Builds the screen for the current tenant. When TenantManager does not report the JinShan
     * environment, it may log in automatically; otherwise it only pre-fills the last user's
     * account and password, with no auto-login.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks up every annotated view in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        // Runs before repeatLogin and the pre-fill below so the text watchers see the restored
        // text and enable the login button.
        initView();
        if (!TenantManager.getInstance().isJinShanEnvironment()) {
            mPassAndRegisterRl.setVisibility(View.VISIBLE);
            //本地存储了用户信息的话，就自动重新登录
            repeatLogin();
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the layout below it does not
            // shift.
            mPassAndRegisterRl.setVisibility(View.INVISIBLE);
            //有上次登录的用户时填充账号和密码
            UserEntity user = UserManager.getInstance().getLastLoggedUser();
            if (user != null) {
                mEtLoginId.setText(user.getUserName());
                mEtPwd.setText(user.getPassword());
            }
        }

        // The agreement and privacy links are shown only when isH3cEnvironment() is true.
        if(TenantManager.getInstance().isH3cEnvironment()){
            mUserPermissionLl.setVisibility(View.VISIBLE);
        }else {
            mUserPermissionLl.setVisibility(View.GONE);
        }

        // Returning true consumes the long press, so the title's own click listener from
        // initOnClick does not also fire.
        findViewById(R.id.tv_title).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(LoginActivity.this, DebugSettingsActivity.class));
                return true;
            }
        });


        InputUtil.initKeyboard(this);
        mServiceAgreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(LoginActivity.this, WebUserPermissionActivity.class);
                // Both agreement pages are HTML files bundled in the app's assets and opened
                // through the same viewer activity with different url extras.
                it.putExtra("url", "file:///android_asset/privateAgreement122.htm");
                startActivity(it);
            }
        });
        mPrivacyPolicyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(LoginActivity.this, WebUserPermissionActivity.class);
                it.putExtra("url", "file:///android_asset/privateAgreement121.htm");
                startActivity(it);
            }
        });

    }

    /**
     * Auto-login path. It stops unless a last user is stored and that user's getAutoLogin() is
     * exactly 1.
     */
    private void repeatLogin() {
        UserEntity user = UserManager.getInstance().getLastLoggedUser();
        if (user == null) {
            return;
        }
        if (1 != user.getAutoLogin()) {
            return;
        }
        // Restores the enterprise id only when the tenant shows that row, and hides the row
        // otherwise.
        if (TenantManager.getInstance().getCurrentTenant().showEnterpriseId()) {
            mRlTenantFather.setVisibility(View.VISIBLE);
            mEtTenantId.setText(user.getTenantCode());
        } else {
            mRlTenantFather.setVisibility(View.GONE);
        }
        mEtLoginId.setText(user.getUserName());
        mEtPwd.setText(user.getPassword());
        // The tenant code must be non-empty even when the enterprise id row is hidden, so a stored
        // user without one is filled in but not submitted.
        if (!TextUtils.isEmpty(user.getTenantCode())
                && !TextUtils.isEmpty(user.getUserName())
                && !TextUtils.isEmpty(user.getPassword())) {
            // Goes through the button's click listener, which calls onViewClicked, so auto-login
            // runs the same validation and request as a manual tap.
            mBtnLogin.performClick();
        }
    }

    /**
     * Sets which rows and logos are visible from the current tenant's flags, then wires the text
     * watchers and click handlers. It runs once, from onCreateAfter.
     */
    private void initView() {
        if (TenantManager.getInstance().getCurrentTenant().showEnterpriseId()) {
            mRlTenantFather.setVisibility(View.VISIBLE);
        } else {
            mRlTenantFather.setVisibility(View.GONE);
        }
        // Tenants with showKsyunIcon() swap the text title for the top icon and bottom note. The
        // title stays INVISIBLE, not GONE, so its space is kept.
        if (TenantManager.getInstance().getCurrentTenant().showKsyunIcon()) {
            mKsyunTopIcon.setVisibility(View.VISIBLE);
            mKsyunBottomTip.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.INVISIBLE);
        } else {
            mKsyunTopIcon.setVisibility(View.GONE);
            mKsyunBottomTip.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        // Only afterTextChanged is used. Each edit to the login id or password re-checks whether
        // the login button may be pressed.
        mEtLoginId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
            public void afterTextChanged(Editable s) {
                checkLoginBtnState();
            }
        });

        initOnClick();


    }

    /**
     * Enables the button only when both login id and password are non-empty. The tenant id is not
     * checked here; checkEnterMsg checks it on submit.
     */
    private void checkLoginBtnState() {
        if (!TextUtils.isEmpty(mEtLoginId.getText())
                && !TextUtils.isEmpty(mEtPwd.getText())) {
            mBtnLogin.setEnabled(true);
            mBtnLogin.setClickable(true);
        } else {
            mBtnLogin.setEnabled(false);
            mBtnLogin.setClickable(false);
        }
    }

    private void initOnClick() {
        mTvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goForget = new Intent(IntentActionContants.LOGIN_FORGET_PASSWORD);
                startActivity(goForget);
            }
        });
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tenants that show the enterprise id use the general register screen. The others
                // use phone registration and pass the tenant's fixed enterprise id as tenantCode.
                if (TenantManager.getInstance().getCurrentTenant().showEnterpriseId()) {
                    Intent goRegister = new Intent(IntentActionContants.LOGIN_REGISTER);
                    startActivity(goRegister);
                } else {
                    Intent goRegister = new Intent(IntentActionContants.LOGIN_REGISTER_PHONE);
                    goRegister.putExtra("tenantCode", TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
                    startActivity(goRegister);
                }
            }
        });
        mWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarningDialog("尚未绑定此微信无法登录");
            }
        });
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!TenantManager.getInstance().isJinShanEnvironment()){
                    TenantManager.getInstance().isYuanDaEnvironment();
                }
            }
        });
    }

    private void showWarningDialog(String msg) {
        ImitationIosWarningDialog warningDialog = new ImitationIosWarningDialog(this);
        warningDialog.setWarningContent(msg);
        warningDialog.show();
    }

    @Override
    protected ILoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    /**
     * Success callback from the presenter. It closes the loading dialog, starts analytics when the
     * site id is numeric, then opens either the interest-setting screen or the main screen and
     * finishes this activity.
     */
    @Override
    public void loginSucc(UserEntity user) {
        LoadingProgressDialog.cancelLoadingDialog();
        if (user == null) {
            AeduToastUtil.show("登录失败");
            return;
        }
        // Only all-digit site ids are parsed, so parseInt never sees letters or an empty string:
        // "12" starts analytics with site 12, while "12a" skips analytics.
        if (user.getSiteId().matches("^\\d+$")) {
            PiwikUtil.init(getApplication(), Integer.parseInt(user.getSiteId()), user.getId());
        }

        VolcanoApplication.getInstance().resetOnLineTimer(3);
        AppContext.LOGIN_CONTROLLER_FLAG = false;
        PiwikUtil.screen("登录");
        if (user.getIsTag() != BooleanEnum.True.getValue()) {//如果isTag不为true，则跳转到兴趣设置页面。
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_SETTING_STUDY_INTEREST);
            startActivity(intent);
        } else {//直接进入主界面
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_MAIN);
            // Passes through the isNotification flag this activity was started with, defaulting to
            // false, so the main screen knows whether it came from a notification.
            intent.putExtra("isNotification", getIntent().getBooleanExtra("isNotification", false));
            intent.putExtra("loginJumpMode", user.getLoginJumpMode());//登录跳转方式
            startActivity(intent);
        }
        // Removes the login screen so Back from the next screen does not return here.
        finish();

    }


    /**
     * Failure callback: it replaces the loading dialog with the presenter's message in a warning
     * dialog.
     */
    @Override
    public void loginFail(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        showWarningDialog(msg);
    }

    @Override
    public void userPassWordError() {

    }

    /**
     * Both this and checkValidateCodeSucc continue with LoginController.needVerticalCode for the
     * user UserManager currently holds.
     */
    @Override
    public void getHomePopSuccess() {
        LoginController.needVerticalCode(UserManager.getInstance().getCurrentUser(), this);
    }

    @Override
    public void getHomePopFail() {

    }

    @Override
    public void loadVertical(String tenantCode) {

    }


    /**
     * Login button handler, reached by taps and by repeatLogin. It validates input, shows the
     * loading dialog, and asks the presenter for the tenant config with the account and password
     * login type.
     */
    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        if (!checkEnterMsg()) return;
        LoadingProgressDialog.showLoadingProgressDialog(this);
        String tenantId;
        // The tenant id comes from the input field when the tenant shows it, and otherwise from
        // the tenant's configured enterprise id.
        if (TenantManager.getInstance().getCurrentTenant().showEnterpriseId()) {
            tenantId = mEtTenantId.getText().toString();
        } else {
            tenantId = TenantManager.getInstance().getCurrentTenant().getEnterpriseId();
        }
        // When no user was stored, token and user id are sent as empty strings.
        String token = "";
        String userId = "";
        UserEntity user = UserManager.getInstance().getLastLoggedUser();
        if (user != null) {
            token = user.getToken();
            userId = user.getId();
        }
        getPresenter().getTenantConfig(false, false, tenantId, mEtLoginId.getText().toString(),
                mEtPwd.getText().toString(), LogInTypeEnum.AccountPassWord.getValue()
                , token, userId);

    }

    /**
     * Only closes the loading dialog; the message itself is not shown.
     */
    @Override
    public void showStringToast(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void showToastAndStartTimeCount(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getCodeFail(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    @Override
    public void checkValidateCodeSucc() {
        LoginController.needVerticalCode(UserManager.getInstance().getCurrentUser(), this);
    }

    /**
     * Opens the SMS check screen. That screen's results return to this activity as bus events 38
     * and 39.
     */
    @Override
    public void showVerfiySMSDialog() {
        Intent intent = new Intent(VolcanoApplication.getInstance(), JinShanLoginCheckActivity.class);
        intent.putExtra("credit", 10);
        intent.putExtra("diffCreditRanking", 10);
        startActivity(intent);
    }

    /**
     * Shown when a login SMS cannot be sent because the user has no phone number. Its single
     * button only closes the dialog.
     */
    @Override
    public void showNoPhoneTipDialog() {
        CommonUseAlertDialog confirmDialog = new CommonUseAlertDialog(this);
        confirmDialog.setTitleText("提示");
        confirmDialog.setContentText("登录短信验证发送失败，您手机号为空，请联系管理员进行添加。");
        confirmDialog.setAloneBtnText("确定");
        confirmDialog.getAloneButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }


    /**
     * Back finishes every activity tracked by AeduActivityManager instead of returning to a
     * previous screen. Returning true stops the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AeduActivityManager.getInstance().finishAllActivity();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showErrorDialog(String msg) {
        CommonUseAlertDialog dialog = new CommonUseAlertDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText(msg);
        dialog.show();
    }

    /**
     * 校验登录信息
     */
    private boolean checkEnterMsg() {
        // Checks run in order tenant id, login id, password; the first empty one shows its toast
        // and blocks submission. The tenant id is required only when its row is shown.
        if (TenantManager.getInstance().getCurrentTenant().showEnterpriseId()
                && AeduStringUtil.isEmpty(mEtTenantId.getText().toString())) {
            showLongToast(getString(R.string.res_app_login_tenant_id_tip));
            return false;
        }
        String loginId = mEtLoginId.getText().toString();
        if (AeduStringUtil.isEmpty(loginId)) {
            showLongToast(getString(R.string.res_app_login_username_tip));
            return false;
        }
        String password = mEtPwd.getText().toString();
        if (AeduStringUtil.isEmpty(password)) {
            showLongToast(getString(R.string.res_app_login_password_tip));
            return false;
        }
        return true;
    }

    @Override
    public String getScreenTitle() {
        return "登录";
    }

    /**
     * Both events act only when UserManager has a current user, and use that user's tenant code
     * and mobile number.
     */
    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        //请求金山短信验证码
        if (event.arg1 == 38) {
            UserEntity currentUser = UserManager.getInstance().getCurrentUser();
            if (currentUser != null) {
                getPresenter().getJinSanValidateCode(currentUser.getTenantCode(), currentUser.getMobile(), String.valueOf(AppTypeEnum.Android.getValue()));
            }
        }
        //校验金山短信验证码
        if (event.arg1 == 39) {
            UserEntity currentUser = UserManager.getInstance().getCurrentUser();
            if (currentUser != null) {
                // The code to verify travels in event.obj; String.valueOf turns a null obj into
                // the text "null".
                getPresenter().checkJinSanValidateCode(currentUser.getTenantCode(), currentUser.getMobile(), String.valueOf(event.obj));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
