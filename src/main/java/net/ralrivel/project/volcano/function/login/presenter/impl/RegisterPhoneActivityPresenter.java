/*
 * Drives the register-by-phone screen. checkMobile and getPhoneCode each show a progress dialog
 * and start a request through the login model, passing the presenter itself as the message
 * callback. handleMessage then turns each reply into one view call. It compares arg1 of the reply
 * with the request constant each call passed in, so both flows share one dispatcher. The dialog
 * opened at request time is dismissed at the end of handleMessage.
 */
package net.ralrivel.project.volcano.function.login.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.IsExistMobileEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILoginModel;
import net.ralrivel.project.volcano.function.login.presenter.IRegisterPhoneActivityPresenter;
import net.ralrivel.project.volcano.function.login.view.IRegisterPhoneActivityView;

/**
 * 注册验证手机号
 */
public class RegisterPhoneActivityPresenter extends BasePresenter<IRegisterPhoneActivityView> implements
		IRegisterPhoneActivityPresenter,WeakReferenceHandler.IHandleMessage {

	private ILoginModel mModel;

	public RegisterPhoneActivityPresenter(Context context,IRegisterPhoneActivityView mView) {
		super(context,mView);
		// The model is looked up by the "login_model" key, and every request in this class goes
		// through it.
		this.mModel = (ILoginModel)getMvpModel("login_model");
	}

	@Override
	public void checkMobile(String mobile, String validCode,String tenantCode,String mobileAreaCode) {
        getView().showProgressDialog();
		mModel.getMobileIsExisted(getDefaultTag(),mobile, validCode,tenantCode ,mobileAreaCode, getHandler(this), Vars.CHECK_MOBILE_IS_EXISTED_REQUEST);
	}

	@Override
	public void getPhoneCode(String tenantCode, String mobile,String userId,String platform,String mobileAreaCode) {
        //调取接口
        getView().showProgressDialog();
        mModel.getPhoneCode(getDefaultTag(),tenantCode, mobile,userId,platform,mobileAreaCode,"2","",getHandler(this),Vars.LOGIN_REGISTER_GET_CODE);
	}

    @Override
    public void handleMessage(Message msg) {
        // With no view attached there is nothing to update, so the reply is dropped and the
        // dismiss at the end is skipped as well.
        if (getView() == null) {
            return;
        }
        switch (msg.arg1) {
            case Vars.CHECK_MOBILE_IS_EXISTED_REQUEST://校验手机号结果
                Bundle data = msg.getData();
                if (data != null) {
                    int code = data.getInt("detailCode");
                    // detailCode 0 reports the number as usable, 11, 12 and 15 go to getCodeFail,
                    // and 13 marks the number as taken. Any other code, or a null Bundle, makes no
                    // view call, but the dialog is still dismissed below.
                    if(code == 0){
                        getView().mobileAvailable("",true);
                    }else{
                        if(11 == code){
                            getView().getCodeFail("验证码错误");
                        }else if(12 == code){
                            getView().getCodeFail("验证码已失效");
                        }else if(13 == code){
                            //手机号不可用
                            getView().mobileAvailable("该手机号已绑定,请更换手机号再试!",false);
                        } else if (15 == code) {
                            getView().getCodeFail("验证码已失效");
                        }
                    }
                }
                break;
            case Vars.LOGIN_REGISTER_GET_CODE://获取验证码结果
                // The reply is read as an IsExistMobileEntity only when arg2 is not -1 and obj is
                // set; otherwise obj is turned into the failure text.
                if (msg.arg2 != -1&&msg.obj!=null) {
                        IsExistMobileEntity retrievePasswordEntity = (IsExistMobileEntity)msg.obj;
                        if(retrievePasswordEntity.getIsExistMobile() != null){
                            // An isExistMobile of "1" ends the flow with a toast. Any other
                            // non-null value shows the sent message and starts the countdown.
                            if("1".equals(retrievePasswordEntity.getIsExistMobile())){
                                getView().showStringToast("注册手机号已存在");
                            }else{
                                getView().showToastAndStartTimeCount("验证码已发送至手机");
                            }
                        }else{
                            getView().getCodeFail(String.valueOf(msg.obj));
                        }
                } else {
                    getView().getCodeFail(String.valueOf(msg.obj));
                }
                break;
        }
        getView().dismissProgressDialog();
    }

}
