/*
 * Holds the data a course entry screen reads as one JSON object: ids for the course, its task and
 * its exam task, yes/no flags, type codes, a batch, a rating and a state, plus download details
 * for a compound video, a compound e-text and a single resource. When Gson reads it, fields tagged
 * with @SerializedName come from the key of that name and untagged fields come from the key
 * matching the field name. Every field has a plain getter and setter with no checks, so any range
 * or flag rule is left to the code that reads the values.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class CourseEnterDataEntity extends CommonEntity {

    @SerializedName("courseId")
    private String courseId; // 课程id
    @SerializedName("taskId")
    private String taskId; // 任务id

    @SerializedName("examTaskId")
    private String examTaskId; //考核任务id

    /**
     * Stays 0 when never set, which is neither flag value, so for an unset field a test for 1 and
     * a test for 2 both come out false.
     */
    @SerializedName("takeExam")
    private int takeExam; //是否可以参加考核 FLAG Y 1,N 2.

    public void setTakeExam(int takeExam) {
        this.takeExam = takeExam;
    }

    public int getTakeExam() {
        return takeExam;
    }

    /**
     * Like takeExam, an unset value is 0 and matches neither 1 nor 2.
     */
    @SerializedName("videoSpeedPlayback")
    private int videoSpeedPlayback;//视频播放是否支持倍速开关 FLAG Y 1,N 2.

    /**
     * Starts at Integer.MIN_VALUE instead of 0 because 0 is a real code here. When Gson builds the
     * object through its no-argument constructor and the key is absent, the initializer survives,
     * so MIN_VALUE marks "not sent" and never clashes with 0 or 1.
     */
    @SerializedName("courseType")
    private int courseType = Integer.MIN_VALUE; //0表示任务，1表示活动

    /**
     * Integer.MIN_VALUE is outside every listed code (1 to 6), so it marks an activity type that
     * was never sent.
     */
    @SerializedName("activityType")
    private int activityType = Integer.MIN_VALUE; // 1表示考试,2表示问卷,3表示讨论区,4表示同步课件学习,5表示研训结合,6表示讲座

    /**
     * Defaults to 0, so a missing key reads the same as "not collected"; the two cases cannot be
     * told apart.
     */
    @SerializedName("collectionState")
    private int collectionState; // 课程收藏状态 0表示未收藏；1表示收藏

    /**
     * Defaults to 0, so a missing key reads as unlocked.
     */
    @SerializedName("lockFlag")
    private int lockFlag; // 课程锁定标识 0表示未锁定；1表示锁定

    /**
     * Default 0 is itself a listed code, so an unset type looks the same as a file.
     */
    @SerializedName("compoundVideoType")
    private int compoundVideoType; // 0:文件,1:音频,2:视频, 3综合视频，4，综合音频

    /**
     * Same as compoundVideoType: an unset value of 0 is a listed code.
     */
    @SerializedName("compoundEtextType")
    private int compoundEtextType; // 0:文件,1:PDF,2:SWF, 3电子书，4，讨论区文件

    private int compoundVideoSupportOfflineDownload;

    private String compoundVideoResourceName;

    private String compoundVideoDownloadUrl;

    private String compoundVideoTransformedUrl;

    private int compoundEtextSupportOfflineDownload;

    private String compoundEtextResourceName;

    private String compoundEtextDownloadUrl;

    /**
     * Kept as an int, so the largest size it can hold is 2147483647, and a larger JSON number
     * cannot be read into it.
     */
    private int compoundEtextDownloadSize;

    private String singleResourceName;

    private String singleResourceDownloadUrl;

    private String singleResourceTransformedUrl;

    private int singleSupportOfflineDownload;

    /**
     * These two sizes have the same int limit as compoundEtextDownloadSize.
     */
    private int compoundVideoDownloadSize;
    private int singleResourceDownloadSize;

    public void setSingleResourceDownloadSize(int singleResourceDownloadSize) {
        this.singleResourceDownloadSize = singleResourceDownloadSize;
    }

    public void setSingleResourceTransformedUrl(String singleResourceTransformedUrl) {
        this.singleResourceTransformedUrl = singleResourceTransformedUrl;
    }

    public void setSingleResourceName(String singleResourceName) {
        this.singleResourceName = singleResourceName;
    }


    public void setSingleSupportOfflineDownload(int singleSupportOfflineDownload) {
        this.singleSupportOfflineDownload = singleSupportOfflineDownload;
    }

    public int getSingleResourceDownloadSize() {
        return singleResourceDownloadSize;
    }

    public String getSingleResourceTransformedUrl() {
        return singleResourceTransformedUrl;
    }

    public String getSingleResourceName() {
        return singleResourceName;
    }

    public int getSingleSupportOfflineDownload() {
        return singleSupportOfflineDownload;
    }


    public void setVideoSpeedPlayback(int videoSpeedPlayback) {
        this.videoSpeedPlayback = videoSpeedPlayback;
    }

    public int getVideoSpeedPlayback() {
        return videoSpeedPlayback;
    }
    /**
     * Declared among the methods; Gson matches fields by key, not by where they sit, so this
     * placement has no effect.
     */
    @SerializedName("batchId")
    private String batchId;

    @SerializedName("batchName")
    private String batchName;

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setCollectionState(int collectionState) {
        this.collectionState = collectionState;
    }

    public int getCollectionState() {
        return collectionState;
    }

    public void setLockFlag(int lockFlag) {
        this.lockFlag = lockFlag;
    }

    public int getLockFlag() {
        return lockFlag;
    }

    public void setCompoundVideoType(int compoundVideoType) {
        this.compoundVideoType = compoundVideoType;
    }

    public void setCompoundEtextType(int compoundEtextType) {
        this.compoundEtextType = compoundEtextType;
    }

    public int getCompoundVideoType() {
        return compoundVideoType;
    }

    public int getCompoundEtextType() {
        return compoundEtextType;
    }


    public void setSingleResourceDownloadUrl(String singleResourceDownloadUrl) {
        this.singleResourceDownloadUrl = singleResourceDownloadUrl;
    }

    public void setCompoundVideoDownloadUrl(String compoundVideoDownloadUrl) {
        this.compoundVideoDownloadUrl = compoundVideoDownloadUrl;
    }

    public String getCompoundVideoDownloadUrl() {
        return compoundVideoDownloadUrl;
    }

    public String getSingleResourceDownloadUrl() {
        return singleResourceDownloadUrl;
    }

    public void setCompoundEtextDownloadSize(int compoundEtextDownloadSize) {
        this.compoundEtextDownloadSize = compoundEtextDownloadSize;
    }

    public void setCompoundEtextDownloadUrl(String compoundEtextDownloadUrl) {
        this.compoundEtextDownloadUrl = compoundEtextDownloadUrl;
    }

    public void setCompoundEtextResourceName(String compoundEtextResourceName) {
        this.compoundEtextResourceName = compoundEtextResourceName;
    }

    public void setCompoundEtextSupportOfflineDownload(int compoundEtextSupportOfflineDownload) {
        this.compoundEtextSupportOfflineDownload = compoundEtextSupportOfflineDownload;
    }

    public void setCompoundVideoDownloadSize(int compoundVideoDownloadSize) {
        this.compoundVideoDownloadSize = compoundVideoDownloadSize;
    }

    public void setCompoundVideoResourceName(String compoundVideoResourceName) {
        this.compoundVideoResourceName = compoundVideoResourceName;
    }

    public void setCompoundVideoSupportOfflineDownload(int compoundVideoSupportOfflineDownload) {
        this.compoundVideoSupportOfflineDownload = compoundVideoSupportOfflineDownload;
    }

    public void setCompoundVideoTransformedUrl(String compoundVideoTransformedUrl) {
        this.compoundVideoTransformedUrl = compoundVideoTransformedUrl;
    }

    public int getCompoundEtextDownloadSize() {
        return compoundEtextDownloadSize;
    }

    public String getCompoundEtextDownloadUrl() {
        return compoundEtextDownloadUrl;
    }

    public String getCompoundEtextResourceName() {
        return compoundEtextResourceName;
    }

    public int getCompoundEtextSupportOfflineDownload() {
        return compoundEtextSupportOfflineDownload;
    }

    public int getCompoundVideoDownloadSize() {
        return compoundVideoDownloadSize;
    }

    public String getCompoundVideoResourceName() {
        return compoundVideoResourceName;
    }

    public int getCompoundVideoSupportOfflineDownload() {
        return compoundVideoSupportOfflineDownload;
    }

    public String getCompoundVideoTransformedUrl() {
        return compoundVideoTransformedUrl;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getExamTaskId() {
        return examTaskId;
    }

    public void setExamTaskId(String examTaskId) {
        this.examTaskId = examTaskId;
    }

    /**
     * Integer.MIN_VALUE keeps a missing rating apart from a real rating of 0.
     */
    @SerializedName("star")
    private int star = Integer.MIN_VALUE;

    /**
     * Integer.MIN_VALUE keeps a missing state apart from 0, which is a listed value.
     */
    @SerializedName("state")
    private int state = Integer.MIN_VALUE; // 0表示未发布，1表示发布，当前学习流程只用实现状态为发布的

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

}
