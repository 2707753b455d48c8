/*
 * Declares the presenter for the project trainees view, with one call that fetches trainee info
 * for a projectId.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.project.view.IProjectDetailTraineesView;

public interface IProjectDetailTraineesPresenter extends IAeduMvpPresenter<IProjectDetailTraineesView, IAeduMvpModel> {

    void getTraineeInfo(String projectId);

}
