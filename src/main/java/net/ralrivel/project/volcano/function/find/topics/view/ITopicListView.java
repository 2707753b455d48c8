package net.ralrivel.project.volcano.function.find.topics.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.TopicEntity;

/**
 * Follow and unfollow callbacks for a topic list; position identifies the row to update.
 */
public interface ITopicListView extends IAeduMvpView {

    /**
     * 标记为关注成功
     *
     * @param position 调整位置
     * @param entity   话题对象
     */
    void onFlowTopicSucc(int position,TopicEntity entity);

    /**
     * 标记为关注失败
     *
     * @param msg 错误信息
     */
    void onFlowTopicFailed(String msg);

    /**
     * 取消关注成功
     *
     * @param position 调整位置
     * @param entity   话题对象
     */
    void onUnFlowTopicSucc(int position,TopicEntity entity);

    /**
     * 取消关注失败
     *
     * @param msg 错误信息
     */
    void onUnFlowTopicFailed(String msg);
}
