/*
 * Implements the offline-project and face-to-face course model by turning each call's arguments
 * into a string map and handing it to VolcanoHttpUtil, which reports back through the caller's
 * Handler. Most methods post a named service method at Configs.VERSION_1 and pass 0 and a result
 * class so the reply can be parsed. Both upload methods instead send a multipart file to the
 * tenant's upload root. getEnterData makes no request at all. Empty or null strings and
 * non-positive page values are left out of the map rather than sent as blank keys, so the service
 * sees only the fields the caller actually supplied.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.FaceCourseBatchListEntity;
import net.ralrivel.project.corelib.entity.FaceCourseConfirmBatchEntity;
import net.ralrivel.project.corelib.entity.OfflineProjectShowEntity;
import net.ralrivel.project.corelib.entity.OfflineProjectShowUploadResultEntity;
import net.ralrivel.project.corelib.entity.OfflineProjectSummaryEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.IOfflineProjectModel;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 离线项目、线下培训课程model实现
 *
 */
public class OfflineProjectModelIml implements IOfflineProjectModel {

    @Override
    public void getEnterData(Handler handler) {
        // No network work here: the handler gets a message at once with what, arg1 and arg2 all 0,
        // so the caller can proceed without waiting.
        Message msg = Message.obtain(handler, 0 ,0 ,0);
        msg.sendToTarget();
    }

