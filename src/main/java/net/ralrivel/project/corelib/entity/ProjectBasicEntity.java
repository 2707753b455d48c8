/*
 * Holds a project's basic information as parsed from JSON by Gson, with each field bound to a key
 * through @SerializedName and exposed by a plain getter and setter pair. The keys repeat the field
 * names, so renaming a Java field leaves the JSON key unchanged as long as the annotation stays.
 * Dates, credit and score arrive as strings, and most yes/no states are ints where the comments
 * give 0 and 1. Gson runs the implicit no-argument constructor before filling fields, so field
 * initializers such as the -1 defaults survive whenever a key is absent. getSummaryWithNoImage is
 * the only method that derives a value.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * @Title: 项目基本信息
 * @Package net.ralrivel.project.corelib.entity
 */
public class ProjectBasicEntity extends CommonEntity {

    /**
     * 项目ID
     */
    @SerializedName("projectId")
    private String projectId;
    /**
     * 主题名称
     */
    @SerializedName("ename")
    private String ename;

    /**
     * 封面图片
     */
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * 开始时间
     */
    @SerializedName("startDate")
    private String startDate;


    /**
     * 结束时间
     */
    @SerializedName("endDate")
    private String endDate;


    /**
     * 报名截止时间
     */
    @SerializedName("signEndDate")
    private String signEndDate;

    /**
     * 是否过报名截止时间  0、未过  1、已过
     */
    @SerializedName("isSignEndDate")
    private int isSignEndDate;

    /**
     * 简要
     */
    @SerializedName("summary")
    private String summary;

    /**
     * 类型  1进修(预签到) 2进修(不用预签到) 3研修   4观摩
     */
    @SerializedName("etype")
    private int etype;

    /**
     * 研修周期
     */
    @SerializedName("cycle")
    private int cycle;

    /**
     * 规定学分
     */
    @SerializedName("credit")
    private String credit;


    /**
     * 创建人姓名
     */
    @SerializedName("createUserName")
    private String createUserName;

    /**
     * 考评成绩获得
     */
    @SerializedName("score")
    private String score;


    /**
     * 是否按时报名完成项目活动  0、未完成   1、已完成
     */
    @SerializedName("rolled")
    private int rolled;

    /**
     * 对象限制
     */
    @SerializedName("userLimit")
    private String userLimit;

    /**
     * 参与人数
     */
    @SerializedName("userNum")
    private int userNum;

    /**
     * 奖励限制
     */
    @SerializedName("rewardLimited")
    private String rewardLimited;


    /**
     * 是否抽奖   0没有设置 1设置
     */
    @SerializedName("isLottery")
    private int isLottery;

    /**
     * 抽奖ID
     */
    @SerializedName("lotteryId")
    private String lotteryId;

    /**
     * Bound to the inScope key; as an int it reads 0 whenever the key is missing, so an explicit 0
     * and an absent key look the same to callers.
     */
    @SerializedName("inScope")
    private int inScope;

    /**
     * Int flag bound to isCert; its values are not defined in this class, and certName below is
     * stored independently of it, with no check that the two agree.
     */
    @SerializedName("isCert")
    private int isCert;

    @SerializedName("certName")
    private String certName;

    public int getIsCert() {
        return isCert;
    }

    public void setIsCert(int isCert) {
        this.isCert = isCert;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }



    /**
     * 是否上传课件    0：不需要上传 1：需要上传
     */
    @SerializedName("uploadData")
    private int uploadData;
    /**
     * 是否试讲    0：不需要试讲 1：需要试讲
     */
    @SerializedName("uploadKnowledge")
    private int uploadKnowledge;

    /**
     * These accessors sit among the fields but each only stores or returns its own field; nothing
     * ties uploadData to uploadKnowledge or to isUpload further down.
     */
    public void setUploadData(int uploadData) {
        this.uploadData = uploadData;
    }

    public void setUploadKnowledge(int uploadKnowledge) {
        this.uploadKnowledge = uploadKnowledge;
    }

    public int getUploadData() {
        return uploadData;
    }

    public int getUploadKnowledge() {
        return uploadKnowledge;
    }

    @SerializedName("ordered")
    private int ordered; //上传资源是否已过导学教程天数  0：未过 1：已过

    public void setOrdered(int ordered) {
        this.ordered = ordered;
    }

    public int getOrdered() {
        return ordered;
    }

    /**
     * Free text bound to precontentContent; unlike precontentType and the precontent ID fields
     * further down, its meaning is not documented here.
     */
    @SerializedName("precontentContent")
    private String precontentContent;

    public void setPrecontentContent(String precontentContent) {
        this.precontentContent = precontentContent;
    }

