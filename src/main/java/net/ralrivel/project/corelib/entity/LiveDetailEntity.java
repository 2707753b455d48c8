/*
 * Describes a live session's details: its action type, cover image, state codes, start time,
 * summary, webinar and room identifiers, service and stream address fields, a password and a list
 * of room guests. Fields marked with Gson's SerializedName are read under the exact key given,
 * which here equals the field name. Renaming such a field in Java therefore does not change its
 * key. The rest carry no annotation and use whatever naming the Gson instance applies to plain
 * field names.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class LiveDetailEntity extends CommonEntity {


    @SerializedName("actionType")
    private String actionType;
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * liveState and etype are int codes with no range check; each reads 0 until set, or when its
     * key is absent from parsed input.
     */
    @SerializedName("liveState")
    private int liveState;
    @SerializedName("userLiveId")
    private String userLiveId;
    /**
     * startTime is a String here, not a number, so comparing it with other times needs parsing
     * first.
     */
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("ename")
    private String ename;
    @SerializedName("etype")
    private int etype;
    @SerializedName("summary")
    private String summary;
    @SerializedName("webinarId")
    private String webinarId;
    @SerializedName("pelvadorUserId")
    private String pelvadorUserId;
    /**
     * Has no SerializedName, so under Gson's default field naming the key must match
     * confuserPassword exactly, and renaming the field changes the key it reads.
     */
    private  String confuserPassword;
    @SerializedName("roomGuestList")
    private List<RoomGuestList> roomGuestList;
    private String liveRoomId;

    public void setPelvadorUserId(String pelvadorUserId) {
        this.pelvadorUserId = pelvadorUserId;
    }

    public String getPelvadorUserId() {
        return pelvadorUserId;
    }

    public void setConfuserPassword(String confuserPassword) {
        this.confuserPassword = confuserPassword;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    /**
     * These three fields are declared between methods, which Java allows. Like liveRoomId, they
     * have no SerializedName and follow their field names.
     */
    private int liveTimeState;
    private String v2Url;
    private String serviceId;
    public void setLiveTimeState(int liveTimeState) {
        this.liveTimeState = liveTimeState;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setV2Url(String v2Url) {
        this.v2Url = v2Url;
    }

    public String getConfuserPassword() {
        return confuserPassword;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public int getLiveTimeState() {
        return liveTimeState;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getV2Url() {
        return v2Url;
    }
    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public int getEtype() {
        return etype;
    }

    public void setEtype(int etype) {
        this.etype = etype;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getWebinarId() {
        return webinarId;
    }

    public void setWebinarId(String webinarId) {
        this.webinarId = webinarId;
    }

    public String getUserLiveId() {
        return userLiveId;
    }

    public void setUserLiveId(String userLiveId) {
        this.userLiveId = userLiveId;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * Returns the list as stored, which is null if the input had no roomGuestList key, so callers
     * should check before looping.
     */
    public List<RoomGuestList> getRoomGuestList() {
        return roomGuestList;
    }

    public void setRoomGuestList(List<RoomGuestList> roomGuestList) {
        this.roomGuestList = roomGuestList;
    }

    /**
     * One guest entry with an organization name, a real name and an image URL. Each is mapped by
     * the key named in its annotation and is null when that key is missing.
     */
    public static class RoomGuestList implements Serializable {
        @SerializedName("orgName")
        private String orgName;
        @SerializedName("realName")
        private String realName;



        @SerializedName("imageUrl")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }


    }
}
