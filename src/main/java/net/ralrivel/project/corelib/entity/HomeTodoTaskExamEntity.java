/*
 * Plain data holder for an exam item in a to-do list. It keeps a project category code and the
 * identifiers that link the exam to its action, project, training and training task.
 */
package net.ralrivel.project.corelib.entity;

/**
 * 待办通知考试实体类
 */
public class HomeTodoTaskExamEntity {
    /**
     * An int code stored as given that reads 0 when never set, while the String identifiers below
     * read null.
     */
    private int projectCategory;
    private String actionId;
    private String examName;
    private String projectId;
    private String trainId;
    private String trainTaskId;

    public int getProjectCategory() {
        return projectCategory;
    }

    public void setProjectCategory(int projectCategory) {
        this.projectCategory = projectCategory;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }


    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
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
}
