/*
 * Callbacks for delivering loaded course categories, or a failure message, to a search view.
 */
package net.ralrivel.project.volcano.function.search.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CourseCategoryEntity;

public interface ISearchView extends IAeduMvpView {
    void updateCategory(CourseCategoryEntity entity);

    void onGetCourseCategoryFailed(String msg);
}
