/*
 * Lists the callbacks the item presenter drives: progress dialog, toast text, delivery of item
 * details and a success image toast.
 */
package net.ralrivel.project.volcano.function.mall.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.ShopDetailEntity;

public interface IMallContentActivityView extends IAeduMvpView{
    void showProgressDialog();
    void cancelProgressDialog();
    void showStringToast(String msg);
    void sendDataToView(ShopDetailEntity entity);
    void showImgToast();
}
