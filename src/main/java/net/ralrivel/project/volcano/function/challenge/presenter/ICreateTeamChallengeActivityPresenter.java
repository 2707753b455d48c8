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
     * @param userId
     * @param teamId
     * @param rivalTeamId
     * @param duration
     * @param memberCount
     * @param title
     * @param content
     * @param startTime
     * @param endTime
     */
    void saveTeamChallenge(String userId, String teamId, String rivalTeamId, int duration, int memberCount, String title, String content, int startTime, int endTime);

    /**
     * Loads one page of the team ranking list for the given user; takes no ranking type, unlike
     * rankingListGetData for individual rankings.
     */
    void getTeamRankList(String userId, int pageNum, int pageSize);
}
