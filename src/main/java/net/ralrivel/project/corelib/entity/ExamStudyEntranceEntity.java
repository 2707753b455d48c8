/*
 * Holds an exam's entry state: time-limit rules, submit, pass and review flags, scores, rank,
 * progress, attempt count and a time window. It implements Serializable and has no Gson
 * annotations. Every Y/N flag starts at 2 (No), so a new object reads as an untimed, unforced,
 * unsubmitted, unpassed and unreviewed exam. No field is computed from another; each getter and
 * setter just stores or returns its value.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

public class ExamStudyEntranceEntity implements Serializable {

    private int limited = 2;//是否限时答题 FLAG Y 1,N 2
    /**
     * Stays 0 unless set, and nothing ties it to limited, so limited 1 with 0 minutes is a
     * possible state.
     */
    private int limitedTimes = 0;//限时答题时长 单位是分钟
    private int forced = 2;//是否强制交卷 FLAG Y 1,N 2
    private int passed = 2;//	是否通过 FLAG Y 1,N 2
    private int submitted = 2;//是否交卷 FLAG Y 1,N 2
    private int reviewed = 2;//	是否批改提交 FLAG Y 1,N 2
    private int score = 0;//成绩总分 单位 分
    private int submitNum = 0;//已交卷人数
    /**
     * The default of 0 is none of the listed values (-1, -2, or 1 to n), so it marks progress that
     * was never set.
     */
    private int examProgressFlag = 0;//答题进度 -1表示未开始答题，将被打开 1-n表示当前答题到哪一题（数字不代表题号）；-2表示已经交卷
    private int examScore = 0;//考试得分
    private int examRank = 0;//考试排名
    private int examSameScore = 0;//	考试同分人数
    private int answerOneTimePoint;//是否一次性作答

    private int examTimes;//考试次数

    public int getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(int currentScore) {
        this.currentScore = currentScore;
    }

    /**
     * Stored apart from score and examScore; the class never fills any of these three from
     * another.
     */
    private int currentScore;




    private int examPreCheat;

    public void setExamScore(int examScore) {
        this.examScore = examScore;
    }

    public void setExamRank(int examRank) {
        this.examRank = examRank;
    }

    public void setExamSameScore(int examSameScore) {
        this.examSameScore = examSameScore;
    }

    public int getExamScore() {
        return examScore;
    }

    public int getExamRank() {
        return examRank;
    }

    public int getExamSameScore() {
        return examSameScore;
    }

    public void setAnswerOneTimePoint(int answerOneTimePoint) {
        this.answerOneTimePoint = answerOneTimePoint;
    }

    public int getAnswerOneTimePoint() {
        return answerOneTimePoint;
    }

    public void setExamTimes(int examTimes) {
        this.examTimes = examTimes;
    }

    public int getExamTimes() {
        return examTimes;
    }

    private int maxMinute;
    /**
     * The class never compares score or examScore with passedScore; passed is stored as its own
     * flag.
     */
    private int passedScore;//字段来源：试卷信息的 passLine
    /**
     * Kept as raw strings with no parsing, so their format and order are whatever the caller
     * supplied.
     */
    private String startTime;
    private String endTime;

    public int getMaxMinute() {
        return maxMinute;
    }

    public void setMaxMinute(int maxMinute) {
        this.maxMinute = maxMinute;
    }

    public int getPassedScore() {
        return passedScore;
    }

    public void setPassedScore(int passedScore) {
        this.passedScore = passedScore;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Defaults to 0 when never set; no codes are defined for it here.
     */
    private int answerMode;

    /**
     * Defaults to 0 when never set.
     */
    private int isEnded;

    public int getLimited() {
        return limited;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public int getLimitedTimes() {
        return limitedTimes;
    }

    public void setLimitedTimes(int limitedTimes) {
        this.limitedTimes = limitedTimes;
    }

    public int getAnswerMode() {
        return answerMode;
    }

    public void setAnswerMode(int answerMode) {
        this.answerMode = answerMode;
    }

    public int getForced() {
        return forced;
    }

    public void setForced(int forced) {
        this.forced = forced;
    }

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public int getSubmitted() {
        return submitted;
    }

    public void setSubmitted(int submitted) {
        this.submitted = submitted;
    }

    public int getReviewed() {
        return reviewed;
    }

    public void setReviewed(int reviewed) {
        this.reviewed = reviewed;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSubmitNum() {
        return submitNum;
    }

    public void setSubmitNum(int submitNum) {
        this.submitNum = submitNum;
    }

    public int getExamProgressFlag() {
        return examProgressFlag;
    }

    public void setExamProgressFlag(int examProgressFlag) {
        this.examProgressFlag = examProgressFlag;
    }

    public int getIsEnded() {
        return isEnded;
    }

    public void setIsEnded(int isEnded) {
        this.isEnded = isEnded;
    }

    public int getExamPreCheat() {
        return examPreCheat;
    }

    public void setExamPreCheat(int examPreCheat) {
        this.examPreCheat = examPreCheat;
    }
}
