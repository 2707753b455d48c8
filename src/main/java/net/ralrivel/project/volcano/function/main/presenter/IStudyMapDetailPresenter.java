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
     * @param trainId
     * @param trainTaskId
     * @param courseEtype
     */
    void studyMapIntoCourse(String userId, String projectId, String trainId, String trainTaskId, int courseEtype);

    /**
     * 根据类型 进入教学节点2(微课，面授。考试详情走老逻辑)
     *
     * @param trainId
     * @param trainTaskId
     * @param pos
     */
    void studyMapIntoCourse(String userId, String projectId, String trainId, String trainTaskId, int pos, List<StudyMapStageEntity.TaskNodeListBean> taskNodeList);

    /**
     * 点击考试 重新获取数据
     *
     * @param projectId
     * @param userId
     */
    void studyMapStageList3(String projectId, String userId);

    /**
     * 获取视频成绩
     *
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     */
    void studyMapVideo(String userId, String projectId, String trainId, String trainTaskId, String taskId);

    /**
     * 获取E考试成绩
     *
     * @param userId
     * @param projectId
     */
    void studyMapEtext(String userId, String projectId, String trainId, String trainTaskId, String taskId);

    /**
     * 获取培训教学节点
     *
     * @param trainId
     * @param userId
     */
    void trainTaskNodeList(String trainId, String userId);
}
