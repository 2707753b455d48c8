/*
 * Declares the team ranking fragment's presenter: one call saves a team challenge from its nine
 * fields, the other loads a page of team rankings of type eType.
 */
package net.ralrivel.project.volcano.function.rankinglist.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.rankinglist.view.ITeamRankingListFragmentView;

public interface ITeamRankingListFragmentPresenter extends IAeduMvpPresenter<ITeamRankingListFragmentView, IAeduMvpModel> {
    void saveTeamChallenge(String wager, String title, String acceptChallengerOrgCode, int etype, int durationDate, String createUser, String challengerOrgCode, int startDate, int state);


    /**
     * 获取排行榜数据
     */
    void getTeamRankList(int eType, int pageSize, int pageNo, boolean isMore);
}
