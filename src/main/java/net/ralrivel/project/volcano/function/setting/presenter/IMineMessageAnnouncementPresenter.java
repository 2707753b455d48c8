/*
 * Presenter contract pairing IMineMessageAnnouncementView with IAeduMvpModel. It declares a paged
 * announcement fetch with no user id and a call that passes a SettingMineMessageAnnouncementEntity
 * to the view.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.SettingMineMessageAnnouncementEntity;
import net.ralrivel.project.volcano.function.setting.view.IMineMessageAnnouncementView;

public interface IMineMessageAnnouncementPresenter extends IAeduMvpPresenter<IMineMessageAnnouncementView, IAeduMvpModel> {
    void getAnnouncementData(int pageNum, int pageSize, boolean isNextPage);
    void sendUrlDataToView(SettingMineMessageAnnouncementEntity entity);
}
