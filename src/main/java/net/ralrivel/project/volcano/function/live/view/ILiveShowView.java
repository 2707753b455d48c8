/*
 * Receives LiveShowPresenter's entry-data result: the LiveEnterDataEntity on success, or the error
 * message.
 */
package net.ralrivel.project.volcano.function.live.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.LiveEnterDataEntity;

public interface ILiveShowView extends IAeduMvpView {
    void onGetLiveShowDataSucc(LiveEnterDataEntity enterDataEntity);

    void onGetLiveShowDataFailed(String message);
}
