/*
 * Maps another page of study goals from JSON through Gson: the outer object holds annotated paging
 * counters and a list of beans. Each bean holds a goal's targets, the user's matching counts, a
 * few display fields and a nested subList of the same type. Accessors only get and set fields.
 * Unlike StudyGoalList, this inner bean has no @SerializedName annotations, so each JSON key must
 * equal the Java field name, and its numeric fields are all int.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyGoalList1 {

    /**
     * The paging values are stored as received. For example, totalPages is not derived from
     * totalCount and pageSize here.
     */
    @SerializedName("pageNo")
    private int pageNo;
    @SerializedName("totalPages")
    private int totalPages;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("totalCount")
    private int totalCount;
    /**
     * Null when the key is missing or null, and an empty list for []. The getter hands back this
     * same reference.
     */
    @SerializedName("paginateData")
    private List<PaginateDataBean> paginateData;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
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

    public List<PaginateDataBean> getPaginateData() {
        return paginateData;
    }

    public void setPaginateData(List<PaginateDataBean> paginateData) {
        this.paginateData = paginateData;
    }

    /**
     * No annotations here, so renaming any field silently stops it from reading its old JSON key
     * and leaves it at its default.
     */
    public static class PaginateDataBean {

        private String color;
        /**
         * int fields. Gson fails the parse on a fractional value such as 1.5 instead of rounding,
         * whereas StudyGoalList keeps classHour and credit as double.
         */
        private int classHour;
        private int credit;
        private String ename;
        /**
         * Dates stay raw strings with no parsing or ordering check.
         */
        private String endDate;
        private int score;
        private String startDate;
        private int userClassHour;
        private int userCredit;
        private int userScore;
        private String userStudyGoalId;
        private int answerCount;
        private int userAnswerCount;
        private int courseSpeakerCount;
        private int userCourseSpeakerCount;
        private int liveSpeaker;
        private int liveSpeakerCount;
        private int userKnowledgeUploadCount;
        private int knowledgeUploadCount;

        /**
         * Beans of this same type, so goals can nest to any depth. It is null when the key
         * "subList" is absent.
         */
        private List<PaginateDataBean> subList;

        private String currentTargetTitle;
        /**
         * An int here but a double in StudyGoalList. Moving a value across needs a cast, and (int)
         * 2.7 gives 2.
         */
        private int currentTargetCount;
        private String currentTargetNumTitle;
        private int currentTarget;
        /**
         * The field name is isOpen, so Gson reads the key "isOpen", not "open" as in
         * StudyGoalList. Absent means false.
         */
        private boolean isOpen;

        public boolean isOpen() {
            return isOpen;
        }

        /**
         * Writes the isOpen field even though the parameter is named open. The accessor pair keeps
         * the usual isOpen/setOpen shape.
         */
        public void setOpen(boolean open) {
            isOpen = open;
        }

        public int getClassHour() {
            return classHour;
        }

        public void setClassHour(int classHour) {
            this.classHour = classHour;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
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

        public int getUserClassHour() {
            return userClassHour;
        }

        public void setUserClassHour(int userClassHour) {
            this.userClassHour = userClassHour;
        }

        public int getUserCredit() {
            return userCredit;
        }

        public void setUserCredit(int userCredit) {
            this.userCredit = userCredit;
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

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public int getUserAnswerCount() {
            return userAnswerCount;
        }

        public void setUserAnswerCount(int userAnswerCount) {
            this.userAnswerCount = userAnswerCount;
        }

        public int getCourseSpeakerCount() {
            return courseSpeakerCount;
        }

        public void setCourseSpeakerCount(int courseSpeakerCount) {
            this.courseSpeakerCount = courseSpeakerCount;
        }

        public int getUserCourseSpeakerCount() {
            return userCourseSpeakerCount;
        }

        public void setUserCourseSpeakerCount(int userCourseSpeakerCount) {
            this.userCourseSpeakerCount = userCourseSpeakerCount;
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

        public int getUserKnowledgeUploadCount() {
            return userKnowledgeUploadCount;
        }

        public void setUserKnowledgeUploadCount(int userKnowledgeUploadCount) {
            this.userKnowledgeUploadCount = userKnowledgeUploadCount;
        }

        public int getKnowledgeUploadCount() {
            return knowledgeUploadCount;
        }

        public void setKnowledgeUploadCount(int knowledgeUploadCount) {
            this.knowledgeUploadCount = knowledgeUploadCount;
        }

        public String getCurrentTargetTitle() {
            return currentTargetTitle;
        }

        public void setCurrentTargetTitle(String currentTargetTitle) {
            this.currentTargetTitle = currentTargetTitle;
        }

        public int getCurrentTarget() {
            return currentTarget;
        }

        public void setCurrentTarget(int currentTarget) {
            this.currentTarget = currentTarget;
        }

        public int getCurrentTargetCount() {
            return currentTargetCount;
        }

        public void setCurrentTargetCount(int currentTargetCount) {
            this.currentTargetCount = currentTargetCount;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getCurrentTargetNumTitle() {
            return currentTargetNumTitle;
        }

        public void setCurrentTargetNumTitle(String currentTargetNumTitle) {
            this.currentTargetNumTitle = currentTargetNumTitle;
        }

        /**
         * May return null when no subList was sent, and otherwise the held list itself.
         */
        public List<PaginateDataBean> getSubList() {
            return subList;
        }

        public void setSubList(List<PaginateDataBean> subList) {
            this.subList = subList;
        }
    }
}
