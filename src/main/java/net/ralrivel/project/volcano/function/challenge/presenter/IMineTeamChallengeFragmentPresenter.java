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
     * @param userId
     * @param page
     * @param pageSize
     */
    void getMineTeamChallenge(String userId, int page, int pageSize);

    /**
     * 设置团队挑战胜负
     * @param userId
     * @param challengeId
     * @param rivalRemark
     * @param challengeResult
     * @param systemRemark
     */
    void setTeamChallengeResult(String userId, String challengeId, String rivalRemark, String challengeResult, String systemRemark);

}
