/*
 * Declares the presenter for picking question labels, which pages label data and hands a
 * FindAddQuestionLabelEntity on.
 */
package net.ralrivel.project.volcano.function.find.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.FindAddQuestionLabelEntity;
import net.ralrivel.project.volcano.function.find.view.IFindAskQuestionLabelActivityView;

/**提问标题
 */

public interface IFindAskQuestionLabelActivityPresenter extends IAeduMvpPresenter<IFindAskQuestionLabelActivityView,IAeduMvpModel> {
   /**
    * Loads question labels one page at a time.
    */
   void getLabelUrlData(final int pageIndex, final int pageSize, final boolean isMore);
   /**
    * Takes a FindAddQuestionLabelEntity instead of request parameters, unlike getLabelUrlData.
    */
   void sendAdapterData(FindAddQuestionLabelEntity entity);
}
