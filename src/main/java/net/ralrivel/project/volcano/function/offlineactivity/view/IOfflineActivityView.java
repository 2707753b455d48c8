/*
 * Callbacks the offline activity presenter uses to deliver a loaded entity or a failure message.
 */
package net.ralrivel.project.volcano.function.offlineactivity.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.OfflineActivityEntity;

public interface IOfflineActivityView   extends IAeduMvpView {
    void initData(OfflineActivityEntity entity);

    void initFail(String result);
}
