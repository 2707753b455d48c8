package net.ralrivel.project.volcano.function.project.offline.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectSurveyView;

/**
 * 线下任务满意度提交
 */
public interface IOfflineProjectSurveyPresenter extends IAeduMvpPresenter<IOfflineProjectSurveyView, IAeduMvpModel> {

    /**
     * 提交线下活动满意度评价
     * @param userId 用户ID
     * @param projectId 线下任务ID
     * @param trainActivityId 活动ID
     * @param userSatisfyJson 内容
     */
    void studyProjectSatisfyCreate(String userId, String projectId, String trainActivityId, String userSatisfyJson);
}
