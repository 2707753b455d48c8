package net.ralrivel.project.volcano.function.find.topics.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.TopicEntity;

import org.json.JSONObject;

/**
 * Callbacks for the topic detail screen: loading the topic, following and unfollowing it, and
 * loading its active users.
 */
public interface ITopicDetailView extends IAeduMvpView {

    /**
     * 读取话题详情成功
     *
     * @param topicEntity 话题对象
     */
    void onGetTopicDetailSucc(TopicEntity topicEntity);

    /**
     * 读取话题详情失败
     *
     * @param msg 错误信息
     */
    void onGetTopicDetailFailed(String msg);

    /**
     * 标记为关注成功
     *
     * @param position 调整位置
     * @param entity   话题对象
     */
    void onFlowTopicSucc(int position, TopicEntity entity);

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
    void onUnFlowTopicSucc(int position, TopicEntity entity);

    /**
     * 取消关注失败
     *
     * @param msg 错误信息
     */
    void onUnFlowTopicFailed(String msg);


    /**
     * 获取活跃用户的回调
     *
     * @param rawData 原始数据
     */
    void onGetActiveUsersSucc(JSONObject rawData);

    /**
     * Failure counterpart of onGetActiveUsersSucc; msg carries the error text.
     */
    void onGetActiveUsersFailed(String msg);
}
