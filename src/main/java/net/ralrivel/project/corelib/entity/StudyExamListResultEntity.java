/*
 * Wraps one page of exams together with the projectId and trainId it belongs to, adding these to
 * whatever CommonEntity carries. Callers get the items through
 * getPaginateResult().getPaginateData().
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class StudyExamListResultEntity extends CommonEntity {
    /**
     * May be null if the response had no page, so check it before reaching into its list.
     */
    private StudyExamListPageEntity paginateResult;
    private String projectId;
    private String trainId;

    public StudyExamListPageEntity getPaginateResult() {
        return paginateResult;
    }

    public void setPaginateResult(StudyExamListPageEntity paginateResult) {
        this.paginateResult = paginateResult;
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
}
