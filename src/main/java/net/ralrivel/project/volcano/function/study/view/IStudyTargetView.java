/*
 * Screen side of the paged study-goal list: it shows or hides the loading dialog and the empty
 * state, receives goals with their rows, and shows error text.
 */
package net.ralrivel.project.volcano.function.study.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.StudyGoalList;

/**
 * 学习目标列表
 */
public interface IStudyTargetView extends IAeduMvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    void showNoData(boolean isShow);

    /**
     * 每个目标的 subList 已填好各项（学分、积分、学时等）
     */
    void getDataToView(StudyGoalList entity);

    void showStringToast(String msg);
}
