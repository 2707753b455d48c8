/*
 * Presenter contract for IMineFocusOnActivityView that declares no calls beyond those of
 * IAeduMvpPresenter.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineFocusOnActivityView;

public interface IMineFocusActivityPresenter extends IAeduMvpPresenter<IMineFocusOnActivityView, IAeduMvpModel> {
}
