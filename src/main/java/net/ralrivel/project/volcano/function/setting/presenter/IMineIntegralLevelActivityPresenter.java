/*
 * Presenter contract pairing IMineIntegralLevelActivityView with IAeduMvpModel.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralLevelActivityView;

public interface IMineIntegralLevelActivityPresenter extends IAeduMvpPresenter<IMineIntegralLevelActivityView, IAeduMvpModel> {

    /**
     * Same signature as IMineLevelActivityPresenter.getLevelData, but it belongs to a different
     * view contract.
     */
    void getLevelData(String userId);
}
