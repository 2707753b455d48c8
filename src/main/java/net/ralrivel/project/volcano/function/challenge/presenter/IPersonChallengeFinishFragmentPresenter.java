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
     * @param resultType
     * @param pageNum
     * @param pageSize
     * @param isPullRefresh
     */
    void getPersonChallengeList(String userId, int resultType, int pageNum, int pageSize, boolean isPullRefresh);

    /**
     * 结束榜的个人挑战结果处理
     * @param userId
     * @param challengeId
     * @param remark
     * @param mChallengeResultAndValue
     */
    void setCustomChallengeResult(String userId, String challengeId, String remark, String mChallengeResultAndValue, String isAgree);
}
