package net.ralrivel.project.volcano.function.project.offline.presenter;

import android.app.Activity;

import com.uuzuche.lib_zxing.scan.CaptureScanActivityHandler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectFlowView;

/**
 * 线下任务流程接口
 */
public interface IOfflineProjectFlowPresenter extends IAeduMvpPresenter<IOfflineProjectFlowView, IAeduMvpModel> {

    /**
     * 拍照签到
     * @param activity
     * @param handler
     * @param courseId
     * @param batchId 批次ID
     * @param userId 用户ID
     * @param fixed
     * @param flagId
     * @param expireTime
     * @param trainTaskId
     */
    void faceCourseSign(Activity activity, CaptureScanActivityHandler handler, String courseId, String batchId, String userId, String fixed, String flagId, String expireTime, String trainTaskId);

    /**
     * 拍照签退
     * @param activity
     * @param handler
     * @param courseId
     * @param batchId 批次ID
     * @param userId 用户ID
     * @param fixed
     * @param flagId
     * @param expireTime
     * @param trainTaskId
     */
    void faceCourseSignOut(Activity activity, CaptureScanActivityHandler handler, String courseId, String batchId, String userId, String fixed, String flagId, String expireTime, String trainTaskId);

    /**
     * 任务学习签到
     * @param activity
     * @param handler
     * @param userId 用户ID
     * @param extraActivitySignScheduleId
     * @param trainActivityId
     * @param expireTime
     */
    void studyProjectSign(Activity activity, CaptureScanActivityHandler handler, String userId, String extraActivitySignScheduleId, String trainActivityId, String expireTime);

    /**
     * 任务学习签到新
     * @param activity
     * @param handler
     * @param userId 用户ID
     * @param extraActivityId 额外的活动ID
     * @param trainActivityId
     * @param fixed
     * @param expireTime
     */
    void studyProjectSignNew(Activity activity, CaptureScanActivityHandler handler, String userId, String extraActivityId, String trainActivityId, String fixed, String expireTime);

    /**
     * 满意或不满意确认
     * @param projectId
     * @param trainActivityId
     * @param isFromFace
     */
    void studyProjectCanSatisfy(String projectId, String trainActivityId, boolean isFromFace);
}
