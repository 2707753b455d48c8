package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ICreatePersonCustomChallengeActivityView;

/**
 * 描述：自定义挑战创建接口
 *
 */
public interface ICreatePersonCustomChallengeActivityPresenter extends IAeduMvpPresenter<ICreatePersonCustomChallengeActivityView, IAeduMvpModel> {

    /**
     * 保存个人挑战赛
     *
     * @param startTime 挑战开始时间
     * @param endTime   挑战截止时间
     */
    void savePersonChallenge(int challengeType, String userId, String challengeTitle, String challengeContent, String startTime, String endTime);
}
