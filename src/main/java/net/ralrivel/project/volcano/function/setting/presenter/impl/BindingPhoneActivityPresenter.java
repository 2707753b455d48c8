/*
 * Drives the bind-phone screen. It asks the setting model to send a verification code or to bind a
 * number, and turns each reply into a toast or a success callback on the view. Both requests show
 * the progress dialog first and pass getHandler(this), so the reply comes back to handleMessage
 * with the request code in msg.arg1. The dialog is dismissed there after both the success and the
 * error paths. A successful bind can also move the cached current user's completion flag from 2 to
 * 1.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.IsExistMobileEntity;
import net.ralrivel.project.corelib.entity.NewSettingInformationEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IBindingPhoneActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IBindingPhoneActivityView;

public class BindingPhoneActivityPresenter extends BasePresenter<IBindingPhoneActivityView> implements IBindingPhoneActivityPresenter,WeakReferenceHandler.IHandleMessage{
    /**
     * Looked up by the name setting_model in the constructor and used by both requests.
     */
    private ISettingModel mSettingModel;

    public BindingPhoneActivityPresenter(Context context, IBindingPhoneActivityView view) {
        super(context, view);
        mSettingModel = (ISettingModel) getMvpModel("setting_model");
    }

    @Override
    public void getPhoneCode(String mobile, String userId, String platform) {
        getView().showProgressDialog();
        mSettingModel.getPhoneCode(getDefaultTag(), mobile, userId, platform, getHandler(this), Vars.USER_INFORMATION_GET_PHONE_CODE);
    }

    @Override
    public void bindingPhone(String userId, String mobile, String validCode) {
        getView().showProgressDialog();
        mSettingModel.bindingPhone(getDefaultTag(), userId, mobile, validCode, getHandler(this), 590962);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // An msg.arg2 of 0 selects the success path; any other value treats msg.obj as a
            // message and shows it as a toast.
            if(msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.USER_INFORMATION_GET_PHONE_CODE:
                        if(msg.obj!=null){
                            IsExistMobileEntity result = (IsExistMobileEntity) msg.obj;
                            // A reply with no isExistMobile value shows nothing. Only the exact
                            // string 1 gives the "number already bound" toast; any other value
                            // gives the "code sent to phone" toast.
                            if(result.getIsExistMobile()!=null) {
                                if("1".equals(result.getIsExistMobile())){//1代表存在
                                    getView().showDataToast("该手机号已被绑定", false);
                                }else{
                                    getView().showDataToast("验证码已发送至手机", false);
                                }
                            }
                        }
                        break;
                    case 590962:
                        if(msg.obj!=null){
                            NewSettingInformationEntity newSettingInformationEntity = (NewSettingInformationEntity) msg.obj;
                            // The local state is set to 1 and the view told true only when the
                            // local user is at completion state 2 and the server reports
                            // firstCompleteUserInfo of 1. For example, local 2 with server 0
                            // reports false and leaves the state alone.
                            if(UserManager.getInstance().getCurrentUser().getUserInfoCompleted()==2&&newSettingInformationEntity.getFirstCompleteUserInfo()==1) {//首次完善资料
                                UserManager.getInstance().getCurrentUser().setUserInfoCompleted(1);
                                getView().bindingPhoneSucc(true);
                            }else{
                                getView().bindingPhoneSucc(false);
                            }
                        }
                        break;
                }
            }else{
                getView().showDataToast(String.valueOf(msg.obj), false);
            }
        } catch (Exception e) {
            // Any failure while casting or reading the reply, such as an obj of another type,
            // falls back to showing msg.obj as text.
            getView().showDataToast(String.valueOf(msg.obj), false);
        }
        // Sits outside the try, so the dialog opened by either request closes after success, error
        // or exception.
        getView().dismissProgressDialog();
    }
}
