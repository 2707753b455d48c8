/*
 * Extends IAeduMvpView with progress dialog control, a short text message, an empty-state switch,
 * a PersonAllChallengeEntity payload and a custom-result success callback.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.PersonAllChallengeEntity;

public interface IPersonChallengeFinishFragmentView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    void isShowNoData(boolean isShow);

    void getDataToView(PersonAllChallengeEntity personAllChallengeEntities);

    /**
     * Takes no arguments, so which result succeeded is not passed through this call.
     */
    void setCustomChallengeResultSuccess();
}
