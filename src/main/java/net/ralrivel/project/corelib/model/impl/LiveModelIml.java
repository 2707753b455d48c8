/*
 * Sends live-broadcast requests. Each method copies its arguments into a string map, skipping
 * optional ones that are empty or not positive, then passes the map to
 * VolcanoHttpUtil.sendAsyncPostRequest with a service name and the caller's Handler, which
 * receives the result. A static table of three list services lets getLiveList choose the list by
 * index; nothing else is shared between calls.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.entity.LiveDetailEntity;
import net.ralrivel.project.corelib.entity.LiveEnterDataEntity;
import net.ralrivel.project.corelib.entity.LiveEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.ILiveModel;

/**
 * 直播业务逻辑
 */
public class LiveModelIml implements ILiveModel {

    // 正在直播，未开始，已经直播
    private static final String[] sLiveListServices = {
            "volcano.volbeacon.user.live.currentList"
            , "volcano.volbeacon.user.live.notStartList"
            , "volcano.volbeacon.user.live.finishedList"
    };

    @Override
    public void getLiveList(int flag, String TAG, String userId, int urlFlag, String liveRoomName, int pageNo, int pageSize, final Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        // Empty or null room names are left out, so no filter key is sent. pageNo and pageSize are
        // likewise sent only when above zero, so passing 0 leaves those keys out of the map.
        if (!TextUtils.isEmpty(liveRoomName)) {
            params.put("liveRoomName", liveRoomName);
        }
        if (pageNo > 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        if (pageSize > 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }

        // urlFlag indexes sLiveListServices and must be 0, 1 or 2, for the current, not-started
        // and finished lists. For example, urlFlag 1 sends notStartList, while 3 throws
        // ArrayIndexOutOfBoundsException after the map is built but before any request goes out.
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, sLiveListServices[urlFlag], Configs.VERSION_1, params, resultHandler, flag, new TypeToken<LiveEntity>() {
        });
    }

    @Override
    public void getLiveShowEnterData(int flag, String TAG, String userId, String trainTaskId, String actionId, final Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        // Both keys are optional and are omitted when empty or null, while userId is always put.
        if (!TextUtils.isEmpty(trainTaskId)) {
            params.put("trainTaskId", trainTaskId); // 获取直播链接 参数
        }
        if (!TextUtils.isEmpty(actionId)) {
            params.put("actionId", actionId); // 获取直播链接 参数
        }

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.live.url", Configs.VERSION_1, params, resultHandler, flag, LiveEnterDataEntity.class);
    }

    @Override
    public void commitWatchingTime(String TAG, String userLiveId, String actionType, long length, Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userLiveId", userLiveId);
        params.put("actionType", actionType);
        // The watched length is sent as its decimal text, so 90000L becomes "90000". The reply is
        // read as a plain String.
        params.put("length", String.valueOf(length));

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.study.activity.live.studyProjectRecord", Configs.VERSION_1, params, resultHandler, 0, String.class);

    }

    @Override
    public void studyProjectDateLog(String TAG, String liveRoomId, String studyRecordType, Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("liveRoomId", liveRoomId);
        params.put("studyRecordType", studyRecordType);

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.study.activity.live.studyProjectDateLog", Configs.VERSION_1, params, resultHandler, 0, String.class);

    }

    @Override
    public void updateTodoMessageFlag(String TAG, String scheduleId, Handler resultHandler, int who) {

    }

    @Override
    public void getLiveDetail(String TAG, String trainTaskId, String actionId, String userId, final Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("trainTaskId", trainTaskId);
        params.put("actionId", actionId);
        params.put("userId", userId);
        // Unlike getLiveList, every value here is put unconditionally, so a null id goes into the
        // map as a null value.
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.live.webinar", Configs.VERSION_1, params, resultHandler, 0, LiveDetailEntity.class);
    }

    @Override
    public void v2Live(int who, String TAG, String trainTaskId, String actionId, String userId, int platform, Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("trainTaskId", trainTaskId);
        params.put("actionId", actionId);
        params.put("userId", userId);
        // platform is an int converted to text. The caller's who value is passed where the other
        // methods pass flag or 0.
        params.put("platform", String.valueOf(platform));
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.live.v2Live", Configs.VERSION_1, params, resultHandler, who, CommonEntity.class);
    }
}
