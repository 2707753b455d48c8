/*
 * Presenter contract pairing IMineGiftContentActivityView with IAeduMvpModel.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineGiftContentActivityView;

public interface IMineGiftContentActivityPresenter extends IAeduMvpPresenter<IMineGiftContentActivityView, IAeduMvpModel> {
    /**
     * Keyed by a prize id alone; no user id is passed.
     */
    void getGiftContent(String prizeId);
}
