/*
 * Declares the presenter contract for the active list screen, bound to IFindActiveFragmentView and
 * the base model type.
 */
package net.ralrivel.project.volcano.function.find.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindActiveFragmentView;

/**发现界面-活动“”界面
 */

public interface IFindActiveFragmentPresenter extends IAeduMvpPresenter<IFindActiveFragmentView,IAeduMvpModel> {
   /**
    * The request is paged by pageNo and pageSize, and nothing is returned to the caller.
    */
   void getFindActiveList(String title, final String userId, final int pageNo, final int pageSize, final boolean isMore);
}
