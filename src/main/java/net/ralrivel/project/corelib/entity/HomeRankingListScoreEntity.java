/*
 * Carries a score ranking result with the same shape as the login-length ranking: a current-user
 * summary, week and month numbers, and week, month and count lists of score rows. The accessors
 * only store and return references, with no copying or checks, so any list left unset reads back
 * as null.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class HomeRankingListScoreEntity {
    private HomeRankingListMineInfoEntity currentUser;
    private int week;
    private List<HomeRankingListScoreInfoEntity> rankWeekScoreList;
    /**
     * Like week, an int that reads 0 if never set; setMonth keeps whatever value it is given.
     */
    private int month;
    private List<HomeRankingListScoreInfoEntity> rankMonthScoreList;
    /**
     * The count list has no tie to week or month, and each list is set on its own, so filling one
     * leaves the others as they were.
     */
    private List<HomeRankingListScoreInfoEntity> rankCountScoreList;

    public HomeRankingListMineInfoEntity getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(HomeRankingListMineInfoEntity currentUser) {
        this.currentUser = currentUser;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public List<HomeRankingListScoreInfoEntity> getRankWeekScoreList() {
        return rankWeekScoreList;
    }

    public void setRankWeekScoreList(List<HomeRankingListScoreInfoEntity> rankWeekScoreList) {
        this.rankWeekScoreList = rankWeekScoreList;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<HomeRankingListScoreInfoEntity> getRankMonthScoreList() {
        return rankMonthScoreList;
    }

    public void setRankMonthScoreList(List<HomeRankingListScoreInfoEntity> rankMonthScoreList) {
        this.rankMonthScoreList = rankMonthScoreList;
    }

    public List<HomeRankingListScoreInfoEntity> getRankCountScoreList() {
        return rankCountScoreList;
    }

    public void setRankCountScoreList(List<HomeRankingListScoreInfoEntity> rankCountScoreList) {
        this.rankCountScoreList = rankCountScoreList;
    }
}
