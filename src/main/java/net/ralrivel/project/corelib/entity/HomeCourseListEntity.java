/*
 * Maps a paged course list response through Gson. The outer class carries the page number, page
 * size, total count, total pages and a course type, and its nested PaginateData holds the list of
 * HomeCourseListResult items, one per course. Each @SerializedName names the JSON key the field is
 * read from and written to, and every key shown equals its field name. A Java field can therefore
 * be renamed without changing its key only while the annotation stays. Nothing here computes or
 * checks the paging numbers or the list contents.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeCourseListEntity {
    @SerializedName("pageNo")
    private int pageNo;
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * paginateData stays null when the key is absent, so code that reads the course list must
     * check it before calling getHomeCourseListResult.
     */
    @SerializedName("paginateData")
    private PaginateData paginateData;
    @SerializedName("totalCount")
    private int totalCount;
    /**
     * totalPages is stored as given, not derived. With totalCount 45 and pageSize 10 the expected
     * value is ceil(45 / 10) = 5, yet this class never checks the numbers against each other.
     */
    @SerializedName("totalPages")
    private int totalPages;
    /**
     * The outer courseEtype is separate from each item's courseEtype; nothing copies one into the
     * other.
     */
    @SerializedName("courseEtype")
    private int courseEtype;

    public void setCourseEtype(int courseEtype){
        this.courseEtype = courseEtype;
    }
    public int getCourseEtype(){
        return courseEtype;
    }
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

    public PaginateData getPaginateData() {
        return paginateData;
    }

    public void setPaginateData(PaginateData paginateData) {
        this.paginateData = paginateData;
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
     * Static, so it can be created without an outer HomeCourseListEntity instance; its one field
     * holds the page's course items, null when the key is absent.
     */
    public static class PaginateData {

        @SerializedName("homeCourseListResult")
        private List<HomeCourseListResult> homeCourseListResult;

        public List<HomeCourseListResult> getHomeCourseListResult() {
            return homeCourseListResult;
        }

        public void setHomeCourseListResult(List<HomeCourseListResult> homeCourseListResult) {
            this.homeCourseListResult = homeCourseListResult;
        }

    }

    public static class HomeCourseListResult {
        @SerializedName("ename")
        private String ename;
        @SerializedName("courseId")
        private String courseId;
        /**
         * finishedCount, userNum and userCount are independent ints; no method derives one from
         * another.
         */
        @SerializedName("finishedCount")
        private int finishedCount;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("credit")
        private int credit;
        @SerializedName("projectId")
        private String projectId;
        @SerializedName("trainId")
        private String trainId;
        @SerializedName("userNum")
        private int userNum;
        @SerializedName("trainTaskId")
        private String trainTaskId;
        /**
         * lockFlag, isSignUp and markType are ints rather than booleans, so any int is stored, and
         * a missing key leaves 0.
         */
        @SerializedName("lockFlag")
        private int lockFlag;
        @SerializedName("isSignUp")
        private int isSignUp;
        @SerializedName("courseOrder")
        private int courseOrder;
        /**
         * taskId holds a boolean, filled from the JSON key taskId; getTaskId and isTaskId both
         * return this same field.
         */
        @SerializedName("taskId")
        private boolean taskId;
        @SerializedName("userCount")
        private int userCount;
        @SerializedName("courseEtype")
        private int courseEtype;

        @SerializedName("markType")
        private int markType;

        public void setMarkType(int markType){
            this.markType = markType;
        }

        public int getMarkType(){
            return markType;
        }

        private boolean hasFocus = false;
        public void setHasFocus(boolean hasFocus){
            this.hasFocus = hasFocus;
        }
        public boolean isHasFocus(){
            return hasFocus;
        }


        public void setCourseEtype(int courseEtype){
            this.courseEtype = courseEtype;
        }

        public void setCourseOrder(int courseOrder){
            this.courseOrder = courseOrder;
        }

        public int getCourseEtype(){
            return courseEtype;
        }

        public int getCourseOrder(){
            return courseOrder;
        }

        public void setFinishedCount(int finishedCount){
            this.finishedCount = finishedCount;
        }

        public int getFinishedCount(){
            return finishedCount;
        }

        public void setLockFlag(int lockFlag){
            this.lockFlag = lockFlag;
        }

        public int getLockFlag(){
            return lockFlag;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getIsSignUp() {
            return isSignUp;
        }

        public void setIsSignUp(int isSignUp) {
            this.isSignUp = isSignUp;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getTrainId() {
            return trainId;
        }

        public void setTrainId(String trainId) {
            this.trainId = trainId;
        }

        public String getTrainTaskId() {
            return trainTaskId;
        }

        public void setTrainTaskId(String trainTaskId) {
            this.trainTaskId = trainTaskId;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public boolean getTaskId() {
            return taskId;
        }
        public boolean isTaskId(){
            return taskId;
        }
        public void setTaskId(boolean taskId) {
            this.taskId = taskId;
        }



        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

    }

}
