package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ICreateTeamCustomChallengeActivityView;

/**
 * 描述：发起团队自定义挑战presenter
 *
 */
public interface ICreateTeamCustomChallengeActivityPresenter extends IAeduMvpPresenter<ICreateTeamCustomChallengeActivityView, IAeduMvpModel> {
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
}
