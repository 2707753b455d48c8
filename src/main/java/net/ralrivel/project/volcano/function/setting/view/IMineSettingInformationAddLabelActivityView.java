/*
 * Callbacks for an add-label screen: initUrlData delivers a MineSettingInformationAddLabelEntity
 * and showNoDataLayout toggles the empty layout. The rest show a toast and show or dismiss
 * progress.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineSettingInformationAddLabelEntity;

/**
 * Function: info--添加标签
 */
public interface IMineSettingInformationAddLabelActivityView extends IAeduMvpView{
    void showDataToast(String msg);

    void showProgressDialog();

    void dismissProgressDialog();

    void initUrlData(MineSettingInformationAddLabelEntity informationAddLabelEntity);

    void showNoDataLayout(boolean show);

}
