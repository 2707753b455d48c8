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
     * @param userId 用户ID
     * @param courseId 巡课活动ID
     * @param batchId 批次ID
     * @param signCode 签到码
     * @param longitude 经度
     * @param latitude 纬度
     * @param address 地址
     */
    void faceCourseSign(Activity activity, CaptureScanActivityHandler handler, String userId, String courseId, String batchId, String signCode, String longitude, String latitude, String address);

    /**
     * 拍照签退
     * @param activity
     * @param handler
     * @param userId 用户ID
     * @param courseId 巡课活动ID
     * @param batchId 批次ID
     * @param signCode 签到码
     * @param longitude 经度
     * @param latitude 纬度
     * @param address 地址
     */
    void faceCourseSignOut(Activity activity, CaptureScanActivityHandler handler, String userId, String courseId, String batchId, String signCode, String longitude, String latitude, String address);

    /**
     * 任务学习签到
     * @param activity
     * @param handler
     * @param userId 用户ID
     * @param projectId 任务ID
     * @param batchId 批次ID
     * @param signCode 签到码
     */
    void studyProjectSign(Activity activity, CaptureScanActivityHandler handler, String userId, String projectId, String batchId, String signCode);

    /**
     * 任务学习签到新
     * @param activity
     * @param handler
     * @param userId 用户ID
     * @param projectId 任务ID
     * @param batchId 批次ID
     * @param signCode 签到码
     * @param extraActivityId 额外的活动ID
     */
    void studyProjectSignNew(Activity activity, CaptureScanActivityHandler handler, String userId, String projectId, String batchId, String signCode, String extraActivityId);

    /**
     * 满意或不满意确认
     * @param userId 用户ID
     * @param projectId 任务ID
     * @param flag
     */
    void studyProjectCanSatisfy(String userId, String projectId, boolean flag);
}
