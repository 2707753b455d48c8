package net.ralrivel.project.volcano.function.main.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.main.view.IStudyMapStageView;

/**
 * Presenter contract for study map stages; studyMapStageList3 is the exam variant.
 */
public interface IStudyMapStagePresenter extends IAeduMvpPresenter<IStudyMapStageView, IAeduMvpModel> {
    /**
     * 获取学习地图阶段信息(学校习学习地图)
     *
     * @param projectId
     * @param userId
     */
    void studyMapStageList(String projectId, String userId);

    /**
     * 获取学习地图阶段信息(考试用 学校习学习地图)
     *
     * @param projectId
     * @param userId
     */
    void studyMapStageList3(String projectId, String userId);

    /**
     * 获取培训阶段信息
     *
     * @param trainId
     * @param userId
     */
    void trainTaskNodeList(String trainId, String userId);


}
