package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.project.corelib.entity.ScheduleLiveStudentEntity;

/**
 * Only the string parameters carry ids and tokens here; no int tag goes with the Handler.
 */
public interface IScheduleModel extends IAeduMvpModel {

    void getScheduleList(String tag, String userId, int pageNo, int pageSize, Handler handler);

    void markRead(String tag, String toDoTaskId, Handler handler);

    /**
     * url is passed in by the caller together with a ScheduleLiveStudentEntity, so the endpoint
     * can differ per call.
     */
    void getStudentLiveShowData(String tag, String userId, ScheduleLiveStudentEntity entity, Handler handler);

}
