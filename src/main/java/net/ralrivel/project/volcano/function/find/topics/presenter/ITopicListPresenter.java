/*
 * Presenter contract for a topic list. flowTopic and unflowTopic act on one TopicEntity, and
 * position identifies its row so the view can update it when the reply arrives.
 */
package net.ralrivel.project.volcano.function.find.topics.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.volcano.function.find.topics.view.ITopicListView;

public interface ITopicListPresenter extends IAeduMvpPresenter<ITopicListView, IAeduMvpModel> {

    void flowTopic(String userId, int position, TopicEntity data);

    void unflowTopic(String userId, int position, TopicEntity data);
}
