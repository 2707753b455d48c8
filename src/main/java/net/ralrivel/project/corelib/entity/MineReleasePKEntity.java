/*
 * A paged response whose paginateData holds MineReleasePKDToEntity items, built on BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class MineReleasePKEntity extends BasePageEntity {

    private List<MineReleasePKDToEntity> paginateData;

    public List<MineReleasePKDToEntity> getPaginateData() {
        return paginateData;
    }
}
