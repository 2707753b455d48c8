/*
 * Builds parameter maps for schedule and to-do requests and sends each through VolcanoHttpUtil
 * asynchronously, with who fixed at 0 and the reply parsed into the given class for the caller's
 * Handler. Nothing is kept between calls.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.entity.ScheduleEntity;
import net.ralrivel.project.corelib.entity.ScheduleLiveStudentEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.IScheduleModel;

import org.json.JSONObject;

public class ScheduleModelIml implements IScheduleModel {

    /**
     * userId is always put. Paging values are sent only when above zero, and the reply is parsed
     * as ScheduleEntity.PaginateData.
     */
    @Override
    public void getScheduleList(String tag, String userId,
                                int pageNo, int pageSize, Handler handler) {
        /**参数封装*/
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        if (pageNo > 0) {
            //页码
            params.put("pageNo",
                    String.valueOf(pageNo));
        }
        if (pageSize > 0) {
            //每页项数
            params.put("pageSize",
                    String.valueOf(pageSize));
        }
        //请求网络
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.toDoTask.list", Configs.VERSION_1, params, handler, 0,
                ScheduleEntity.PaginateData.class);
    }

    /**
     * Copies the ids from the entity, so the entity must be non-null. Its action id is sent under
     * the key taskId.
     */
    @Override
    public void getStudentLiveShowData(String tag, String userId, ScheduleLiveStudentEntity entity, Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("projectId", entity.getProjectId());
        params.put("trainId", entity.getTrainId());
        params.put("trainTaskId", entity.getTrainTaskId());
        params.put("taskId", entity.getActionId());
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.live.studyProject", Configs.VERSION_1, params, handler, 0,
                JSONObject.class);
    }

    /**
     * Marks one to-do task as read by its id; the reply is parsed as a CommonEntity.
     */
    @Override
    public void markRead(String tag, String toDoTaskId, Handler handler) {
        /**参数封装*/
        Map<String, String> params = new HashMap<String, String>();
        params.put("toDoTaskId", toDoTaskId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.toDoTask.updateReadFlag", Configs.VERSION_1, params, handler, 0,
                CommonEntity.class);
    }
}
