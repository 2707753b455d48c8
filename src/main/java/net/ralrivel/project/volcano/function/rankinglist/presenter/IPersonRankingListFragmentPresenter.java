/*
 * Declares the presenter for the personal ranking fragment, adding two calls to the ranking fetch:
 * one saves a personal challenge and one reads a user's usable score.
 * PersonRankingListFragmentPresenter sends the results of all three requests to one handler, which
 * routes them to the view.
 */
package net.ralrivel.project.volcano.function.rankinglist.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.HomeRankingListCreditEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListLoginLengthEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListScoreEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListTotalEntity;
import net.ralrivel.project.volcano.function.rankinglist.view.IPersonRankingListFragmentView;

public interface IPersonRankingListFragmentPresenter extends IAeduMvpPresenter<IPersonRankingListFragmentView, IAeduMvpModel> {

    /**
     * 保存个人挑战信息
     */
    void savePersonChallenge(int etype,String title, String wager, String wagerScore, String challengerUserId,String acceptChallengerUserId);
    /**
     * 获取剩余积分
     */
    void getUsableScore(String userId);
    /**
     * 排行榜获取数据
     * @param userId
     * @param rankListNum 总人数
     * @param rankListDim 1:积分榜,2 成绩榜,3 视频学习时长排行榜
     * @param rankListDate 1 历史,2 周,3 月
     */
    void rankingListGetData(String userId, int rankListNum, int rankListDim, int rankListDate);

    /**
     * Each stores one kind of ranking entity and passes the combined entity to sendEntityToView
     * with type 1, 2 or 3 respectively, as PersonRankingListFragmentPresenter does.
     */
    void setCreditUrlData(HomeRankingListCreditEntity creditEntity);

    void setScoreUrlData(HomeRankingListScoreEntity scoreEntity);

    void setLoginLengthUrlData(HomeRankingListLoginLengthEntity loginLengthEntity);

    void sendEntityToView(HomeRankingListTotalEntity totalEntity, int type);

}
