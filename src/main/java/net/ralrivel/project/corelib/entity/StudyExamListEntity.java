/*
 * Describes one exam in a study exam list, with paper name, time window, attempt limits, answer
 * mode, raw JSON data and the user's result state. Because the constructor runs when objects are
 * built, the result flags begin at 2 and the counters at 0 until they are overwritten by a setter
 * or by decoding.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * Implements Serializable, so instances, and any non-null strings and Integers they hold, can be
 * written with Java serialization.
 */
public class StudyExamListEntity implements Serializable {
    private String examCenterId;
    private String ename;
    private String examPaperName;
    /**
     * maxMinute, passedScore, limited, limitedTimes and answerMode are boxed and may be null when
     * absent, while the int fields below them always hold a number.
     */
    private Integer maxMinute;
    private Integer passedScore;
    private String startTime;
    private String endTime;
    private Integer limited;
    private Integer limitedTimes;
    private Integer answerMode;
    /**
     * Kept as an unparsed string; nothing here reads or checks its contents.
     */
    private String jsonData;
    private int passed;
    private int submitted;
    private int reviewed;
    private int score;
    private int submitNum;
    /**
     * Not set in the constructor, so it starts at 0, unlike passed, submitted and reviewed.
     */
    private int examProgressFlag;


    /**
     * Sets passed, submitted and reviewed to 2 and score and submitNum to 0; a decoder that goes
     * through this constructor keeps these values for any key the payload leaves out.
     */
    public StudyExamListEntity() {
        passed = 2;
        submitted = 2;
        reviewed = 2;
        score = 0;
        submitNum = 0;
    }

    public String getExamCenterId() {
        return examCenterId;
    }

    public void setExamCenterId(String examCenterId) {
        this.examCenterId = examCenterId;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getExamPaperName() {
        return examPaperName;
    }

    public void setExamPaperName(String examPaperName) {
        this.examPaperName = examPaperName;
    }

    public Integer getMaxMinute() {
        return maxMinute;
    }

    public void setMaxMinute(Integer maxMinute) {
        this.maxMinute = maxMinute;
    }

    public Integer getPassedScore() {
        return passedScore;
    }

    public void setPassedScore(Integer passedScore) {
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

    public Integer getLimited() {
        return limited;
    }

    public void setLimited(Integer limited) {
        this.limited = limited;
    }

    public Integer getLimitedTimes() {
        return limitedTimes;
    }

    public void setLimitedTimes(Integer limitedTimes) {
        this.limitedTimes = limitedTimes;
    }

    public Integer getAnswerMode() {
        return answerMode;
    }

    public void setAnswerMode(Integer answerMode) {
        this.answerMode = answerMode;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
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
}
