/*
 * A paged response whose paginateData holds MineIntegralListInfoEntity items, read-only and null
 * until filled.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class MineIntegralListEntity extends BasePageEntity {

    private List<MineIntegralListInfoEntity> paginateData;

    public List<MineIntegralListInfoEntity> getPaginateData() {
        return paginateData;
    }
}
