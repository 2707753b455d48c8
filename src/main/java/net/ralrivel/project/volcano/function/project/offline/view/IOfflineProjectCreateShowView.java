/*
 * View contract for creating a project showcase: image upload returns the uploaded picture paths,
 * and a separate pair of callbacks reports picture creation.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import java.util.ArrayList;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IOfflineProjectCreateShowView extends IAeduMvpView {

    void onUploadImagesSucc(ArrayList<String> picturePathList);

    void onUploadImagesFail(String msg);

    void onStudyProjectPictureCreateSucc();

    void onStudyProjectPictureCreateFail(String msg);
}
