/*
 * Holds a user's sign state and related course data for one study project task, in sixteen private
 * fields, each with one plain getter and one setter and no other logic. The train, project, task,
 * train task, extra activity, batch and course ids are separate Strings, and nothing checks that
 * they agree with each other. The int fields (isUserSign, isFinish, isUserStar, popHint, sequence,
 * courseEtype) default to 0, so an unset value reads the same as an explicit 0.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class StudyProjectSignEntity extends CommonEntity {
    private String trainId;
    private String projectId;
    private String taskId;
    /**
     * Kept apart from taskId; neither is derived from the other.
     */
    private String trainTaskId;
    private String extraActivityEname;
    private String extraActivityId;
    private int isUserSign;
    private int isFinish;
    private int isUserStar;
    private int popHint;
    /**
     * Plain int with no range or uniqueness check; when sorting by it, any entry left unset sorts
     * as 0.
     */
    private int sequence;
    /**
     * Address string kept exactly as given.
     */
    private String userImageUrl;
    private String courseEname;
    private String batchId;
    private String courseId;
    /**
     * Has the same name and type as TaskNodeListBean.courseEtype, but nothing here copies one into
     * the other.
     */
    private int courseEtype;

    public void setCourseEtype(int courseEtype) {
        this.courseEtype = courseEtype;
    }

    public int getCourseEtype() {
        return courseEtype;
    }

    public void setCourseEname(String courseEname) {
        this.courseEname = courseEname;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseEname() {
        return courseEname;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public void setExtraActivityEname(String extraActivityEname) {
        this.extraActivityEname = extraActivityEname;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getExtraActivityEname() {
        return extraActivityEname;
    }

    public int getSequence() {
        return sequence;
    }

    public void setPopHint(int popHint) {
        this.popHint = popHint;
    }

    public int getPopHint() {
        return popHint;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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

    public String getExtraActivityId() {
        return extraActivityId;
    }

    public void setExtraActivityId(String extraActivityId) {
        this.extraActivityId = extraActivityId;
    }

    public int getIsUserSign() {
        return isUserSign;
    }

    public void setIsUserSign(int isUserSign) {
        this.isUserSign = isUserSign;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getIsUserStar() {
        return isUserStar;
    }

    public void setIsUserStar(int isUserStar) {
        this.isUserStar = isUserStar;
    }
}
