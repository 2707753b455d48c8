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
     * @param isPullRefresh
     */
    void getBetChallengeList(String userId, int pageNum, int pageSize, boolean isPullRefresh);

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
