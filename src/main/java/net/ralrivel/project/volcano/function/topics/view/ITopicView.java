/*
 * Receives the hot topic list, never null on success, or a plain failure signal.
 */
package net.ralrivel.project.volcano.function.topics.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.TopicEntity;

/**
 * 输入话题页：平台热点话题
 */
public interface ITopicView extends IAeduMvpView {

    void getHotTopicList(List<TopicEntity> entities);

    void getHotTopicListFail();
}
