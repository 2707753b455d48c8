/*
 * Holds one row of a home-page course ranking as plain mutable state. Each private field is
 * reached only through a getter and setter that read or write it directly, with no validation,
 * conversion or derived value. No field is tied to another, so lock flag, mark type, apply state
 * and study state change independently, and callers must keep them consistent. Fields start at the
 * Java defaults of 0, 0.0 or null; studyState is also written as 0 explicitly.
 */
package net.ralrivel.project.corelib.entity;

/**
 * 首页课程排行相关信息实体
 *
 */

public class HomeCourseRankingInfoEntity {
    /**
     * 申请状态
     */
    private int applyState;
    /**
     * 课程封面
     */
    private String courseCover;
    /**
     * 课程id
     */
    private String courseId;
    /**
     * 课程名称
     */
    private String courseName;
    /**
     * 课程星级
     */
    private int courseStar;
    /**
     * 课程学分
     */
    private double credit;
    /**
     * 项目id
     */
    private String projectId;
    /**
     * 排名次序
     */
    private int rank;
    /**
     * 学习人数
     */
    private int studyNum;
    /**
     * 研修项目id
     */
    private String trainId;
    /**
     * 研修任务id
     */
    private String trainTaskId;
    /**
     * 学习状态
     * 0代表未学习
     * 1代表学习中
     * 2代表学习完成
     */
    private int studyState = 0;
    /**
     * 星级
     */
    private float decimalStar;

    /**
     * 完成度
     */
    private int finishedCount;

    /**
     * 锁定状态：0是不锁定，1是锁定
     */
    private int lockFlag;

    /**
     * 解锁申请状态
     * 0：未申请
     * 1：待审核
     * 2：审核成功
     * 3：审核失败
     */
    private int markType;

    /**
     * 课程类型：0代表课程包，1代表单课程
     */
    private int courseEtype;

    /**
     * 课程类型：0代表课程包，1代表单课程
     */
    public void setCourseEtype(int courseEtype) {
        this.courseEtype = courseEtype;
    }

    /**
     * 课程类型：0代表课程包，1代表单课程
     */
    public int getCourseEtype() {
        return courseEtype;
    }

    /**
     * Any int is stored unchecked, so values outside the documented 0 to 3 reach the getter
     * unchanged.
     */
    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public int getMarkType() {
        return markType;
    }

    /**
     * Overwrites the starting value 0. No order between the states is enforced, so a value can go
     * from 2 back to 0.
     */
    public void setStudyState(int studyState) {
        this.studyState = studyState;
    }

    public int getStudyState() {
        return studyState;
    }

    /**
     * The float star value is kept apart from the int courseStar. Setting one never updates the
     * other, so a caller that shows both must set both.
     */
    public void setDecimalStar(float decimalStar) {
        this.decimalStar = decimalStar;
    }

    public float getDecimalStar() {
        return decimalStar;
    }

    /**
     * No upper bound is applied, so any completion value is kept exactly as given.
     */
    public void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public int getFinishedCount() {
        return finishedCount;
    }

    /**
     * Only 0 and 1 are documented, but any int is stored.
     */
    public void setLockFlag(int lockFlag) {
        this.lockFlag = lockFlag;
    }

    public int getLockFlag() {
        return lockFlag;
    }

    public int getApplyState() {
        return applyState;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseStar() {
        return courseStar;
    }

    public void setCourseStar(int courseStar) {
        this.courseStar = courseStar;
    }

    /**
     * Credit is a double, so a fractional value such as 0.5 is kept as set.
     */
    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * The entity neither computes its rank nor checks it against other rows; it only stores the
     * number it is given.
     */
    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getTrainTaskId() {
        return trainTaskId;
    }

    public void setTrainTaskId(String trainTaskId) {
        this.trainTaskId = trainTaskId;
    }
}
