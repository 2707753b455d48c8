/*
 * Declares the presenter for a project homework list, switching to a homeworkId within a project
 * at page pageNo.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.project.view.IProjectHomeworkListView;

public interface IProjectHomeworkListPresenter extends IAeduMvpPresenter<IProjectHomeworkListView, IAeduMvpModel> {
    void switchHomework(int pageNo, String projectId, String homeworkId);
}
