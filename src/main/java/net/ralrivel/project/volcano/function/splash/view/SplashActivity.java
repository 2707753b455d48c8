/*
 * A launch screen that also serves as the login view for a LoginPresenter. onCreate sends the user
 * to the guide or to the login screen, or starts an auto-login of the saved user through
 * getTenantConfig. The presenter then reports back through the ILoginView callbacks. Failure,
 * bad-password, SMS-verification and missing-phone callbacks all clear the current user and go to
 * the login screen, and success takes no action here.
 */
package net.ralrivel.project.volcano.function.splash.view;

import android.content.Intent;
import android.os.Bundle;

import net.ralrivel.aedu.mvp.AeduMvpBaseActivity;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.LogInTypeEnum;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.login.presenter.ILoginPresenter;
import net.ralrivel.project.corelib.login.presenter.impl.LoginPresenter;
import net.ralrivel.project.corelib.login.view.ILoginView;
import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.volcano.BuildConfig;
import net.ralrivel.project.volcano.function.guide.view.GuideActivity;

/**
 * 启动界面: the guide while it has not been seen for this version, then auto-login of the saved
 * user, else the login screen. Not a BaseActivity: that one restarts the app from here when a
 * saved user is not logged in yet.
 */
public class SplashActivity extends AeduMvpBaseActivity<ILoginView, ILoginPresenter> implements ILoginView {

    @Override
    protected ILoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected ILoginView createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceUtils preference = AppContext.getInstance().getPreference();
        // A missing stored version reads as 0, which differs from any real version code. The early
        // return means no login is attempted while the guide is due.
        if (preference.getInt(GuideActivity.KEY_LAST_VERSION, 0) != BuildConfig.VERSION_CODE) {
            startActivity(new Intent(IntentActionContants.INTENT_ACTION_GUIDE));
            finish();
            return;
        }
        UserEntity user = UserManager.getInstance().getLastLoggedUser();
        // Only a saved user with an auto-login flag of 1 is logged in automatically; anyone else
        // goes to the login screen.
        if (user != null && user.getAutoLogin() == 1) {
            // The log-in style comes from preferences and falls back to account-and-password. The
            // saved tenant, user name, password, token and id are reused as stored.
            getPresenter().getTenantConfig(true, true, user.getTenantCode(), user.getUserName(), user.getPassword(),
                    preference.getInt("currentLogInStyle", LogInTypeEnum.AccountPassWord.getValue()), user.getToken(), user.getId());
        } else {
            gotoLogin();
        }
    }

    private void gotoLogin() {
        // Clearing the current user first means the login screen starts with no one logged in.
        UserManager.getInstance().setCurrentUser(null);
        startActivity(new Intent(IntentActionContants.INTENT_ACTION_LOGIN_COMMON));
        // Finishing removes the splash screen, so Back from the login screen does not return here.
        finish();
    }

    @Override
    public void loginSucc(UserEntity userinfo) {
    }

    @Override
    public void loginFail(String mStringToast) {
        AeduToastUtil.show(mStringToast);
        // The failure message is shown before the jump to the login screen.
        gotoLogin();
    }

    @Override
    public void userPassWordError() {
        gotoLogin();
    }

    @Override
    public void showVerfiySMSDialog() {
        // SMS verification is not offered here; the user goes to the full login screen instead.
        gotoLogin();
    }

    @Override
    public void showNoPhoneTipDialog() {
        // The missing-phone prompt is replaced by the same redirect to the login screen.
        gotoLogin();
    }

    @Override
    public void getCodeFail(String mStringToast) {
    }

    @Override
    public void loadVertical(String tenantCode) {
    }

    @Override
    public void checkValidateCodeSucc() {
    }

    @Override
    public void getHomePopFail() {
    }

    @Override
    public void getHomePopSuccess() {
    }

    @Override
    public void showToast(String mError) {
        AeduToastUtil.show(mError);
    }

    @Override
    public void showToastAndStartTimeCount(String mError) {
        // Only the message is shown; no timer is started here.
        AeduToastUtil.show(mError);
    }

    @Override
    public void showStringToast(String mError) {
        AeduToastUtil.show(mError);
    }
}
