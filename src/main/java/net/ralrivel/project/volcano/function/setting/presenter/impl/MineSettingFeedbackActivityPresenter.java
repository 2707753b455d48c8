/*
 * Presenter for the feedback screen that only forwards the context and view to BasePresenter,
 * adding no requests or state.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingFeedbackActivityView;

public class MineSettingFeedbackActivityPresenter extends BasePresenter<IMineSettingFeedbackActivityView> {
	public MineSettingFeedbackActivityPresenter(Context context, IMineSettingFeedbackActivityView view) {
		super(context, view);
	}
}
