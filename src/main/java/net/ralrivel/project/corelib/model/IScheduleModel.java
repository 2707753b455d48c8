package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.project.corelib.entity.ScheduleLiveStudentEntity;

/**
 * Only the string parameters carry ids and tokens here; no int tag goes with the Handler.
 */
public interface IScheduleModel extends IAeduMvpModel {

    void getScheduleList(String userId, String accessToken, int pageNo, int mRequestSize, Handler handler);

    void markRead(String tenantId, String activeUserId, Handler handler);

    /**
     * url is passed in by the caller together with a ScheduleLiveStudentEntity, so the endpoint
     * can differ per call.
     */
    void getStudentLiveShowData(String token, String url, ScheduleLiveStudentEntity entity, Handler handler);

}
