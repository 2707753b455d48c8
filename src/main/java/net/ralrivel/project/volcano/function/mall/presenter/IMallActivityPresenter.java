/*
 * Declares the presenter contract for the mall home screen. Its one call loads a page of products
 * and either replaces the list or extends it.
 */
package net.ralrivel.project.volcano.function.mall.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.mall.view.IMallActivityView;

public interface IMallActivityPresenter extends IAeduMvpPresenter<IMallActivityView, IAeduMvpModel> {

    void getShopHomeMessage(String userId, int pageNo, int pageSize, boolean isMore);

}
