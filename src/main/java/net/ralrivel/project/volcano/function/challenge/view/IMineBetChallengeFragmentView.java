/*
 * Extends IAeduMvpView with bet save outcomes, progress dialog control, a short text message, four
 * separate empty-state switches, a MineBetChallengeEntity payload and an int score.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineBetChallengeEntity;

public interface IMineBetChallengeFragmentView extends IAeduMvpView {

    void saveBetChallengeFail();

    void saveBetMessageSuccess();

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    /**
     * This switch and the Up, Middle and Down switches below are separate calls, so each area's
     * empty state can be set on its own.
     */
    void isShowAllNoData(boolean isShow);

    void isShowUpNoData(boolean isShow);

    void isShowMiddleNoData(boolean isShow);

    void isShowDownNoData(boolean isShow);

    /**
     * Delivers the whole MineBetChallengeEntity in one call, whatever the four empty-state
     * switches were set to.
     */
    void getMineChallengeDataToView(MineBetChallengeEntity mineBetChallengeEntity);

    void getUsableScore(int usableScore);
}
