/*
 * Holds a list of HomeModuleInfoEntity under paginateData but extends CommonEntity rather than
 * BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class HomeModuleEntity extends CommonEntity {

    private List<HomeModuleInfoEntity> paginateData;

    public List<HomeModuleInfoEntity> getPaginateData() {
        return paginateData;
    }
}
