/*
 * Declares what a view of the active list must accept: two kinds of list entity, a no-data flag, a
 * progress dialog to show and cancel, and toast text.
 */
package net.ralrivel.project.volcano.function.find.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.FindActiveListEntity;
import net.ralrivel.project.corelib.entity.FindCompetitionActiveListEntity;

public interface IFindActiveFragmentView extends IAeduMvpView {
    void showDataEntityToView(FindCompetitionActiveListEntity findActiveListEntity);

    void sendEntityToView(FindActiveListEntity findActiveListEntity);

    void isNoData(boolean isNoData);

    void showProgressDialog();

    void cancelProgressDialog();

    void showStringToast(String s);

}
