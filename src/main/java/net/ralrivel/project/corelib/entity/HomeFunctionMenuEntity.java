/*
 * Holds one home-page menu entry as a flat set of fields that Gson maps from JSON. Each field
 * carries @SerializedName with a key equal to its own name, so renaming a Java field leaves the
 * JSON key it reads and writes unchanged. The fields span ids for many kinds of target: course,
 * training task, live, resource, Q&A topic and ask, quick exam and ranked round. The accessors
 * only copy values in and out, without checks. This class does not decide which fields matter for
 * a given entry; attrType, etype, courseEtype and fileType are plain ints stored as received.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 首页功能菜单实体
 *
 */
public class HomeFunctionMenuEntity {

    /**
     * 回答次数
     */
    @SerializedName("answerNum")
    private String answerNum;

    /**
     * 问答id
     */
    @SerializedName("askId")
    private String askId;

    /**
     * 附加属性
     */
    @SerializedName("attr")
    private String attr;

    /**
     * 类型
     */
    @SerializedName("attrType")
    private int attrType;

    /**
     * 主题分类
     */
    @SerializedName("categoryName")
    private String categoryName;

    /**
     * 消费积分
     */
    @SerializedName("consumerScore")
    private String consumerScore;

    /**
     * 课程id
     */
    @SerializedName("courseId")
    private String courseId;

    /**
     * 名称
     */
    @SerializedName("ename")
    private String ename;

    /**
     * 结束时间
     */
    @SerializedName("endTime")
    private String endTime;

    /**
     * 项目类型
     */
    @SerializedName("etype")
    private int etype;

    /**
     * 资源类型:0是文档，1是视频
     */
    @SerializedName("fileType")
    private int fileType;

    /**
     * 首页功能按钮图标
     */
    @SerializedName("iconPath")
    private String iconPath;

    /**
     * 直播名称
     */
    @SerializedName("liveName")
    private String liveName;

    /**
     * 项目id
     */
    @SerializedName("projectId")
    private String projectId;

    /**
     * 随堂测验id
     */
    @SerializedName("quickExamId")
    private String quickExamId;

    /**
     * 随堂测验名称
     */
    @SerializedName("quickExamName")
    private String quickExamName;

    /**
     * 资源id
     */
    @SerializedName("resourceId")
    private String resourceId;

    /**
     * 资源名称
     */
    @SerializedName("resourceName")
    private String resourceName;

    /**
     * 资源类型： 0是课程资源
     */
    @SerializedName("resourceType")
    private String resourceType;

    /**
     * 排位赛id
     */
    @SerializedName("roundId")
    private String roundId;

    /**
     * 排位赛名称
     */
    @SerializedName("roundName")
    private String roundName;

    /**
     * 开始时间
     */
    @SerializedName("startTime")
    private String startTime;

    /**
     * 状态
     */
    @SerializedName("status")
    private String status;

    /**
     * 问答主题id
     */
    @SerializedName("topicId")
    private String topicId;

    /**
     * 培训项目id
     */
    @SerializedName("trainId")
    private String trainId;

    /**
     * 培训项目任务id
     */
    @SerializedName("trainTaskId")
    private String trainTaskId;

    /**
     * Accessors follow no fixed grouping. Each setter writes exactly one field and each getter
     * returns it unchanged, so a new field needs its annotated declaration plus its own accessor
     * pair.
     */
    public void setRoundName(String roundName) {
        this.roundName = roundName;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    public String getRoundId() {
        return roundId;
    }

    public String getRoundName() {
        return roundName;
    }

    /**
     * 课程类型
     */
    @SerializedName("courseEtype")
    private int courseEtype;

    /**
     * courseEtype is declared between methods but works like every other field, because Java
     * allows fields and accessors in any order within a class body.
     */
    public int getCourseEtype() {
        return courseEtype;
    }

    public void setCourseEtype(int courseEtype) {
        this.courseEtype = courseEtype;
    }

    public void setQuickExamId(String quickExamId) {
        this.quickExamId = quickExamId;
    }

    public void setQuickExamName(String quickExamName) {
        this.quickExamName = quickExamName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * status is a String rather than an int, so any comparison against numeric codes must be done
     * on its text.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * consumerScore and answerNum are also Strings. Arithmetic on them needs an explicit parse by
     * the caller, and Integer.parseInt throws on null or non-numeric text.
     */
    public void setConsumerScore(String consumerScore) {
        this.consumerScore = consumerScore;
    }

    public void setAnswerNum(String answerNum) {
        this.answerNum = answerNum;
    }

    public String getQuickExamId() {
        return quickExamId;
    }

    public String getQuickExamName() {
        return quickExamName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public String getConsumerScore() {
        return consumerScore;
    }

    public String getAnswerNum() {
        return answerNum;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setTrainTaskId(String trainTaskId) {
        this.trainTaskId = trainTaskId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * resourceType is text while the fileType next to it is an int, so the two type codes are read
     * and compared in different ways.
     */
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * Only 0 and 1 are documented on the field; any other int is stored without complaint.
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getTrainTaskId() {
        return trainTaskId;
    }

    public String getTrainId() {
        return trainId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public int getFileType() {
        return fileType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getAskId() {
        return askId;
    }

    /**
     * attrType is stored as given. Nothing in this class picks behaviour from it; code that reads
     * the entry interprets it.
     */
    public void setAttrType(int attrType) {
        this.attrType = attrType;
    }

    public int getAttrType() {
        return attrType;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * attr is an untyped extra string that passes through untouched; this class does no parsing of
     * it.
     */
    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    /**
     * etype holds the project type and courseEtype the course type. They are independent fields,
     * and neither is derived from the other.
     */
    public int getEtype() {
        return etype;
    }

    public void setEtype(int etype) {
        this.etype = etype;
    }

    /**
     * iconPath is returned exactly as deserialized; no prefix or path resolution is applied here.
     */
    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
