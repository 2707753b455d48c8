/*
 * Holds one home-page module card, mostly course data, on top of CommonEntity, with each private
 * field behind a direct getter and setter. Values pass through unchanged: the documented codes are
 * not validated, no field is derived, and related ids are not linked. So taskid, trainId and
 * trainTaskId, or courseId, projectId, resourceId and productId, are each set independently by
 * whatever code fills the object. Fields and accessors are mixed together in no fixed order.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * 首页模块相关信息实体类
 *
 */
public class HomeModuleInfoEntity extends CommonEntity {
    /**
     * 课程类型
     */
    private int courseEtype;


    /**
     * This setter comes before the declaration of courseFinishedCount further down. Java resolves
     * fields across the whole class body, so the order is legal and has no effect.
     */
    public void setCourseFinishedCount(int courseFinishedCount) {
        this.courseFinishedCount = courseFinishedCount;
    }

    /**
     * 申请状态：0，未申请；1，待审核；2，审核通过；3，审核不过
     */
    private int auditState;

    /**
     * 申请状态：0，未申请；1，待审核；2，审核通过；3，审核不过
     */
    public void setAuditState(int auditState) {
        // Any int is accepted. The codes 0 to 3 are kept by callers, and nothing here moves the
        // state forward or back.
        this.auditState = auditState;
    }

    /**
     * 申请状态：0，未申请；1，待审核；2，审核通过；3，审核不过
     */
    public int getAuditState() {
        return auditState;
    }

    /**
     * 标识：0：未锁定；1：已锁定
     */
    private int markType;

    /**
     * 标识：0：未锁定；1：已锁定
     */
    public void setMarkType(int markType) {
        // markType and lockFlag have the same documented meaning but are separate fields. Setting
        // one leaves the other as it was, so readers must agree on which one to check.
        this.markType = markType;
    }

    /**
     * 标识：0：未锁定；1：已锁定
     */
    public int getMarkType() {
        return markType;
    }

    /**
     * 课程完成度
     */
    private int courseFinishedCount;

    /**
     * 课程完成度
     */
    public int getCourseFinishedCount() {
        // No range is imposed, so any completion value is returned as stored.
        return courseFinishedCount;
    }

    /**
     * 锁定标识：0：未锁定；1：已锁定
     */
    private int lockFlag;

    /**
     * 锁定标识：0：未锁定；1：已锁定
     */
    public void setLockFlag(int lockFlag) {
        this.lockFlag = lockFlag;
    }

    /**
     * 锁定标识：0：未锁定；1：已锁定
     */
    public int getLockFlag() {
        return lockFlag;
    }

    /**
     * 任务Id
     */
    private String taskid;

    /**
     * 任务Id
     */
    public String getTaskid() {
        // taskid is kept apart from trainTaskId, and neither getter falls back to the other when
        // one is null.
        return taskid;
    }

    /**
     * 任务Id
     */
    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    /**
     * 新培训项目id
     */
    private String trainId;

    /**
     * 新培训项目任务id
     */
    private String trainTaskId;

    /**
     * 新培训项目id
     */
    public String getTrainId() {
        return trainId;
    }

    /**
     * 新培训项目id
     */
    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    /**
     * 新培训项目任务id
     */
    public String getTrainTaskId() {
        return trainTaskId;
    }

    /**
     * 新培训项目任务id
     */
    public void setTrainTaskId(String trainTaskId) {
        this.trainTaskId = trainTaskId;
    }

    /**
     * 资源类型
     * 0代表文档，1代表音频
     */
    private int fileType;

    /**
     * 资源类型
     * 0代表文档，1代表音频
     */
    public int getFileType() {
        // Only 0 and 1 are documented; the int is passed through unchanged.
        return fileType;
    }

    /**
     * 资源类型
     * 0代表文档，1代表音频
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * 商品id
     */
    private String productId;

    /**
     * 课程评价积分
     */
    private int score;

    /**
     * 课程评价积分
     */
    public int getScore() {
        return score;
    }

    /**
     * 课程评价积分
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * 商品id
     */
    public String getProductId() {
        return productId;
    }

    /**
     * 商品id
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 课程领域名称容器
     */
    private List<String> fieldList;

    /**
     * 课程领域名称容器
     */
    public List<String> getFieldList() {
        // Returns the stored list reference, which is null until setFieldList is called, so
        // callers that iterate it must handle null.
        return fieldList;
    }

    /**
     * 课程领域名称容器
     */
    public void setFieldList(List<String> fieldList) {
        // Stores the caller's list directly, so later changes the caller makes to that list show
        // through the getter.
        this.fieldList = fieldList;
    }

    /**
     * 机构或者教师
     * 1为机构，2为教师
     */
    private int teacherType;

    /**
     * 机构或者教师
     * 1为机构，2为教师
     */
    public int getTeacherType() {
        // Only 1 and 2 are documented; until a set call the value is the int default 0, which is
        // neither.
        return teacherType;
    }

    /**
     * 机构或者教师
     * 1为机构，2为教师
     */
    public void setTeacherType(int teacherType) {
        this.teacherType = teacherType;
    }

    /**
     * 机构名称
     */
    private String teacherOrgName;

    /**
     * 机构名称
     */
    public String getTeacherOrgName() {
        return teacherOrgName;
    }

    /**
     * 机构名称
     */
    public void setTeacherOrgName(String teacherOrgName) {
        this.teacherOrgName = teacherOrgName;
    }

    /**
     * 项目类型标签
     */
    private String projectTypeLabel;

    /**
     * 获取项目类型标签
     */
    public String getProjectTypeLabel() {
        return projectTypeLabel;
    }

    /**
     * 设置项目类型标签
     */
    public void setProjectTypeLabel(String projectTypeLabel) {
        this.projectTypeLabel = projectTypeLabel;
    }

    /**
     * 创建者名字
     */
    private String createUserName;

    /**
     * 分类  1-微课  2-精品课程  3-卓越课程
     */
    private int category;

    /**
     * 课程id
     */
    private String courseId;

    /**
     * 课程名称
     */
    private String ename;

    /**
     * 课程封面
     */
    private String imageUrl;

    /**
     * 学分
     */
    private double credit;

    /**
     * 评论数
     */
    private int userNum;

    /**
     * 项目id
     */
    private String projectId;
    /**
     * 是否报名
     */
    private int rolled;

    /**
     * 课程周期
     */
    private int cycle;

    /**
     * 计划开始时间
     */
    private String startDate;

    /**
     * 计划结束时间
     */
    private String endDate;

    /**
     * 资源id
     */
    private String resourceId;

    /**
     * 教师id：创建者id
     */
    private String teacherId;

    /**
     * 课程描述
     */
    private String summary;


    public void setCourseEtype(int courseEtype) {
        this.courseEtype = courseEtype;
    }

    public int getCourseEtype() {
        return courseEtype;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * rolled is an int rather than a boolean, so any value reads back as set and callers decide
     * what counts as enrolled.
     */
    public int getRolled() {
        return rolled;
    }

    public void setRolled(int rolled) {
        this.rolled = rolled;
    }

    /**
     * cycle is stored independently of startDate and endDate; it is not computed from them, and
     * they are not checked against it.
     */
    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    /**
     * Dates are kept as Strings with no parsing here, so neither the format nor the order of
     * startDate and endDate is checked.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * userNum is returned exactly as set; nothing here counts comments.
     */
    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    /**
     * credit is a double, so fractional credit such as 1.5 is kept.
     */
    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    /**
     * Only 1 to 3 are documented; the default 0 and any other int are stored and returned without
     * change.
     */
    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }
}
