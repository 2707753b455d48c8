/*
 * Describes one offline activity in a project: where and when it runs, its speaker and summary,
 * ids linking it to the training activity and project, the user's reviewed, score, favourite,
 * sign-in and questionnaire values, and a list of pictures. Every field has @SerializedName equal
 * to its name, which pins the JSON key. The class only stores values; no field is derived from
 * another.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class OfflineProjectSummaryEntity extends CommonEntity {

    /**
     * address, speaker and summary are free text stored as received.
     */
    @SerializedName("address")
    private String address;
    @SerializedName("ename")
    private String ename;
    @SerializedName("endTimeLabel")
    private String endTimeLabel;
    @SerializedName("extraActivityId")
    private String extraActivityId;
    /**
     * isEnded and isActivityDoing are two separate ints; neither setter changes the other, so they
     * can disagree if the source sends mismatched values.
     */
    @SerializedName("isEnded")
    private int isEnded;
    /**
     * startTime is a long and startTimeLabel a separate string; only a label exists for the end,
     * as there is no numeric end time field.
     */
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("reviewed")
    private int reviewed;
    @SerializedName("score")
    private int score;
    @SerializedName("speaker")
    private String speaker;
    @SerializedName("startTimeLabel")
    private String startTimeLabel;
    @SerializedName("summary")
    private String summary;
    @SerializedName("trainActivityId")
    private String trainActivityId;
    @SerializedName("projectId")
    private String projectId;
    @SerializedName("isUserStar")
    private int isUserStar;//是否已收藏 0=否 1=是
    /**
     * isUserSign has no listed values here; like the other flags it is a plain int that reads 0
     * when absent.
     */
    @SerializedName("isUserSign")
    private int isUserSign;//是否签到
    @SerializedName("isActivityDoing")
    private int isActivityDoing;//是否进行中 1=进行中 0=已结束
    @SerializedName("isExistSatisfy")
    private int isExistSatisfy;//是否填写了问卷 0=否 1=是
    /**
     * The picture list is null when the key is missing, and the getter returns the stored list
     * itself, so additions through it change this entity.
     */
    @SerializedName("userExtraActivityPictureList")
    private List<OfflineProjectShowItemEntity> userExtraActivityPictureList;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getEndTimeLabel() {
        return endTimeLabel;
    }

    public void setEndTimeLabel(String endTimeLabel) {
        this.endTimeLabel = endTimeLabel;
    }

    public int getIsEnded() {
        return isEnded;
    }

    public void setIsEnded(int isEnded) {
        this.isEnded = isEnded;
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

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStartTimeLabel() {
        return startTimeLabel;
    }

    public void setStartTimeLabel(String startTimeLabel) {
        this.startTimeLabel = startTimeLabel;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTrainActivityId() {
        return trainActivityId;
    }

    public void setTrainActivityId(String trainActivityId) {
        this.trainActivityId = trainActivityId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Accessors for isUserSign and isActivityDoing come before those for isUserStar and
     * isExistSatisfy, and extraActivityId's pair sits near the end, unlike the field order;
     * position has no effect.
     */
    public int getIsUserSign() {
        return isUserSign;
    }

    public void setIsUserSign(int isUserSign) {
        this.isUserSign = isUserSign;
    }

    public int getIsActivityDoing() {
        return isActivityDoing;
    }

    public void setIsActivityDoing(int isActivityDoing) {
        this.isActivityDoing = isActivityDoing;
    }

    public int getIsUserStar() {
        return isUserStar;
    }

    public void setIsUserStar(int isUserStar) {
        this.isUserStar = isUserStar;
    }

    public int getIsExistSatisfy() {
        return isExistSatisfy;
    }

    public void setIsExistSatisfy(int isExistSatisfy) {
        this.isExistSatisfy = isExistSatisfy;
    }

    public String getExtraActivityId() {
        return extraActivityId;
    }

    public void setExtraActivityId(String extraActivityId) {
        this.extraActivityId = extraActivityId;
    }

    public List<OfflineProjectShowItemEntity> getUserExtraActivityPictureList() {
        return userExtraActivityPictureList;
    }

    public void setUserExtraActivityPictureList(List<OfflineProjectShowItemEntity> userExtraActivityPictureList) {
        this.userExtraActivityPictureList = userExtraActivityPictureList;
    }
}
