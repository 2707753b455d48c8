/*
 * Callbacks a personal ranking fragment exposes to its presenter: progress and toast feedback, the
 * empty-data toggle, ranking data tagged with a type, a usable score and challenge save results.
 */
package net.ralrivel.project.volcano.function.rankinglist.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HomeRankingListTotalEntity;

public interface IPersonRankingListFragmentView extends IAeduMvpView {
    void dismissProgressDialog();

    void getWeekPresenterEntity(HomeRankingListTotalEntity entity, int type);

    void getUsableScore(int usableScore);

    void saveFailChallenge();

    /**
     * The boolean passed on success is the only detail this result carries; failure carries none.
     */
    void saveSuccessChallenge(boolean isAgree);

    void showProgressDialog();

    void showStringToast(String msg);

    void isShowNoData(boolean isShow);
}
