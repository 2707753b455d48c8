/*
 * Declares the search presenter contract, through which an ISearchView asks for one page of
 * courses that match a name, a category and a sort order.
 */
package net.ralrivel.project.corelib.common.function.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.common.function.view.ISearchView;

public interface ISearchPresenter extends IAeduMvpPresenter<ISearchView,IAeduMvpModel>{
void getCourseList(String userId, String ename, String courseCategoryCode, String sort, int pageNo, int pageSize);
}
