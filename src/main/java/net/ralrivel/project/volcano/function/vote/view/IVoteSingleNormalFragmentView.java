/*
 * Declares the normal vote fragment's view callbacks: a toast that may close the page, and a
 * loading dialog.
 */
package net.ralrivel.project.volcano.function.vote.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IVoteSingleNormalFragmentView extends IAeduMvpView{
    void showStringToast(String msg, boolean finish);
    void showProgressDialog();
    void dismissProgressDialog();
}
