/*
 * Presenter contract for a home-module screen. It has a paged module-data loader keyed by user and
 * module, an elite-teacher page request, an exam check for a training task, and a shop-time query.
 */
package net.ralrivel.project.volcano.function.shouldknow.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.shouldknow.view.IShouldKnowActivity;

/**
 * Desp: 首页各模块Activity主持器接口
 */
public interface IShouldKnowActivityPresenter extends IAeduMvpPresenter<IShouldKnowActivity, IAeduMvpModel> {
    void getHomeModuleData(String userId, String moduleId, int pageNo, int pageSize, boolean isMore);
    void getEliteTeacherList(int pageNo, int pageSize);
    void checkExam(String trainTaskId, String userId);
    void checkShopTime();
}
