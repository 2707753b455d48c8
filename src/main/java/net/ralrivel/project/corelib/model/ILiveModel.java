package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Every method returns void and takes a Handler, so the signature offers no return value; callers
 * get any result only through the Handler they pass.
 */
public interface ILiveModel extends IAeduMvpModel {
    void getLiveDetail(String mobile, String userId, String token, String liveId, Handler handler);

    void getLiveList(int status, String userId, String projectId, int resouceType, String tenantid, int pageIndex, int pageSize, Handler handler);

    void studyProjectDateLog(String userId, String projectId, String tenantid, Handler handler);

    /**
     * Has the same signature as ISettingModel.v2Live, so one class can implement both interfaces
     * with a single method.
     */
    void v2Live(int type, String userId, String tenantId, String liveId, String liveTitle, int mySource, Handler handler);

    void getLiveShowEnterData(int type, String pushaddress, String activeUserId, String avatarUrl, String userNick, Handler handler);

    void updateTodoMessageFlag(String userId, String tenantId, Handler handler, int type);

    /**
     * watchingTime is a long, so large totals are not cut to int range on the way in.
     */
    void commitWatchingTime(String userId, String tenantId, String courseId, long watchingTime, Handler handler);
}
