/*
 * Declares what an IAeduMvpView implementation must also provide: bet save failure and success,
 * progress dialog control, an empty-state flag, an AllBetChallengeEntity payload and an int score.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AllBetChallengeEntity;

public interface IAllBetChallengeFragmentView extends IAeduMvpView {

    void saveBetChallengeFail();

    void saveBetMessageSuccess();

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    /**
     * The flag is passed straight through, so the implementer decides what true and false show.
     */
    void isShowNoData(boolean isShow);

    void getMineChallengeDataToView(AllBetChallengeEntity allBetChallengeEntity);

    /**
     * The score arrives as a plain int, and this interface sets no range for it.
     */
    void getUsableScore(int usableScore);
}
