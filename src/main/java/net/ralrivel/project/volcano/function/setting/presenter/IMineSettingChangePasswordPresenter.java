/*
 * Presenter contract for the password change screen, binding its view to the generic model.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingChangePasswordView;

public interface IMineSettingChangePasswordPresenter extends IAeduMvpPresenter<IMineSettingChangePasswordView, IAeduMvpModel> {

    /**
     * The old password comes before the new one, so swapping the two Strings still compiles.
     */
    void changePassWord(String userId, String oldPwd, String password);

}
