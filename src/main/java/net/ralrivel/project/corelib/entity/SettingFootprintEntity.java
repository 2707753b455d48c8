/*
 * Paged reply listing SettingFootprintInfoEntity rows in paginateData, with page values inherited
 * from BasePageEntity; the list is null until it is filled.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class SettingFootprintEntity extends BasePageEntity {

    private List<SettingFootprintInfoEntity> paginateData;

    public List<SettingFootprintInfoEntity> getPaginateData() {
        return paginateData;
    }
}
