/*
 * Drives the login screen: it asks the login model for tenant settings, logins and SMS codes, and
 * passes each reply on to the view. Every request gets a handler. Most requests use their own
 * callback, which reads msg.arg2 as the status and msg.obj as the payload or the error text. The
 * three SMS-code requests instead route to this class's handleMessage, which picks a branch by
 * msg.arg1 and reads -1 in arg2 as failure. Applying a tenant configuration has to come before
 * logging in, because it sets the SDK keys and the root URLs that later calls depend on.
 */
package net.ralrivel.project.corelib.login.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelvador.business.PelvadorSDK;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.common.LoginController;
import net.ralrivel.project.corelib.entity.GetSystemConfigEntity;
import net.ralrivel.project.corelib.entity.IsExistMobileEntity;
import net.ralrivel.project.corelib.entity.TenantConfigEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler.IHandleMessage;
import net.ralrivel.project.corelib.login.presenter.ILoginPresenter;
import net.ralrivel.project.corelib.login.view.ILoginView;
import net.ralrivel.project.corelib.model.ILoginModel;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.tenanturl.VolcanoUrl;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;

/**
 * Takes its view from the base presenter. It also acts as the shared handler for the code
 * requests, which pass getHandler(this).
 */
public class LoginPresenter extends BasePresenter<ILoginView> implements ILoginPresenter,IHandleMessage {


    /**
     * Context kept for initialising the SDK in setTenantConfig.
     */
    private Context mContext;
    /**
     * Looked up once by the key "login_model" in the constructor; every request in this class goes
     * through it.
     */
    private ILoginModel mLoginModel;
    /**
     * The user from the last successful login reply; it is replaced on every login, and null after
     * a reply with no user.
     */
    private UserEntity mUser;

    public LoginPresenter(Context context, ILoginView view) {
        super(context, view);
        mContext = context;
        mLoginModel = (ILoginModel) getMvpModel("login_model");
    }

