/*
 * Paged list on BasePageEntity whose items are FindActiveListInfoEntity; the list has no setter
 * and is null unless filled from outside.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class FindActiveListEntity extends BasePageEntity {

    private List<FindActiveListInfoEntity> paginateData;

    public List<FindActiveListInfoEntity> getPaginateData() {
        return paginateData;
    }
}
