/*
 * Declares the presenter for the project summary view, with one call that loads basic project info
 * by projectId and isSignUp.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.project.view.IProjectDetailSummaryView;

public interface IProjectDetailSummaryPresenter extends IAeduMvpPresenter<IProjectDetailSummaryView, IAeduMvpModel> {
    void getBasicProjectInfo(String projectId, int isSignUp);
}
