/*
 * Callbacks a points list fragment implements. They match IMineIntegralActivityView, except that
 * sendUrlDataToView takes a MineIntegralListEntity instead of the detail entity.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineIntegralListEntity;

/**
 * 积分列表
 */

public interface IMineIntegralListFragmentView extends IAeduMvpView {
    void  sendUrlDataToView(MineIntegralListEntity mineIntegralListEntity);
    void isShowNoData(boolean show);
    void showProgressDialog();
    void cancelProgressDialog();
    void showToast(String msg);
}
