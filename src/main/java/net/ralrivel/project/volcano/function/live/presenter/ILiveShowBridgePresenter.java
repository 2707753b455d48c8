/*
 * Declares the requests made before watching a live session: entry data, detail for a given entry,
 * and entering through the second flow, each answered through ILiveShowBridgeView.
 */
package net.ralrivel.project.volcano.function.live.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.LiveEnterDataEntity;
import net.ralrivel.project.volcano.function.live.view.ILiveShowBridgeView;

public interface ILiveShowBridgePresenter extends IAeduMvpPresenter<ILiveShowBridgeView, IAeduMvpModel> {
    void getLiveShowEnterData(String studentId, String trainTaskId, String actionId);


    /**
     * enterData is not sent in the request; it is handed back with the detail result.
     */
    void getLiveDetail(LiveEnterDataEntity enterData, String trainTaskId, String actionId, String userId);

    /**
     * 请求v2观看直播
     *
     * @param trainTaskId       培训任务id
     * @param liveId            直播id
     */
    void v2Live(String trainTaskId, String liveId);
}
