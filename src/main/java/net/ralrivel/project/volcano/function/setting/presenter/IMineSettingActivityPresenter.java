/*
 * Binds the settings screen view to the generic model and adds no methods beyond
 * IAeduMvpPresenter.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingActivityView;

public interface IMineSettingActivityPresenter extends IAeduMvpPresenter<IMineSettingActivityView, IAeduMvpModel> {

}
