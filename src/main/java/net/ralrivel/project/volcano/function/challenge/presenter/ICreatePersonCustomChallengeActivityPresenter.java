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
     * @param challengerUserId
     * @param acceptChallengerUserId
     */
    void savePersonChallenge(int etype, String title, String wager, String wagerScore, String challengerUserId, String acceptChallengerUserId);
}
