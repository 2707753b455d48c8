package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IPersonChallengeSearchActivityView;

/**
 * 描述：搜索同事列表接口
 *
 */
public interface IPersonChallengeSearchActivityPresenter extends IAeduMvpPresenter<IPersonChallengeSearchActivityView, IAeduMvpModel> {

    /**
     * 检查被挑战员工状态是否满足条件
     */
    void checkRivalState(String rivalId, int challengeType, String userId);

    /**
     * 搜索被挑战员工列表
     * @param keyword
     * @param pageNum
     * @param pageSize
     * @param isMore 是否上拉加载
     */
    void searchChallengePerson(String keyword, int pageNum, int pageSize, boolean isMore);
}
