/*
 * Declares the presenter contract behind the personal-challenge creation screen, typed to
 * ICreatePersonChallengeActivityView and IAeduMvpModel. It saves a challenge between a challenger
 * and an accepting user id, checks a rival's state for a challenge type, and loads ranking data.
 * All its methods return void.
 */
package net.ralrivel.project.volcano.function.challenge.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ICreatePersonChallengeActivityView;

/**
 * 描述：创建个人挑战接口
 *
 */
public interface ICreatePersonChallengeActivityPresenter extends IAeduMvpPresenter<ICreatePersonChallengeActivityView, IAeduMvpModel> {

    /**
     * 保存个人挑战赛
     *
     * @param challengerUserId
     * @param acceptChallengerUserId
     */
    void savePersonChallenge(int etype, String title, String wager, String wagerScore, String challengerUserId, String acceptChallengerUserId);

    /**
     * 检查挑战对手状态是否满足条件
     */
    void checkRivalState(String rivalId, int challengeType, String userId);

    /***
     *  获取员工天梯信息（排名榜）
     * @param userId 用户id
     * @param count 每页条数
     * @param type
     */
    void rankingListGetData(String userId, int count, int type, int cycleTime);

    /**
     * Fetches the usable score for userId, which the declared methods return no value for.
     */
    void getUsableScore(String userId);


}
