/*
 * Declares the home ranking screen's presenter: rankingListGetData asks for one ranking by
 * dimension and period, and the three set methods hand a loaded credit, score or login-length
 * entity on through sendEntityToView.
 */
package net.ralrivel.project.volcano.function.rankinglist.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.HomeRankingListCreditEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListLoginLengthEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListScoreEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListTotalEntity;
import net.ralrivel.project.volcano.function.rankinglist.view.IHomeRankingListActivityView;

/**
 * Presenter：排行榜
 */
public interface IHomeRankingListPresenter extends IAeduMvpPresenter<IHomeRankingListActivityView, IAeduMvpModel> {
    /**
     * 排行榜获取数据
     * @param userId
     * @param rankListNum 总人数
     * @param rankListDim 1:积分榜,2 成绩榜,3 视频学习时长排行榜
     * @param rankListDate 1 历史,2 周,3 月
     */
    void rankingListGetData(String userId, int rankListNum, int rankListDim, int rankListDate);

    void setCreditUrlData(HomeRankingListCreditEntity creditEntity);

    void setScoreUrlData(HomeRankingListScoreEntity scoreEntity);

    void setLoginLengthUrlData(HomeRankingListLoginLengthEntity loginLengthEntity);

    /**
     * In HomeRankingListPresenter the type is 1 for credit, 2 for score and 3 for login length,
     * matching rankListDim.
     */
    void sendEntityToView(HomeRankingListTotalEntity totalEntity, int type);

}
