/*
 * Callbacks for a posted PK fragment: sendEntityToView delivers a MineReleasePKEntity, and
 * getPKDataList takes a load-more flag with a page number and size. The remaining methods cover
 * toasts, the empty state and progress.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineReleasePKEntity;

public interface IMineReleasePKFragmentView extends IAeduMvpView{
    /**
     * Asks the view to reload.
     */
    void getPKDataList(boolean isLoadMore,int pageNo,int pageSize);
    void sendEntityToView(MineReleasePKEntity pkData);
    void  showStringToast(String msg);

    void setNoDataView(boolean show);

    void showProgressDialog();

    void cancelProgressDialog();
}
