/*
 * A paged response whose paginateData holds MineGiftInfoEntity items, built on BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class MineGiftEntity extends BasePageEntity {

    private List<MineGiftInfoEntity> paginateData;

    public List<MineGiftInfoEntity> getPaginateData() {
        return paginateData;
    }
}
