package net.ralrivel.project.volcano.function.live.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.live.view.ILiveShowView;

public interface ILiveShowPresenter extends IAeduMvpPresenter<ILiveShowView, IAeduMvpModel> {
    /**
     * 提交观看时长
     *
     * @param userLiveId 用户直播记录id
     * @param actionType 动作类型
     * @param length     时长
     */
    public void commitWatchingTime(String userLiveId, String actionType, long length);

    /**
     * 计时请求
     *
     * @param liveId     直播id
     * @param recordType 学习记录类型
     */
    public void studyProjectDateLog(String liveId, String recordType);

    /**
     * Uses the same request as the bridge screen's enter data, but reports to ILiveShowView.
     */
    void getLiveShowData(String studentId, String trainTaskId, String actionId);


    void updateTodoMessageFlag(String scheduleId);

}