    @Override
    public void studyProject(String tag, String userId, String projectId, String trainId, String trainTaskId, String taskId, int isEnded, ModuleTypeEnum moduleType,
                             Handler handler) {
        // HashMap order is not kept, so the service must not depend on the order of keys.
        Map<String, String> entityParams = new HashMap<String, String>();

        // TextUtils.isEmpty treats both null and "" as empty, so either one drops the key instead
        // of sending a blank value; the same check guards every optional field in this class.
        if(!TextUtils.isEmpty(userId)) {
            entityParams.put("userId", userId);
        }
        if(!TextUtils.isEmpty(projectId)) {
            entityParams.put("projectId", projectId);
        }
        if(!TextUtils.isEmpty(trainId)) {
            entityParams.put("trainId", trainId);
        }
        if(!TextUtils.isEmpty(trainTaskId)) {
            entityParams.put("trainTaskId", trainTaskId);
        }
        if(!TextUtils.isEmpty(taskId)) {
            entityParams.put("taskId", taskId);
        }
        // Only the five identifiers go into the map; the isEnded and moduleType arguments are not
        // included in this request.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.extra.studyProject", Configs.VERSION_1, entityParams,
                handler, 0, OfflineProjectSummaryEntity.class);
    }

    @Override
    public void studyProjectSatisfyCreate(String tag, String userId, String projectId, String trainActivityId, String userSatisfyJson, Handler handler) {
        Map<String, String> entityParams = new HashMap<String, String>();

        if(!TextUtils.isEmpty(userId)) {
            entityParams.put("userId", userId);
        }
        if(!TextUtils.isEmpty(projectId)) {
            entityParams.put("projectId", projectId);
        }
        if(!TextUtils.isEmpty(trainActivityId)) {
            entityParams.put("trainActivityId", trainActivityId);
        }
        // userSatisfyJson is passed through as one already-serialized string, not parsed or
        // checked here.
        if(!TextUtils.isEmpty(userSatisfyJson)) {
            entityParams.put("userSatisfyJson", userSatisfyJson);
        }
        // The reply is parsed as a raw JSONArray, not one of the entity classes.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.extra.studyProjectSatisfyCreate", Configs.VERSION_1, entityParams,
                handler, 0, JSONArray.class);
    }

    @Override
    public void studyProjectCanSatisfy(String tag, String userId, String projectId, String trainActivityId, Handler handler) {
        Map<String, String> entityParams = new HashMap<String, String>();

        if(!TextUtils.isEmpty(userId)) {
            entityParams.put("userId", userId);
        }
        if(!TextUtils.isEmpty(projectId)) {
            entityParams.put("projectId", projectId);
        }
        if(!TextUtils.isEmpty(trainActivityId)) {
            entityParams.put("trainActivityId", trainActivityId);
        }
        // A CommonEntity reply is expected here; the map carries the same user, project and
        // activity keys as the create call above.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.extra.studyProjectCanSatisfy", Configs.VERSION_1, entityParams,
                handler, 0, CommonEntity.class);
    }

    @Override
    public void studyProjectTemplate(String tag, String taskId, Handler handler) {
        Map<String, String> entityParams = new HashMap<String, String>();

        if(!TextUtils.isEmpty(taskId)) {
            entityParams.put("taskId", taskId);
        }
        // The reply is read as a plain JSONObject.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.extra.studyProjectTemplate", Configs.VERSION_1, entityParams,
                handler, 0, JSONObject.class);
    }

    @Override
    public void studyProjectPictureList(String tag, int pageNo, int pageSize, String extraActivityId, String userId, Handler handler) {
        Map<String, String> entityParams = new HashMap<String, String>();
        // Paging values of 0 or below are not sent. For example, pageNo 0 with pageSize 20 puts
        // only pageSize="20" in the map.
        if(pageNo > 0) {
            entityParams.put("pageNo", String.valueOf(pageNo));
        }
        if(pageSize > 0) {
            entityParams.put("pageSize", String.valueOf(pageSize));
        }
        if(!TextUtils.isEmpty(userId)) {
            entityParams.put("userId", userId);
        }
        if(!TextUtils.isEmpty(extraActivityId)) {
            entityParams.put("extraActivityId", extraActivityId);
        }
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.extra.studyProjectPictureList", Configs.VERSION_1, entityParams,
                handler, 0, OfflineProjectShowEntity.class);
    }

    @Override
    public void uploadImage(String filePath, Handler handler) {
        Map<String, String> attachParams = new HashMap<String, String>();
        // The tenant code comes from the current tenant's enterprise id. This assumes a current
        // tenant is set before an upload starts.
        attachParams.put("tenantCode", TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
        Map<String, File> files = new HashMap<>();
        // The multipart part is named "file". The File is only wrapped here, so a missing path is
        // not detected in this method.
        files.put("file", new File(filePath));

        // The path is appended straight to the current upload root, so that root must not end with
        // a slash or the URL gets a double one.
        String imageUploadUrl = HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl()
                + "/image/blog/uploadImage.do";

        // Unlike the POST methods, no tag is passed, and the target is a full URL rather than a
        // service method name.
        VolcanoHttpUtil.upload(imageUploadUrl, attachParams, files, handler, 0, OfflineProjectShowUploadResultEntity.class);
    }

    @Override
    public void uploadFaceImage(String filePath, Handler handler) {
        Map<String, String> attachParams = new HashMap<String, String>();
        attachParams.put("tenantCode", TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
        Map<String, File> files = new HashMap<>();
        files.put("file", new File(filePath));

        // Same upload as uploadImage, except for the offline-course image path.
        String imageUploadUrl = HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl()
                + "/image/offlinecourse/uploadImage.do";

        VolcanoHttpUtil.upload(imageUploadUrl, attachParams, files, handler, 0, OfflineProjectShowUploadResultEntity.class);
    }

    @Override
    public void studyProjectPictureCreate(String tag, String userId, String extraActivityId, String imagePaths, Handler handler) {
        Map<String, String> entityParams = new HashMap<String, String>();

        if(!TextUtils.isEmpty(userId)) {
            entityParams.put("userId", userId);
        }
        if(!TextUtils.isEmpty(extraActivityId)) {
            entityParams.put("extraActivityId", extraActivityId);
        }
        if(!TextUtils.isEmpty(imagePaths)) {
            // imagePaths goes up as one string exactly as given, so the caller must already have
            // joined the paths returned by the upload calls.
            entityParams.put("imagePaths", imagePaths);
        }
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.extra.studyProjectPictureCreate", Configs.VERSION_1, entityParams,
                handler, 0, CommonEntity.class);
    }

    @Override
    public void faceCoursePictureCreate(String tag, String userId, String courseId, String batchId, String imagePaths, Handler handler) {
        Map<String, String> entityParams = new HashMap<String, String>();

        if(!TextUtils.isEmpty(userId)) {
            entityParams.put("userId", userId);
        }
        if(!TextUtils.isEmpty(courseId)) {
            entityParams.put("courseId", courseId);
        }
        if(!TextUtils.isEmpty(batchId)) {
            entityParams.put("batchId", batchId);
        }
        if(!TextUtils.isEmpty(imagePaths)) {
            entityParams.put("imagePaths", imagePaths);
        }
        // This uses the offline-course service namespace rather than the study-activity one used
        // by the project methods above.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.offlinecourse.pictureCreate", Configs.VERSION_1, entityParams,
                handler, 0, CommonEntity.class);
    }

    @Override
    public void faceCourseDetailBatchList(String tag, String courseId, String targetId, Handler handler) {
        Map<String, String> entityParams = new HashMap<String, String>();

        // The user id is read from UserManager instead of being a parameter, and it is fetched
        // twice: once for the check and once for the put.
        if(!TextUtils.isEmpty(UserManager.getInstance().getCurrentUserId())) {
            entityParams.put("userId", UserManager.getInstance().getCurrentUserId());
        }
        if(!TextUtils.isEmpty(courseId)) {
            entityParams.put("courseId", courseId);
        }
        if(!TextUtils.isEmpty(targetId)) {
            entityParams.put("targetId", targetId);
        }
        // This writes an error-level log line on every call.
        Log.e("facecourseDetail", "==========");
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.offlinecourse.batchList", Configs.VERSION_1, entityParams,
                handler, 0, FaceCourseBatchListEntity.class);
    }

    @Override
    public void confirmBatch(String tag, String userId, String courseId, String batchId, Handler handler) {
        Map<String, String> entityParams = new HashMap<String, String>();

        if(!TextUtils.isEmpty(userId)) {
            entityParams.put("userId", userId);
        }
        if(!TextUtils.isEmpty(courseId)) {
            entityParams.put("courseId", courseId);
        }
        if(!TextUtils.isEmpty(batchId)) {
            entityParams.put("batchId", batchId);
        }
        // Confirming a batch creates a user-course-batch record, and the reply is parsed into
        // FaceCourseConfirmBatchEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.offlinecourse.usercoursebatch.create", Configs.VERSION_1, entityParams,
                handler, 0, FaceCourseConfirmBatchEntity.class);
    }

    @Override
    public void facePictureList(String tag, int pageNo, String userId, String courseId, String batchId, Handler handler) {
        // The map gets pageNo, courseId and batchId; the userId argument is not added to it.
        Map<String, String> entityParams = new HashMap<String, String>();
        // As with the project picture list, a pageNo of 0 or less sends no pageNo key, and no page
        // size is ever sent.
        if(pageNo > 0) {
            entityParams.put("pageNo", String.valueOf(pageNo));
        }

        if(!TextUtils.isEmpty(courseId)) {
            entityParams.put("courseId", courseId);
        }
        if(!TextUtils.isEmpty(batchId)) {
            entityParams.put("batchId", batchId);
        }
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.offlinecourse.pictureList", Configs.VERSION_1, entityParams,
                handler, 0, OfflineProjectShowEntity.class);
    }

    @Override
    public void logOutCurrentBatch(String tag, String userId, String courseId, String batchId, Handler handler) {
        Map<String, String> entityParams = new HashMap<>();

        // Same three keys as confirmBatch, sent to the call that ends the user's place in the
        // batch.
        if(!TextUtils.isEmpty(userId)){
            entityParams.put("userId", userId);
        }
        if(!TextUtils.isEmpty(courseId)){
            entityParams.put("courseId", courseId);
        }
        if(!TextUtils.isEmpty(batchId)){
            entityParams.put("batchId", batchId);
        }
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.offlinecourse.quitUserCourseBatch", Configs.VERSION_1, entityParams, handler, 0, CommonEntity.class);

    }

}
