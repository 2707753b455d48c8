/*
 * Presenter contract for the add label screen: it binds its view to the generic model and combines
 * a history setup call, one paged fetch-or-search method and a method taking a built
 * MineSettingInformationAddLabelEntity.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.MineSettingInformationAddLabelEntity;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingInformationAddLabelActivityView;

/**
 * Presenter Interface
 *
 */

public interface IMineSettingInformationAddLabelActivityPresenter extends IAeduMvpPresenter<IMineSettingInformationAddLabelActivityView, IAeduMvpModel>{
    /**
     * Takes no arguments, so any state it needs must already be held by the implementation.
     */
    void initHistoryList();

    /**
     * One call both fetches and searches labels, paged.
     */
    void getOrSearchLabelUrlData(String userId, String tagType, String tagName,  int page, int pageSize,boolean isMore);

    /**
     * Takes a whole label entity rather than query values, separating it from the paged call
     * above.
     */
    void sendUrlDataToView(MineSettingInformationAddLabelEntity mineSettingInformationAddLabelEntity);
}
