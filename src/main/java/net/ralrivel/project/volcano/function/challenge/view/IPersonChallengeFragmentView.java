/*
 * Extends IAeduMvpView with progress dialog control, a short text message, an empty-state switch,
 * two payloads (PersonAllChallengeEntity and PersonChallengeTotalEntity) and a custom-result
 * success callback.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.PersonAllChallengeEntity;
import net.ralrivel.project.corelib.entity.PersonChallengeTotalEntity;

public interface IPersonChallengeFragmentView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    /**
     * A single flag covers the screen, even though two separate payload methods follow.
     */
    void isShowNoData(boolean isShow);

    /**
     * This method and getMineChallengeDataToView take different entity types, so each delivery can
     * be told apart by its parameter.
     */
    void getAllChallengeToView(PersonAllChallengeEntity personAllChallengeEntities);

    void getMineChallengeDataToView(PersonChallengeTotalEntity personChallengeTotalEntity);

    void setCustomChallengeResultSuccess();
}
