/*
 * Declares the presenter contract for the message detail screen, tying
 * IMineMessageDetailActivityView to the generic IAeduMvpModel so an implementation attaches to
 * that view type.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.MineSettingMessageDetailEntity;
import net.ralrivel.project.volcano.function.setting.view.IMineMessageDetailActivityView;

public interface IMineMessageDetailActivityPresenter extends IAeduMvpPresenter<IMineMessageDetailActivityView, IAeduMvpModel> {

    /**
     * Takes the item id as a String; the contract sets no format or null rule for it.
     */
    void mineSettingMessageDetailGetData(String id);

    /**
     * Takes a whole MineSettingMessageDetailEntity rather than an id, so the caller must already
     * hold a built entity.
     */
    void sendUrlData(MineSettingMessageDetailEntity mineSettingMessageDetailEntity);
}
