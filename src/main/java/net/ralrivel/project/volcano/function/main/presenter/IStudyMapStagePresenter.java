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
     * @param courseId
     * @param courseTrainStageId
     */
    void studyMapStageList(String courseId, String courseTrainStageId);

    /**
     * 获取学习地图阶段信息(考试用 学校习学习地图)
     *
     * @param courseId
     * @param courseTrainStageId
     */
    void studyMapStageList3(String courseId, String courseTrainStageId);

    /**
     * 获取培训阶段信息
     *
     * @param classId
     * @param stageId
     */
    void trainTaskNodeList(String classId, String stageId);


}
