/*
 * Presenter contract pairing IMineLevelActivityView with IAeduMvpModel, with a single fetch keyed
 * by userId.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineLevelActivityView;

public interface IMineLevelActivityPresenter extends IAeduMvpPresenter<IMineLevelActivityView, IAeduMvpModel> {

    void getLevelData(String userId);
}
