/*
 * Presenter for the download screen that only forwards the context and view to BasePresenter,
 * adding no requests or state.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingDownloadActivityView;

public class MineSettingDownloadActivityPresenter extends BasePresenter<IMineSettingDownloadActivityView> {


	public MineSettingDownloadActivityPresenter(Context context, IMineSettingDownloadActivityView view) {
		super(context, view);
	}
}
