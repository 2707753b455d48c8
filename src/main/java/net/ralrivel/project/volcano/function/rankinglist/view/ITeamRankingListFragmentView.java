/*
 * Callbacks a team ranking fragment exposes to its presenter: progress and toast feedback, an
 * empty-data toggle, team ranking data and challenge save results.
 */
package net.ralrivel.project.volcano.function.rankinglist.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.TeamRankListEntity;

public interface ITeamRankingListFragmentView extends IAeduMvpView {
    void dismissProgressDialog();

    void getDataToView(TeamRankListEntity entity);

    void showStringToast(String msg);

    void saveFailChallenge();

    /**
     * Unlike the personal fragment's version, success here carries no argument.
     */
    void saveSuccessChallenge();

    void isShowNoData(boolean isShow);

    void showProgressDialog();
}
