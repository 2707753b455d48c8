/*
 * Sends asynchronous POST requests through VolcanoHttpUtil to five topic services under
 * Configs.VERSION_1. Each method builds a fresh string map of the ids it was given and passes it
 * with the caller's request tag and Handler. Three methods send both userId and topicId, one sends
 * only userId and one sends only topicId. The last argument names the result class: CommonEntity
 * for the followSave and followRemove calls, TopicEntity for topic.get, and a plain JSONObject for
 * the two list calls.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.ITopicModel;

import org.json.JSONObject;

public class TopicModelIml implements ITopicModel {


    @Override
    public void flowTopic(String requestTag, String userId, String topicId, Handler handler) {
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("topicId",topicId);
        // Every request in this class passes a fixed 0 in the slot where PaginateXRecyclerView
        // passes its per-request marker.
        VolcanoHttpUtil.sendAsyncPostRequest(requestTag, "volcano.volbeacon.topic.followSave", Configs.VERSION_1,map, handler, 0, CommonEntity.class);
    }

    @Override
    public void unflowTopic(String requestTag, String userId, String topicId, Handler handler) {
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("topicId",topicId);
        VolcanoHttpUtil.sendAsyncPostRequest(requestTag, "volcano.volbeacon.topic.followRemove", Configs.VERSION_1,map, handler, 0, CommonEntity.class);
    }

    @Override
    public void getTopicDetail(String requestTag, String userId, String topicId, Handler handler) {
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        map.put("topicId",topicId);
        VolcanoHttpUtil.sendAsyncPostRequest(requestTag, "volcano.volbeacon.topic.get", Configs.VERSION_1,map, handler, 0, TopicEntity.class);
    }

    @Override
    public void getNewestTopic(String requestTag, String userId, Handler handler) {
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        VolcanoHttpUtil.sendAsyncPostRequest(requestTag, "volcano.volbeacon.topic.newList", Configs.VERSION_1,map, handler, 0, JSONObject.class);
    }

    @Override
    public void getActiveUsers(String requestTag, String topicId, Handler handler) {
        Map<String,String> map = new HashMap<>();
        map.put("topicId",topicId);
        VolcanoHttpUtil.sendAsyncPostRequest(requestTag,"volcano.volbeacon.topic.userList", Configs.VERSION_1,map,handler,0,JSONObject.class);
    }
}
