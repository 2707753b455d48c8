/*
 * Receives LiveListPresenter's results: a LiveEntity page, an error message, or a successful
 * second-flow enter.
 */
package net.ralrivel.project.volcano.function.live.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.LiveEntity;

public interface ILiveListView extends IAeduMvpView {

    /**
     * 直播列表
     */
    void udpdate(LiveEntity liveEntity);

    void onError(String message);

    void onEnterV2();

}
