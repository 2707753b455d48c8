/*
 * Paged reply whose paginateData is a single ProjectTraineeEntity rather than a list, alongside
 * BasePageEntity's paging fields.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class ProjectTraineeListEntity extends BasePageEntity {

    private ProjectTraineeEntity paginateData;

    public ProjectTraineeEntity getPaginateData() {
        return paginateData;
    }
}
