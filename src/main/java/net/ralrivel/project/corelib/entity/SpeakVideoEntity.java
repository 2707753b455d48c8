/*
 * Paged reply whose paginateData lists SpeakVideoInfoEntity items, with page values from
 * BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class SpeakVideoEntity extends BasePageEntity {

    private List<SpeakVideoInfoEntity> paginateData;

    public List<SpeakVideoInfoEntity> getPaginateData() {
        return paginateData;
    }
}
