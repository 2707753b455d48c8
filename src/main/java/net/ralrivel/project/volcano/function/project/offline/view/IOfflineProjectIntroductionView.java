/*
 * View contract for the project introduction screen, receiving the project summary or a failure
 * message.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.OfflineProjectSummaryEntity;

public interface IOfflineProjectIntroductionView extends IAeduMvpView {
    void onStudyProjectSucc(OfflineProjectSummaryEntity res);

    void onStudyProjectFail(String msg);

}
