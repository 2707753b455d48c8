/*
 * Holds a list of MineSettingInterestInfoEntity items on CommonEntity, null until filled.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class MineSettingInterestEntity extends CommonEntity {

    private List<MineSettingInterestInfoEntity> paginateData;

    public List<MineSettingInterestInfoEntity> getPaginateData() {
        return paginateData;
    }
}
