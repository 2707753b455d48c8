/*
 * Extends IAeduMvpView with progress dialog control, a short text message, an empty-state switch
 * and one argument-free callback, saveChallengeSuccess.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface ICreatePersonCustomChallengeActivityView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    void isShowNoData(boolean isShow);

    /**
     * Takes no arguments, so any saved data must come from somewhere else.
     */
    void saveChallengeSuccess();
}
