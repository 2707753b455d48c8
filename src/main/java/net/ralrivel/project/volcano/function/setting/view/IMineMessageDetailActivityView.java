/*
 * Callback for a message-detail screen; its single method hands over the loaded
 * MineSettingMessageDetailEntity.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineSettingMessageDetailEntity;

/**
 * Function: 消息详情
 */

public interface IMineMessageDetailActivityView extends IAeduMvpView{
    void initData(MineSettingMessageDetailEntity entity);
}
