/*
 * Callbacks through which a presenter drives the profile header's loading dialog, toasts and
 * follow-state display.
 */
package net.ralrivel.project.volcano.function.common.information.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IPersonalHeadInformationFragmentView extends IAeduMvpView{

    void showProgressDialog();

    void cancelProgressDialog();

    void showStringToast(String s);

    void saveFocusOnSucc();

    void cancelFocusOnSucc();
}
