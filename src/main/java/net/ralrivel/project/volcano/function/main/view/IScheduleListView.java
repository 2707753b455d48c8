/*
 * View-side callbacks for a schedule list screen: the outcome of loading the list, live class
 * display data for one row together with a raw JSON object (the implementer may throw
 * JSONException while reading it), and the outcome of marking a row read.
 */
package net.ralrivel.project.volcano.function.main.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.ScheduleEntity;
import net.ralrivel.project.corelib.entity.ScheduleLiveStudentEntity;

import org.json.JSONException;
import org.json.JSONObject;

public interface IScheduleListView extends IAeduMvpView {
    /**
     * 获取日程列表
     * @param scheduleEntity
     */
    void onGetScheduleListSucc(ScheduleEntity scheduleEntity);

    /**
     * 获取日程列表失败
     * @param msg
     */
    void onGetScheduleListFailed(String msg);

    /**
     * 获取实时课堂显示数据成功
     * @param studentEntity
     */
    void onGetStudentLiveShowDataSucc(int position ,ScheduleLiveStudentEntity studentEntity, JSONObject selfObj) throws JSONException;

    /**
     * 获取实时课堂显示数据失败
     * @param msg
     */
    void onGetStudentLiveShowDataFailed(String msg);

    /**
     * Both read-mark callbacks carry the row position, so the implementer can update just that
     * row.
     */
    void onMarkReadSucc(int position);

    void onMarkReadFailed(int position, String msg);
}
