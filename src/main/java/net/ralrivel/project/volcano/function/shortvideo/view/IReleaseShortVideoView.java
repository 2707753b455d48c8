/*
 * View contract for releasing a short video: a dialog and a toast, each with a finish flag, plus
 * showing and hiding a progress dialog.
 */
package net.ralrivel.project.volcano.function.shortvideo.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IReleaseShortVideoView extends IAeduMvpView {
    /**
     * 显示dialog
     */
    void showDialog(boolean isFinish);

    /**
     * 显示提示
     */
    void showStringToast(String info, boolean isFinish);

    /**
     * 显示加载框
     */
    void showProgressDialog();

    /**
     * 隐藏加载框
     */
    void dismissProgressDialog();
}
