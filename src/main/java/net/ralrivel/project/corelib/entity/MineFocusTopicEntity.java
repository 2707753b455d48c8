/*
 * A paged response whose paginateData holds MineFocusTopicInfoEntity items, read-only and null
 * until filled.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class MineFocusTopicEntity extends BasePageEntity {

    private List<MineFocusTopicInfoEntity> paginateData;

    public List<MineFocusTopicInfoEntity> getPaginateData() {
        return paginateData;
    }
}
