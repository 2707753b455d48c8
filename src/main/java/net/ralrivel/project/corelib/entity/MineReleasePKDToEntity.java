/*
 * Carries the same eleven fields as MineReleaseDynamicOptionEntity, with the same names and types,
 * so data shaped for one fits the other; it only stores and returns values.
 */
package net.ralrivel.project.corelib.entity;

public class MineReleasePKDToEntity {

    /**
     * consImageUrl :
     * consNum : 0
     * consTitle : 反对的观点标题
     * endTime : 截止时间
     * isFinish : 0
     * prosImageUrl :
     * prosTitle : 赞同的观点标题
     * prosNum: 0
     * title : 问题标题
     * userViewpoint : 0
     * viewpointId : 本条信息的id
     */

    private String viewpointId;
    /**
     * No field here carries a serialization annotation, so the key each one maps to comes from the
     * field name under whatever naming rule the mapper uses; renaming a field changes its key.
     */
    private String title;
    /**
     * endTime is a String, so nothing in this class parses or orders it.
     */
    private String endTime;
    private String prosImageUrl;
    /**
     * The int fields prosNum, consNum, userViewpoint and isFinish read 0 until set, which equals
     * the sample values listed in the block above.
     */
    private int prosNum;
    private String prosTitle;
    private String consImageUrl;
    private int consNum;
    private String consTitle;
    private int userViewpoint;
    private int isFinish;

    public String getConsImageUrl() {
        return consImageUrl;
    }

    public void setConsImageUrl(String consImageUrl) {
        this.consImageUrl = consImageUrl;
    }

    public int getConsNum() {
        return consNum;
    }

    public void setConsNum(int consNum) {
        this.consNum = consNum;
    }

    public String getConsTitle() {
        return consTitle;
    }

    public void setConsTitle(String consTitle) {
        this.consTitle = consTitle;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public String getProsImageUrl() {
        return prosImageUrl;
    }

    public void setProsImageUrl(String prosImageUrl) {
        this.prosImageUrl = prosImageUrl;
    }

    public int getProsNum() {
        return prosNum;
    }

    public void setProsNum(int prosNum) {
        this.prosNum = prosNum;
    }

    public String getProsTitle() {
        return prosTitle;
    }

    public void setProsTitle(String prosTitle) {
        this.prosTitle = prosTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserViewpoint() {
        return userViewpoint;
    }

    public void setUserViewpoint(int userViewpoint) {
        this.userViewpoint = userViewpoint;
    }

    public String getViewpointId() {
        return viewpointId;
    }

    /**
     * The setter replaces the id with any value, null included, without a check.
     */
    public void setViewpointId(String viewpointId) {
        this.viewpointId = viewpointId;
    }

}
