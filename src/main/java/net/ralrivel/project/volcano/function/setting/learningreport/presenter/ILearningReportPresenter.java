/*
 * Presenter contract for the main learning report screen: initData requests report data for a user
 * and year-month, and the answer goes to an ILearningReportView.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.learningreport.view.ILearningReportView;

public interface ILearningReportPresenter extends IAeduMvpPresenter<ILearningReportView, IAeduMvpModel> {

    void initData(String userId, String yearMonth);
}
