/*
 * Builds the parameter map for each project-related server call and hands it to VolcanoHttpUtil,
 * which sends the request asynchronously and reports back through the caller's Handler, parsing
 * the reply into the given TypeToken or class. Methods that take a who code pass it through so one
 * Handler can tell replies apart; the rest always pass 0. Optional ids and paging values are
 * usually added only when non-empty or in range, so the server sees a key only when the caller
 * supplied it. loadResourse is the one method that picks its endpoint through parseUri, and it
 * reports an unmapped type straight to the handler instead of sending anything. The class keeps no
 * fields, so every call starts from a fresh map.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.entity.HomeworkEntity;
import net.ralrivel.project.corelib.entity.HomeworkTaskListEntity;
import net.ralrivel.project.corelib.entity.MemoryListEntity;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.ProjectListEntity;
import net.ralrivel.project.corelib.entity.ProjectMemoryUploadResultEntity;
import net.ralrivel.project.corelib.entity.ProjectNoticeEntity;
import net.ralrivel.project.corelib.entity.ProjectStudyStateEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.IProjectModel;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectModelImpl implements IProjectModel {

    /**
     * The isSearch flag selects between two list endpoints that share the same parameters and the
     * same ProjectListEntity result. Paging values are sent when zero or above, so pageNo 0
     * reaches the server, while -1 leaves the key out. Several other methods here only send paging
     * values above zero.
     */
    @Override
    public void getProjectList(int who, String tag, String userId,
                               String ename, String sort, int pageNo, int pageSize,
                               boolean isSearch, Handler handler) {
        //参数对象
        Map<String, String> params = new HashMap<String, String>();
        //用户Id
        params.put("userId", userId);
        //项目名称
        if (!TextUtils.isEmpty(ename)) {
            params.put("ename", ename);
        }
        //排序规则
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        //页码
        if (pageNo >= 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        //每页项数
        if (pageSize >= 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        // isSearch true goes to the user-scoped list; false goes to the general project list.
        if (isSearch) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.project.list", Configs.VERSION_1, params,
                    handler, who,
                    new TypeToken<ProjectListEntity>() {
                    });
        } else {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.list", Configs.VERSION_1, params,
                    handler, who,
                    new TypeToken<ProjectListEntity>() {
                    });
        }
    }

    /**
     * isSignUp picks the endpoint. 1 adds the current user's id and calls user.project.get, and 2
     * calls project.get with only projectId. Any other value, for example 0, builds the map but
     * sends no request, and the handler is not called from here.
     */
    @Override
    public void getBasicProjectInfo(int who, String tag, String projectId, int isSignUp, Handler handler) {
        //参数对象
        Map<String, String> params = new HashMap<String, String>();
        //用户ID
        if (1 == isSignUp) {
            // The current user is looked up only on the signed-up path, so the 2 path does not
            // need a logged-in user object.
            params.put("userId", UserManager.getInstance()
                    .getCurrentUser().getId());
        }
        //项目ID
        params.put("projectId", projectId);
        if (1 == isSignUp) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.project.get", Configs.VERSION_1, params,
                    handler, who,
                    new TypeToken<ProjectBasicEntity>() {
                    });
        } else if (2 == isSignUp) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.get", Configs.VERSION_1, params,
                    handler, who,
                    new TypeToken<ProjectBasicEntity>() {
                    });
        }
    }

    /**
     * This differs from getBasicProjectInfo: only isSignUp 1 selects the user endpoint with a
     * userId, and every other value, not just 2, falls to project.listNode. The request uses
     * VERSION_2 instead of the VERSION_1 used elsewhere in this class, and the reply is parsed as
     * a JSONArray.
     */
    @Override
    public void getStudyContent(int who, String tag, int isSignUp, String projectId, Handler handler) {
        //参数对象
        Map<String, String> params = new HashMap<String, String>();
        if (1 == isSignUp) {
            params.put("userId", UserManager.getInstance()
                    .getCurrentUserId());
        }
        //项目ID
        params.put("projectId", projectId);
        String uri = 1 == isSignUp ? "volcano.volbeacon.user.project.studyListNode"
                : "volcano.volbeacon.project.listNode";
        VolcanoHttpUtil.sendAsyncPostRequest(tag, uri, Configs.VERSION_2, params, handler,
                who, new TypeToken<JSONArray>() {
                });
    }

    /**
     * Both ids are put without an emptiness check. The result type is passed as a plain Class
     * instead of a TypeToken.
     */
    @Override
    public void getStudyTrainListNode(int who, String tag, String userId,
                                      String trainId, Handler handler) {
        //参数对象
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("trainId", trainId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.user.project.studyTrainListNode", Configs.VERSION_1, params,
                handler, who, ProjectStudyStateEntity.class);

    }

    /**
     * Each id is optional and is sent only when non-empty. The endpoint comes from parseUri, so
     * only the activity types mapped there reach the server; the others are reported as failures
     * to the handler.
     */
    @Override
    public void loadResourse(int who, String tag, ActivityTypeEnum type, String projectId, String trainId, String trainTaskId, String taskId, Handler handler) {
        final String uri;
        Map<String, String> params = new HashMap<String, String>();
        // The user id comes from the current user, not from a parameter, so this method needs a
        // logged-in user.
        final String userId = UserManager.getInstance().getCurrentUser().getId();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        //项目Id
        if (!TextUtils.isEmpty(projectId))
            params.put("projectId", projectId);
        if (!TextUtils.isEmpty(trainId))
            params.put("trainId", trainId);
        if (!TextUtils.isEmpty(trainTaskId))
            params.put("trainTaskId", trainTaskId);
        if (!TextUtils.isEmpty(taskId)) {
            params.put("taskId", taskId);
        }
        // For example, type Video maps to the video.studyProject endpoint and is sent, while type
        // Exam maps to null and takes the error branch below.
        uri = parseUri(type);
        if (!TextUtils.isEmpty(uri)) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, uri, Configs.VERSION_1, params,
                    handler, who, new TypeToken<JSONObject>() {
                    });
        } else {
            // The failure message mirrors a reply: arg1 carries the caller's who code and arg2 is
            // -1, with obj naming the type. Calling handleMessage directly runs the handler at
            // once on the current thread instead of queuing the message.
            Message msg = Message.obtain();
            msg.arg1 = who;
            msg.arg2 = -1;
            msg.obj = "指定资源类型不存在:" + type;
            handler.handleMessage(msg);
        }
    }

    /**
     * Enrolls the user in a project through the market take endpoint. Either id is left out when
     * empty, and the reply is parsed as a CommonEntity.
     */
    @Override
    public void enroll(int who, String tag, String projectId, String userId, Handler handler) {
        //参数对象
        Map<String, String> params = new HashMap<String, String>();
        //用户Id
        if (!TextUtils.isEmpty(userId))
            params.put("userId", userId);
        //项目Id
        if (!TextUtils.isEmpty(projectId))
            params.put("projectId", projectId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.market.project.take", Configs.VERSION_1,
                params, handler, who, new TypeToken<CommonEntity>() {
                });
    }

    /**
     * Asks the user.project.exist endpoint about this user and project and parses the reply into a
     * ProjectEnterEntity; empty ids are left out.
     */
    @Override
    public void getProjectEnterData(int who, String tag, String userId, String projectId, Handler handler) {
        //参数对象
        Map<String, String> params = new HashMap<String, String>();
        //用户Id
        if (!TextUtils.isEmpty(userId))
            params.put("userId", userId);
        //项目Id
        if (!TextUtils.isEmpty(projectId))
            params.put("projectId", projectId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.project.exist", Configs.VERSION_1,
                params, handler, who, new TypeToken<ProjectEnterEntity>() {
                });
    }

    /**
     * Sends the same optional id set as loadResourse but takes userId from the caller. The who
     * code is fixed at 0 and the reply is a raw JSONObject.
     */
    @Override
    public void studyCheck(String tag, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        //用户Id
        if (!TextUtils.isEmpty(userId))
            params.put("userId", userId);
        //project
        if (!TextUtils.isEmpty(projectId))
            params.put("projectId", projectId);
        if (!TextUtils.isEmpty(trainId)) {
            params.put("trainId", trainId);
        }
        if (!TextUtils.isEmpty(trainTaskId)) {
            params.put("trainTaskId", trainTaskId);
        }
        if (!TextUtils.isEmpty(taskId))
            params.put("taskId", taskId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.studyCheck", Configs.VERSION_1, params,
                handler, 0, JSONObject.class);
    }

    /**
     * Lists a project's notices; an empty projectId sends an empty map.
     */
    @Override
    public void getProjectNoticeList(String tag, String projectId, Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        //项目Id
        if (!TextUtils.isEmpty(projectId))
            params.put("projectId", projectId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.notice.list",
                Configs.VERSION_1, params, handler, 0, ProjectNoticeEntity.class);
    }

    /**
     * Fetches the project's trainee data, omitting projectId when it is empty.
     */
    @Override
    public void getTraineeInfo(String tag, String projectId, Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(projectId))
            params.put("projectId", projectId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.student.get",
                Configs.VERSION_1, params, handler, 0, ProjectTraineeEntity.class);
    }

    /**
     * Paging values are sent only when above zero, so pageNo 0 or pageSize 0 lets the server use
     * its own defaults. extraActivityId is sent under the key projectId.
     */
    @Override
    public void studyProjectPictureList(String tag, int pageNo, int pageSize, String extraActivityId, String userId, Handler handler) {
        //参数对象
        Map<String, String> params = new HashMap<String, String>();
        //页码
        if (pageNo > 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        //每页项数
        if (pageSize > 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        //用户Id
        if (!TextUtils.isEmpty(userId))
            params.put("userId", userId);
        //项目Id
        if (!TextUtils.isEmpty(extraActivityId))
            params.put("projectId", extraActivityId);
        //请求方式
        VolcanoHttpUtil.sendAsyncPostRequest(tag,
                "volcano.volbeacon.project.memory.list", Configs.VERSION_1, params, handler,
                0, MemoryListEntity.class);
    }

    /**
     * Posts a multipart upload to a full URL built from the upload root plus a fixed path, not to
     * a named endpoint like the other calls. The tenantCode field is the current tenant's
     * enterprise id, and the file goes in the part named file.
     */
    @Override
    public void uploadVideoCoverImage(String tag, File file, Handler handler) {
        Map<String, String> attachParams = new HashMap<String, String>();
        attachParams.put("tenantCode", TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
        Map<String, File> files = new HashMap<String, File>();
        files.put("file", file);
        VolcanoHttpUtil.upload(HttpRootUrlManager.getInstance()
                .getCurrentUploadHttpUrl() + "/file/project/uploadAttach.do", attachParams, files, handler, 0, ProjectMemoryUploadResultEntity.class);
    }

    /**
     * The caller's map is sent as given, so the caller supplies every field of the memory being
     * created.
     */
    @Override
    public void createMemory(String tag, Map<String, String> params, Handler handler) {
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.memory.create", Configs.VERSION_1, params, handler, 0, CommonEntity.class);
    }

    /**
     * The page size is fixed at 50 and the caller chooses only the page. A pageNo of 0 or below
     * leaves the key out.
     */
    @Override
    public void switchHomework(String tag, int pageNo, String projectId, String homeworkId, Handler handler) {
        //参数的封装
        Map<String, String> param = new HashMap<String, String>();
        //页码
        if (pageNo > 0) {
            param.put("pageNo", String.valueOf(pageNo));
        }
        // Concatenating with an empty string gives the text 50.
        param.put("pageSize", 50 + "");
        //项目Id
        if (!TextUtils.isEmpty(projectId))
            param.put("projectId", projectId);
        //作业Id
        if (!TextUtils.isEmpty(homeworkId))
            param.put("homeworkId", homeworkId);
        //发送异步请求
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.homework.userHomeworkList", Configs.VERSION_1, param, handler, 0, HomeworkEntity.class);
    }

    /**
     * Same paging rule as switchHomework: a fixed page size of 50, with pageNo sent only when
     * above zero.
     */
    @Override
    public void getHomeworkTaskList(String tag, int pageNo, String projectId, Handler handler) {
        //参数对象
        Map<String, String> params = new HashMap<String, String>();
        //页码
        if (pageNo > 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        params.put("pageSize", 50 + "");
        //项目Id
        if (!TextUtils.isEmpty(projectId))
            params.put("projectId", projectId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.homework.list", Configs.VERSION_1, params, handler, 0, HomeworkTaskListEntity.class);
    }

    /**
     * projectId is put without an emptiness check, unlike most methods here.
     */
    @Override
    public void getPrecondition(String tag, String projectId, Handler handler) {
        /**参数封装*/
        Map<String, String> params = new HashMap<String, String>();
        //项目id
        params.put("projectId", projectId);
        //请求网络
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.market.project.checkPrecondition", Configs.VERSION_1, params, handler, 0, JSONObject.class);
    }

    /**
     * Every argument is put without checks and turned into text with String.valueOf. ints and the
     * boolean become their decimal or true/false text. The two entity objects are sent as their
     * toString text, or the text null when they are null. A null String id is stored as a null map
     * value.
     */
    @Override
    public void getProjectKnowledgeList(String tag, String projectId, String trainId, String trainTaskId, int isSignUp, int knowledgeType, boolean isFromStudyCenter, ProjectEnterEntity projectEnterData, ProjectBasicEntity data, int pageNo, int pageSize, Handler handler) {
        /**参数封装*/
        Map<String, String> params = new HashMap<String, String>();
        //项目id
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        params.put("isSignUp", String.valueOf(isSignUp));
        params.put("knowledgeType", String.valueOf(knowledgeType));
        params.put("isFromStudyCenter", String.valueOf(isFromStudyCenter));
        // String.valueOf on an object calls its toString, so the server receives whatever text
        // that method produces.
        params.put("projectEnterData", String.valueOf(projectEnterData));
        params.put("data", String.valueOf(data));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        //请求网络
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.knowledge.list", Configs.VERSION_1, params, handler, 0, KnowledgeFileListEntity.class);
    }

    /**
     * Sends the same parameters as getProjectKnowledgeList without pageNo and pageSize, to the
     * same knowledge.list endpoint with the same result type.
     */
    @Override
    public void getProjectKnowledge(String tag, String projectId, String trainId, String trainTaskId, int isSignUp, int knowledgeType, boolean isFromStudyCenter, ProjectEnterEntity projectEnterData, ProjectBasicEntity data, Handler handler) {
        /**参数封装*/
        Map<String, String> params = new HashMap<String, String>();
        //项目id
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        params.put("isSignUp", String.valueOf(isSignUp));
        params.put("knowledgeType", String.valueOf(knowledgeType));
        params.put("isFromStudyCenter", String.valueOf(isFromStudyCenter));
        params.put("projectEnterData", String.valueOf(projectEnterData));
        params.put("data", String.valueOf(data));
        //请求网络
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.knowledge.list", Configs.VERSION_1, params, handler, 0, KnowledgeFileListEntity.class);
    }

    /**
     * 解析资源类型，返回Uri
     *
     * @param type 资源类型
     * @return String，无对应Uri时为null
     */
    private String parseUri(ActivityTypeEnum type) {
        // uri stays null for every branch that assigns nothing: CompoundResource, Homework,
        // Questionnaire, Exam, Test, Scorm and URL. It also stays null for any type not listed and
        // for a null type, since each check calls equals on the constant. loadResourse treats null
        // as unsupported.
        String uri = null;
        //1.视频类资源
        if (ActivityTypeEnum.Video.equals(type)
                || ActivityTypeEnum.Mp3.equals(type)) {
            // Video and Mp3 share one endpoint.
            uri = "volcano.volbeacon.study.activity.video.studyProject";
        }
        //2.学习资料类
        else if (ActivityTypeEnum.Etext.equals(type)
                || ActivityTypeEnum.Pic.equals(type)) {
            uri = "volcano.volbeacon.study.activity.etext.studyProject";
        }
        //3.网页教材类
        else if (ActivityTypeEnum.CompoundResource.equals(type)
                || ActivityTypeEnum.Homework.equals(type) || ActivityTypeEnum.Questionnaire.equals(type)) {
        }
        //4.直播类型
        else if (ActivityTypeEnum.Live.equals(type)) {
            // Live maps to the webinar endpoint, while ScheduleModelIml sends live data requests
            // to live.studyProject.
            uri = "volcano.volbeacon.study.activity.live.studyProjectWebinar";
        }
        //5.面授类型
        else if (ActivityTypeEnum.Offline.equals(type)) {
            uri = "volcano.volbeacon.study.activity.offline.studyProject";
        } else if (ActivityTypeEnum.Exam.equals(type)
                || ActivityTypeEnum.Test.equals(type)) {
            //6.考试类型
        } else if (ActivityTypeEnum.Scorm.equals(type)) {
            //7.SCORM类型
        } else if (ActivityTypeEnum.URL.equals(type)) {
        }
        return uri;
    }
}