    /**
     * Sends a login request tagged Vars.LOGIN_REQUEST and finishes it asynchronously, calling the
     * view with either loginSucc or loginFail.
     */
    @Override
    public void login(final String tenantId, final String userName, final String password) {
        mLoginModel.login(Vars.LOGIN_REQUEST, getDefaultTag(),
                tenantId, userName, password, getHandler(new IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Any nonzero arg2 is treated as failure, with the error text carried in
                        // msg.obj.
                        if(msg.arg2 != 0){
                            String m = (String)msg.obj;
                            getView().loginFail(m);
                        }else{
                            // A reply without a user is a failure; only a user is stored as
                            // the current user.
                            mUser = (UserEntity)msg.obj;
                            if(mUser == null){
                                getView().loginFail("获取用户失败");
                            }else{
                                // The tenant code and password are not in the reply, so they are
                                // copied from the arguments before the user is registered as
                                // current.
                                mUser.setTenantCode(tenantId);
                                mUser.setPassword(password);
                                UserManager.getInstance().setCurrentUser(mUser);
                                // The combined value is the id and the token joined by an
                                // underscore, so id "12" and token "abc" give "12_abc".
                                mUser.setT(mUser.getId() + "_" +mUser.getToken());
                                getView().loginSucc(mUser);
                            }
                        }
                    }
                }));
    }

    /**
     * Loads the tenant's configuration and applies it, and only then starts a login through
     * LoginController. With autoLogIn set it reuses the stored userId and token; otherwise it uses
     * the user name and password.
     */
    @Override
    public void getTenantConfig(final boolean autoLogIn , final boolean fromSplash, final String tenantCode,final String userName,final String password,
                                final int loginType,final String token,final String userId) {
        mLoginModel.getTenantConfig(589825, getDefaultTag(), tenantCode,
                getHandler(new IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if(msg.arg2 != 0){
                            String m = (String)msg.obj;
                            getView().loginFail(m);
                        }else{
                            // A bad payload cast, or a missing host that makes setTenantConfig
                            // throw, ends up here and is reported to the view as a configuration
                            // error.
                            try {
                                TenantConfigEntity entity = (TenantConfigEntity)msg.obj;
                                setTenantConfig(entity);
                                // The tenant code becomes the enterprise id only after the
                                // configuration was applied without throwing.
                                TenantManager.getInstance().getCurrentTenant().setEnterpriseId(tenantCode);

                                if(autoLogIn){
                                    // The cast assumes the presenter was built with an Activity
                                    // context; any other context throws and is reported as a
                                    // configuration error.
                                    LoginController.autoLogin(fromSplash,(Activity) getContext() ,tenantCode, loginType, userId, token, userName,password, new Handler(new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message msg) {
                                            // Codes 273 and 546 open the SMS-verification dialog
                                            // and the no-phone dialog. Code 42 opens the
                                            // password-error prompt, but only when its text
                                            // contains the password-error phrase.
                                            if(273 == msg.what){//需要验证码验证
                                                getView().showVerfiySMSDialog();
                                            }else if(546 == msg.what){
                                                getView().showNoPhoneTipDialog();
                                            }else if(42 == msg.what  && String.valueOf(msg.obj).contains("密码错误")){
                                                getView().userPassWordError();
                                            }
                                            // The loading dialog is closed for every message,
                                            // including codes that match no branch above.
                                            LoadingProgressDialog.cancelLoadingDialog();
                                            // Returning false marks the message as not handled by
                                            // this callback.
                                            return false;
                                        }
                                    }));
                                }else {
                                    // The manual login takes the same result codes as the
                                    // auto-login branch above and reacts to them in the same way.
                                    LoginController.login(fromSplash,(Activity) getContext(), tenantCode, userName, password, loginType, new Handler(new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message msg) {
                                            if(273 == msg.what){//需要验证码验证
                                                getView().showVerfiySMSDialog();
                                            }else if(546 == msg.what){
                                                getView().showNoPhoneTipDialog();
                                            }else if(42 == msg.what  && String.valueOf(msg.obj).contains("密码错误")){
                                                getView().userPassWordError();
                                            }
                                            LoadingProgressDialog.cancelLoadingDialog();
                                            return false;
                                        }
                                    }));
                                }
                            }catch (Exception e){
                                getView().loginFail("用户配置错误！");
                            }

                        }
                    }
                }));

    }

    /**
     * This overload is for login by mobile number. It loads and applies the configuration in the
     * same way, then either auto-logs in or calls loginCommon with the area code, mobile number
     * and verification code.
     */
    @Override
    public void getTenantConfig(final boolean autoLogIn , final boolean fromSplash, final String tenantCode, final String mobileAreaCode ,final String mobile ,final String vaildCode,final String password,
                                final int  loginType,final String  token,final String  userId) {
        mLoginModel.getTenantConfig(589825, getDefaultTag(), tenantCode,
                getHandler(new IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.arg2 != 0) {
                            String m = (String) msg.obj;
                            getView().loginFail(m);
                        } else {
                            try {
                                TenantConfigEntity entity = (TenantConfigEntity) msg.obj;
                                setTenantConfig(entity);
                                TenantManager.getInstance().getCurrentTenant().setEnterpriseId(tenantCode);

                                if (autoLogIn) {
                                    // The auto-login here has no user name, so an empty string is
                                    // passed where the other overload passes userName.
                                    LoginController.autoLogin(fromSplash, (Activity) getContext(), tenantCode, loginType, userId, token, "", password, new Handler(new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message msg) {
                                            if (273 == msg.what) {//需要验证码验证
                                                getView().showVerfiySMSDialog();
                                            } else if (546 == msg.what) {
                                                getView().showNoPhoneTipDialog();
                                            } else if (42 == msg.what && String.valueOf(msg.obj).contains("密码错误")) {
                                                getView().userPassWordError();
                                            }
                                            LoadingProgressDialog.cancelLoadingDialog();
                                            return false;
                                        }
                                    }));
                                } else {
                                    // The mobile area code, number and verification code replace
                                    // the user name used by the other overload.
                                    LoginController.loginCommon(fromSplash, (Activity) getContext(), tenantCode, mobileAreaCode, mobile, vaildCode, password, loginType, new Handler(new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message msg) {
                                            if (273 == msg.what) {//需要验证码验证
                                                getView().showVerfiySMSDialog();
                                            } else if (546 == msg.what) {
                                                getView().showNoPhoneTipDialog();
                                            } else if (42 == msg.what && String.valueOf(msg.obj).contains("密码错误")) {
                                                getView().userPassWordError();
                                            }
                                            LoadingProgressDialog.cancelLoadingDialog();
                                            return false;
                                        }
                                    }));
                                }
                            } catch (Exception e) {
                                getView().loginFail("用户配置错误！");
                            }

                        }
                    }
                }));

    }





    /**
     * Only applies the tenant configuration. On success the view receives no callback, so callers
     * cannot tell when the URLs are ready; only a failure reaches the view.
     */
    @Override
    public void getTenantConfig(final String tenantCode) {
        mLoginModel.getTenantConfig(589825, getDefaultTag(), tenantCode,
                getHandler(new IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if(msg.arg2 != 0){
                            String m = (String)msg.obj;
                            getView().loginFail(m);
                        }else{
                            try{
                                TenantConfigEntity entity = (TenantConfigEntity)msg.obj;
                                setTenantConfig(entity);

                            }catch (Exception e){
                                getView().loginFail("用户配置错误！");
                            }

                        }
                    }
                }));

    }

    /**
     * Same as getTenantConfig(String), but after the configuration is applied it tells the view to
     * load the vertical layout for the tenant.
     */
    @Override
    public void getTenantConfigVertical(final String tenantCode) {
        mLoginModel.getTenantConfig(589825, getDefaultTag(), tenantCode,
                getHandler(new IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        if(msg.arg2 != 0){
                            String m = (String)msg.obj;
                            getView().loginFail(m);
                        }else{
                            try{
                                TenantConfigEntity entity = (TenantConfigEntity)msg.obj;
                                setTenantConfig(entity);

                                // Reached only if setTenantConfig did not throw, so the view never
                                // loads the vertical layout with stale URLs.
                                getView().loadVertical(tenantCode);
                            }catch (Exception e){
                                getView().loginFail("用户配置错误！");
                            }

                        }
                    }
                }));
    }

    /**
     * Its reply goes to this class's handleMessage under Vars.GET_VALI_DATE_CODE_REQUEST. The
     * current user's id is sent along with the request.
     */
    @Override
    public void getJinSanValidateCode(String tenantCode, String mobile, String platform) {

        mLoginModel.getJinSanValidateCode(getDefaultTag(),tenantCode,mobile,getCurrentUserId(), platform,getHandler(this),Vars.GET_VALI_DATE_CODE_REQUEST);
    }

    @Override
    public void checkJinSanValidateCode(String tenantCode, String mobile, String validateCode) {
        // Its reply goes to handleMessage under Vars.CHECK_VALI_DATE_CODE_REQUEST.
        mLoginModel.checkJinSanValidateCode(getDefaultTag(),tenantCode,mobile,validateCode,getHandler(this),Vars.CHECK_VALI_DATE_CODE_REQUEST);
    }

    /**
     * Copies the default upload scope type from the system configuration onto the current user. A
     * failed reply, a null entity or an exception leaves the user as it was and tells the view
     * nothing.
     */
    @Override
    public void getSystemConfig(String tenantCode) {
        mLoginModel.getSystemConfig(Vars.GET_SYSTEM_CONFIG, getDefaultTag(),tenantCode, getHandler(new IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.arg2 != 0){
                    String m = (String)msg.obj;
                }else{
                    try{
                        GetSystemConfigEntity entity = (GetSystemConfigEntity)msg.obj;
                        if(entity != null){
                            int resourceUploadDefaultScopeType=entity.getResourceUploadDefaultScopeType();
                            // Requires a current user to exist; if there is none, the call throws
                            // and the catch below takes it.
                            UserManager.getInstance().getCurrentUser().setResourceUploadDefaultScopeType(resourceUploadDefaultScopeType);
                        }

                    }catch (Exception e){

                    }
                }
            }
        }));
    }

    @Override
    public void getHomePop(String userId) {

    }

    @Override
    public void getPhoneCode(String tenantCode, String mobile, String userId, String plateform, String mMobileAreaCode) {
        // Its reply goes to handleMessage under Vars.LOGIN_REGISTER_GET_CODE. The fixed "1" and
        // the empty string fill two extra parameters of the model call.
        mLoginModel.getPhoneCode(getDefaultTag(),tenantCode,mobile,userId,plateform,mMobileAreaCode,"1","",getHandler(this),Vars.LOGIN_REGISTER_GET_CODE);
    }

    /**
     * Initialises the SDK, builds the tenant's web URLs from the configuration's hosts and pushes
     * the roots into HttpRootUrlManager. Both host getters must return non-null values, otherwise
     * endsWith throws; every caller catches that and reports it.
     */
    private void setTenantConfig(TenantConfigEntity entity) {
        // In that environment the SDK is always started with fixed keys, and the keys from the
        // configuration are ignored.
        if(TenantManager.getInstance().isYuanDaEnvironment()){
            PelvadorSDK.init(mContext, "YOUR_PELVADOR_APP_KEY", "YOUR_PELVADOR_SECRET_KEY");
        }else{
            // The SDK is initialised only when both keys are present; if either is null it is left
            // untouched.
            if(entity.getPelvadorAppKey() != null && entity.getPelvadorSdkSecretKey() != null)
                PelvadorSDK.init(mContext, entity.getPelvadorAppKey(), entity.getPelvadorSdkSecretKey());
        }

        // Each host gets exactly one trailing slash, so the paths below can be appended directly:
        // a host "h" becomes "h/", and "h/" stays "h/".
        String beaconHost = entity.getBeaconProviderHost() + (entity.getBeaconProviderHost().endsWith("/")?"":"/");
        String updateHos = entity.getResourceFileHost() + (entity.getResourceFileHost().endsWith("/")?"":"/");

        VolcanoUrl.getInstance().setAppRootHttpUrl(beaconHost);


        VolcanoUrl.getInstance().setLotteryHttpUrl(beaconHost+"lottery/index.html");
        VolcanoUrl.getInstance().setQuestionnaireHttpUrl(beaconHost+"questionnaire/index.html#/");
        VolcanoUrl.getInstance().setMonthReportUrl(beaconHost+"monthlyReport/html/dataPage.html");
        // The home pop-up task reuses the questionnaire page URL.
        VolcanoUrl.getInstance().setHomePopTaskHttpUrl(beaconHost+"questionnaire/index.html#/");

        VolcanoUrl.getInstance().setUploadHttpUrl(updateHos);


        // The roots are read back from VolcanoUrl after they are set there, so HttpRootUrlManager
        // gets the slash-terminated values built above.
        HttpRootUrlManager rootUrlManager = HttpRootUrlManager.getInstance();
        rootUrlManager.updateAppRootHttp(VolcanoUrl.getInstance().getAppRootHttpUrl());
        rootUrlManager.updateUploadHttp(VolcanoUrl.getInstance().getUploadHttpUrl());


    }

    /**
     * Handles the replies to the code requests, choosing the branch by the request code in
     * msg.arg1. When the view is gone the message is dropped.
     */
    @Override
    public void handleMessage(Message msg) {
        if (getView() == null) {
            return;
        }
        switch (msg.arg1) {
            case Vars.GET_VALI_DATE_CODE_REQUEST:
                try {
                    // In these branches only arg2 == -1 counts as failure. This differs from the
                    // per-request callbacks, which treat any nonzero arg2 as failure.
                    if(msg.arg2 != -1){
                        if (msg.obj != null) {
                            IsExistMobileEntity result = (IsExistMobileEntity) msg.obj;
                            // A null flag means the payload carries no answer, so its string form
                            // is shown as the failure text.
                            if (result.getIsExistMobile() != null) {
                                //1、系统中存在这个手机号，且验证码已发送
                                if ("1".equals(result.getIsExistMobile())) {
                                    getView().showStringToast("验证码已发送至手机");
                                } else {
                                    getView().showToast("系统中不存在该手机号，请联系管理员添加");
                                }
                            } else {
                                if (msg.obj != null) {
                                    getView().getCodeFail(String.valueOf(msg.obj));
                                }

                            }
                        } else {
                            // With success status but no payload, nothing is shown.
                            if (msg.obj != null) {
                                getView().getCodeFail(String.valueOf(msg.obj));
                            }

                        }
                    }else{
                        if (msg.obj != null) {
                            getView().getCodeFail(String.valueOf(msg.obj));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Vars.CHECK_VALI_DATE_CODE_REQUEST:
                try {
                    // Any status other than -1 counts as a valid code, whatever payload comes with
                    // it.
                    if (msg.arg2 != -1) {
                        getView().checkValidateCodeSucc();
                    } else {
                        getView().getCodeFail(String.valueOf(msg.obj));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Vars.LOGIN_REGISTER_GET_CODE:
                // The loading dialog is closed first, so it goes away on success, on failure and
                // when no payload arrives.
                LoadingProgressDialog.cancelLoadingDialog();
                if(msg.arg2 != -1){
                    if (msg.obj != null) {
                        IsExistMobileEntity result = (IsExistMobileEntity) msg.obj;
                        if(result.getIsExistMobile() != null){
                            //1、系统中存在这个手机号，且验证码已发送
                            if("1".equals(result.getIsExistMobile())){
                                // Unlike the validate-code branch, this one also starts the resend
                                // countdown in the view.
                                getView().showToastAndStartTimeCount("验证码已发送至手机");
                            }else{
                                getView().showToast("系统中不存在该手机号，请联系管理员添加");
                            }
                        }else{
                            getView().getCodeFail(String.valueOf(msg.obj));

                        }
                    }
                }else{
                    // On failure the payload is shown as text; a null payload shows as "null".
                    getView().getCodeFail(String.valueOf(msg.obj));

                }
                break;
            default:
                break;
        }
    }
}
