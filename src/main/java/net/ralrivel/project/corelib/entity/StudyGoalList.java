/*
 * Holds one page of study goals as Gson reads it from JSON: the outer object carries paging
 * counters and a list of goal beans, and each bean carries a goal's name, date strings, required
 * targets, the user's matching progress values and a nested list of further beans. No method
 * computes anything. Every accessor only reads or writes its own field, so each value, the paging
 * counts included, is whatever the JSON or a caller put there. Gson fills fields directly, not
 * through the accessors, and fields without @SerializedName are matched against keys equal to
 * their Java names.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyGoalList {

    /**
     * pageNo : 1
     * totalPages : 1
     * pageSize : 1
     * totalCount : 1
     * paginateData : []
     */

    @SerializedName("pageNo")
    private int pageNo;
    /**
     * Stored exactly as sent, and nothing here checks it against totalCount and pageSize. For
     * example, totalCount 25 with pageSize 10 suggests 3 pages, but a JSON totalPages of 2 is kept
     * as 2.
     */
    @SerializedName("totalPages")
    private int totalPages;
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * An int field, so a JSON number outside the int range or with a fraction makes Gson fail the
     * whole parse rather than clamp or round.
     */
    @SerializedName("totalCount")
    private int totalCount;
    /**
     * Null when the key is missing or null in the JSON, and an empty list for []. Callers must
     * handle both before iterating.
     */
    @SerializedName("paginateData")
    private List<PaginateDataBean> paginateData;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that adds or removes items changes
     * this object's page.
     */
    public List<PaginateDataBean> getPaginateData() {
        return paginateData;
    }

    /**
     * Keeps the given reference as it is, so later changes to the caller's list show up here.
     */
    public void setPaginateData(List<PaginateDataBean> paginateData) {
        this.paginateData = paginateData;
    }

    /**
     * One study goal. A bean can hold child beans of the same type in subList, so a page can form
     * a tree rather than a flat list.
     */
    public static class PaginateDataBean {
        /**
         * startDate : string
         * endDate : string
         * ename : string
         * score : 1
         * answerConditionText : string
         * hasAnswerCondition : true
         * answerCount : 1
         * courseConditionText : string
         * hasCourseCondition : true
         * classHour : 1
         * courseSpeakerCount : 1
         * liveConditionText : string
         * hasLiveCondition : true
         * liveSpeaker : 1
         * liveSpeakerCount : 1
         * credit : 1
         * knowledgeConditionText : string
         * hasKnowledgeCondition : true
         * knowledgeUploadCount : 1
         * userScore : 1
         * userAnswerCount : 1
         * userCourseSpeakerCount : 1
         * userClassHour : 1
         * userLiveSpeakerCount : 1
         * userCredit : 1
         * userKnowledgeUploadCount : 1
         * userStudyGoalId : string
         * overallPercentage : string
         */
        private boolean open;
        /**
         * These six fields carry no annotation, yet Gson still fills them from keys "open",
         * "color", "currentTarget" and so on when present. Absent keys leave false, null or 0.0,
         * and renaming one of these fields changes the JSON key it reads.
         */
        private String color;
        /**
         * Doubles, so fractional targets survive parsing. In StudyGoalList1 the same names are
         * int.
         */
        private double currentTarget;
        private double currentTargetCount;

        private String currentTargetTitle;
        private String currentTargetNumTitle;

        /**
         * The annotations fix the JSON keys, so renaming any annotated Java field here does not
         * change which key it reads.
         */
        @SerializedName("startDate")
        private String startDate;
        /**
         * Kept as raw strings. No parsing, format check or ordering against startDate happens in
         * this class.
         */
        @SerializedName("endDate")
        private String endDate;
        @SerializedName("ename")
        private String ename;
        @SerializedName("score")
        private int score;
        @SerializedName("answerConditionText")
        private String answerConditionText;
        /**
         * Absent keys leave these flags false. Nothing here ties a flag to its condition text or
         * counts, so a true flag with a null text is stored as given.
         */
        @SerializedName("hasAnswerCondition")
        private boolean hasAnswerCondition;
        @SerializedName("answerCount")
        private int answerCount;
        @SerializedName("courseConditionText")
        private String courseConditionText;
        @SerializedName("hasCourseCondition")
        private boolean hasCourseCondition;
        /**
         * A double, so a JSON value such as 1.5 is accepted. StudyGoalList1 declares classHour as
         * int and cannot take it.
         */
        @SerializedName("classHour")
        private double classHour;
        @SerializedName("courseSpeakerCount")
        private int courseSpeakerCount;
        @SerializedName("liveConditionText")
        private String liveConditionText;
        @SerializedName("hasLiveCondition")
        private boolean hasLiveCondition;
        @SerializedName("liveSpeaker")
        private int liveSpeaker;
        @SerializedName("liveSpeakerCount")
        private int liveSpeakerCount;
        @SerializedName("credit")
        private double credit;
        @SerializedName("knowledgeConditionText")
        private String knowledgeConditionText;
        @SerializedName("hasKnowledgeCondition")
        private boolean hasKnowledgeCondition;
        @SerializedName("knowledgeUploadCount")
        private int knowledgeUploadCount;
        /**
         * The user-prefixed fields sit beside target fields with the same suffix, but nothing
         * compares them. For example, answerCount 10 with userAnswerCount 4 is just two stored
         * ints.
         */
        @SerializedName("userScore")
        private int userScore;
        @SerializedName("userAnswerCount")
        private int userAnswerCount;
        @SerializedName("userCourseSpeakerCount")
        private int userCourseSpeakerCount;
        @SerializedName("userClassHour")
        private double userClassHour;
        @SerializedName("userLiveSpeakerCount")
        private int userLiveSpeakerCount;
        @SerializedName("userCredit")
        private double userCredit;
        @SerializedName("userKnowledgeUploadCount")
        private int userKnowledgeUploadCount;
        @SerializedName("userStudyGoalId")
        private String userStudyGoalId;
        /**
         * A String, not a number, so any arithmetic needs the caller to parse it, and it is null
         * when absent.
         */
        @SerializedName("overallPercentage")
        private String overallPercentage;

        /**
         * Holds beans of this same type, so nesting can go to any depth. It has no annotation and
         * reads the key "subList", and it is null when that key is absent.
         */
        private List<PaginateDataBean> subList;
        //	是否开始	0 未开始	1 已开始	2 已结束
        @SerializedName("state")
        private int state;

        /**
         * The value comes back exactly as received, including null. Nothing here strips a percent
         * sign or parses the text.
         */
        public String getOverallPercentage() {
            return overallPercentage;
        }

        public void setOverallPercentage(String overallPercentage) {
            this.overallPercentage = overallPercentage;
        }

        public String getAnswerConditionText() {
            return answerConditionText;
        }

        public void setAnswerConditionText(String answerConditionText) {
            this.answerConditionText = answerConditionText;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public double getClassHour() {
            return classHour;
        }

        public void setClassHour(double classHour) {
            this.classHour = classHour;
        }

        public int getCourseSpeakerCount() {
            return courseSpeakerCount;
        }

        public void setCourseSpeakerCount(int courseSpeakerCount) {
            this.courseSpeakerCount = courseSpeakerCount;
        }

        public double getCredit() {
            return credit;
        }

        public void setCredit(double credit) {
            this.credit = credit;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * Boolean accessors use an is-prefix over the has-named fields. Gson ignores these names,
         * so renaming them does not affect parsing.
         */
        public boolean isHasAnswerCondition() {
            return hasAnswerCondition;
        }

        public void setHasAnswerCondition(boolean hasAnswerCondition) {
            this.hasAnswerCondition = hasAnswerCondition;
        }

        public boolean isHasCourseCondition() {
            return hasCourseCondition;
        }

        public void setHasCourseCondition(boolean hasCourseCondition) {
            this.hasCourseCondition = hasCourseCondition;
        }

        public boolean isHasKnowledgeCondition() {
            return hasKnowledgeCondition;
        }

        public void setHasKnowledgeCondition(boolean hasKnowledgeCondition) {
            this.hasKnowledgeCondition = hasKnowledgeCondition;
        }

        public boolean isHasLiveCondition() {
            return hasLiveCondition;
        }

        public void setHasLiveCondition(boolean hasLiveCondition) {
            this.hasLiveCondition = hasLiveCondition;
        }

        public String getKnowledgeConditionText() {
            return knowledgeConditionText;
        }

        public void setKnowledgeConditionText(String knowledgeConditionText) {
            this.knowledgeConditionText = knowledgeConditionText;
        }

        public int getKnowledgeUploadCount() {
            return knowledgeUploadCount;
        }

        public void setKnowledgeUploadCount(int knowledgeUploadCount) {
            this.knowledgeUploadCount = knowledgeUploadCount;
        }

        public int getLiveSpeaker() {
            return liveSpeaker;
        }

        public void setLiveSpeaker(int liveSpeaker) {
            this.liveSpeaker = liveSpeaker;
        }

        public int getLiveSpeakerCount() {
            return liveSpeakerCount;
        }

        public void setLiveSpeakerCount(int liveSpeakerCount) {
            this.liveSpeakerCount = liveSpeakerCount;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public int getUserAnswerCount() {
            return userAnswerCount;
        }

        public void setUserAnswerCount(int userAnswerCount) {
            this.userAnswerCount = userAnswerCount;
        }

        public double getUserClassHour() {
            return userClassHour;
        }

        public void setUserClassHour(double userClassHour) {
            this.userClassHour = userClassHour;
        }

        public int getUserCourseSpeakerCount() {
            return userCourseSpeakerCount;
        }

        public void setUserCourseSpeakerCount(int userCourseSpeakerCount) {
            this.userCourseSpeakerCount = userCourseSpeakerCount;
        }

        public double getUserCredit() {
            return userCredit;
        }

        public void setUserCredit(double userCredit) {
            this.userCredit = userCredit;
        }

        public int getUserKnowledgeUploadCount() {
            return userKnowledgeUploadCount;
        }

        public void setUserKnowledgeUploadCount(int userKnowledgeUploadCount) {
            this.userKnowledgeUploadCount = userKnowledgeUploadCount;
        }

        public int getUserLiveSpeakerCount() {
            return userLiveSpeakerCount;
        }

        public void setUserLiveSpeakerCount(int userLiveSpeakerCount) {
            this.userLiveSpeakerCount = userLiveSpeakerCount;
        }

        public int getUserScore() {
            return userScore;
        }

        public void setUserScore(int userScore) {
            this.userScore = userScore;
        }

        public String getUserStudyGoalId() {
            return userStudyGoalId;
        }

        public void setUserStudyGoalId(String userStudyGoalId) {
            this.userStudyGoalId = userStudyGoalId;
        }

        public String getCourseConditionText() {
            return courseConditionText;
        }

        public void setCourseConditionText(String courseConditionText) {
            this.courseConditionText = courseConditionText;
        }

        public String getLiveConditionText() {
            return liveConditionText;
        }

        public void setLiveConditionText(String liveConditionText) {
            this.liveConditionText = liveConditionText;
        }

        /**
         * May return null when the JSON had no subList, and otherwise the stored list itself.
         */
        public List<PaginateDataBean> getSubList() {
            return subList;
        }

        public void setSubList(List<PaginateDataBean> subList) {
            this.subList = subList;
        }

        /**
         * The display fields set from here on receive values from JSON keys of the same name or
         * from callers after parsing. Nothing in this class derives them from the counts above.
         */
        public void setCurrentTargetTitle(String currentTargetTitle) {
            this.currentTargetTitle = currentTargetTitle;
        }

        public String getCurrentTargetTitle() {
            return currentTargetTitle;
        }

        /**
         * Overwrites the value Gson may have read for "currentTarget". No range or sign check is
         * made.
         */
        public void setCurrentTarget(double currentTarget) {
            this.currentTarget = currentTarget;
        }

        public double getCurrentTarget() {
            return currentTarget;
        }

        public void setCurrentTargetCount(double currentTargetCount) {
            this.currentTargetCount = currentTargetCount;
        }

        public double getCurrentTargetCount() {
            return currentTargetCount;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }

        public void setCurrentTargetNumTitle(String currentTargetNumTitle) {
            this.currentTargetNumTitle = currentTargetNumTitle;
        }

        public String getCurrentTargetNumTitle() {
            return currentTargetNumTitle;
        }

        /**
         * Returns the raw code from the "state" key, or 0 when absent. Values other than those
         * listed in the field comment are kept unchanged.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Sets the same field Gson fills from the key "open". It starts false when the key is
         * missing.
         */
        public void setOpen(boolean open) {
            this.open = open;
        }

        public boolean isOpen() {
            return open;
        }
    }
}
