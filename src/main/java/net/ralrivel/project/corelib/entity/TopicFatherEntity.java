package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * Reply wrapping a list of TopicEntity in paginateData. It extends CommonEntity, not
 * BasePageEntity, so it carries no paging values.
 */
public class TopicFatherEntity extends CommonEntity {

    private List<TopicEntity> paginateData;

    public List<TopicEntity> getPaginateData() {
        return paginateData;
    }
}
