/*
 * A paged response whose paginateData holds LoginModuleEntity items, built on BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class LoginModuleListEntity extends BasePageEntity {

    private List<LoginModuleEntity> paginateData;

    public List<LoginModuleEntity> getPaginateData() {
        return paginateData;
    }
}
