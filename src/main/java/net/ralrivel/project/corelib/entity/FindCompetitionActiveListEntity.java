/*
 * Paged list on BasePageEntity of FindCompetitionActiveListInfoEntity items; the list is read-only
 * here and null unless filled from outside.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class FindCompetitionActiveListEntity extends BasePageEntity {

    private List<FindCompetitionActiveListInfoEntity> paginateData;

    public List<FindCompetitionActiveListInfoEntity> getPaginateData() {
        return paginateData;
    }
}
