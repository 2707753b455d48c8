/*
 * Holds one homework record as read from JSON, with each annotated field mapped to the key named
 * in @SerializedName. A record covers the deadline and end flag, content and requirements, review
 * time in raw and label form, status flags, scores, remaining submissions, and nested lists of
 * teacher reviews and attachments. Every field has a plain getter and setter with no checks or
 * conversion. ReviewHomeWorkEntity also implements Serializable so its list can travel with a
 * Java-serialized record. Fields inherited from CommonEntity are written only if that class is
 * Serializable itself.
 */
package net.ralrivel.project.corelib.entity.homework;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class HomeworkEntity extends CommonEntity implements Serializable {

    private String trainTaskId;     //训练任务ID
    @SerializedName("userHomeWorkId")
    private String userHomeWorkId;  //作业id
    /**
     * endTime is kept as a string, so any date parsing or comparison happens outside this class.
     */
    @SerializedName("endTime")
    private String endTime; // 截至时间
    /**
     * Flags such as isEnded, reviewed, passed, submitted and prized are kept as ints just as the
     * JSON sends them, and a missing key leaves 0.
     */
    @SerializedName("isEnded")
    private int isEnded; // 是否已结束
    @SerializedName("content")
    private String content; // 作业内容
    /**
     * reviewTime holds the numeric value and reviewTimeLabel the text form. They are filled from
     * two separate keys, so setting one does not update the other.
     */
    @SerializedName("reviewTime")
    private long reviewTime; // 作业批阅时间
    @SerializedName("reviewTimeLabel")
    private String reviewTimeLabel; // 作业批阅时间
    @SerializedName("reviewed")
    private int reviewed; // 是否批阅
    @SerializedName("passed")
    private int passed;  //是否通过
    @SerializedName("submitted")
    private int submitted;  //是否提交
    /**
     * score and passedScore are separate ints, and this class never compares them.
     */
    @SerializedName("score")
    private int score;  //作业得分
    @SerializedName("state")
    private int state;  //作业状态
    @SerializedName("summary")
    private String summary;  //作业要求
    @SerializedName("ename")
    private String ename;// 提交人ename
    /**
     * Like trainTaskId, supported has no annotation and depends on the naming policy for its key.
     */
    private int supported;
    @SerializedName("passedScore")
    private int passedScore;// 及格分值
    @SerializedName("formatString")
    private String formatString;
    @SerializedName("exceedTime")
    private int exceedTime;//超时标示
    /**
     * leftSubmitNum is stored as received, and nothing here lowers it after a submission.
     */
    @SerializedName("leftSubmitNum")
    private int leftSubmitNum;//剩余提交次数
    @SerializedName("prized")
    private int prized;//是否标记为优秀
    /**
     * Both list fields have no initializer, so they stay null when the JSON lacks the key. Callers
     * must check for null before iterating.
     */
    @SerializedName("reviewHomeWorkList")
    private List<ReviewHomeWorkEntity> reviewHomeWorkList;//老师点评集合
    @SerializedName("attachHomeWorkList")
    private List<HomeworkAttachEntity> attachHomeWorkList;//作业附件集合


    public int getSupported() {
        return supported;
    }

    public void setSupported(int supported) {
        this.supported = supported;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getExceedTime() {
        return exceedTime;
    }

    public void setExceedTime(int exceedTime) {
        this.exceedTime = exceedTime;
    }

    public String getFormatString() {
        return formatString;
    }

    public void setFormatString(String formatString) {
        this.formatString = formatString;
    }

    public int getIsEnded() {
        return isEnded;
    }

    public void setIsEnded(int isEnded) {
        this.isEnded = isEnded;
    }

    public int getLeftSubmitNum() {
        return leftSubmitNum;
    }

    public void setLeftSubmitNum(int leftSubmitNum) {
        this.leftSubmitNum = leftSubmitNum;
    }

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public int getPassedScore() {
        return passedScore;
    }

    public void setPassedScore(int passedScore) {
        this.passedScore = passedScore;
    }

    public int getPrized() {
        return prized;
    }

    public void setPrized(int prized) {
        this.prized = prized;
    }

    public long getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(long reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getReviewTimeLabel() {
        return reviewTimeLabel;
    }

    public void setReviewTimeLabel(String reviewTimeLabel) {
        this.reviewTimeLabel = reviewTimeLabel;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUserHomeWorkId() {
        return userHomeWorkId;
    }

    public void setUserHomeWorkId(String userHomeWorkId) {
        this.userHomeWorkId = userHomeWorkId;
    }

    public int getSubmitted() {
        return submitted;
    }

    public void setSubmitted(int submitted) {
        this.submitted = submitted;
    }

    /**
     * Returns the stored list reference, not a copy, so edits through it change this record.
     */
    public List<ReviewHomeWorkEntity> getReviewHomeWorkList() {
        return reviewHomeWorkList;
    }

    public void setReviewHomeWorkList(List<ReviewHomeWorkEntity> reviewHomeWorkList) {
        this.reviewHomeWorkList = reviewHomeWorkList;
    }

    public List<HomeworkAttachEntity> getAttachHomeWorkList() {
        return attachHomeWorkList;
    }

    public void setAttachHomeWorkList(List<HomeworkAttachEntity> attachHomeWorkList) {
        this.attachHomeWorkList = attachHomeWorkList;
    }

    public String getTrainTaskId() {
        return trainTaskId;
    }

    public void setTrainTaskId(String trainTaskId) {
        this.trainTaskId = trainTaskId;
    }

    //老师点评
    public static class ReviewHomeWorkEntity implements Serializable {

        /**
         * Each review entry maps its own keys. Its passed, score and reviewTime share names with
         * the top-level fields but are read from each review object.
         */
        @SerializedName("comment")
        private String comment; // 批阅评语
        @SerializedName("passed")
        private int passed; // 是否通过
        @SerializedName("reviewTime")
        private long reviewTime; // 批阅时间
        @SerializedName("reviewTimeLabel")
        private String reviewTimeLabel; // 批阅时间
        @SerializedName("reviewer")
        private String reviewer; // 批阅人
        @SerializedName("score")
        private int score; // 评分
        @SerializedName("id")
        private String id;
        @SerializedName("viewNum")
        private int viewNum;//查看次数

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getPassed() {
            return passed;
        }

        public void setPassed(int passed) {
            this.passed = passed;
        }

        public long getReviewTime() {
            return reviewTime;
        }

        public void setReviewTime(long reviewTime) {
            this.reviewTime = reviewTime;
        }

        public String getReviewTimeLabel() {
            return reviewTimeLabel;
        }

        public void setReviewTimeLabel(String reviewTimeLabel) {
            this.reviewTimeLabel = reviewTimeLabel;
        }

        public String getReviewer() {
            return reviewer;
        }

        public void setReviewer(String reviewer) {
            this.reviewer = reviewer;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Accessors here, like the outer ones, neither validate nor format values.
         */
        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }
    }
}
