/*
 * Backs the free-registration screen. getTenantConfig fetches the tenant configuration and
 * rewrites the shared VolcanoUrl and HttpRootUrlManager base URLs from it. It then calls
 * getRegisterState, so the open-or-closed check always follows the URL update. The company lookup,
 * the area and tag list, the user-state check and the elite save each pass their own inline reply
 * handler. Each handler turns an arg2 error into a toast and a success payload into a view call.
 * The class-level handleMessage maps GET_REGISTER_STATE_REQUEST and
 * CHECK_MOBILE_IS_EXISTED_REQUEST replies to view calls and closes the progress dialog.
 */
package net.ralrivel.project.volcano.function.login.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AreaAndUserTagsEntity;
import net.ralrivel.project.corelib.entity.CheckCompanyEntity;
import net.ralrivel.project.corelib.entity.CheckCompanyListEntity;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;
import net.ralrivel.project.corelib.entity.TenantConfigEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILoginModel;
import net.ralrivel.project.corelib.tenanturl.VolcanoUrl;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.login.presenter.IRegisterActivityPresenter;
import net.ralrivel.project.volcano.function.login.view.IRegisterActivityView;

/**
 * 申请免费注册
 */
public class RegisterActivityPresenter extends BasePresenter<IRegisterActivityView> implements IRegisterActivityPresenter,
        WeakReferenceHandler.IHandleMessage {
    /**
     * Both fields hold the model fetched under "login_model"; mModel serves the register-state
     * request and mLoginModel all the others.
     */
    private ILoginModel mModel;
    private ILoginModel mLoginModel;

    public RegisterActivityPresenter(Context mContext, IRegisterActivityView iRegisterActivityView) {
        super(mContext, iRegisterActivityView);
        mModel = (ILoginModel) getMvpModel("login_model");
        mLoginModel = (ILoginModel) getMvpModel("login_model");
    }

    @Override
    public void getRegisterState(String tenantCode) {
        // The inline handler below dismisses this dialog when the reply arrives, on either
        // outcome.
        getView().showProgressDialog();
        mModel.getRegisterState(getDefaultTag(), tenantCode, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // A non-null obj is the text explaining why registration is closed, shown in a
                // remind dialog; a null obj means registration is open.
                if (msg.obj != null) {
                    getView().showRemindDialog((String) msg.obj, false);
                    getView().registerIsOpen(false);
                } else {
                    getView().registerIsOpen(true);
                }
                getView().dismissProgressDialog();
            }
        }), Vars.GET_REGISTER_STATE_REQUEST);
    }

    @Override
    public void getTenantConfig(final String tenantCode) {
        // No dialog is shown for this request. A failure with a null obj shows nothing, and a
        // successful reply leads on to getRegisterState through setTenantConfig.
        mLoginModel.getTenantConfig(589825, getDefaultTag(), tenantCode, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 != 0) {
                    String m = (String) msg.obj;
                    if (msg.obj != null) {
                        AeduToastUtil.show(m);
                    }
                } else {
                    try {
                        TenantConfigEntity entity = (TenantConfigEntity) msg.obj;
                        // A null entity or host throws inside setTenantConfig, so the
                        // register-state request is skipped and only the toast appears.
                        setTenantConfig(entity, tenantCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        getView().showStringToast("用户配置错误");
                    }
                }
            }
        }));

    }

    @Override
    public void checkCompanyList(String name) {
        // arg2 selects between error text and a CheckCompanyListEntity; the outer catch stops a
        // failing view call from leaving the handler.
        mLoginModel.checkCompanyList(Vars.USER_ELITE_COMPANY_NAME_REQUEST, getDefaultTag(), name, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                try{
                    if (msg.arg2 != 0) {
                        String m = (String) msg.obj;
                         getView().showStringToast(m);
                    } else {
                        try {
                            CheckCompanyListEntity resultList = (CheckCompanyListEntity) msg.obj;
                            // A null payload ends with no view call, while a payload whose result
                            // list is null passes null to the view, so the view has to accept
                            // null.
                            if(resultList == null){
                                return;
                            }
                            if (resultList.getResultList() == null) {
                                getView().checkCompanyList(null);
                                return;
                            }
                            List<CheckCompanyEntity> list = resultList.getResultList();
                            getView().checkCompanyList(list);
                        } catch (Exception e) {
                            // If obj was not the list entity, it is treated as error text; a
                            // non-String obj throws again and is caught by the outer handler.
                            String m = (String)msg.obj;
                            getView().showStringToast(m);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }));
    }

    @Override
    public void getAreaAndUserTags() {
        // On success a null entity is ignored instead of being passed to the view.
        mLoginModel.getAreaAndUserTags(591187, getDefaultTag(), getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 != 0) {
                    String m = (String)msg.obj;
                    getView().showStringToast(m);
                } else {
                    try {
                        AreaAndUserTagsEntity entity = (AreaAndUserTagsEntity) msg.obj;
                        if(entity == null){
                            return;
                        }
                        getView().getAreaAndUserTags(entity);
                    } catch (Exception e) {
                        String m = (String)msg.obj;
                        getView().showStringToast(m);
                    }
                }
            }
        }));
    }

    @Override
    public void checkUserState(String courseId) {
        // The result is passed to the view even when it is null; only a failed cast falls back to
        // showing obj as text.
        mLoginModel.checkUserState(Vars.CHECK_USER_STATE_URL, getDefaultTag(), courseId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 != 0) {
                    String m = (String)msg.obj;
                    getView().showStringToast(m);
                } else {
                    try {
                        CheckUserStateEntity result = (CheckUserStateEntity) msg.obj;
                        getView().getUserState(result);
                    } catch (Exception e) {
                        String m = (String)msg.obj;
                        getView().showStringToast(m);
                    }
                }
            }
        }));
    }

    @Override
    public void saveUserElite(String companyName,
                              String companyId,
                              String realName,
                              String email,
                              String certificateNo,
                              String levelCodes,
                              String provinceCode,
                              String cityCode,
                              String ecologicalTypes) {
        // The form values reach the model unchanged and in the same order as the parameters.
        mLoginModel.saveUserElite(Vars.SAVE_USER_ELITE_REQUEST,
                getDefaultTag(),
                companyName,
                companyId,
                realName,
                email,
                certificateNo,
                levelCodes,
                provinceCode,
                cityCode,
                ecologicalTypes,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // The shared loading dialog is cancelled before anything else, so it closes on
                // error and on success alike.
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 != 0) {
                    String m = (String)msg.obj;
                    // Null or empty error text shows no toast.
                    if (m != null && !"".equals(m)) {
                        getView().showStringToast(m);
                    }
                } else {
                    try {
                        if (msg.obj != null) {
                            CommonEntity result = (CommonEntity) msg.obj;
                            // The view is told the save succeeded whenever a non-null CommonEntity
                            // arrives, before its optional message is shown; a null obj on success
                            // leads to no view call.
                            getView().saveUserElite();
                            if (result.getMsg() != null && !"".equals(result.getMsg())) {
                                getView().showStringToast(result.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        String m = (String)msg.obj;
                        if (m != null && !"".equals(m)) {
                            getView().showStringToast(m);
                        }
                    }
                }
            }
        }));
    }

    private void setTenantConfig(TenantConfigEntity entity, String tenantCode) {
        // As in the forgot-password flow, "host/app" becomes "host/app/", while a value that
        // already ends in a slash is kept; a null host throws here.
        String appRootHttpUrl = entity.getBeaconProviderHost() + (entity.getBeaconProviderHost().endsWith("/") ? "" : "/");
        String uploadHttpUrl = entity.getResourceFileHost() + (entity.getResourceFileHost().endsWith("/") ? "" : "/");

        VolcanoUrl.getInstance().setAppRootHttpUrl(appRootHttpUrl);
        VolcanoUrl.getInstance().setLotteryHttpUrl(appRootHttpUrl + "lottery/index.html");
        VolcanoUrl.getInstance().setQuestionnaireHttpUrl(appRootHttpUrl + "questionnaire/index.html#/");
        VolcanoUrl.getInstance().setMonthReportUrl(appRootHttpUrl + "monthlyReport/html/dataPage.html");
        VolcanoUrl.getInstance().setHomePopTaskHttpUrl(appRootHttpUrl + "questionnaire/index.html#/");
        VolcanoUrl.getInstance().setUploadHttpUrl(uploadHttpUrl);

        HttpRootUrlManager rootUrlManager = HttpRootUrlManager.getInstance();
        rootUrlManager.updateAppRootHttp(VolcanoUrl.getInstance().getAppRootHttpUrl());
        rootUrlManager.updateUploadHttp(VolcanoUrl.getInstance().getUploadHttpUrl());
        // The register-state request is made only after both singletons hold the new URLs.
        getRegisterState(tenantCode);
    }

    @Override
    public void handleMessage(Message msg) {
        // A reply that arrives after the view is gone is ignored.
        if(this.getView() == null){
            return;
        }
        switch (msg.arg1) {
            case Vars.GET_REGISTER_STATE_REQUEST:
                if (msg.obj != null) {
                    getView().showRemindDialog((String) msg.obj, false);
                    getView().registerIsOpen(false);
                } else {
                    getView().registerIsOpen(true);
                }
                break;
            // A non-null obj is the text saying why the number cannot be used; a null obj marks it
            // available.
            case Vars.CHECK_MOBILE_IS_EXISTED_REQUEST:
                if (msg.obj != null) {
                    getView().mobileAvailable((String) msg.obj, false);
                } else {
                    getView().mobileAvailable("", true);
                }
                break;
        }
        // Closes the dialog for every reply that reaches this handler while the view exists,
        // including request codes not matched above.
        getView().dismissProgressDialog();
    }
}
