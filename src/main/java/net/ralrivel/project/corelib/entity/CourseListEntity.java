/*
 * Maps one page of a paged course list: pageNo, totalPages, pageSize and totalCount describe the
 * page, and paginateData holds its course rows as PaginateDataBean objects. Gson fills each field
 * from the JSON key named in its @SerializedName. The class only stores what arrives and never
 * checks the counts against each other or against the list length. Getters return the stored list
 * itself, so changes made through it show in this object.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseListEntity {


    /**
     * paginateData : [{"id":"0e8272bacf114da1b036cb8de3af0cdd","ename":"我能行-课程","star":3,"userCount":1,"userNum":100,"trainTaskId":"","credit":0,"courseId":"50ae590b-8fa0-4d5b-813f-dce504c91911","projectId":"5c90c360b1ce45bfb5744eb1ea4e582c","taskId":"1b439976-f94b-4634-868b-eb19cbb7e89a","teacher":"","studyState":0,"isEnded":1,"etype":1,"trainId":"","authorized":1}]
     * pageNo : 1
     * totalPages : 1
     * pageSize : 4
     * totalCount : 1
     */

    @SerializedName("pageNo")
    private int pageNo;
    /**
     * In the sample, totalCount 1 and pageSize 4 give totalPages 1, which equals ceil(1 / 4). The
     * class stores the value as sent and never computes it.
     */
    @SerializedName("totalPages")
    private int totalPages;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("totalCount")
    private int totalCount;
    /**
     * Nothing initialises this list, so it is null, not empty, when the key is absent; check for
     * null before iterating.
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
     * One course row of the page. Keys missing from the sample (imageUrl, isSignUp, lockFlag,
     * finishedCount, decimalStar, finished, markType, courseEtype) keep their field defaults when
     * the server leaves them out. Because the class has an implicit no-argument constructor, those
     * defaults include the non-zero initial values given to authorized and lockFlag.
     */
    public static class PaginateDataBean {


        /**
         * id : 0e8272bacf114da1b036cb8de3af0cdd
         * ename : 我能行-课程
         * star : 3
         * userCount : 1
         * userNum : 100
         * trainTaskId :
         * credit : 0
         * courseId : 50ae590b-8fa0-4d5b-813f-dce504c91911
         * projectId : 5c90c360b1ce45bfb5744eb1ea4e582c
         * taskId : 1b439976-f94b-4634-868b-eb19cbb7e89a
         * teacher :
         * studyState : 0
         * isEnded : 1
         * etype : 1
         * trainId :
         * authorized : 1
         */

        @SerializedName("id")
        private String id;
        @SerializedName("ename")
        private String ename;
        /**
         * Whole-number rating (3 in the sample). It is read from its own key and is never derived
         * from decimalStar, or decimalStar from it.
         */
        @SerializedName("star")
        private int star;
        /**
         * The sample sends userCount 1 and userNum 100; the class keeps the two separate and
         * relates neither to the other.
         */
        @SerializedName("userCount")
        private int userCount;
        @SerializedName("userNum")
        private int userNum;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("trainTaskId")
        private String trainTaskId;
        /**
         * Held as a double. The sample's integer 0 reads in as 0.0, and a fractional credit keeps
         * its fraction.
         */
        @SerializedName("credit")
        private double credit;
        @SerializedName("courseId")
        private String courseId;
        @SerializedName("projectId")
        private String projectId;
        @SerializedName("taskId")
        private String taskId;
        @SerializedName("teacher")
        private String teacher;
        @SerializedName("studyState")
        private int studyState;
        @SerializedName("isEnded")
        private int isEnded;
        /**
         * Read from the "etype" key (1 in the sample). It is a separate field from courseEtype,
         * and neither is filled from the other.
         */
        @SerializedName("etype")
        private int etype;
        @SerializedName("trainId")
        private String trainId;
        /**
         * Defaults to 1, so a row without the key has the same value as the sample row, which
         * sends 1.
         */
        @SerializedName("authorized")
        private int authorized = 1;
        @SerializedName("isSignUp")
        private int isSignUp;
        /**
         * Defaults to 2, unlike the lockFlag in CourseEnterDataEntity, whose comment lists 0 and 1
         * and whose default is 0. The two fields cannot be compared directly.
         */
        @SerializedName("lockFlag")
        private int lockFlag = 2;
        @SerializedName("finishedCount")
        private int finishedCount;
        /**
         * Fractional rating as a float. It defaults to 0.0 when absent, even if star is set.
         */
        @SerializedName("decimalStar")
        private float decimalStar;
        @SerializedName("finished")
        private int finished;
        @SerializedName("markType")
        private int markType;
        /**
         * Has its own key, separate from etype, and defaults to 0 when absent.
         */
        @SerializedName("courseEtype")
        private int courseEtype;

        public void setCourseEtype(int courseEtype) {
            this.courseEtype = courseEtype;
        }

        public int getCourseEtype() {
            return courseEtype;
        }

        public void setMarkType(int markType) {
            this.markType = markType;
        }

        public int getMarkType() {
            return markType;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public int getFinished() {
            return finished;
        }

        public void setDecimalStar(float decimalStar) {
            this.decimalStar = decimalStar;
        }

        public float getDecimalStar() {
            return decimalStar;
        }

        public void setFinishedCount(int finishedCount) {
            this.finishedCount = finishedCount;
        }

        public int getFinishedCount() {
            return finishedCount;
        }

        public int getLockFlag() {
            return lockFlag;
        }

        public void setLockFlag(int lockFlag) {
            this.lockFlag = lockFlag;
        }

        public int getIsSignUp() {
            return isSignUp;
        }

        public void setIsSignUp(int isSignUp) {
            this.isSignUp = isSignUp;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTrainId() {
            return trainId;
        }

        public void setTrainId(String trainId) {
            this.trainId = trainId;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTrainTaskId() {
            return trainTaskId;
        }

        public void setTrainTaskId(String trainTaskId) {
            this.trainTaskId = trainTaskId;
        }

        public double getCredit() {
            return credit;
        }

        public void setCredit(double credit) {
            this.credit = credit;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public int getStudyState() {
            return studyState;
        }

        public void setStudyState(int studyState) {
            this.studyState = studyState;
        }

        public int getIsEnded() {
            return isEnded;
        }

        public void setIsEnded(int isEnded) {
            this.isEnded = isEnded;
        }

        public int getEtype() {
            return etype;
        }

        public void setEtype(int etype) {
            this.etype = etype;
        }

        public int getAuthorized() {
            return authorized;
        }

        public void setAuthorized(int authorized) {
            this.authorized = authorized;
        }
    }
}
