/*
 * Callbacks a phone-rebinding screen implements: a toast with a close flag, showing and dismissing
 * a progress dialog, and the boolean result of the rebinding.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 更换手机号码
 */

public interface IBindingPhoneActivityView extends IAeduMvpView {

    /**
     * 显示提示
     * @param content
     * @param isclose
     */
    void showDataToast(String content, boolean isclose);

    void showProgressDialog();

    void dismissProgressDialog();

    void bindingPhoneSucc(boolean success);
}
