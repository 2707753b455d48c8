package net.ralrivel.project.volcano.function.study.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.study.view.IStudyTargetView;

/**
 * 学习目标列表主持器接口
 */
public interface IStudyTargetPresenter extends IAeduMvpPresenter<IStudyTargetView, IAeduMvpModel> {
    /**
     * isMore 为 true 时把这一页接在已有目标后面
     */
    void loadStudyGoalList(int pageNo, int pageSize, boolean isMore);
}
