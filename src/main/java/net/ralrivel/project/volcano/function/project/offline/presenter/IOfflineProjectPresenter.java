package net.ralrivel.project.volcano.function.project.offline.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectActivityView;

/**
 * Presenter for the offline activity screen: starting study, studying a template, and confirming,
 * leaving or listing inspection batches. All calls take string identifiers, and the interface does
 * not say how null or empty values are treated.
 */
public interface IOfflineProjectPresenter extends IAeduMvpPresenter<IOfflineProjectActivityView, IAeduMvpModel> {
    /**
     * 任务开始学习
     * @param projectId
     * @param trainId
     * @param trainTaskId 活动ID
     * @param taskId
     * @param isEnded
     * @param moduleType
     */
    void studyProject(String projectId, String trainId, String trainTaskId, String taskId, int isEnded, ModuleTypeEnum moduleType);

    /**
     * 项目模板学习
     * @param taskId
     */
    void studyProjectTemplate(String taskId);

    /**
     * 巡课批次确认
     * @param userId 用户ID
     * @param courseId 巡课活动ID
     * @param batchId 巡课批次ID
     */
    void confirmBatch(String userId, String courseId, String batchId);


    /**
     * 退出批次确认
     * @param userId 用户ID
     * @param courseId 巡课活动ID
     * @param batchId 巡课批次ID
     */
    void logOutCurrentBatch(String userId, String courseId, String batchId);

    /**
     * 巡课批次列表查询
     * @param courseId
     * @param mTargetId 巡课活动ID
     */
    void faceCourseDetailBatchList(String courseId, String mTargetId);
}
