/*
 * Holds a login-length ranking result: a summary object for the current user, a week number, a
 * month number and three lists of ranking rows, for week, month and count. It has no logic of its
 * own: each setter stores its argument as given and each getter returns it. A list set here is
 * therefore the caller's own list, and later changes to it show through.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class HomeRankingListLoginLengthEntity {
    private HomeRankingListMineInfoEntity currentUser;
    /**
     * Reads 0 until set, since int fields default to 0. No range is checked, so any value passed
     * to setWeek is kept.
     */
    private int week;
    private List<HomeRankingListLoginLengthInfoEntity> rankWeekLoginLengthList;
    private int month;
    private List<HomeRankingListLoginLengthInfoEntity> rankMonthLoginLengthList;
    private List<HomeRankingListLoginLengthInfoEntity> rankCountLoginLengthList;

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

    public List<HomeRankingListLoginLengthInfoEntity> getRankWeekLoginLengthList() {
        return rankWeekLoginLengthList;
    }

    public void setRankWeekLoginLengthList(List<HomeRankingListLoginLengthInfoEntity> rankWeekLoginLengthList) {
        this.rankWeekLoginLengthList = rankWeekLoginLengthList;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<HomeRankingListLoginLengthInfoEntity> getRankMonthLoginLengthList() {
        return rankMonthLoginLengthList;
    }

    public void setRankMonthLoginLengthList(List<HomeRankingListLoginLengthInfoEntity> rankMonthLoginLengthList) {
        this.rankMonthLoginLengthList = rankMonthLoginLengthList;
    }

    public List<HomeRankingListLoginLengthInfoEntity> getRankCountLoginLengthList() {
        return rankCountLoginLengthList;
    }

    public void setRankCountLoginLengthList(List<HomeRankingListLoginLengthInfoEntity> rankCountLoginLengthList) {
        this.rankCountLoginLengthList = rankCountLoginLengthList;
    }
}
