/*
 * Lists the callbacks the mall home presenter drives: progress dialog, toast text, usable score,
 * product data and an empty-state flag.
 */
package net.ralrivel.project.volcano.function.mall.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MallHomeEntity;

public interface IMallActivityView extends IAeduMvpView {

    void showProgressDialog();
    void cancelProgressDialog();
    void showStringToast(String msg);
    void getScoreNum(int score);
    void getDataToView(MallHomeEntity entity);
    void showNoData(boolean isShow);
}
