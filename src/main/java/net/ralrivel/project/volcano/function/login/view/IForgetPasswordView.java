/*
 * Methods ForgetPasswordActivity implements for its presenter: toasts, the progress dialog,
 * opening set-password, failure text and the ID-error dialog.
 */
package net.ralrivel.project.volcano.function.login.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * forget password view
 */
public interface IForgetPasswordView extends IAeduMvpView {
    public void showStringToast(String toastString);

    public void showProgressDialog();

    public void cancelProgressDialog();

    void saveForgetPasswordSucc();

    void getCodeFail(String failMsg);

    void idIsError();
}
