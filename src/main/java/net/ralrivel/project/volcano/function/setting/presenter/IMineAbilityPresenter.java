/*
 * Presenter contract that pairs IMineAbilityView with IAeduMvpModel.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineAbilityView;

public interface IMineAbilityPresenter extends IAeduMvpPresenter<IMineAbilityView, IAeduMvpModel> {

    /**
     * Takes a user name rather than a user id, plus an int inferType.
     */
    void getReport(String userName, int inferType);

    void changeAssessstate();
}
