/*
 * Callbacks a topics fragment implements. It receives MineFocusTopicEntity data, handles progress,
 * toasts and the empty state, and clears its list through removeTopicData. It also exposes
 * getTopicData, which takes a load-more flag with a page number and page size.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.MineFocusTopicEntity;

/**
 * 我的话题
 */

public interface IMineFocusTopicFragmentView extends IAeduMvpView {

    void  sendEntityToView(MineFocusTopicEntity mineFocusTopicEntity);

    /**
     * Asks the view to reload topics.
     */
    void  getTopicData(boolean isLoadMore,int pageNo,int pageSize);

    void  showProgressDialog();
    void  cancelProgressDialog();
   void  showStringToast(String msg);
    void isNoData(boolean isNodata);
    void removeTopicData();
}
