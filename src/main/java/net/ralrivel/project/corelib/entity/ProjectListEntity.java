/*
 * Holds one page of a project listing as decoded by Gson: the paging numbers plus two lists of
 * PaginateData entries. The outer fields have no @SerializedName, so Gson matches them by field
 * name, and renaming one changes the JSON key it reads. The lists are neither copied nor checked;
 * each getter returns the list Gson built, or null when its key is missing. The page counts are
 * stored exactly as received, and nothing here derives one from another.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike the other entities here it does not extend CommonEntity, so it inherits no fields from
 * the response.
 */
public class ProjectListEntity {
    private int pageNo;

    private int pageSize;

    /**
     * totalPages is not computed from totalCount and pageSize; with totalCount 45 and pageSize 10,
     * a caller still sees whatever totalPages arrived, even if it is not 5.
     */
    private int totalCount;
    private int totalPages;
    /**
     * paginateData and userProjectList share the element type, so the same code can read entries
     * from either; a list whose key the response lacks stays null.
     */
    private List<PaginateData> paginateData;
    private List<PaginateData> userProjectList;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPaginateData(List<PaginateData> paginateData) {
        this.paginateData = paginateData;
    }

    public List<PaginateData> getPaginateData() {
        return paginateData;
    }

    public List<PaginateData> getUserProjectList() {
        return userProjectList;
    }

    public void setUserProjectList(List<PaginateData> userProjectList) {
        this.userProjectList = userProjectList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * A static nested class, so Gson builds it through its no-arg constructor and keeps the field
     * defaults (lockFlag 2) for keys the response leaves out.
     */
    public static class PaginateData {
        /**
         * auditState : 0
         * markType:2 投票标签如果是1，代表是谁和我一班
         * cycle : 0
         * ename :
         * endDate : 2016-10-15 23:59
         * etype : 0
         * imageUrl :
         * isSignUp : 0
         * projectId : 911dd4f15b4147568d90ccaf8571ae79
         * rolled : 0
         * showNewMarker : 0
         * startDate : 2016-06-28 23:59
         * studyState : 0
         * userNum : 29
         */
        @SerializedName("showNewMarker")
        private int showNewMarker;
        @SerializedName("auditState")
        private int auditState;
        @SerializedName("cycle")
        private int cycle;
        @SerializedName("ename")
        private String ename;
        /**
         * ename, endDate, startDate and imageUrl are kept as strings; the dates stay in the
         * minute-precision text form shown in the sample and are not parsed here.
         */
        @SerializedName("endDate")
        private String endDate;
        @SerializedName("etype")
        private int etype;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("isSignUp")
        private int isSignUp;
        @SerializedName("projectId")
        private String projectId;
        @SerializedName("rolled")
        private int rolled;
        @SerializedName("startDate")
        private String startDate;
        @SerializedName("userNum")
        private int userNum;
        /**
         * markType reads 0 when its key is missing, because lockFlag is the only field with an
         * initializer.
         */
        @SerializedName("markType")
        private int markType;
        @SerializedName("studyState")
        private int studyState;
        /**
         * Gson skips writing a JSON null into a primitive field, so an explicit lockFlag null
         * keeps the 2 just as an absent key does; only a number sent for the key replaces it.
         */
        @SerializedName("lockFlag")
        private int lockFlag = 2;
        @SerializedName("trainId")
        private String trainId;
        @SerializedName("trainTaskId")
        private String trainTaskId;
        /**
         * isCert and isEnded are read from the same JSON keys that ProjectEnterEntity uses for its
         * fields of those names.
         */
        @SerializedName("isCert")
        private int isCert;
        @SerializedName("isEnded")
        private int isEnded;
        /**
         * trainId, trainTaskId and lotteryId are not in the sample, so an item that lacks them
         * gives null from their getters.
         */
        @SerializedName("lotteryId")
        private String lotteryId;

        public int getIsCert() {
            return isCert;
        }

        public void setIsCert(int isCert) {
            this.isCert = isCert;
        }

        public void setMarkType(int markType) {
            this.markType = markType;
        }

        public int getMarkType() {
            return markType;
        }

        public void setLockFlag(int lockFlag) {
            this.lockFlag = lockFlag;
        }

        public int getLockFlag() {
            return lockFlag;
        }

        public void setCycle(int cycle) {
            this.cycle = cycle;
        }

        public int getCycle() {
            return cycle;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getEname() {
            return ename;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEtype(int etype) {
            this.etype = etype;
        }

        public int getEtype() {
            return etype;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setIsSignUp(int isSignUp) {
            this.isSignUp = isSignUp;
        }

        public int getIsSignUp() {
            return isSignUp;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setRolled(int rolled) {
            this.rolled = rolled;
        }

        public int getRolled() {
            return rolled;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public int getUserNum() {
            return userNum;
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

        public String getLotteryId() {
            return lotteryId;
        }

        public void setLotteryId(String lotteryId) {
            this.lotteryId = lotteryId;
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

        /**
         * showNewMarker is declared first, but Gson matches fields by key, so the order of
         * declarations has no effect on decoding.
         */
        public int getShowNewMarker() {
            return showNewMarker;
        }

        public void setShowNewMarker(int showNewMarker) {
            this.showNewMarker = showNewMarker;
        }
    }
}
