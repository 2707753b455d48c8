package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IMineTeamChallengeFragmentView;

/**
 * 描述：我的团队挑战页面presenter
 *
 */
public interface IMineTeamChallengeFragmentPresenter extends IAeduMvpPresenter<IMineTeamChallengeFragmentView, IAeduMvpModel> {
    /**
     * 我的团队挑战列表
     * @param orgCode
     * @param page
     * @param pageSize
     */
    void getMineTeamChallenge(String orgCode, int page, int pageSize);

    /**
     * 设置团队挑战胜负
     * @param challengeId
     * @param userId
     * @param result
     * @param winnerOrgCode
     * @param title
     */
    void setTeamChallengeResult(String challengeId, String userId, String result, String winnerOrgCode, String title);

}
