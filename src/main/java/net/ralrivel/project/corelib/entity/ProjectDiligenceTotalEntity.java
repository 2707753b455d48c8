/*
 * Groups a page of diligence data (paginateResult) with the current user's own rank record
 * (projectCurrentUserRank); neither field carries @SerializedName, so Gson would bind them by
 * these names, and both stay null until set.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class ProjectDiligenceTotalEntity extends CommonEntity {

    private ProjectDiligenceEntity paginateResult;

    private ProjectDiligenceUserEntity projectCurrentUserRank;

    public ProjectDiligenceEntity getPaginateResult() {
        return paginateResult;
    }

    public void setPaginateResult(ProjectDiligenceEntity paginateResult) {
        this.paginateResult = paginateResult;
    }

    public ProjectDiligenceUserEntity getProjectCurrentUserRank() {
        return projectCurrentUserRank;
    }

    public void setProjectCurrentUserRank(ProjectDiligenceUserEntity projectCurrentUserRank) {
        this.projectCurrentUserRank = projectCurrentUserRank;
    }
}
