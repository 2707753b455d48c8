/*
 * Holds a monthly learning report for one user: counts, rankings, defeat ratios and scores for
 * activity, replies, posts, resources and study, plus a year and month, a login length and a list
 * of daily log points. The accessors only store and return values, so any derived figure, such as
 * a ratio, arrives already computed. The class and its nested UserLogListBean both implement
 * Serializable, so a report and its log points can go through Java serialization together.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class LearningReportEntity extends CommonEntity implements Serializable {

    /**
     * month and year are separate ints that read 0 until set; nothing checks that month lies
     * between 1 and 12.
     */
    private int month;
    private int year;
    /**课时时长**/
    private float classHour;
    /**
     * Defeat ratios are Strings, not numbers, so they are kept in whatever text form they arrive
     * in. Comparing or summing them needs parsing first.
     */
    private String activeDefeatRatio;
    /**回复比**/
    private String answerDefeatRatio;
    /**点评数量**/
    private int answerCount;
    private int answerRanking;
    private int blogScore;
    /**课程数量**/
    private int courseCount;
    private int blogRanking;
    /**发帖击败率**/
    private String blogDefeatRatio;
    /**资源数量**/
    private int resourceCount;
    /**资源数量排名**/
    private int resourceRanking;
    /**资源击败率**/
    private String resourceDefeatRatio;
    /**学分**/
    private double credit;
    private int studyRanking;
    /**学习时长**/
    private String studyLength;
    /**学习时长击败率**/
    private String studyDefeatRatio;
    private String antistop;
    private int activeRanking;
    private int score;

    /**
     * loginLength is an int total, while studyLength above is a String, so the two cannot be
     * compared without parsing.
     */
    private int loginLength;

    public void setLoginLength(int loginLength) {
        this.loginLength = loginLength;
    }

    public int getLoginLength() {
        return loginLength;
    }

    public String getActiveDefeatRatio() {
        return activeDefeatRatio;
    }

    public void setActiveDefeatRatio(String activeDefeatRatio) {
        this.activeDefeatRatio = activeDefeatRatio;
    }

    public int getActiveRanking() {
        return activeRanking;
    }

    public void setActiveRanking(int activeRanking) {
        this.activeRanking = activeRanking;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public String getAnswerDefeatRatio() {
        return answerDefeatRatio;
    }

    public void setAnswerDefeatRatio(String answerDefeatRatio) {
        this.answerDefeatRatio = answerDefeatRatio;
    }

    public int getAnswerRanking() {
        return answerRanking;
    }

    public void setAnswerRanking(int answerRanking) {
        this.answerRanking = answerRanking;
    }

    public String getAntistop() {
        return antistop;
    }

    public void setAntistop(String antistop) {
        this.antistop = antistop;
    }

    public String getBlogDefeatRatio() {
        return blogDefeatRatio;
    }

    public void setBlogDefeatRatio(String blogDefeatRatio) {
        this.blogDefeatRatio = blogDefeatRatio;
    }

    public int getBlogRanking() {
        return blogRanking;
    }

    public void setBlogRanking(int blogRanking) {
        this.blogRanking = blogRanking;
    }

    public int getBlogScore() {
        return blogScore;
    }

    public void setBlogScore(int blogScore) {
        this.blogScore = blogScore;
    }

    /**
     * Returns a float, while credit is a double, so sums that mix the two are widened to double.
     */
    public float getClassHour() {
        return classHour;
    }

    public void setClassHour(float classHour) {
        this.classHour = classHour;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
    }

    public String getResourceDefeatRatio() {
        return resourceDefeatRatio;
    }

    public void setResourceDefeatRatio(String resourceDefeatRatio) {
        this.resourceDefeatRatio = resourceDefeatRatio;
    }

    public int getResourceRanking() {
        return resourceRanking;
    }

    public void setResourceRanking(int resourceRanking) {
        this.resourceRanking = resourceRanking;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getStudyDefeatRatio() {
        return studyDefeatRatio;
    }

    public void setStudyDefeatRatio(String studyDefeatRatio) {
        this.studyDefeatRatio = studyDefeatRatio;
    }

    public String getStudyLength() {
        return studyLength;
    }

    public void setStudyLength(String studyLength) {
        this.studyLength = studyLength;
    }

    public int getStudyRanking() {
        return studyRanking;
    }

    public void setStudyRanking(int studyRanking) {
        this.studyRanking = studyRanking;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**学习历程图（学习报告下的）**/
    private List<UserLogListBean> userLogList;



    /**
     * One point in the learning history chart: an int login length, an int recordDate and a
     * display flag. recordDate is an int rather than a date type, so its format is whatever the
     * data supplies.
     */
    public static class UserLogListBean implements Serializable {
        /**登录时长**/
        private int loginLength;
        /**日期**/
        private int recordDate;
        /**是否合并显示value**/
        private boolean isShowTime;

        /**
         * The boolean field isShowTime is exposed as the property showTime through setShowTime and
         * isShowTime, following the JavaBean form for boolean getters. It defaults to false.
         */
        public void setShowTime(boolean showTime) {
            isShowTime = showTime;
        }

        public boolean isShowTime() {
            return isShowTime;
        }

        public int getLoginLength() {
            return loginLength;
        }

        public void setLoginLength(int loginLength) {
            this.loginLength = loginLength;
        }

        public int getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(int recordDate) {
            this.recordDate = recordDate;
        }
    }

    /**
     * Returns the stored list itself, or null if it was never set. setUserLogList keeps the
     * caller's list without copying, so later changes to that list show here.
     */
    public List<UserLogListBean> getUserLogList() {
        return userLogList;
    }

    public void setUserLogList(List<UserLogListBean> userLogList) {
        this.userLogList = userLogList;
    }
}
