package net.ralrivel.project.volcano.function.main.presenter;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.StudyMapStageEntity;
import net.ralrivel.project.volcano.function.main.view.IStudyMapDetailView;

/**
 * Presenter contract for study map details; the second studyMapIntoCourse also takes the stage's
 * task node list.
 */
public interface IStudyMapDetailPresenter extends IAeduMvpPresenter<IStudyMapDetailView, IAeduMvpModel> {
    /**
     * 根据类型 进入教学节点2(微课，面授。考试详情走老逻辑)
     *
     * @param taskNodeId
     * @param originalTaskNodeId
     * @param nodeType
     */
    void studyMapIntoCourse(String courseId, String gradingStageId, String taskNodeId, String originalTaskNodeId, int nodeType);

    /**
     * 根据类型 进入教学节点2(微课，面授。考试详情走老逻辑)
     *
     * @param taskNodeId
     * @param originalTaskNodeId
     * @param nodeType
     */
    void studyMapIntoCourse(String courseId, String gradingStageId, String taskNodeId, String originalTaskNodeId, int nodeType, List<StudyMapStageEntity.TaskNodeListBean> mapStageTaskList);

    /**
     * 点击考试 重新获取数据
     *
     * @param courseId
     * @param gradingStageId
     */
    void studyMapStageList3(String courseId, String gradingStageId);

    /**
     * 获取视频成绩
     *
     * @param typeCodeCode
     * @param taskNodeId
     * @param nodeType
     * @param tenantCode
     */
    void studyMapVideo(String typeCodeCode, String taskNodeId, String nodeType, String tenantCode, String gradingStageId);

    /**
     * 获取E考试成绩
     *
     * @param testTaskId
     * @param testScheduleId
     */
    void studyMapEtext(String testTaskId, String testScheduleId, String system_type, String tenantIdQuery, String gradingStageId);

    /**
     * 获取培训教学节点
     *
     * @param courseId
     * @param stageId
     */
    void trainTaskNodeList(String courseId, String stageId);
}
