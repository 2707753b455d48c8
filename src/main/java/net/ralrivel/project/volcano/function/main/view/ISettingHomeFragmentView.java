/*
 * View callbacks for a settings home screen: sign-in detail, state and save results, credit link
 * data, head image upload progress, plus toast and progress dialog control.
 */
package net.ralrivel.project.volcano.function.main.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineSignDetailEntity;
import net.ralrivel.project.corelib.entity.SettingMineCreditsEntity;

public interface ISettingHomeFragmentView extends IAeduMvpView {

    void getSignDetailSuccess(MineSignDetailEntity signStatusEntity);

    void getSignStateSuccess(int checkState);

    void saveSignSuccess();

    void initUrlData(SettingMineCreditsEntity settingMineCreditsEntity);

    void setUploadHeadImg(String imgUrl,boolean isUploadFinish);

    void showStringToast(String msg);

    void showProgressDialog();

    void dismissProgressDialog();
}
