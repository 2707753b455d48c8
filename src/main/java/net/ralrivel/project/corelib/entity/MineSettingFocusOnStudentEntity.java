/*
 * A paged response whose paginateData holds MineSettingFocusOnStudentInfoEntity items, read-only
 * and null until filled.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class MineSettingFocusOnStudentEntity extends BasePageEntity {

    private List<MineSettingFocusOnStudentInfoEntity> paginateData;

    public List<MineSettingFocusOnStudentInfoEntity> getPaginateData() {
        return paginateData;
    }
}
