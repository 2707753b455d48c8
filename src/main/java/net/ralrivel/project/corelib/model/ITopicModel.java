package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Every call takes the token first and the Handler last, with no int tag.
 */
public interface ITopicModel extends IAeduMvpModel {

    void getTopicDetail(String token, String tenantId, String topicId, Handler handler);

    void getActiveUsers(String token, String tenantId, Handler handler);

    void getNewestTopic(String token, String tenantId, Handler handler);

    /**
     * unflowTopic has the same signature, so a call to the wrong one still compiles.
     */
    void flowTopic(String token, String tenantId, String topicName, Handler handler);

    void unflowTopic(String token, String tenantId, String topicName, Handler handler);
}
