/*
 * A paged list whose entries reuse the MemoryList type nested in ProjectTraineeEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class MemoryListEntity extends BasePageEntity {

    private List<ProjectTraineeEntity.MemoryList> paginateData;

    public List<ProjectTraineeEntity.MemoryList> getPaginateData() {
        return paginateData;
    }
}
