/*
 * Paged reply whose paginateData lists SettingMineMessageSystemInfoEntity rows, with paging and
 * status values inherited through BasePageEntity and CommonEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class SettingMineMessageSystemEntity extends BasePageEntity {

    private List<SettingMineMessageSystemInfoEntity> paginateData;

    public List<SettingMineMessageSystemInfoEntity> getPaginateData() {
        return paginateData;
    }
}
