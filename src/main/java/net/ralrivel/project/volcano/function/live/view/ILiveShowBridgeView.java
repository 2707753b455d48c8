/*
 * Receives LiveShowBridgePresenter's results: success or failure for entry data and for detail,
 * where detail success also returns the caller's entry data, plus second-flow entry.
 */
package net.ralrivel.project.volcano.function.live.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.LiveDetailEntity;
import net.ralrivel.project.corelib.entity.LiveEnterDataEntity;

public interface ILiveShowBridgeView extends IAeduMvpView {

    void onGetLiveShowEnterDataSucc(LiveEnterDataEntity enterDataEntity);

    void onGetLiveShowEnterDataFailed(String message);

    void onGetLiveDetailSucc(LiveEnterDataEntity enterData, LiveDetailEntity detailData);

    void onGetLiveDetailFailed(String message);


    void onEnterV2();
}
