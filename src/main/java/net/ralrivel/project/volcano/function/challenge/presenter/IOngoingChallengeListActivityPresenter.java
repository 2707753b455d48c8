package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IOngoingChallengeListActivityView;

/**
 * 描述：获取进行中挑战列表接口
 *
 */
public interface IOngoingChallengeListActivityPresenter extends IAeduMvpPresenter<IOngoingChallengeListActivityView, IAeduMvpModel> {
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
}
