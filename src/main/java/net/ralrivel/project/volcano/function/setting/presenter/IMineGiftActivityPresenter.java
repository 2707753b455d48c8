/*
 * Presenter contract pairing IMineGiftActivityView with IAeduMvpModel.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineGiftActivityView;

public interface IMineGiftActivityPresenter extends IAeduMvpPresenter<IMineGiftActivityView,IAeduMvpModel>{
    /**
     * pageSize comes before pageNo here, as in getGiftList.
     */
    void getMineGiftList(String userId,int pageSize,int pageNo,boolean isMore);
}
