/*
 * Paged reply whose paginateData lists SpeakTopicListInfoEntity topics, with page values from
 * BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class SpeakTopicListEntity extends BasePageEntity {

    private List<SpeakTopicListInfoEntity> paginateData;

    public List<SpeakTopicListInfoEntity> getPaginateData() {
        return paginateData;
    }
}
