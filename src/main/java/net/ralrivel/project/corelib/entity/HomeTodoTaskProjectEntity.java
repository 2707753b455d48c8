/*
 * Plain holder for a project shown in a to-do list: its id and name, its start and end times, a
 * sign-up end date, a sign-up state, a study state and a ready-made start time label.
 */
package net.ralrivel.project.corelib.entity;

/**
 * 待办通知项目
 */
public class HomeTodoTaskProjectEntity {
    /**
     * Times are kept as long values and never converted here; a value left unset reads 0.
     */
    private long endTime;
    private String projectId;
    private String projectName;
    private long signEndDate;
    private int signableState;
    private long startTime;
    /**
     * A separate String that sits beside startTime. Nothing here keeps the two in step, so setting
     * one does not update the other.
     */
    private String startTimeLabel;
    private int studyState;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getSignEndDate() {
        return signEndDate;
    }

    public void setSignEndDate(long signEndDate) {
        this.signEndDate = signEndDate;
    }

    public int getSignableState() {
        return signableState;
    }

    public void setSignableState(int signableState) {
        this.signableState = signableState;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStartTimeLabel() {
        return startTimeLabel;
    }

    public void setStartTimeLabel(String startTimeLabel) {
        this.startTimeLabel = startTimeLabel;
    }

    public int getStudyState() {
        return studyState;
    }

    public void setStudyState(int studyState) {
        this.studyState = studyState;
    }
}
