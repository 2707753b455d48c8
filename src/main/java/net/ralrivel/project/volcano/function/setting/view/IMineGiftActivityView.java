package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * Function: 我的礼品
 */

public interface IMineGiftActivityView extends IAeduMvpView{
}
