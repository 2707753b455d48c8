/*
 * Extends IAeduMvpView for a screen that receives a list of PerosonChallengeRecommendEntity with
 * an int type, a boolean save result, a boolean rival check and an int score.
 */
package net.ralrivel.project.volcano.function.challenge.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.PerosonChallengeRecommendEntity;

public interface ICreatePersonChallengeActivityView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * 描述：显示短暂的提示文字信息
     */
    void showStringToast(String msg);

    void isShowNoData(boolean isShow);

    /**
     * The int type travels with the list, and its allowed values are not defined by this
     * interface.
     */
    void getDataToView(List<PerosonChallengeRecommendEntity> list, int type);

    /**
     * The save result is reported as a boolean named isAgree rather than by two separate methods.
     */
    void saveSuccessChallenge(boolean isAgree);

    void checkRivalIsHaveChallenge(boolean isHave);

    void getUsableScore(int usableScore);
}
