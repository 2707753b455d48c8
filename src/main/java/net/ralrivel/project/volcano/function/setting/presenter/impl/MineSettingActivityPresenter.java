/*
 * Presenter for the settings screen. It implements the handler callback, but it holds no model,
 * sends no requests and does nothing with messages.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingActivityView;

public class MineSettingActivityPresenter extends BasePresenter<IMineSettingActivityView> implements IMineSettingActivityPresenter, WeakReferenceHandler.IHandleMessage {


	public MineSettingActivityPresenter(Context context, IMineSettingActivityView view) {
		super(context, view);
	}


	/**
	 * Empty body: any message routed to this presenter is ignored.
	 */
	@Override
	public void handleMessage(Message msg) {
	}
}
