/*
 * Callbacks for a customised profile-completion screen. It declares every method of
 * IMineSettingInformationActivityView without extending it, and adds two more. getAreaAndUserTags
 * delivers an AreaAndUserTagsEntity, and upUserInfoCompeleted is a hook taking no arguments.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AreaAndUserTagsEntity;
import net.ralrivel.project.corelib.entity.NewSettingInformationEntity;

/**
 * function: h3c定制的完善个人信息
 */

public interface IMineSettingInformationH3cActivityView extends IAeduMvpView {

    void showDataToast(String msg, boolean isClose);

    void showProgressDialog();

    void dismissProgressDialog();

    void getNewInformationData(NewSettingInformationEntity informationEntity);

    void setUploadHeadImg(String imagePath);

    void showBgToast(String msg);

    void getAreaAndUserTags(AreaAndUserTagsEntity areaAndUserTagsEntity);

    void upUserInfoCompeleted();

}
