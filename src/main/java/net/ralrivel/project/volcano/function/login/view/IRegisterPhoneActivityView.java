/*
 * Methods RegisterPhoneActivityPresenter calls on its screen. dismissProgressDialog ends each
 * handled reply, getCodeFail shows failure text, showToastAndStartTimeCount confirms a sent code,
 * and mobileAvailable reports the number check.
 */
package net.ralrivel.project.volcano.function.login.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IRegisterPhoneActivityView extends IAeduMvpView {

    /**
     * 显示提示信息
     * @param toastString
     */
    public void showStringToast(String toastString);

    /**
     * 显示loading
     */
    public void showProgressDialog();

    /**
     * dismiss loading
     */
    public void dismissProgressDialog();

    public void getCodeFail(String errormsg);

    public void showToastAndStartTimeCount(String tips);

    void mobileAvailable(String errorMsg, boolean isAvailable);

}
