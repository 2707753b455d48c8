package net.ralrivel.project.volcano.function.rankinglist.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.rankinglist.view.ITeamRankingListFragmentView;

public interface ITeamRankingListFragmentPresenter extends IAeduMvpPresenter<ITeamRankingListFragmentView, IAeduMvpModel> {
    /**
     * Sends a team challenge; the result comes back asynchronously to the view.
     */
    void saveTeamChallenge(String title, String wager, String wagerScore, int etype, int challengeType, String challengerTeamId, String acceptTeamId, int challengerRole, int acceptRole);


    /**
     * 获取排行榜数据
     */
    void getTeamRankList(int rankListNum, int rankListDim, int rankListDate, boolean loading);
}
