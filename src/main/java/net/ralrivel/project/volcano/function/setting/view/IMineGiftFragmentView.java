/*
 * Callbacks a gift list fragment implements: an empty-state toggle, a text toast, progress show
 * and cancel, and delivery of a MineGiftEntity.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineGiftEntity;

public interface IMineGiftFragmentView extends IAeduMvpView {
    void isNoData(boolean show);
    void showStringToast(String msg);
    void showProgressDialog();

    void cancelProgressDialog();

    void sendEntityToView(MineGiftEntity mineGiftEntity);

}
