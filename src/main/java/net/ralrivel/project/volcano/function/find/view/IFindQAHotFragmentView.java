/*
 * Declares a view for the hot question list that takes a FindQAListEntity, a no-data flag, like
 * and cancel-like results, a network error notice, toasts and a progress dialog.
 */
package net.ralrivel.project.volcano.function.find.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.FindQAListEntity;

/**
 * @Description:问答热门fragment继承
 */

public interface IFindQAHotFragmentView extends IAeduMvpView {

    void isShowNoData(boolean isShow);

    void initData(FindQAListEntity entity);

    /**
     * Neither this callback nor cancelSupportSuccess takes an argument, so neither one says which
     * item changed.
     */
    void giveALikeSuccess();

    void cancelSupportSuccess();


    /**
     * description：显示加载等待对话框
     * </p>
     */
    void showProgressDialog();

    /**
     * description：隐藏加载等待对话框
     * </p>
     */
    void dismissProgressDialog();

    /**
     * description：表示网络请求错误
     * </p>
     */
    void netWordError();

    /**
     * description：显示文字提醒
     * </p>
     */
    void showStringToast(String msg);
}
