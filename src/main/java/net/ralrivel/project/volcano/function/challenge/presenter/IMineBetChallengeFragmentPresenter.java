package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IMineBetChallengeFragmentView;

/**
 * 描述：约战fragment接口
 *
 */
public interface IMineBetChallengeFragmentPresenter extends IAeduMvpPresenter<IMineBetChallengeFragmentView, IAeduMvpModel> {

    /**
     * 获取全部约战列表数据
     * @param userId
     */
    void getMineBetChallengeList(String userId);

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
