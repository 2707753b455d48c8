package net.ralrivel.project.volcano.function.project.offline.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectShowView;

/**
 * 线下任务展示接口
 */
public interface IOfflineProjectShowPresenter extends IAeduMvpPresenter<IOfflineProjectShowView, IAeduMvpModel> {

    /**
     * 任务成果
     * @param pageIndex 页码
     * @param pageSize 页码大小
     * @param userId 用户ID
     * @param projectId 任务ID
     */
    void studyProjectPictureList(int pageIndex, int pageSize, String projectId, String userId);

    /**
     * 巡课成果图片列表
     * @param pageIndex 页码
     * @param userId 用户ID
     * @param courseId 巡课活动ID
     * @param batchId 批次ID
     */
    void facePictureList(int pageIndex, String userId, String courseId, String batchId);
}
