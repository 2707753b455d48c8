/*
 * Sends a password change request for a user through the setting model and reports the outcome to
 * the view. handleMessage calls showStringToast with a flag. The flag is true with a success text,
 * and false with the reply text on a failed reply or an exception. It then dismisses the progress
 * dialog.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingChangePasswordPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingChangePasswordView;

public class MineSettingChangePasswordPresenter extends BasePresenter<IMineSettingChangePasswordView> implements IMineSettingChangePasswordPresenter, WeakReferenceHandler.IHandleMessage  {
	/**
	 * Stored by the constructor but not read anywhere else in this class.
	 */
	private Context mContext;
	private ISettingModel mCommonMode;

	public MineSettingChangePasswordPresenter(Context context, IMineSettingChangePasswordView view) {
		super(context, view);
		mCommonMode = (ISettingModel)getMvpModel("setting_model");
		mContext = context;
	}

	/**
	 * 修改密码
	 */
	@Override
	public void changePassWord(String userId , String oldPwd,String password) {
		// The reply is tagged with SETTING_CHANGE_PASSWORD_REQUEST for matching in handleMessage;
		// this method shows no dialog itself.
		mCommonMode.changePassWord(getDefaultTag(),userId,oldPwd,password,
				getHandler(this), Vars.SETTING_CHANGE_PASSWORD_REQUEST);
	}

	/**
	 * 处理修改密码的结果
	 */
	@Override
	public void handleMessage(Message msg) {
		try {
			if (msg.arg2 == 0) {
				switch (msg.arg1) {
					case Vars.SETTING_CHANGE_PASSWORD_REQUEST:
						getView().showStringToast("修改成功",true);
						break;
					// A successful reply with any other code shows nothing, but the dialog is
					// still dismissed below.
					default:
						break;
				}
			}else{
				getView().showStringToast(String.valueOf(msg.obj),false);
			}
		}catch (Exception e){
			getView().showStringToast(String.valueOf(msg.obj),false);
		}
		getView().dismissProgressDialog();
	}
}
