package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IPersonChallengeFinishFragmentView;

/**
 * 描述：结束的挑战fragment接口
 *
 */
public interface IPersonChallengeFinishFragmentPresenter extends IAeduMvpPresenter<IPersonChallengeFinishFragmentView, IAeduMvpModel> {

    /**
     * 获取全部个人挑战列表数据
     * @param userId
     * @param sort
     * @param pageNum
     * @param pageSize
     * @param isMore
     */
    void getPersonChallengeList(String userId, int sort, int pageNum, int pageSize, boolean isMore);

    /**
     * 结束榜的个人挑战结果处理
     * @param result
     * @param challengeId
     * @param winnerUserId
     * @param userId
     */
    void setCustomChallengeResult(String result, String challengeId, String winnerUserId, String userId, String title);
}
