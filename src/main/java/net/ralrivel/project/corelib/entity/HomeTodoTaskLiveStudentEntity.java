/*
 * Holds the fields a student-side live item needs: the live name, the project, training and task
 * identifiers, a webinar id and an action id. Each accessor only stores or returns a String, with
 * no checks. Any field not set reads back as null, and empty strings are kept as they are.
 */
package net.ralrivel.project.corelib.entity;

public class HomeTodoTaskLiveStudentEntity {
    private String liveName;
    private String projectId;
    private String trainId;
    private String trainTaskId;
    private String webinarId;
    private String actionId;

    public void setWebinarId(String webinarId) {
        this.webinarId = webinarId;
    }

    public String getWebinarId() {
        return webinarId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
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

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }
}
