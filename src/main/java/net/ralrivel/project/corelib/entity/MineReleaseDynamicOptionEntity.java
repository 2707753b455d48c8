/*
 * Holds one question with two opposing sides, each with a title, image URL and count, plus the
 * current user's pick and whether the question has closed. The class only stores and returns these
 * values, so any meaning given to the numeric codes lives in the code that reads them.
 */
package net.ralrivel.project.corelib.entity;

public class MineReleaseDynamicOptionEntity {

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

    private String viewpointId;//本条信息的id
    private String title;//问题标题
    /**
     * endTime is kept as a String, so nothing here parses or compares it as a time; any ordering
     * or expiry check has to convert it first.
     */
    private String endTime;//截止时间
    private String prosImageUrl;//side:pros的图片url
    /**
     * prosNum and consNum are plain ints that read 0 until set, matching the sample values in the
     * block above.
     */
    private int prosNum;//赞同的观点数量
    private String prosTitle;//side:pros的观点标题
    private String consImageUrl;//side:cons的图片url
    private int consNum;//反对的观点数量
    private String consTitle;//side:cons的观点标题
    /**
     * Only the values 0, 1 and 2 are listed for userViewpoint, but the setter stores any int
     * without checking it.
     */
    private int userViewpoint;//用户的观点 0=空 1=赞同 2=反对
    private int isFinish; //是否已结束， 1=已结束，0=未结束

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

    public void setViewpointId(String viewpointId) {
        this.viewpointId = viewpointId;
    }

}
