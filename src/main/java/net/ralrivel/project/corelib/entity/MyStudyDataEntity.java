/*
 * Holds a user's study statistics for one year and month: counts of questions, answers, votes,
 * courses, downloads, uploads, projects and exams, together with credits, scores, join time and
 * total study length. It adds these fields to CommonEntity and does no computation; each getter
 * returns what the matching setter last stored.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class MyStudyDataEntity extends CommonEntity {
    /**
     * All int counters start at 0, so a field the source never supplies cannot be told apart from
     * a real zero.
     */
    private int acceptCount; // 获得的答案被采纳的数量
    private int askCount; // 提问题的数量(提问)
    /**
     * month and year are separate ints with no range check; the setters accept any value, such as
     * 0 or 13 for month.
     */
    private int month; // 统计的月份
    private int year; // 统计的年份
    private int joinVoteCount; // 问卷投票情况
    private int joinQuestionnaireCount; // 问卷投票情况
    private int courseCount; // 学习课程
    private int usedCount; // 下载次数
    private int resourceScore; // 上传资源获得的积分
    private int uploaderCount; // 上传资源数(资源)
    private int passProjectCount; //完成项目的数量（培训项目）
    private int passCourseCount; // 完成课程的数量
    /**
     * passCourseCredit and credit are doubles, so fractional credits such as 1.5 are kept, unlike
     * the int counters.
     */
    private double passCourseCredit; // 完成课程获得的学分
    private int passExamCount; // 通过考试次数
    private int replyCount; // 回答问题数量(提问)
    private double credit; // 学分
    /**
     * score is kept apart from resourceScore; setting one leaves the other unchanged and no total
     * is computed here.
     */
    private int score; // 后台赋分(user info)
    private int joinProjectCount; // 参与项目数
    /**
     * joinTime and studyLength are Strings, so their format is whatever the source sends and
     * nothing here converts them to times or numbers.
     */
    private String joinTime; // 用户注册时间
    private int joinLiveCount; // 参与直播数
    private String studyLength; // 累计学习时长

    /**
     * The accessors for joinTime, courseCount and usedCount come first and the rest follow
     * alphabetically by field name; this order has no effect on behaviour.
     */
    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public int getAcceptCount() {
        return acceptCount;
    }

    public void setAcceptCount(int acceptCount) {
        this.acceptCount = acceptCount;
    }

    public int getAskCount() {
        return askCount;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public int getJoinLiveCount() {
        return joinLiveCount;
    }

    public void setJoinLiveCount(int joinLiveCount) {
        this.joinLiveCount = joinLiveCount;
    }

    public int getJoinProjectCount() {
        return joinProjectCount;
    }

    public void setJoinProjectCount(int joinProjectCount) {
        this.joinProjectCount = joinProjectCount;
    }

    public int getJoinQuestionnaireCount() {
        return joinQuestionnaireCount;
    }

    public void setJoinQuestionnaireCount(int joinQuestionnaireCount) {
        this.joinQuestionnaireCount = joinQuestionnaireCount;
    }

    public int getJoinVoteCount() {
        return joinVoteCount;
    }

    public void setJoinVoteCount(int joinVoteCount) {
        this.joinVoteCount = joinVoteCount;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getPassCourseCount() {
        return passCourseCount;
    }

    public void setPassCourseCount(int passCourseCount) {
        this.passCourseCount = passCourseCount;
    }

    public double getPassCourseCredit() {
        return passCourseCredit;
    }

    public void setPassCourseCredit(double passCourseCredit) {
        this.passCourseCredit = passCourseCredit;
    }

    public int getPassExamCount() {
        return passExamCount;
    }

    public void setPassExamCount(int passExamCount) {
        this.passExamCount = passExamCount;
    }

    public int getPassProjectCount() {
        return passProjectCount;
    }

    public void setPassProjectCount(int passProjectCount) {
        this.passProjectCount = passProjectCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getResourceScore() {
        return resourceScore;
    }

    public void setResourceScore(int resourceScore) {
        this.resourceScore = resourceScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getStudyLength() {
        return studyLength;
    }

    /**
     * setStudyLength stores the text as given, null included, so readers of getStudyLength must
     * handle a missing value.
     */
    public void setStudyLength(String studyLength) {
        this.studyLength = studyLength;
    }

    public int getUploaderCount() {
        return uploaderCount;
    }

    public void setUploaderCount(int uploaderCount) {
        this.uploaderCount = uploaderCount;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

}
