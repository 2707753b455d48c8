package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IEndedChallengeListActivity;

/**
 * 描述：获取挑战列表接口
 *
 */
public interface IEndedChallengeListActivityPresenter extends IAeduMvpPresenter<IEndedChallengeListActivity, IAeduMvpModel> {
    /**
     * 获取全部个人挑战列表
     * @param userId
     * @param page
     * @param pageSize
     * @param challengeType
     */
    void getPersonChallengeList(String userId, int page, int pageSize, int challengeType, boolean isPullRefresh);

    /**
     * 获取全部约战列表
     * @param userId
     * @param page
     * @param pageSize
     * @param type
     */
    void getBetChallengeList(String userId, int page, int pageSize, int type, boolean isPullRefresh);

    /**
     * 获取用户当前可用能量值
     * @param userId
     */
    void getUsableScore(String userId);
    /**
     * 保存对赌挑战数据
     * @param userId
     * @param challengeId
     * @param score
     * @param content
     */
    void saveBetChallenge(String userId, String challengeId, String score, String content);
}
