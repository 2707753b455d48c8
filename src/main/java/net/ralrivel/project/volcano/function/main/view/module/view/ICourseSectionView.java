/*
 * Declares the callbacks a course section view must implement: delivery of module data,
 * recommended courses, feedback results, new course rankings and shop-time state, plus hooks to
 * stop loading, show a toast and check an exam.
 */
package net.ralrivel.project.volcano.function.main.view.module.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.HomeCourseListEntity;
import net.ralrivel.project.corelib.entity.HomeCourseRankingEntity;
import net.ralrivel.project.corelib.entity.HomeModuleEntity;
import net.ralrivel.project.corelib.entity.ShopTimeEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;

public interface ICourseSectionView extends IAeduMvpView {

    void getDataToView(HomeModuleEntity entities);

    void getRecommendCourse(HomeCourseListEntity entity);

    void getRecommendCourseFeedBack(CommonEntity entity, int feedBack);

    void getNewGoodCourse(HomeCourseRankingEntity entity);

    void getShopTimeState(ShopTimeEntity entity);

    void cancelLoading();

    void showStringToast(String text);

    void checkExam();

}
