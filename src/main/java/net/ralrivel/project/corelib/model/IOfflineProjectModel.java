package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;

/**
 * Unlike the other models, several calls here have no int tag, just the Handler last.
 */
public interface IOfflineProjectModel extends IAeduMvpModel {

    void uploadFaceImage(String facePicUrl, Handler handler);

    void getEnterData(Handler handler);

    /**
     * isSignIn is an int, not a boolean, and moduleType sits just before the Handler.
     */
    void studyProject(String userId, String projectId, String tenantId, String logId, String auditStatus, String batchId, int isSignIn, ModuleTypeEnum moduleType, Handler handler);

    void faceCourseDetailBatchList(String userId, String courseId, String tenantId, Handler handler);

    void confirmBatch(String userId, String visitorId, String tenantId, String logId, Handler handler);

    void faceCoursePictureCreate(String userId, String projectId, String tenantId, String gpsAddress, String photoPath, Handler handler);

    /**
     * uploadImage and uploadFaceImage both take one path String and a Handler; the names alone
     * tell them apart.
     */
    void uploadImage(String path, Handler handler);

    void studyProjectCanSatisfy(String userId, String tenantId, String courseId, String batchId, Handler handler);

    void studyProjectSatisfyCreate(String userId, String tenantId, String courseId, String batchId, String satisfy, Handler handler);

    void studyProjectTemplate(String userId, String tenantId, Handler handler);

    void studyProjectPictureCreate(String userId, String tenantId, String photoPath, String gpsAddress, Handler handler);

    /**
     * IProjectModel declares the same signature, so one implementation can serve both interfaces.
     */
    void studyProjectPictureList(String userId, int pageIndex, int pageSize, String tenantId, String courseId, Handler handler);

    void logOutCurrentBatch(String userId, String tenantId, String projectId, String logId, Handler handler);

    void facePictureList(String userId, String tenantId, String courseId, String batchId, Handler handler);
}
