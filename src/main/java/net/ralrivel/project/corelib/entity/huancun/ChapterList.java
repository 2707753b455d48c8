/*
 * Holds one course-level group for a catalogue. It carries subject, level and profession names and
 * ids, a cover picture, resource name, duration and learning progress, the last exit time,
 * collect, unlock, purchase and question flags, and the Chapter items in dataList. It extends
 * BaseGroupEntity and overrides its level, profession and subject accessors so those values are
 * kept in its own fields. Everything else is a plain getter and setter, with several fields
 * declared next to the accessors that use them.
 */
package net.ralrivel.project.corelib.entity.huancun;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChapterList extends BaseGroupEntity {

    /**
     * The overriding accessors read and write only these private fields, whatever BaseGroupEntity
     * stores itself.
     */
    private String levelId;
    private String levelName;
    private String subjectId;
    private String subjectName;
    private String professionId;
    private String professionName;
    private String coverPictureUrl;
    private String resourceName;// 资源名称
    /**
     * duration and learnTime are longs here, while Chapter holds duration as a string and
     * learnTime as an int.
     */
    private long duration;// 时长
    private long learnTime;// 已经学习过的时长
    private Date exitTime;// 退出时间
    /**
     * isCollect has two setters, setIsCollect and setCollect, which write the same field.
     */
    private boolean isCollect=false;// 是否收藏

    public boolean isHasDeblocking() {
        return hasDeblocking;
    }

    public void setHasDeblocking(boolean hasDeblocking) {
        this.hasDeblocking = hasDeblocking;
    }

    /**
     * hasDeblocking and isDeblocking are two distinct flags with separate accessors, and every
     * boolean flag here starts false.
     */
    private boolean hasDeblocking=false;// 是否已解锁

    public boolean isDeblocking() {
        return isDeblocking;
    }

    public void setDeblocking(boolean deblocking) {
        isDeblocking = deblocking;
    }

    private boolean isDeblocking=false;// 解锁

    public boolean isHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(boolean hasBuy) {
        this.hasBuy = hasBuy;
    }

    private boolean hasBuy=false;// 是否购买
    private int clickTimes;// 点击次数
    /**
     * loginFree and logoutFree are ints, and no accessor converts them to booleans.
     */
    private int loginFree;//	登录后是否免费
    private int logoutFree;//	未登录是否免费

    public boolean isHasQuestion() {
        return hasQuestion;
    }

    public void setHasQuestion(boolean hasQuestion) {
        this.hasQuestion = hasQuestion;
    }

    private boolean hasQuestion=false;// 是否有试题

    /**
     * dataList is package-private and starts empty, and getDataList hands out the live list.
     */
    List<Chapter> dataList = new ArrayList<>();

    @Override
    public String getLevelId() {
        return levelId;
    }

    @Override
    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    @Override
    public String getProfessionId() {
        return professionId;
    }

    @Override
    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    @Override
    public String getLevelName() {
        return levelName;
    }

    @Override
    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getClickTimes() {
        return clickTimes;
    }

    public void setClickTimes(int clickTimes) {
        this.clickTimes = clickTimes;
    }


    public boolean isCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    @Override
    public String getProfessionName() {
        return professionName;
    }

    @Override
    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public List<Chapter> getDataList() {
        return dataList;
    }

    public void setDataList(List<Chapter> dataList) {
        this.dataList = dataList;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getCoverPictureUrl() {
        return coverPictureUrl;
    }

    public void setCoverPictureUrl(String coverPictureUrl) {
        this.coverPictureUrl = coverPictureUrl;
    }

    @Override
    public String getSubjectName() {
        return subjectName;
    }

    @Override
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @Override
    public String getSubjectId() {
        return subjectId;
    }

    @Override
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public long getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(long learnTime) {
        this.learnTime = learnTime;
    }

    /**
     * exitTime is a Date reference returned as it is, so changing it through the getter changes
     * this group.
     */
    public Date getExitTime() {
        return exitTime;
    }

    public void setExitTime(Date exitTime) {
        this.exitTime = exitTime;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getLogoutFree() {
        return logoutFree;
    }

    public void setLogoutFree(int logoutFree) {
        this.logoutFree = logoutFree;
    }


    public int getLoginFree() {
        return loginFree;
    }

    public void setLoginFree(int loginFree) {
        this.loginFree = loginFree;
    }
}
