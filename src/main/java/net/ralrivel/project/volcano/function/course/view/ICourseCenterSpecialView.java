package net.ralrivel.project.volcano.function.course.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.SpecialListEntity;

/**
 * 精品课程中心—学习专题
 */
public interface ICourseCenterSpecialView extends IAeduMvpView {

    /**更新专题列表*/
    void updateCourseList(SpecialListEntity specialEntity);
    /**获取专题列表失败*/
    void onGetCourseListFailed(String errorMessage);

}
