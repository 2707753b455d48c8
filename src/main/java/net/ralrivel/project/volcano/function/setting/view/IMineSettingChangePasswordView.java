/*
 * Callbacks for a password-change screen: a toast carrying a success flag, and progress dialog
 * show and dismiss.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 修改密码
 */

public interface IMineSettingChangePasswordView extends IAeduMvpView {
    void showStringToast(String msg, boolean isSuccess);

    void showProgressDialog();
    void dismissProgressDialog();
}
