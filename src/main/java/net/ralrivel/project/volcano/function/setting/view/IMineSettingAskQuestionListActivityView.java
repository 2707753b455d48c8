/*
 * Callbacks for a question-list screen, limited to progress dialog show and dismiss and a text
 * toast.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IMineSettingAskQuestionListActivityView extends IAeduMvpView {
    void dismissProgressDialog();

    void showStringToast(String msg);

    void showProgressDialog();
}
