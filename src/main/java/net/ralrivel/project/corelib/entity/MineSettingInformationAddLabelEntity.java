/*
 * A paged response whose paginateData holds label entries, each carrying only a name.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class MineSettingInformationAddLabelEntity extends BasePageEntity {

    private List<MineSettingInformationAddLabelInfoEntity> paginateData;

    public List<MineSettingInformationAddLabelInfoEntity> getPaginateData() {
        return paginateData;
    }
}
