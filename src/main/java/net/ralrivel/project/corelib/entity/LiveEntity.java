/*
 * Holds one page of a paged live-session list read from JSON. The outer object carries the page
 * number, page size and totals, PaginateData wraps the list, and each UserLiveList element
 * describes one session. Each @SerializedName ties a field to its JSON key, so renaming a Java
 * field leaves parsing unchanged, while changing an annotation value changes which key is read.
 * Nothing here computes or checks any of the numbers, and callers read them exactly as sent.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * Because it extends CommonEntity, a parsed instance also holds whatever that base class declares,
 * next to the paging fields.
 */
public class LiveEntity  extends CommonEntity{

    /**
     * Page number and size are kept as the server sent them. A missing key leaves each at 0, so
     * code that uses pageSize as a divisor must first rule out zero.
     */
    @SerializedName("pageNo")
    private int pageNo;
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * Stays null when the JSON has no paginateData, so reaching the sessions through
     * getPaginateData().getUserLiveList() needs a null check at both steps.
     */
    @SerializedName("paginateData")
    private PaginateData paginateData;
    /**
     * totalCount and totalPages are stored separately. Nothing here checks that they agree: for
     * example, that 45 items at a pageSize of 10 give 5 pages.
     */
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("totalPages")
    private int totalPages;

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
     * Mirrors the nested paginateData JSON object. Its only field is the list of sessions on this
     * page, which stays null if the key is missing.
     */
    public static class PaginateData {
        @SerializedName("userLiveList")
        private List<UserLiveList> userLiveList;

        public List<UserLiveList> getUserLiveList() {
            return userLiveList;
        }

        public void setUserLiveList(List<UserLiveList> userLiveList) {
            this.userLiveList = userLiveList;
        }
    }

    /**
     * Each instance is one element of PaginateData's userLiveList, holding the data for one
     * session.
     */
    public static class UserLiveList {

        @SerializedName("compereImageUrl")
        private String compereImageUrl;
        @SerializedName("compereName")
        private String compereName;
        /**
         * Read as a double, so a fractional JSON number such as 1.5 is kept as 1.5 rather than cut
         * to 1.
         */
        @SerializedName("credit")
        private double credit;
        @SerializedName("ename")
        private String ename;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("liveRoomId")
        private String liveRoomId;
        @SerializedName("replayRecordId")
        private String replayRecordId;
        /**
         * replayable and state are numeric codes sent alongside the strings replayableLabel and
         * stateLabel. The code never derives a label from its code, so the two agree only if the
         * sender made them agree.
         */
        @SerializedName("replayable")
        private int replayable;
        @SerializedName("replayableLabel")
        private String replayableLabel;
        /**
         * Kept as a string, with no parsing or format check, so any comparison by time needs
         * parsing first.
         */
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("state")
        private int state;
        @SerializedName("stateLabel")
        private String stateLabel;
        @SerializedName("userId")
        private String userId;
        @SerializedName("webinarId")
        private String webinarId;
        private String confuserPassword;//密码
        private String serviceId;//id
        private String v2Url;//地址

        public void setReplayableLabel(String replayableLabel) {
            this.replayableLabel = replayableLabel;
        }

        public String getReplayableLabel() {
            return replayableLabel;
        }

        public int getReplayable() {
            return replayable;
        }

        public void setReplayable(int replayable) {
            this.replayable = replayable;
        }


        public String getCompereImageUrl() {
            return compereImageUrl;
        }

        public void setCompereImageUrl(String compereImageUrl) {
            this.compereImageUrl = compereImageUrl;
        }

        public String getCompereName() {
            return compereName;
        }

        public void setCompereName(String compereName) {
            this.compereName = compereName;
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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLiveRoomId() {
            return liveRoomId;
        }

        public void setLiveRoomId(String liveRoomId) {
            this.liveRoomId = liveRoomId;
        }

        public String getReplayRecordId() {
            return replayRecordId;
        }

        public void setReplayRecordId(String replayRecordId) {
            this.replayRecordId = replayRecordId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStateLabel() {
            return stateLabel;
        }

        public void setStateLabel(String stateLabel) {
            this.stateLabel = stateLabel;
        }

        public String getWebinarId() {
            return webinarId;
        }

        public void setWebinarId(String webinarId) {
            this.webinarId = webinarId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }


        public String getConfuserPassword() {
            return confuserPassword;
        }

        public void setConfuserPassword(String confuserPassword) {
            this.confuserPassword = confuserPassword;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getV2Url() {
            return v2Url;
        }

        public void setV2Url(String v2Url) {
            this.v2Url = v2Url;
        }
    }
}
