package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingFeedbackActivityView;

/**
 * Presenter Iterface
 *
 */

public interface IMineSettingFeedbackActivityPresenter extends IAeduMvpPresenter<IMineSettingFeedbackActivityView, IAeduMvpModel>{
}
