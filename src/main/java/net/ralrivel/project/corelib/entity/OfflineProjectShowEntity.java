/*
 * A paged response whose paginateData holds OfflineProjectShowItemEntity items, built on
 * BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class OfflineProjectShowEntity extends BasePageEntity {

    private List<OfflineProjectShowItemEntity> paginateData;

    public List<OfflineProjectShowItemEntity> getPaginateData() {
        return paginateData;
    }
}
