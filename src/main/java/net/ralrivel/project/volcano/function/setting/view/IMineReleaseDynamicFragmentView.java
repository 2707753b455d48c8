/*
 * Callbacks for a posted-dynamics fragment. It receives MineReleaseDynamicEntity data and handles
 * toasts, empty and progress states. It also exposes getDynamicDataList, which takes a removal
 * flag, an item position and an int refresh mode.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineReleaseDynamicEntity;

public interface IMineReleaseDynamicFragmentView extends IAeduMvpView{
    void getDynamicDataList(boolean isAlreadyRemove,int position,int isRefresh);
    void sendEntityToView(MineReleaseDynamicEntity dynamicData);
    void  showStringToast(String msg);

    void setNoDataView(boolean show);

    void showProgressDialog();

    void cancelProgressDialog();
}
