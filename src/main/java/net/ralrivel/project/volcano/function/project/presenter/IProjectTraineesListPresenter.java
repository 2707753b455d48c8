/*
 * Declares the presenter type for the project trainees list view, and it adds no methods to
 * IAeduMvpPresenter.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.project.view.IProjectTraineesListView;

public interface IProjectTraineesListPresenter extends IAeduMvpPresenter<IProjectTraineesListView, IAeduMvpModel> {

}
