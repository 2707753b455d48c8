/*
 * Presenter contract pairing IMineIntegralListFragmentView with IAeduMvpModel.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralListFragmentView;

public interface IMineIntegralListFragmentPresenter extends IAeduMvpPresenter<IMineIntegralListFragmentView, IAeduMvpModel> {
    /**
     * pageNo comes before pageSize here, unlike in the gift list calls.
     */
    void getIntegralList(String userId,int pageNo,int pageSize,boolean isLoadMore);
}
