/*
 * Backs the screen that completes a registration. It loads the organisation list, checks whether a
 * user name is free and saves the registration, each through the login model with this object as
 * the reply handler. handleMessage picks the reply by the request code in msg.arg1, hands the
 * result to IPerfectRegisterActivityView and then closes the progress dialog. The organisation
 * list from the most recent reply is kept in mList.
 */
package net.ralrivel.project.volcano.function.login.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.PerfectRegisterEntity;
import net.ralrivel.project.corelib.entity.RegisterOrgEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILoginModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.login.presenter.IPerfectRegisterActivityPresenter;
import net.ralrivel.project.volcano.function.login.view.IPerfectRegisterActivityView;

/**
 * 注册信息完善接口实现
 */
public class PerfectRegisterActivityPresenter extends BasePresenter<IPerfectRegisterActivityView> implements
        IPerfectRegisterActivityPresenter, WeakReferenceHandler.IHandleMessage {
    /**
     * logic model
     */
    private ILoginModel mModel;

    /**
     * 机构集合
     */
    private List<RegisterOrgEntity> mList;

    public PerfectRegisterActivityPresenter(Context context, IPerfectRegisterActivityView perfectRegisterActivityIView) {
        super(context, perfectRegisterActivityIView);
        mModel = (ILoginModel) getMvpModel("login_model");
    }

    @Override
    public void getOrgList(String tenantCode) {
        // No progress dialog is opened for this request, although handleMessage still asks the
        // view to close one when the reply arrives.
        mModel.getOrgList(getDefaultTag(), tenantCode, getHandler(this),
                Vars.GET_ORG_LIST_REQUEST);
    }


    @Override
    public void checkUserName(String tenantCode, String userName) {
        getView().showProgressDialog();
        mModel.checkUserName(getDefaultTag(), tenantCode, userName, getHandler(this),
                Vars.CHECK_USER_NAME_IS_EXISTED);
    }


    /**
     * The arguments reach the model unchanged and in this order; the reply arrives under
     * REGISTER_SAVE.
     */
    @Override
    public void registerSave(String tenantCode, String realName, String mobile, String orgCode, String userName,
                             String password, String mobileAreaCode) {
        getView().showProgressDialog();
        mModel.registerSave(getDefaultTag(),
                tenantCode,
                realName,
                mobile,
                orgCode,
                userName,
                password,
                mobileAreaCode,
                getHandler(this),
                Vars.REGISTER_SAVE);
    }

    @Override
    public void handleMessage(Message msg) {
        // A reply that arrives after the view is gone is dropped, and no dialog close is
        // attempted.
        if(this.getView() == null){
            return;
        }
        try {
            switch (msg.arg1) {
                 case Vars.GET_ORG_LIST_REQUEST:
                    if (msg.obj != null) {
                        try {
                            // The cast only checks that obj is a List; if it is not, the exception
                            // is caught and the shared loading dialog is cancelled instead.
                            mList = (List<RegisterOrgEntity>) msg.obj;
                            getView().getOrgList(mList);
                        } catch (Exception e1) {
                            LoadingProgressDialog.cancelLoadingDialog();
                        }
                    }
                    break;
                case Vars.CHECK_USER_NAME_IS_EXISTED://校验用户名是否可用
                    // A non-null obj means the name is taken and carries the text to show; a null
                    // obj means the name is available.
                    if (msg.obj != null) {
                        getView().getUserNameState(false, String.valueOf(msg.obj));
                    } else {
                        getView().getUserNameState(true, "");
                    }
                    break;
                case Vars.REGISTER_SAVE:
                    // An arg2 of 0 means the request went through; the entity's own code of 0 then
                    // decides success, and its needAudit value is passed to the view.
                    if (msg.arg2 == 0) {
                        if (msg.obj != null) {
                            PerfectRegisterEntity perfectRegisterEntity = (PerfectRegisterEntity) msg.obj;
                            if (perfectRegisterEntity != null && perfectRegisterEntity.getCode() == 0) {
                                getView().saveRegisterState(true,perfectRegisterEntity.getNeedAudit());
                            } else {
                                getView().saveRegisterState(false, String.valueOf(msg.obj));
                            }
                        }
                    } else {
                        // On failure with a null obj the view gets no save result; only the dialog
                        // is closed.
                        if(msg.obj != null){
                            getView().saveRegisterState(false, String.valueOf(msg.obj));
                        }
                    }
                    break;
            }
        } catch (Exception e){

        }
        // Reached after a handled reply or a swallowed exception, so the dialog closes for each
        // reply while a view exists.
        getView().cancelProgressDialog();
    }
}
