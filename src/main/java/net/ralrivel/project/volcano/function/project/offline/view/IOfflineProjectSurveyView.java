/*
 * View contract that OfflineProjectSurveyPresenter notifies after a survey submission succeeds or
 * fails.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IOfflineProjectSurveyView  extends IAeduMvpView {

    void onStudyProjectSatisfyCreateSucc();

    void onStudyProjectSatisfyCreateFail(String msg);
}
