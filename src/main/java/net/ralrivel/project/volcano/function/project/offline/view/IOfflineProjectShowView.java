/*
 * View contract driven by OfflineProjectShowPresenter: one success callback for each picture list
 * request and one failure callback that both share.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.OfflineProjectShowEntity;

public interface IOfflineProjectShowView extends IAeduMvpView {

    void onStudyProjectPictureListSucc(OfflineProjectShowEntity res);

    void onStudyProjectPictureListFail(String msg);

    void facePictureList(OfflineProjectShowEntity entity);
}
