/*
 * Callbacks a gift-detail screen implements: a text toast, a progress dialog to show and cancel,
 * and delivery of the loaded MineGiftContentEntity.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineGiftContentEntity;

/**
 * Function: 礼品详情
 */

public interface IMineGiftContentActivityView extends IAeduMvpView{
    void showStringToast(String msg);
    void showProgressDialog();

    void cancelProgressDialog();

    void sendEntityToView(MineGiftContentEntity mineGiftContentEntity);

}
