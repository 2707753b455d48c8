/*
 * Methods SetPasswordPresenter calls. The boolean on showStringToast is true only after a
 * successful reset.
 */
package net.ralrivel.project.volcano.function.login.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 重置密码
 */
public interface ISetPasswordView extends IAeduMvpView {

    public void showStringToast(String str, boolean isFinish);

    public void showProgressDialog();

    public void cancelProgressDialog();
}
