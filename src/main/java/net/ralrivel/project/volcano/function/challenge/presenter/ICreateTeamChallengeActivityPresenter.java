package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ICreateTeamChallengeActivityView;

/**
 * 描述：团队挑战创建接口
 *
 */
public interface ICreateTeamChallengeActivityPresenter extends IAeduMvpPresenter<ICreateTeamChallengeActivityView, IAeduMvpModel> {
    /**
     * 保存团队挑战
     * @param wager
     * @param title
     * @param acceptChallengerOrgCode
     * @param etype
     * @param durationDate
     * @param createUser
     * @param challengerOrgCode
     * @param startDate
     * @param state
     */
    void saveTeamChallenge(String wager, String title, String acceptChallengerOrgCode, int etype, int durationDate, String createUser, String challengerOrgCode, int startDate, int state);

    /**
     * Loads one page of the team ranking list for the given user; takes no ranking type, unlike
     * rankingListGetData for individual rankings.
     */
    void getTeamRankList(String orgCode, int count, int etype);
}
