package net.ralrivel.project.volcano.function.live.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.live.view.ILiveListView;

/**
 * Presenter for the live list screen; results go to ILiveListView, and both requests report
 * failure through onError.
 */
public interface ILiveListPresenter extends IAeduMvpPresenter<ILiveListView, IAeduMvpModel> {
    /**
     * 请求直播list
     *
     * @param studentId    学生id
     * @param index        直播列表索引
     * @param liveRoomName 直播间名称
     * @param pageNo       分页-页码
     * @param pageSize     分页-每页显示条数
     */
    public void getLiveList(String studentId, int index, String liveRoomName, int pageNo, int pageSize);

    /**
     * 请求v2观看直播
     *
     * @param trainTaskId       培训任务id
     * @param liveId            直播id
     *
     */
    void v2Live(String trainTaskId, String liveId);
}
