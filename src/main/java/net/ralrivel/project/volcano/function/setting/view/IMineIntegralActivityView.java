/*
 * Callbacks a points screen implements. It receives a MineIntegralDetailEntity, toggles an empty
 * state, shows and cancels a progress dialog, and shows toasts.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineIntegralDetailEntity;

/**
 * 我的积分
 */

public interface IMineIntegralActivityView extends IAeduMvpView {
    void  sendUrlDataToView(MineIntegralDetailEntity integralDetailEntity);
    void isShowNoData(boolean show);
    void showProgressDialog();
    void cancelProgressDialog();
    void showToast(String msg);
}
