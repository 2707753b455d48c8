/*
 * The calls the horizontal section view makes to load its data. Both start asynchronous paged
 * requests whose results return through IHorizontalScrollSectionView callbacks instead of return
 * values.
 */
package net.ralrivel.project.volcano.function.main.view.module.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.main.view.module.view.IHorizontalScrollSectionView;

public interface IHorizontalScrollSectionPresenter extends IAeduMvpPresenter<IHorizontalScrollSectionView, IAeduMvpModel> {
    void getUrlData(String tranTaskId, String userId, int pageNo, int pageSize);

    void getEliteTeacherList(int pageNo,int pageSize);
}
