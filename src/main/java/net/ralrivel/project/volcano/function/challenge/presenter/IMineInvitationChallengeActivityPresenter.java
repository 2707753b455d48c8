package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IMineInvitationChallengeActivityView;

/**
 * 描述：我收到的约战列表接口
 *
 */
public interface IMineInvitationChallengeActivityPresenter extends IAeduMvpPresenter<IMineInvitationChallengeActivityView, IAeduMvpModel> {

    /**
     * 获取当前用户发出的约战数据
     * @param userId
     * @param page
     * @param pageSize
     * @param isMore
     */
    void getInvitationChallenge(String userId, int page, int pageSize, boolean isMore);

    /**
     * 当前员工接受约战
     * @param userId
     * @param challengeId
     */
    void acceptChallenge(String userId, String challengeId);

    /**
     * 当前员工忽略约战
     * @param userId
     * @param challengeId
     */
    void refuseChallenge(String userId, String challengeId);
}
