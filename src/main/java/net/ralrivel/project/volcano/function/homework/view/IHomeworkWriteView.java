/*
 * View callbacks for saving homework, submitting it and removing an attachment, each as a success
 * method and a message-carrying failure method.
 */
package net.ralrivel.project.volcano.function.homework.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IHomeworkWriteView extends IAeduMvpView {

    void saveHomeworkSuccess();

    void saveHomeworkFail(String errMsg);

    void submitHomeworkSuccess();

    void submitHomeworkFail(String errMsg);

    void removeAttachSuccess(String attachId);

    void removeAttachFail(String errMsg);
}
