/*
 * Holds a learner's score and credit summary. It covers today's score, the gap to the next level,
 * seven daily scores for the week, a login count and a per-day login array for last month, totals,
 * weekly rankings, detail lists, and report and push settings. Every field is set and read through
 * plain accessors with no computation, so myScore is not summed from scoreInfoList and loginDays
 * is not counted from dayLogins. reportMonth starts at -1 instead of 0; the other fields start at
 * Java defaults.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * 个人中心积分、学分相关Entity
 *
 */
public class HomePopEntity extends CommonEntity {

    /**
     * 是否需要自我评价
     */
    private int selfAssessState;

    /**
     * 自我评价
     */
    public void setSelfAssessState(int selfAssessState) {
        this.selfAssessState = selfAssessState;
    }

    /**
     * 智能推送是否屏蔽
     * 1屏蔽  2不屏蔽
     */
    private int shieldSmartPush;

    /**
     * 智能推送是否屏蔽
     * 1屏蔽  2不屏蔽
     */
    public void setShieldSmartPush(int shieldSmartPush) {
        // Only 1 and 2 are documented, so the default 0 before any set call matches neither value.
        this.shieldSmartPush = shieldSmartPush;
    }

    /**
     * 学习报告月份
     */
    private int reportMonth = -1;

    /**
     * 学习报告消息id
     */
    private String reportMessageId = null;

    /**
     * 学习报告的月份-报告中显示的月份
     */
    private String reportMonthIndex = null;

    /**
     * 我的Credit（小数）
     */
    private double myCredit;

    /**
     * 我的今日积分
     */
    private int score;

    /**
     * 温暖提示，再xx积分，升级为xx号学员
     */
    private int nextScore;

    /**
     * 当前星期达到的积分
     */
    private int day1Score;
    /**
     * 当前星期达到的积分
     */
    private int day2Score;
    /**
     * 当前星期达到的积分
     */
    private int day3Score;
    /**
     * 当前星期达到的积分
     */
    private int day4Score;
    /**
     * 当前星期达到的积分
     */
    private int day5Score;
    /**
     * 当前星期达到的积分
     */
    private int day6Score;
    /**
     * 当前星期达到的积分
     */
    private int day7Score;

    /**
     * 积分类型，2代表接近满分
     */
    private int scoreType =0;

    /**
     * 累计登录积分
     */
    private int continuousDays;

    /**
     * 上月登录天数
     */
    private int loginDays = 0;

    /**
     * 上个月的每一天是否登录
     */
    private int[] dayLogins;

    /**
     * 我的积分总数
     */
    private int myScore;

    /**
     * 周学分排名
     */
    private int myCreditRanking;
    /**
     * 周积分排名
     */
    private int myScoreRanking;

    /**
     * 我的Credit积分明细
     */
    private List<CreditInfoList> creditInfoList;

    /**
     * 我的积分明细
     */
    private List<ScoreInfoList> scoreInfoList;

    /**
     * scoreType starts at 0 and is not recomputed when score or nextScore change, so it holds only
     * the last value set.
     */
    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setNextScore(int nextScore) {
        this.nextScore = nextScore;
    }

    /**
     * The seven daily scores are separate fields, not an array, so code that walks the week calls
     * the seven getters in turn. Nothing makes them add up to score or myScore.
     */
    public void setDay1Score(int day1Score) {
        this.day1Score = day1Score;
    }

    public void setDay2Score(int day2Score) {
        this.day2Score = day2Score;
    }

    public void setDay3Score(int day3Score) {
        this.day3Score = day3Score;
    }

    public void setDay4Score(int day4Score) {
        this.day4Score = day4Score;
    }

    public void setDay5Score(int day5Score) {
        this.day5Score = day5Score;
    }

    public void setDay6Score(int day6Score) {
        this.day6Score = day6Score;
    }

    public void setDay7Score(int day7Score) {
        this.day7Score = day7Score;
    }

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    public int getScoreType() {
        return scoreType;
    }

    public int getScore() {
        return score;
    }

    public int getNextScore() {
        return nextScore;
    }

    public int getDay1Score() {
        return day1Score;
    }

    public int getDay2Score() {
        return day2Score;
    }

    public int getDay3Score() {
        return day3Score;
    }

    public int getDay4Score() {
        return day4Score;
    }

    public int getDay5Score() {
        return day5Score;
    }

    public int getDay6Score() {
        return day6Score;
    }

    public int getDay7Score() {
        return day7Score;
    }

    public int getContinuousDays() {
        return continuousDays;
    }

    /**
     * loginDays starts at 0 and is stored independently of dayLogins, so a caller that sets only
     * the array leaves this count at 0.
     */
    public void setLoginDays(int loginDays) {
        this.loginDays = loginDays;
    }

    /**
     * Keeps the caller's array itself, so later writes to that array are seen through
     * getDayLogins. Its length is not checked against the number of days in a month.
     */
    public void setDayLogins(int[] dayLogins) {
        this.dayLogins = dayLogins;
    }

    public void setMyCredit(double myCredit) {
        this.myCredit = myCredit;
    }

    public void setMyCreditRanking(int myCreditRanking) {
        this.myCreditRanking = myCreditRanking;
    }

    public void setMyScore(int myScore) {
        this.myScore = myScore;
    }

    public void setMyScoreRanking(int myScoreRanking) {
        this.myScoreRanking = myScoreRanking;
    }

    public void setCreditInfoList(List<CreditInfoList> creditInfoList) {
        this.creditInfoList = creditInfoList;
    }

    public void setScoreInfoList(List<ScoreInfoList> scoreInfoList) {
        this.scoreInfoList = scoreInfoList;
    }

    /**
     * Overwrites the starting -1. Any int is accepted, including values outside 1 to 12.
     */
    public void setReportMonth(int reportMonth) {
        this.reportMonth = reportMonth;
    }

    /**
     * reportMessageId and reportMonthIndex are separate from reportMonth; setting one leaves the
     * others unchanged.
     */
    public void setReportMessageId(String reportMessageId) {
        this.reportMessageId = reportMessageId;
    }

    public void setReportMonthIndex(String reportMonthIndex) {
        this.reportMonthIndex = reportMonthIndex;
    }

    public int getLoginDays() {
        return loginDays;
    }

    /**
     * Returns the same array reference, which is null until set; changes made through it alter
     * this entity.
     */
    public int[] getDayLogins() {
        return dayLogins;
    }

    public double getMyCredit() {
        return myCredit;
    }

    public int getMyCreditRanking() {
        return myCreditRanking;
    }

    public int getMyScore() {
        return myScore;
    }

    public int getMyScoreRanking() {
        return myScoreRanking;
    }

    /**
     * Both detail lists are returned as stored and are null until their setters run.
     */
    public List<CreditInfoList> getCreditInfoList() {
        return creditInfoList;
    }

    public List<ScoreInfoList> getScoreInfoList() {
        return scoreInfoList;
    }

    public int getReportMonth() {
        return reportMonth;
    }

    public String getReportMessageId() {
        return reportMessageId;
    }

    public String getReportMonthIndex() {
        return reportMonthIndex;
    }

    public int getShieldSmartPush() {
        return shieldSmartPush;
    }

    public int getSelfAssessState() {
        return selfAssessState;
    }

}
