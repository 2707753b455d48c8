/*
 * View contract for the offline project flow, with callbacks for whether a survey may be taken,
 * sign-in and sign-out results, and a sign-in failure dialog.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.StudyProjectSignEntity;

public interface IOfflineProjectFlowView extends IAeduMvpView {

    void onStudyProjectCanSatisfySucc();

    void onStudyProjectCanSatisfyFail(String msg);

    void onStudyProjectSignFail(String msg);

    void onSignOutFail(String msg);

    void onSignOutSuccess(StudyProjectSignEntity res);

    void onShowSignFailDialog(String msg);

    void onStudyProjectSignSuccess(String msg, StudyProjectSignEntity res);

    /**
     * Variant of the can-satisfy success that also passes back the project and train activity ids.
     */
    void onStudyProjectCanSatisfySuccFace(String projectId, String trainActivityId);
}
