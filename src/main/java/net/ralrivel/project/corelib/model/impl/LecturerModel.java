/*
 * Builds request parameters for lecturer-related server calls and hands each one to
 * VolcanoHttpUtil.sendAsyncPostRequest with a service name, Configs.VERSION_1, the caller's
 * Handler and a response type. The result comes back through that Handler rather than as a return
 * value. Each method hands its work on and returns at once, and no state is kept between calls.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.LecturerDetailEntity;
import net.ralrivel.project.corelib.entity.LecturerFieldListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.ILecturerModel;

import org.json.JSONObject;

/**
 * 专家业务逻辑
 */
public class LecturerModel implements ILecturerModel {

    /**
     * 设置大咖首页数据
     */
    @Override
    public void loadHomeLecturerData(String tagString, String userId, Handler resultHandler) {
        // No request is made here. Message.obtain yields a message with what 0 and no payload, and
        // sendToTarget queues it on resultHandler at once, so the handler runs with nothing to
        // read.
        Message.obtain(resultHandler).sendToTarget();
    }

    /**
     * 设置大咖详情
     */
    @Override
    public void getLecturerDetail(String tagString, String teacherId, String userId, Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("teacherId", teacherId);
        params.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.teacher.get", Configs.VERSION_1, params, resultHandler, 0, LecturerDetailEntity.class);
    }

    /**
     * 获取专家领域的树
     *
     * @param tagString     网络请求的标签
     * @param resultHandler 结果处理器
     */
    @Override
    public void getLecturerFields(String tagString, Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        // The lecturer field service takes no parameters, so an empty map is sent.
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.teacher.listField", Configs.VERSION_1, params, resultHandler, 0, LecturerFieldListEntity.class);
    }

    @Override
    public void follow(String tagString, String userId, String followedUserId, Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("followedUserId", followedUserId);
        // Follow and unfollow send the same two keys and differ only in service name. In both, the
        // reply is read as a raw JSONObject and the int 0 is passed in the flag position.
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.person.followSave", Configs.VERSION_1, params, resultHandler, 0, JSONObject.class);
    }

    @Override
    public void unfollow(String tagString, String userId, String followedUserId, Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("followedUserId", followedUserId);
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.person.followRemove", Configs.VERSION_1, params, resultHandler, 0, JSONObject.class);
    }
}
