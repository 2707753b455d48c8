/*
 * Lists the callbacks for the exchange screen: progress dialog, toast text, success image toast
 * and a no-argument sendDataToView.
 */
package net.ralrivel.project.volcano.function.mall.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IMallExchangeActivityView extends IAeduMvpView {
    void showProgressDialog();
    void cancelProgressDialog();
    void showStringToast(String msg);
    void showImgToast();
    void sendDataToView();
}
