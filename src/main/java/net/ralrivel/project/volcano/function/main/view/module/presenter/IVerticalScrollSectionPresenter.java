/*
 * The calls the vertical section view makes to load its data. Both take a user id and paging
 * arguments, and their results are delivered later through IVerticalScrollSectionView callbacks.
 */
package net.ralrivel.project.volcano.function.main.view.module.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.main.view.module.view.IVerticalScrollSectionView;

public interface IVerticalScrollSectionPresenter extends IAeduMvpPresenter<IVerticalScrollSectionView, IAeduMvpModel> {
    void getNewData(String userId, int pageNo, int pageSize);

    void getNewHotTopic(String userId, int pageNo, int pageSize);
}
