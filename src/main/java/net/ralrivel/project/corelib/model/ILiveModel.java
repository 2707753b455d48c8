package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface ILiveModel extends IAeduMvpModel {
    void getLiveDetail(String TAG, String trainTaskId, String actionId, String userId, Handler handler);

    void getLiveList(int flag, String TAG, String userId, int urlFlag, String liveRoomName, int pageIndex, int pageSize, Handler handler);

    void studyProjectDateLog(String TAG, String liveRoomId, String studyRecordType, Handler handler);

    /**
     * Here the int who comes first, while updateTodoMessageFlag takes its int last, after the
     * Handler.
     */
    void v2Live(int who, String TAG, String trainTaskId, String actionId, String userId, int platform, Handler handler);

    void getLiveShowEnterData(int flag, String TAG, String userId, String trainTaskId, String actionId, Handler handler);

    void updateTodoMessageFlag(String TAG, String scheduleId, Handler handler, int who);

    /**
     * length is a long, so large totals are not cut to int range on the way in.
     */
    void commitWatchingTime(String TAG, String userLiveId, String actionType, long length, Handler handler);
}
