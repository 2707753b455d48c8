/*
 * Presenter contract for the learning detail list: getLearningDataContentList loads entries for a
 * year-month, user and type, and the results go to an ILearningDataContentActivityView.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.learningreport.view.ILearningDataContentActivityView;

public interface ILearningDataContentActivityPresenter extends IAeduMvpPresenter<ILearningDataContentActivityView, IAeduMvpModel> {
    /**
     * 获取学习详情列表
     * @param yearMonth 学习年月
     * @param userId 学员id
     */
    void getLearningDataContentList(String yearMonth, String userId,int currentType);
}
