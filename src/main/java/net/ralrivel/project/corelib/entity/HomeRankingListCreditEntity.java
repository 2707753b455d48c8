/*
 * Holds a credit leaderboard: the current user's entry plus three separately stored ranking lists
 * for the week, the month and all time, with week and month ints naming the period. Each accessor
 * stores or returns its value directly. Any list, and the current user, stays null until set, and
 * no list is derived from another.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

/**
 * 学分榜信息相关实体
 *
 */
public class HomeRankingListCreditEntity {
    /**
     * 当前用户相关信息
     */
    private HomeRankingListMineInfoEntity currentUser;

    /**
     * 当前用户相关信息
     */
    public HomeRankingListMineInfoEntity getCurrentUser() {
        return currentUser;
    }

    /**
     * 当前用户相关信息
     */
    public void setCurrentUser(HomeRankingListMineInfoEntity currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * 第几周
     */
    private int week;

    /**
     * 学分榜
     */
    private List<HomeRankingListCreditInfoEntity> rankWeekCreditList;

    /**
     * 第几周
     */
    public int getWeek() {
        // week and month are independent ints; neither is validated or tied to the list it labels.
        return week;
    }

    /**
     * 第几周
     */
    public void setWeek(int week) {
        this.week = week;
    }

    /**
     * 学分榜
     */
    public List<HomeRankingListCreditInfoEntity> getRankWeekCreditList() {
        // Returns the stored list itself, so sorting or editing it in place changes this entity.
        return rankWeekCreditList;
    }

    /**
     * 学分榜
     */
    public void setRankWeekCreditList(List<HomeRankingListCreditInfoEntity> rankWeekCreditList) {
        this.rankWeekCreditList = rankWeekCreditList;
    }

    // 第几月
    private int month;

    /**
     * 月累计学分
     */
    private List<HomeRankingListCreditInfoEntity> rankMonthCreditList;

    /**
     * 第几月
     */
    public int getMonth() {
        return month;
    }

    /**
     * 第几月
     */
    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * 月累计学分
     */
    public List<HomeRankingListCreditInfoEntity> getRankMonthCreditList() {
        return rankMonthCreditList;
    }

    /**
     * 月累计学分
     */
    public void setRankMonthCreditList(List<HomeRankingListCreditInfoEntity> rankMonthCreditList) {
        this.rankMonthCreditList = rankMonthCreditList;
    }

    /**
     * 总学分
     */
    private List<HomeRankingListCreditInfoEntity> rankCountCreditList;

    /**
     * 总学分
     */
    public List<HomeRankingListCreditInfoEntity> getRankCountCreditList() {
        // The all-time list is kept apart from the week and month lists; an entry in one is not
        // copied into the others.
        return rankCountCreditList;
    }

    /**
     * 总学分
     */
    public void setRankCountCreditList(List<HomeRankingListCreditInfoEntity> rankCountCreditList) {
        this.rankCountCreditList = rankCountCreditList;
    }
}
