package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IPersonChallengeFragmentView;

/**
 * 描述：个人挑战fragment接口
 *
 */
public interface IPersonChallengeFragmentPresenter extends IAeduMvpPresenter<IPersonChallengeFragmentView, IAeduMvpModel> {

    /**
     * 获取全部个人挑战列表数据
     * @param userId
     */
    void getMineChallengeList(String userId, int index, int size, boolean isPullRefresh);

    /**
     * 获取全部个人挑战列表数据
     * @param userId
     * @param state
     */
    void getPersonChallengeList(String userId, int state, int size, int index, boolean isPullRefresh);

    /**
     * 结束榜的个人挑战结果处理
     * @param userId
     * @param challengeId
     * @param remark
     * @param mChallengeResultAndValue
     */
    void setCustomChallengeResult(String userId, String challengeId, String remark, String mChallengeResultAndValue);
}
