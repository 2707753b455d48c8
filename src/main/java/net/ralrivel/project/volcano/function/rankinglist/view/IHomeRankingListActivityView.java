/*
 * Callbacks that a ranking-list activity exposes to its presenter: toggling a progress dialog,
 * showing a toast, toggling an empty-data state and receiving a ranking entity.
 */
package net.ralrivel.project.volcano.function.rankinglist.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HomeRankingListTotalEntity;

public interface IHomeRankingListActivityView extends IAeduMvpView {
    void dismissProgressDialog();

    /**
     * Receives a HomeRankingListTotalEntity together with an int index into the screen's pages.
     */
    void getWeekPresenterEntity(HomeRankingListTotalEntity entity, int currentIndex);

    void showStringToast(String msg);

    void isShowNoData(boolean isShow);

    void showProgressDialog();
}
