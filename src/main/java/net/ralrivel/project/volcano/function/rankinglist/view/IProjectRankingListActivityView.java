/*
 * Callbacks a project ranking activity exposes to its presenter: progress dialog control, toasts,
 * an empty-data toggle and delivery of a ProjectDiligenceTotalEntity.
 */
package net.ralrivel.project.volcano.function.rankinglist.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.ProjectDiligenceTotalEntity;

public interface IProjectRankingListActivityView extends IAeduMvpView {
    void dismissProgressDialog();

    void showProgressDialog();

    void showStringToast(String msg);

    void getDataToView(ProjectDiligenceTotalEntity projectDiligenceTotalEntity);

    void isShowNoData(boolean isShow);
}
