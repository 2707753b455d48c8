package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IAllBetChallengeFragmentView;

/**
 * 描述：全部约战fragment接口
 *
 */
public interface IAllBetChallengeFragmentPresenter extends IAeduMvpPresenter<IAllBetChallengeFragmentView, IAeduMvpModel> {

    /**
     * 获取全部约战列表数据
     * @param userId
     * @param pageNum
     * @param pageSize
     * @param isMore
     */
    void getBetChallengeList(String userId, int pageNum, int pageSize, boolean isMore);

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
