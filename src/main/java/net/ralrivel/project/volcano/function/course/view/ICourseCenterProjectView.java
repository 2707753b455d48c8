package net.ralrivel.project.volcano.function.course.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.ProjectListEntity;

/**
 * 精品课程中心—项目实战
 */
public interface ICourseCenterProjectView extends IAeduMvpView {

    /**更新项目列表*/
    void updateProjectList(ProjectListEntity projectList);
    /**获取项目列表失败*/
    void onGetProjectListFailed(String errorMessage);

}