    public String getPrecontentContent() {
        return precontentContent;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getEtype() {
        return etype;
    }

    public void setEtype(int etype) {
        this.etype = etype;
    }

    public int getRolled() {
        return rolled;
    }

    public void setRolled(int rolled) {
        this.rolled = rolled;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSignEndDate() {
        return signEndDate;
    }

    public void setSignEndDate(String signEndDate) {
        this.signEndDate = signEndDate;
    }

    public int getIsSignEndDate() {
        return isSignEndDate;
    }

    public void setIsSignEndDate(int isSignEndDate) {
        this.isSignEndDate = isSignEndDate;
    }

    public int getIsLottery() {
        return isLottery;
    }

    public void setIsLottery(int isLottery) {
        this.isLottery = isLottery;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(String userLimit) {
        this.userLimit = userLimit;
    }

    public String getRewardLimited() {
        return rewardLimited;
    }

    public void setRewardLimited(String rewardLimited) {
        this.rewardLimited = rewardLimited;
    }

    /**
     * Defaults to -1 rather than 0. Gson leaves a field untouched when its key is absent, so -1
     * marks a requirement the server did not send, while an explicit 0 arrives as 0.
     */
    @SerializedName("requireCredit")
    private double requireCredit = -1;
    /**
     * Same -1 convention as requireCredit; for example, JSON with requireScore set to 60 yields
     * 60, and JSON without that key leaves -1.
     */
    @SerializedName("requireScore")
    private int requireScore = -1;
    /**
     * Also starts at -1; its valid values are not listed here, so check how callers read it before
     * treating -1 as an ordinary type.
     */
    @SerializedName("requireScoreType")
    private int requireScoreType = -1;

    /**
     * Returned as a double, unlike the String credit field, so code comparing the two has to parse
     * credit first.
     */
    public double getRequireCredit() {
        return requireCredit;
    }

    public void setRequireCredit(double requireCredit) {
        this.requireCredit = requireCredit;
    }

    public int getRequireScore() {
        return requireScore;
    }

    public void setRequireScore(int requireScore) {
        this.requireScore = requireScore;
    }

    public int getRequireScoreType() {
        return requireScoreType;
    }

    public void setRequireScoreType(int requireScoreType) {
        this.requireScoreType = requireScoreType;
    }


    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public int getInScope() {
        return inScope;
    }

    public void setInScope(int inScope) {
        this.inScope = inScope;
    }


    @SerializedName("showKnowledge")
    private int showKnowledge; // 是否在PC显示有备课内容
    public int getShowKnowledge() {
        return showKnowledge;
    }

    public void setShowKnowledge(int showKnowledge) {
        this.showKnowledge = showKnowledge;
    }

    /**
     * 简介去除图片内容
     */
    public String getSummaryWithNoImage() {
        // A null summary comes back as null, not as an empty string, so callers still need their
        // own null check.
        if (summary == null) {
            return null;
        }
        // The pattern matches <img, at least one whitespace character, then the fewest characters
        // up to the first >, with an optional / before it. For example, a<img src='x.png'/>b
        // becomes ab. A bare <img> has no whitespace and is kept, and because . does not match
        // line breaks by default, a tag split across lines is kept too.
        return summary.replaceAll("<img\\s+.+?/?>", "");
    }

    /**
     * Int flag bound to isUpload; it is separate from uploadData above, and neither setter updates
     * the other.
     */
    @SerializedName("isUpload")
    private int isUpload;

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    /**
     * The five precontent fields below describe one linked item; only precontentType's values are
     * documented, at its getter.
     */
    @SerializedName("precontentType")
    private int precontentType;

    /**
     * The ID fields are plain strings; nothing here checks that they are set together or that they
     * suit precontentType.
     */
    @SerializedName("precontentId")
    private String precontentId;

    @SerializedName("precontentTrainId")
    private String precontentTrainId;

    @SerializedName("precontentProjectId")
    private String precontentProjectId;

    @SerializedName("precontentTrainTaskId")
    private String precontentTrainTaskId;

    /**
     * 导学教程类型
     * 0: 无 1:视频 2:文档 3：路径
     */
    public int getPrecontentType() {
        return precontentType;
    }

    public void setPrecontentType(int precontentType) {
        this.precontentType = precontentType;
    }

    /**
     * 导学教程内容Id
     */
    public String getPrecontentId() {
        return precontentId;
    }

    public void setPrecontentId(String precontentId) {
        this.precontentId = precontentId;
    }

    /**
     * 导学教程内容教学活动Id
     */
    public String getPrecontentTrainId() {
        return precontentTrainId;
    }

    public void setPrecontentTrainId(String precontentTrainId) {
        this.precontentTrainId = precontentTrainId;
    }

    /**
     * 导学教程内容项目Id
     */
    public String getPrecontentProjectId() {
        return precontentProjectId;
    }

    public void setPrecontentProjectId(String precontentProjectId) {
        this.precontentProjectId = precontentProjectId;
    }

    /**
     * 导学教程内容教学活动任务Id
     */
    public String getPrecontentTrainTaskId() {
        return precontentTrainTaskId;
    }

    public void setPrecontentTrainTaskId(String precontentTrainTaskId) {
        this.precontentTrainTaskId = precontentTrainTaskId;
    }

    /**
     * Bound to the title key and independent of ename; the class never copies one into the other.
     */
    @SerializedName("title")
    private String title;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
