/*
 * Adds to IAeduMvpView only progress dialog show and dismiss, a short text message and a boolean
 * empty-state switch, with no data payload.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IChallengeActivityView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    void isShowNoData(boolean isShow);
}
