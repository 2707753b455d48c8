/*
 * Declares the presenter for the competition list screen; it reuses IFindActiveFragmentView as its
 * view type.
 */
package net.ralrivel.project.volcano.function.find.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindActiveFragmentView;

/**发现界面-赛课“”界面
 */

public interface IFindCompetitonActiveFragmentPresenter extends IAeduMvpPresenter<IFindActiveFragmentView,IAeduMvpModel> {
   /**
    * Unlike the active-list variant, this takes orgId, campusId and an isRefresh flag instead of
    * paging numbers.
    */
   void getFindActiveList(String userId, final String type, final int orgId, final int campusId, final boolean isRefresh);
}
