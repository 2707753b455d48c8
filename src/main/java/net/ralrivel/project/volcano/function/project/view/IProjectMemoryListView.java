/*
 * Callbacks for the memory list: the loaded picture list entity or a failure message.
 */
package net.ralrivel.project.volcano.function.project.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MemoryListEntity;

public interface IProjectMemoryListView extends IAeduMvpView {

    void onStudyProjectPictureListSucc(MemoryListEntity entity);

    void onStudyProjectPictureListFail(String msg);
}

