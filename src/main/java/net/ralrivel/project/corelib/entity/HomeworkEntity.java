/*
 * Wraps one page of user homework records and a project id, with PaginateData nested inside a
 * class that extends BasePageEntity. Both levels have setters, so a caller can build or replace
 * the page and its list directly.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class HomeworkEntity extends BasePageEntity {

    private PaginateData paginateData;

    public PaginateData getPaginateData() {
        return paginateData;
    }

    public void setPaginateData(PaginateData paginateData) {
        this.paginateData = paginateData;
    }

    public static class PaginateData {

        /**
         * The entries reuse the UserHomeworkList type nested in ProjectTraineeEntity instead of a
         * type of their own.
         */
        private List<ProjectTraineeEntity.UserHomeworkList> userHomeworkList;
        private String projectId;

        public List<ProjectTraineeEntity.UserHomeworkList> getUserHomeworkList() {
            return userHomeworkList;
        }

        public void setUserHomeworkList(List<ProjectTraineeEntity.UserHomeworkList> userHomeworkList) {
            this.userHomeworkList = userHomeworkList;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }
    }
}
