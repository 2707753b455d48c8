/*
 * Extends IAeduMvpView with progress dialog control, a short text message and an argument-free
 * saveSuccessChallenge callback, with no empty-state switch.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface ICreateTeamCustomChallengeActivityView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    void saveSuccessChallenge();
}
