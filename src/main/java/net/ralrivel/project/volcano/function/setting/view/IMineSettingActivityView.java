/*
 * Callbacks a settings screen implements: two version dialogs, ordinary and forced update, each
 * given an ApkVersionEntity, and a text toast.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.ApkVersionEntity;

public interface IMineSettingActivityView extends IAeduMvpView{
    void showVersionUpdateDialog(ApkVersionEntity apkVersionEntity);

    void showVersionForceUpdateDialog(ApkVersionEntity apkVersionEntity);

    void showStringToast(String msg);

}
