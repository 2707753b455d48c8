/*
 * Describes one cached download as a serializable record: identity and subject, the file target
 * (URL, path, name, size), progress counters, a state code, an aesKey string, project, train and
 * task ids, and a list of CacheTsEntity entries. Every field is plain storage with no logic, so
 * progress and state stay consistent only if callers update them together. createTime can be set
 * but has no getter here.
 */
package net.ralrivel.project.corelib.entity.huancun;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializable, and CacheTsEntity is as well, so a record with its tsList can be written out
 * provided the List implementation itself is serializable.
 */
public class CacheEntity implements Serializable {

    // 缓存状态，存于表的 state 列
    public static final int CACHE_STATE_PAUSE = 0;
    /**
     * States run from 0 upward without gaps, so a new entity, whose state int defaults to 0, reads
     * as CACHE_STATE_PAUSE until setState is called.
     */
    public static final int CACHE_STATE_CACHING = 1;
    public static final int CACHE_STATE_PENDING = 2;
    public static final int CACHE_STATE_FAIL = 3;
    public static final int CACHE_STATE_FINISH = 4;

    private String subjectId;
    private String subjectName;
    private String imgUrl;
    private String id;
    private String name;
    private int videoCount;
    private String downloadUrl;
    private String filePath;
    private String fileName;
    private long fileSize;
    private int downloadFileNum;
    private String downloadFileName;
    /**
     * A double, unlike the long fileSize, so the finished amount can hold fractional values.
     */
    private double downloadFileFinishSize;
    /**
     * setState stores any int unchecked, so only callers keep it among the five CACHE_STATE_*
     * values.
     */
    private int state;
    private String aesKey;
    private String resourceId;
    private String resourceType;
    private String projectId;
    private String trainId;
    private String trainTaskId;
    /**
     * Null until setTsList is called; getter and setter share the same list reference, so edits to
     * the returned list change this entity.
     */
    private List<CacheTsEntity> tsList;
    /**
     * Write-only within this class: there is a setter but no getter.
     */
    private Date createTime;
    /**
     * Defaults to false and is not part of any state or progress value.
     */
    private boolean checked;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getDownloadFileNum() {
        return downloadFileNum;
    }

    public void setDownloadFileNum(int downloadFileNum) {
        this.downloadFileNum = downloadFileNum;
    }

    public String getDownloadFileName() {
        return downloadFileName;
    }

    public void setDownloadFileName(String downloadFileName) {
        this.downloadFileName = downloadFileName;
    }

    public double getDownloadFileFinishSize() {
        return downloadFileFinishSize;
    }

    public void setDownloadFileFinishSize(double downloadFileFinishSize) {
        this.downloadFileFinishSize = downloadFileFinishSize;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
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

    public List<CacheTsEntity> getTsList() {
        return tsList;
    }

    public void setTsList(List<CacheTsEntity> tsList) {
        this.tsList = tsList;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
