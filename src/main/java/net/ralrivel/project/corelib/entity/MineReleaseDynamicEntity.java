/*
 * Holds a list of FindInteractionListEntity items on CommonEntity, read-only and null until
 * filled.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class MineReleaseDynamicEntity extends CommonEntity {

    private List<FindInteractionListEntity> paginateData;

    public List<FindInteractionListEntity> getPaginateData() {
        return paginateData;
    }
}
