/*
 * Presenter contract for the course-ranking department tab. It has two paged loaders, each taking
 * range, cycle, page number, page size and an isMore flag that says whether results are appended
 * to earlier pages.
 */
package net.ralrivel.project.volcano.function.shouldknow.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.shouldknow.view.ICourseDepartmentRankingFragment;

/**
 * Desp: 课程排行榜-学院排行Fragment主持器接口
 */
public interface ICourseDepartmentRankingFragmentPresenter extends IAeduMvpPresenter<ICourseDepartmentRankingFragment, IAeduMvpModel> {
    void getDepartmentData(int range, int cycle, int pageNo, int pageSize, boolean isMore);
    void getHottestDepartmentData(int range, int cycle, int pageNo, int pageSize, boolean isMore);
}
