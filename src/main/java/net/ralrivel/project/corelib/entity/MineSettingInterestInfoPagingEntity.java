/*
 * Holds a list of MineSettingInterestInfoTagListEntity items on CommonEntity, read-only and null
 * until filled.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class MineSettingInterestInfoPagingEntity extends CommonEntity {

    private List<MineSettingInterestInfoTagListEntity> paginateData;

    public List<MineSettingInterestInfoTagListEntity> getPaginateData() {
        return paginateData;
    }
}
