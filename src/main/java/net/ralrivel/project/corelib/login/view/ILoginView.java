/*
 * Declares the callbacks the login screen must implement as an IAeduMvpView: code-request failure,
 * tenant loading, login success or failure, SMS verification, home pop-up results, and several
 * toast and dialog prompts.
 */
package net.ralrivel.project.corelib.login.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.UserEntity;

public interface ILoginView extends IAeduMvpView {

    void getCodeFail(String mStringToast);

    void loadVertical(String tenantCode);

    void loginSucc(UserEntity userinfo);

    void loginFail(String mStringToast);

    void checkValidateCodeSucc();

    void showVerfiySMSDialog();

    void getHomePopFail();

    void getHomePopSuccess();

    void showToast(String mError);

    void showToastAndStartTimeCount(String mError);

    void showStringToast(String mError);

    void showNoPhoneTipDialog();

    void userPassWordError();

}
