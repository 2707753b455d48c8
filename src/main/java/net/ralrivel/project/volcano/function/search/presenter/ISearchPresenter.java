/*
 * Presenter contract for course search, binding the search view type and adding one request for
 * course categories.
 */
package net.ralrivel.project.volcano.function.search.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.search.view.ISearchView;

/**
 * 课程搜索presenter
 */

public interface ISearchPresenter extends IAeduMvpPresenter<ISearchView, IAeduMvpModel>{

    void getCourseCategory();
}
