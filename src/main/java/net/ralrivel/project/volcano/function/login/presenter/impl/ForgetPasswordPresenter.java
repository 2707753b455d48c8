/*
 * Drives the forgot-password screen: it asks the login model to send an SMS code and to check that
 * code, then turns each asynchronous reply into calls on IForgetPasswordView. Replies to
 * getPhoneCode and forgetPasswordNext come back through handleMessage, which tells them apart by
 * the request code in msg.arg1. getTenantConfigByForgetPassword first fetches the tenant
 * configuration through its own handler. It then rewrites the shared VolcanoUrl and
 * HttpRootUrlManager base URLs from that configuration, and only afterwards requests the phone
 * code.
 */
package net.ralrivel.project.volcano.function.login.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.IsExistMobileEntity;
import net.ralrivel.project.corelib.entity.TenantConfigEntity;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILoginModel;
import net.ralrivel.project.corelib.tenanturl.VolcanoUrl;
import net.ralrivel.project.volcano.function.login.presenter.IForgetPasswordPresenter;
import net.ralrivel.project.volcano.function.login.view.IForgetPasswordView;

/**
 * 忘记密码Presenter接口实现类
 */
public class ForgetPasswordPresenter extends BasePresenter<IForgetPasswordView> implements IForgetPasswordPresenter,
        WeakReferenceHandler.IHandleMessage {
    /**
     * logic model
     */
    private ILoginModel mModel;
    /**
     * Both fields hold the model fetched under the same "login_model" key; mLoginModel serves the
     * tenant-config lookup and mModel the code requests.
     */
    private ILoginModel mLoginModel;

    /**
     * 初始化构造方法
     *
     * @param context                     上下文
     * @param forgetPasswordIView         忘记密码view接口
     */
    public ForgetPasswordPresenter(Context context, IForgetPasswordView forgetPasswordIView) {
        super(context, forgetPasswordIView);
        mModel = (ILoginModel) getMvpModel("login_model");
        mLoginModel = (ILoginModel) getMvpModel("login_model");
    }

    @Override
    public void getPhoneCode(String tenantCode, String mobile, String userId, String platform) {
        // The dialog opened here is closed at the end of handleMessage once the reply arrives,
        // whatever the outcome.
        getView().showProgressDialog();
        // The empty string, "1" and "fogetpassword" are fixed for this flow; the reply reaches
        // handleMessage with USER_INFORMATION_GET_PHONE_CODE in arg1.
        mModel.getPhoneCode(getDefaultTag(), tenantCode, mobile, userId, platform, "", "1", "fogetpassword", getHandler(this),
                Vars.USER_INFORMATION_GET_PHONE_CODE);
    }

    @Override
    public void forgetPasswordNext(String tenantCode, String mobile, String authCodeText) {
        getView().showProgressDialog();
        // The reply reaches handleMessage under LOGIN_FORGET_PASSWORD_NEXT, where a detailCode in
        // the message bundle selects the outcome.
        mModel.forgetPasswordNext(getDefaultTag(), tenantCode, mobile, authCodeText, getHandler(this),
                Vars.LOGIN_FORGET_PASSWORD_NEXT);
    }

    @Override
    public void getTenantConfigByForgetPassword(final String tenantCode,final String mobile,final String validCode) {
        // This request uses an inline handler, so its reply never reaches this class's
        // handleMessage and no progress dialog is opened or closed for it.
        mLoginModel.getTenantConfig(589825, getDefaultTag(), tenantCode, getHandler(new WeakReferenceHandler.IHandleMessage() {

            @Override
            public void handleMessage(Message msg) {
                // A non-zero arg2 marks a failed request, and obj then carries the error text as a
                // String.
                if (msg.arg2 != 0) {
                    String m = (String)msg.obj;
                    getView().showStringToast(m);
                } else {
                    try {
                        TenantConfigEntity entity = (TenantConfigEntity) msg.obj;
                        // Base URLs are rewritten before the phone-code request below is made.
                        setTenantConfig(entity);
                        // "2" is passed as the platform; the user id is whatever getCurrentUserId
                        // returns at this moment.
                        getPhoneCode(tenantCode,mobile,getCurrentUserId(),"2");
                    } catch (Exception e) {
                        // A null entity, a null host or a payload of the wrong type all end in
                        // this toast, and no code is requested.
                        getView().showStringToast("用户配置错误");
                    }
                }
            }
        }));
    }

    /**
     * 设置租户配置信息
     * @param entity
     */
    private void setTenantConfig(TenantConfigEntity entity){
        // A trailing slash is added only when missing, so the relative paths below join cleanly:
        // "host/app" becomes "host/app/", and "host/app/" is kept as is.
        String appRootHttpUrl = entity.getBeaconProviderHost() + (entity.getBeaconProviderHost().endsWith("/") ? "" : "/");
        String uploadHttpUrl = entity.getResourceFileHost() + (entity.getResourceFileHost().endsWith("/") ? "" : "/");

        VolcanoUrl.getInstance().setAppRootHttpUrl(appRootHttpUrl);
        // Every page URL below is built from the normalised root; the questionnaire and home
        // pop-task URLs share the same path.
        VolcanoUrl.getInstance().setLotteryHttpUrl(appRootHttpUrl + "lottery/index.html");
        VolcanoUrl.getInstance().setQuestionnaireHttpUrl(appRootHttpUrl + "questionnaire/index.html#/");
        VolcanoUrl.getInstance().setMonthReportUrl(appRootHttpUrl + "monthlyReport/html/dataPage.html");
        VolcanoUrl.getInstance().setHomePopTaskHttpUrl(appRootHttpUrl + "questionnaire/index.html#/");

        VolcanoUrl.getInstance().setUploadHttpUrl(uploadHttpUrl);

        // The values just stored in VolcanoUrl are passed on to HttpRootUrlManager, so both
        // singletons hold the same root and upload URLs.
        HttpRootUrlManager rootUrlManager = HttpRootUrlManager.getInstance();
        rootUrlManager.updateAppRootHttp(VolcanoUrl.getInstance().getAppRootHttpUrl());
        rootUrlManager.updateUploadHttp(VolcanoUrl.getInstance().getUploadHttpUrl());
    }


    @Override
    public void handleMessage(Message msg) {
        try {
            // arg1 carries the request code given to the model; a code not matched here only leads
            // to the dialog close below.
            switch (msg.arg1) {
                case Vars.USER_INFORMATION_GET_PHONE_CODE:
                    /**本次操作失败**/
                    if (msg.arg2 == -1) {
                        // An arg2 of -1 is the failure case; obj is joined to an empty string, so
                        // a null obj shows as "null" instead of throwing.
                        getView().getCodeFail(msg.obj + "");
                    } else {
                        /**本次操作成功**/
                        if (msg.obj != null) {
                            IsExistMobileEntity result = (IsExistMobileEntity) msg.obj;
                            if (result.getIsExistMobile() != null) {
                                // An isExistMobile of "1" means the code was sent; any other
                                // non-null value means the number is unknown to the system.
                                if ("1".equals(result.getIsExistMobile())) {
                                    getView().showStringToast("验证码已发送至手机");
                                } else {
                                    getView().showStringToast("系统中不存在该手机号，请联系管理员添加");
                                }
                            } else {
                                getView().getCodeFail(msg.obj + "");
                            }
                        } else {
                            getView().getCodeFail(msg.obj + "");
                        }
                    }
                    break;
                case Vars.LOGIN_FORGET_PASSWORD_NEXT:
                    // The outcome comes from an int detailCode in the bundle, not from obj;
                    // Bundle.getInt returns 0 for a missing key, and 0 counts as success here.
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        int detailCode = bundle.getInt("detailCode");
                        if (detailCode == 0) {
                            getView().saveForgetPasswordSucc();
                        } else if (11 == detailCode) {
                            getView().getCodeFail("验证码错误");
                        } else if (12 == detailCode) {
                            getView().getCodeFail("验证码已失效");
                        } else if (13 == detailCode) {
                            // Any detailCode other than 0, 11, 12 or 13 leaves the view unchanged
                            // apart from closing the dialog.
                            getView().idIsError();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            getView().cancelProgressDialog();
        }
        // This close runs after the normal path and after a caught exception, such as a
        // ClassCastException from an unexpected obj.
        getView().cancelProgressDialog();
    }
}
