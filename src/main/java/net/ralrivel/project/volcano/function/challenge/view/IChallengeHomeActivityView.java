/*
 * Adds to IAeduMvpView progress dialog control, a short text message, and one boolean callback,
 * isExistWaitChallenge, in place of an empty-state switch.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IChallengeHomeActivityView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    /**
     * Only a boolean is passed, so no challenge data reaches the screen through this call.
     */
    void isExistWaitChallenge(boolean isExist);
}
