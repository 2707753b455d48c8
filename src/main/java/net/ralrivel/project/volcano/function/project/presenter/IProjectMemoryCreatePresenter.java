/*
 * Declares the presenter for creating project memories, bound to IProjectMemoryCreateView. One
 * call uploads a video cover image file and also takes a Handler, and the other uploads the
 * selected memory items for a project.
 */
package net.ralrivel.project.volcano.function.project.presenter;

import android.os.Handler;

import java.io.File;
import java.util.ArrayList;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.volcano.function.project.view.IProjectMemoryCreateView;

public interface IProjectMemoryCreatePresenter extends IAeduMvpPresenter<IProjectMemoryCreateView, IAeduMvpModel> {

    void uploadVideoCoverImage(File coverFile, Handler handler);
    void uploadFiles(String projectId, ArrayList<ProjectTraineeEntity.MemoryDetailList> selectedImages);


}
