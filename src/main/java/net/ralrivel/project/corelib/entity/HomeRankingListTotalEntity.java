/*
 * Bundles the credit, score and login-length ranking results into one object so they can be handed
 * on together.
 */
package net.ralrivel.project.corelib.entity;

/**
 * 排名列表的总返回封装实体类，负责将3个返回实体集合到一起
 */
public class HomeRankingListTotalEntity {
    /**
     * Each of the three section fields stays null until its setter is called. A reader should
     * check for null before using any section that may not have been filled.
     */
    private HomeRankingListCreditEntity mCreditEntity;
    private HomeRankingListScoreEntity mScoreEntity;
    private HomeRankingListLoginLengthEntity mLoginLengthEntity;

    public HomeRankingListCreditEntity getCreditEntity() {
        return mCreditEntity;
    }

    public void setCreditEntity(HomeRankingListCreditEntity creditEntity) {
        mCreditEntity = creditEntity;
    }

    public HomeRankingListScoreEntity getScoreEntity() {
        return mScoreEntity;
    }

    public void setScoreEntity(HomeRankingListScoreEntity scoreEntity) {
        mScoreEntity = scoreEntity;
    }

    public HomeRankingListLoginLengthEntity getLoginLengthEntity() {
        return mLoginLengthEntity;
    }

    public void setLoginLengthEntity(HomeRankingListLoginLengthEntity loginLengthEntity) {
        mLoginLengthEntity = loginLengthEntity;
    }
}
