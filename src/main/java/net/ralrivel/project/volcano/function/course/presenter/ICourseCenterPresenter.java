/*
 * Presenter contract for the course center view: a category-tag call that takes no arguments, and
 * a user-state check that takes a course id and a course list item.
 */
package net.ralrivel.project.volcano.function.course.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.volcano.function.course.view.ICourseCenterView;

public interface ICourseCenterPresenter extends IAeduMvpPresenter<ICourseCenterView, IAeduMvpModel>{

    void categoryTagRelation();

    void checkUserState(String courseId, CourseListEntity.PaginateDataBean course);
}
