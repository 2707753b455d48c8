package net.ralrivel.project.volcano.function.project.offline.presenter;

import java.util.ArrayList;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectCreateShowView;

/**
 * 线下任务上传图片
 */
public interface IOfflineProjectCreateShowPresenter extends IAeduMvpPresenter<IOfflineProjectCreateShowView, IAeduMvpModel> {

    /**
     * 上传图片
     * @param selectedImages
     */
    void uploadImages(ArrayList<String> selectedImages);

    /**
     * 上传巡课人脸图片
     * @param selectedImages
     */
    void uploadFaceImages(ArrayList<String> selectedImages);

    /**
     * 生成线下任务
     * @param userId 用户ID
     * @param extraActivityId 活动ID
     * @param imagePaths 图片路径
     */
    void studyProjectPictureCreate(String userId, String extraActivityId, String imagePaths);

    /**
     * 生成巡课结果
     * @param userId
     * @param courseId
     * @param batchId
     * @param imagePaths
     */
    void faceCoursePictureCreate(String userId, String courseId, String batchId, String imagePaths);
}
