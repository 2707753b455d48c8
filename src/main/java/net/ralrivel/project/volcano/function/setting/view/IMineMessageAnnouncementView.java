/*
 * Callbacks an announcement-message screen implements: initData takes a
 * SettingMineMessageAnnouncementEntity, with progress show and dismiss and a text toast.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.SettingMineMessageAnnouncementEntity;

/**
 * Function: 公告消息
 */

public interface IMineMessageAnnouncementView extends IAeduMvpView{
    void initData(SettingMineMessageAnnouncementEntity entity);

    void showProgressDialog();

    void dismissProgressDialog();

    void showStringToast(String msg);
}
