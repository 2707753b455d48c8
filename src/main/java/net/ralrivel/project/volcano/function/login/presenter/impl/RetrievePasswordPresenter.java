/*
 * Presenter with only a constructor: it hands the context and view to BasePresenter and adds no
 * requests or message handling.
 */
package net.ralrivel.project.volcano.function.login.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.login.view.IRetrievePasswordView;

/**
 * 找回密码引导
 */
public class RetrievePasswordPresenter extends BasePresenter<IRetrievePasswordView>{

	public RetrievePasswordPresenter(Context mContext,IRetrievePasswordView mView) {
		super(mContext,mView);
	}

}
