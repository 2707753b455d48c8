/*
 * Presenter contract pairing IMineIntegralActivityView with IAeduMvpModel, with one fetch keyed by
 * userId.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralActivityView;

public interface IMineIntegralActivityPresenter extends IAeduMvpPresenter<IMineIntegralActivityView, IAeduMvpModel> {

  void getMineIntegralData(String userId);
}
