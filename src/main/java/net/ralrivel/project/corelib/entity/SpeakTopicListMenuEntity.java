/*
 * Reply whose topicList holds SpeakTopicListMenuInfoEntity items. It extends CommonEntity, not
 * BasePageEntity, so it has no paging values.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class SpeakTopicListMenuEntity extends CommonEntity {

    private List<SpeakTopicListMenuInfoEntity> topicList;

    public List<SpeakTopicListMenuInfoEntity> getTopicList() {
        return topicList;
    }
}
