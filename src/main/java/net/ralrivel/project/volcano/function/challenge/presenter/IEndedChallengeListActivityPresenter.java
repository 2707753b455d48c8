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
     * @param sort
     * @param pageNo
     * @param pageSize
     */
    void getPersonChallengeList(String userId, int sort, int pageNo, int pageSize, boolean isMore);

    /**
     * 获取全部约战列表
     * @param userId
     * @param sort
     * @param pageNo
     * @param pageSize
     */
    void getBetChallengeList(String userId, int sort, int pageNo, int pageSize, boolean isMore);

    /**
     * 获取用户当前可用能量值
     * @param userId
     */
    void getUsableScore(String userId);
    /**
     * 保存对赌挑战数据
     * @param wagerScore
     * @param targetId
     * @param challengeId
     * @param userId
     */
    void saveBetChallenge(String wagerScore, String targetId, String challengeId, String userId);
}
