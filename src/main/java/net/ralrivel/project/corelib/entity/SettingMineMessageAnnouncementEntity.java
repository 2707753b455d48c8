/*
 * Paged reply whose paginateData lists MineSettingMessageInfoEntity rows; pageNo, pageSize,
 * totalCount and totalPages come from BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class SettingMineMessageAnnouncementEntity extends BasePageEntity {

    private List<MineSettingMessageInfoEntity> paginateData;

    public List<MineSettingMessageInfoEntity> getPaginateData() {
        return paginateData;
    }
}
