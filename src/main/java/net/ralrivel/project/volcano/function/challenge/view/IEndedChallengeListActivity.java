/*
 * Extends IAeduMvpView despite lacking the View suffix, and merges two AllBetChallengeEntity
 * deliveries with an int score and bet save failure and success callbacks.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AllBetChallengeEntity;

public interface IEndedChallengeListActivity extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    void isShowNoData(boolean isShow);

    /**
     * Both this method and getMineChallengeDataToView take the same entity type, so the
     * implementer tells them apart only by which one is called.
     */
    void getMineBetDataToView(AllBetChallengeEntity allBetChallengeEntity);

    void getMineChallengeDataToView(AllBetChallengeEntity allBetChallengeEntity);

    void getUsableScore(int usableScore);

    void saveBetChallengeFail();

    void saveBetMessageSuccess();
}
