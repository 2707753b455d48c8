/*
 * Callbacks for creating a memory post, reporting an upload error, success or a failure message.
 */
package net.ralrivel.project.volcano.function.project.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IProjectMemoryCreateView extends IAeduMvpView {

    void onUploadError(String errorMsg);

    void onCreateMemorySucc();

    void onCreateMemoryFail(String errorMsg);
}

