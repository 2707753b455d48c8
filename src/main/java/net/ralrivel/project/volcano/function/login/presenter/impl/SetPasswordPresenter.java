/*
 * Sends a new password through the login model and reports the outcome to the view. setNewPassword
 * shows a progress dialog before the request. handleMessage receives the reply because the
 * presenter passes itself as the callback. It picks the toast by arg2 and then cancels the dialog.
 */
package net.ralrivel.project.volcano.function.login.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ILoginModel;
import net.ralrivel.project.volcano.function.login.presenter.ISetPasswordPresenter;
import net.ralrivel.project.volcano.function.login.view.ISetPasswordView;

/**
 * 设置新密码
 */
public class SetPasswordPresenter extends BasePresenter<ISetPasswordView> implements
		ISetPasswordPresenter, WeakReferenceHandler.IHandleMessage{

	private ILoginModel mModel;

	public SetPasswordPresenter(Context context, ISetPasswordView mView) {
		super(context, mView);
		this.mModel = (ILoginModel)getMvpModel("login_model");
	}

	@Override
	public void setNewPassword(String tenantCode, String mobile, String password) {
		getView().showProgressDialog();
		mModel.forgetPasswordSetPassword(getDefaultTag(), tenantCode, mobile, password, getHandler(this), Vars.LOGIN_FORGET_PASSWORD_SET_PASSWORD);
	}

	@Override
	public void handleMessage(Message msg) {
		// A runtime error while reading the reply or calling the view is caught here, so the
		// dialog still gets cancelled.
		try {
			switch (msg.arg1) {
				case Vars.LOGIN_FORGET_PASSWORD_SET_PASSWORD:
					// A nonzero arg2 is a failure, whose message is shown and the screen kept.
					if (msg.arg2 == 0) {
						// Success passes true and failure passes false as the view's second
						// argument.
						getView().showStringToast("新密码设置成功", true);
					} else {
						getView().showStringToast(String.valueOf(msg.obj), false);
					}
					break;
			}
		} catch (Exception e) {
			getView().cancelProgressDialog();
		}
		getView().cancelProgressDialog();
	}
}
