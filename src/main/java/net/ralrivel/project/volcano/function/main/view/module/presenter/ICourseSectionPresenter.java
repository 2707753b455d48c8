/*
 * The calls the course section view makes to load its data. Each method starts one asynchronous
 * request and returns nothing; results come back later through ICourseSectionView callbacks, and
 * failures are shown as toasts by the implementation.
 */
package net.ralrivel.project.volcano.function.main.view.module.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.main.view.module.view.ICourseSectionView;

public interface ICourseSectionPresenter extends IAeduMvpPresenter<ICourseSectionView, IAeduMvpModel> {
    void getHomeModuleData(String tranTaskId, String userId, int pageNo, int pageSize);

    void loadCourseData(String userId, int page, int prePageSize);

    void loadBigDataRecommendCourseData(String userName,int inferType, int clickTimes);

    /**
     * The feedback value decides whether the reply is passed to the view at all: only Praise or
     * Tread values are forwarded.
     */
    void recommendFeedback(int order, String userName, String CourseId, int feedback);

    void getNewCourseData(int titleCategory, int scopeRange, int pageNo, int pageSize);

    void getHottestCourseData(int titleCategory, int scopeRange, int pageNo, int pageSize);

    void getShopTimeState();

    void checkExam(String tranTaskId,String userId);
}
