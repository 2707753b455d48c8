/*
 * Declares the presenter for a project's homework task list, fetching page pageNo of tasks for a
 * projectId.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.project.view.IProjectHomeworkTaskListView;

public interface IProjectHomeworkTaskListPresenter extends IAeduMvpPresenter<IProjectHomeworkTaskListView, IAeduMvpModel> {
    void getHomeworkTaskList(int pageNo, String projectId);
}
