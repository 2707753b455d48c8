/*
 * The view contract the course-ranking presenter drives: showing and dismissing the loading
 * dialog, toggling the empty state, delivering one ranking page, and showing text toasts.
 */
package net.ralrivel.project.volcano.function.shouldknow.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HomeCourseRankingEntity;

/**
 * 应知应会：部门课程排行
 */
public interface ICourseDepartmentRankingFragment extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    void showNoDataView(boolean isShow);

    void getDataToView(HomeCourseRankingEntity entity);

    void showStringToast(String msg);
}
