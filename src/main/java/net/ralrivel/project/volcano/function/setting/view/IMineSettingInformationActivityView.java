/*
 * Callbacks for a profile-completion screen: a toast with a close flag, progress show and dismiss,
 * and delivery of a NewSettingInformationEntity. It also receives the uploaded head image string
 * and offers a second toast style through showBgToast.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.NewSettingInformationEntity;

/**
 * Function: 完善信息
 */

public interface IMineSettingInformationActivityView extends IAeduMvpView{
    void showDataToast(String msg, boolean isClose);

    void showProgressDialog();

    void dismissProgressDialog();

    void getNewInformationData(NewSettingInformationEntity informationEntity);

    void setUploadHeadImg(String headImg);

    void showBgToast(String text);

}
