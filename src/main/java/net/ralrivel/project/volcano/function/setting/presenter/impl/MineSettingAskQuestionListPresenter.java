/*
 * Presenter for the asked-questions list screen that only passes the context and view to
 * BasePresenter; it adds no requests, state or reply handling.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingAskQuestionListPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingAskQuestionListActivityView;

public class MineSettingAskQuestionListPresenter  extends BasePresenter<IMineSettingAskQuestionListActivityView> implements IMineSettingAskQuestionListPresenter {

	public MineSettingAskQuestionListPresenter(Context context, IMineSettingAskQuestionListActivityView view) {
		super(context, view);
	}
}
