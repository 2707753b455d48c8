/*
 * Repeats the method set of the hot and latest question list views under its own type, which an
 * implementer must name explicitly to receive these calls.
 */
package net.ralrivel.project.volcano.function.find.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.FindQAListEntity;

public interface IFindQAWaitingFragmentView extends IAeduMvpView {

    /**
     * These success callbacks take no arguments, so the implementer must track which item a like
     * or cancel-like referred to.
     */
    void cancelSupportSuccess();

    void isShowNoData(boolean isShow);

    void initData(FindQAListEntity entity);

    void giveALikeSuccess();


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
