/*
 * A paged response whose paginateData holds MinePointsForInfoEntity items, built on
 * BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class MinePointsForEntity extends BasePageEntity {

    private List<MinePointsForInfoEntity> paginateData;

    public List<MinePointsForInfoEntity> getPaginateData() {
        return paginateData;
    }
}
