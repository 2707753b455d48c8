/*
 * Presenter contract pairing IMineGiftFragmentView with IAeduMvpModel.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineGiftFragmentView;

public interface IMineGiftFragmentPresenter extends IAeduMvpPresenter<IMineGiftFragmentView,IAeduMvpModel> {
    /**
     * Same argument order as getMineGiftList: userId, pageSize, pageNo, then the boolean.
     */
    void getGiftList(String userId,int pageSize,int pageNo,boolean isMore);
}
