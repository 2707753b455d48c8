/*
 * Extends IAeduMvpView with a custom-result success callback, progress dialog control, a short
 * text message, a two-flag empty-state switch and a PersonChallengeTotalEntity payload.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.PersonChallengeTotalEntity;

public interface IMineBetChallengeActivityView extends IAeduMvpView {

    void setCustomChallengeResultSuccess();

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    /**
     * Takes two independent booleans, isShow and isNing, so the implementer must handle all four
     * combinations.
     */
    void isShowNoData(boolean isShow, boolean isNing);

    void getMineChallengeDataToView(PersonChallengeTotalEntity personChallengeTotalEntity);
}
