/*
 * Callbacks through which the search presenter gives the view one page of courses or an error
 * message.
 */
package net.ralrivel.project.corelib.common.function.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CourseListEntity;

public interface ISearchView extends IAeduMvpView {
    void updateCourseList(CourseListEntity entity);
    void onGetCourseListFailed(String message);
}
