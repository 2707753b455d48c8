/*
 * Presenter contract pairing IMineFocusQAFragmentView with IAeduMvpModel. It declares a paged
 * fetch, giveALike and cancelSupport (each taking an id then a userId), and sendUrlDataToView for
 * a FindQAListEntity.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.volcano.function.setting.view.IMineFocusQAFragmentView;

public interface IMineFocusQAFragmentPresenter extends IAeduMvpPresenter<IMineFocusQAFragmentView, IAeduMvpModel> {
    void getQAListUrlData(String userId, String title, int pageNum, int pageSize, boolean isLoadMore);

    void giveALike(String id, String userId);

    void sendUrlDataToView(FindQAListEntity data);

    void cancelSupport(String id, String userId);
}
