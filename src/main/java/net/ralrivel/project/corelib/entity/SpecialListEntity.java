/*
 * Carries one page of special topics along with its paging numbers: the current page, the page
 * size, the total item count and the total page count. Two lists hold the same PaginateData
 * element type: paginateData for the page itself and userSpecialTopicList for a second,
 * user-related list. None of these values are computed here; each is stored as set or decoded.
 * PaginateData describes one topic's display name, picture, sign-up and study states, marker type
 * and lock flag.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description  专题列表实体
 */
public class SpecialListEntity {

    /**
     * @see  当前页码
     */
    private int pageNo;
    /**
     * @see  每页条数
     */
    private int pageSize;
    /**
     * @see  页面列表
     */
    private List<PaginateData> paginateData;
    /**
     * @see  总条数
     */
    private int totalCount;
    /**
     * Nothing derives this from totalCount and pageSize; for example, 25 items at 10 per page
     * should arrive as 3 pages, but whatever value is set is the value returned.
     */
    private int totalPages;

    /**
     * Kept separate from paginateData, so code that reads one list does not see entries from the
     * other.
     */
    private List<PaginateData> userSpecialTopicList;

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

    public List<PaginateData> getUserSpecialTopicList() {
        return userSpecialTopicList;
    }

    public void setUserSpecialTopicList(List<PaginateData> userSpecialTopicList) {
        this.userSpecialTopicList = userSpecialTopicList;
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
     * @description 专题实体
     */
    public static class PaginateData {
        /**
         * @see 专题展示名
         */
        private String ename;
        /**
         * @see 报名状态
         */
        private int isSignUp;
        /**
         * @see 专题图地址
         */
        private String imageUrl;
        /**
         * @see 专题id
         */
        private String projectId;

        /**
         * @see 专题报名人数
         */
        private int userNum;

        /**
         * @see 专题课程数
         */
        private int courseCount;

        /**
         * Mapped from the "studyState" key; without it the value stays at int's default of 0.
         */
        @SerializedName("studyState")
        private int studyState;
        /**
         * @see 专题是否为终结性专题
         */
        @SerializedName("isEnded")
        private int isEnded;

        /**
         * @see 用户针对此专题的专题标记类型  1：精品推荐；2：限时免费；3：会员专享
         */
        @SerializedName("markType")
        private int markType;

        /**
         * Stores the value without validation; the documented codes are 1, 2 and 3, and a missing
         * key leaves it at 0, which matches none of them.
         */
        public void setMarkType(int markType) {
            this.markType = markType;
        }

        public int getMarkType() {
            return this.markType;
        }

        /**
         * PaginateData has an implicit no-argument constructor, so Gson runs this initializer, and
         * a topic whose JSON has no lockFlag keeps 2 instead of 0.
         */
        private int lockFlag = 2;

        public int getLockFlag() {
            return lockFlag;
        }

        public void setLockFlag(int lockFlag) {
            this.lockFlag = lockFlag;
        }

        /**
         * An int flag mapped from "showNewMarker"; a missing key leaves it at 0.
         */
        @SerializedName("showNewMarker")
        private int showNewMarker;

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getEname() {
            return ename;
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

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public int getUserNum() {
            return userNum;
        }

        public int getCourseCount() {
            return courseCount;
        }

        public void setCourseCount(int courseCount) {
            this.courseCount = courseCount;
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

        public int getShowNewMarker() {
            return showNewMarker;
        }

        public void setShowNewMarker(int showNewMarker) {
            this.showNewMarker = showNewMarker;
        }
    }
}
