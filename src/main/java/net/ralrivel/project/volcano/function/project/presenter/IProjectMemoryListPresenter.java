/*
 * Declares the presenter for a paged project picture list, keyed by extraActivityId and userId,
 * with startPage and pageSize.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.project.view.IProjectMemoryListView;

public interface IProjectMemoryListPresenter extends IAeduMvpPresenter<IProjectMemoryListView, IAeduMvpModel> {
    void studyProjectPictureList(int startPage, int pageSize, String extraActivityId, String userId);
}
