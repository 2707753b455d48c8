package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * Function: 下载
 */

public interface IMineSettingDownloadActivityView extends IAeduMvpView{

}
