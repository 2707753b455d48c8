/*
 * Presenter contract for a topic detail screen: loading the topic, calling flowTopic or
 * unflowTopic on it, and fetching its active users.
 */
package net.ralrivel.project.volcano.function.find.topics.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.volcano.function.find.topics.view.ITopicDetailView;

public interface ITopicDetailPresenter extends IAeduMvpPresenter<ITopicDetailView, IAeduMvpModel> {


    /**
     * In TopicDetailPresenter, created false makes this call also manage the content and
     * no-network layouts; true leaves them alone.
     */
    void getTopicDetail(boolean created, String userId, String topicId);

    void flowTopic(String userId, int position, TopicEntity data);

    void unflowTopic(String userId, int position, TopicEntity data);

    void getActiveUsers(String topicId);
}
