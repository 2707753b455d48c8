/*
 * Declares the calls for offline project work: face and image uploads, batch lists, confirmation
 * and logout, satisfaction checks and submits, templates, and paged picture lists. Each returns
 * void and takes an android.os.Handler as its last parameter, so the caller gets nothing back
 * directly.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;

public interface IOfflineProjectModel extends IAeduMvpModel {

    /**
     * uploadFaceImage and uploadImage take only a path and a Handler, with no tag String, unlike
     * the other calls here.
     */
    void uploadFaceImage(String filePath, Handler handler);

    void getEnterData(Handler handler);

    /**
     * isEnded is an int, not a boolean, and moduleType sits just before the Handler.
     */
    void studyProject(String tag, String userId, String projectId, String trainId, String trainTaskId, String taskId, int isEnded, ModuleTypeEnum moduleType, Handler handler);

    void faceCourseDetailBatchList(String tag, String courseId, String targetId, Handler handler);

    void confirmBatch(String tag, String userId, String courseId, String batchId, Handler handler);

    /**
     * imagePaths is a single String, not a list, both here and in studyProjectPictureCreate.
     */
    void faceCoursePictureCreate(String tag, String userId, String courseId, String batchId, String imagePaths, Handler handler);

    void uploadImage(String path, Handler handler);

    void studyProjectCanSatisfy(String tag, String userId, String projectId, String trainActivityId, Handler handler);

    void studyProjectSatisfyCreate(String tag, String userId, String projectId, String trainActivityId, String userSatisfyJson, Handler handler);

    void studyProjectTemplate(String tag, String taskId, Handler handler);

    void studyProjectPictureCreate(String tag, String userId, String extraActivityId, String imagePaths, Handler handler);

    void studyProjectPictureList(String tag, int pageIndex, int pageSize, String extraActivityId, String userId, Handler handler);

    void logOutCurrentBatch(String tag, String userId, String courseId, String batchId, Handler handler);

    /**
     * pageNo is the only paging int here, while studyProjectPictureList takes both pageIndex and
     * pageSize.
     */
    void facePictureList(String tag, int pageNo, String userId, String courseId, String batchId, Handler handler);
}
