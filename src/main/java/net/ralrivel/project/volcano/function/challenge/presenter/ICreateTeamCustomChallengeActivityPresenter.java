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
}
