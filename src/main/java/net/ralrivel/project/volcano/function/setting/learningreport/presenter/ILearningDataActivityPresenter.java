/*
 * Presenter contract for the second-level learning report screen: getAllDataList loads list data
 * for one user and year-month, and the results go to an ILearningDataActivityView.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.learningreport.view.ILearningDataActivityView;

public interface ILearningDataActivityPresenter extends IAeduMvpPresenter<ILearningDataActivityView, IAeduMvpModel> {
    /**
     *学习报告二级界面获取列表数据
     * @param yearMonth
     * @param userId
     */
    void getAllDataList(String userId, String yearMonth);
}
