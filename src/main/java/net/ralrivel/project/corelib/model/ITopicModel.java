/*
 * Declares the topic calls: a topic's detail, its active users, the newest topics, and following
 * or unfollowing a topic. Each starts with a requestTag String, ends with a Handler and takes no
 * int code.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface ITopicModel extends IAeduMvpModel {

    void getTopicDetail(String requestTag, String userId, String topicId, Handler handler);

    void getActiveUsers(String requestTag, String topicId, Handler handler);

    void getNewestTopic(String requestTag, String userId, Handler handler);

    void flowTopic(String requestTag, String userId, String topicId, Handler handler);

    void unflowTopic(String requestTag, String userId, String topicId, Handler handler);
}
