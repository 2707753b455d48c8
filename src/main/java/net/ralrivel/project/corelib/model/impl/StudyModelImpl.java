/*
 * Builds parameter maps for study-related server calls and hands each one to
 * VolcanoHttpUtil.sendAsyncPostRequest. The calls cover study goals, maps and their stages,
 * courses, projects, topics, exams, knowledge resources with their ratings, comments, likes and
 * tags, collections, red-dot markers and a permission check. Each call also passes a method name,
 * an API version constant and the expected result type, given as either a Gson TypeToken or a
 * Class. Every method returns void, and results come back through the caller's Handler along with
 * the caller's who or what number. No state is kept between calls, since each builds a fresh
 * HashMap; many methods first put the signed-in user's id under "userId" and then replace it with
 * a non-empty userId argument.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.entity.KnowledgeCategoryEntity1;
import net.ralrivel.project.corelib.entity.MapInfoEntity;
import net.ralrivel.project.corelib.entity.ProjectListEntity;
import net.ralrivel.project.corelib.entity.SpecialListEntity;
import net.ralrivel.project.corelib.entity.StudyExamListResultEntity;
import net.ralrivel.project.corelib.entity.StudyGoalList;
import net.ralrivel.project.corelib.entity.StudyMapListEntity;
import net.ralrivel.project.corelib.entity.StudyMapStageEntity;
import net.ralrivel.project.corelib.entity.StudyMapStageNewEntity;
import net.ralrivel.project.corelib.entity.StudyMapVideoEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeCommentListEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListDetailEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeNotSelecteTagEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeTagEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.IStudyModel;

import org.json.JSONObject;

/**
 * Has no fields, so calls share nothing except the UserManager singleton and the static
 * VolcanoHttpUtil entry point.
 */
public class StudyModelImpl implements IStudyModel {

    /**
     * Requests one user's study goal and decodes it as the inner StudyGoalList.PaginateDataBean,
     * not the paged StudyGoalList that studyGoalList expects. userId is stored exactly as given,
     * with no fallback to the current user.
     */
    @Override
    public void studyGoalGet(int who, String TAG, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.studygoal.get", Configs.VERSION_1, params, handler, who,
                new TypeToken<StudyGoalList.PaginateDataBean>() {
                });
    }

    /**
     * Lists study maps for the userId argument alone; there is no UserManager fallback here, so
     * the caller must supply the id.
     */
    @Override
    public void studyMapList(int who, String TAG, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.project.studyMapList", Configs.VERSION_1, params, handler, who,
                new TypeToken<StudyMapListEntity>() {
                });
    }

    /**
     * Calls "volcano.volbeacon.map.get" with VERSION_2 and decodes a List of StudyMapStageEntity.
     * studyMapStageList3 calls the same method name with VERSION_3 and expects a single
     * StudyMapStageNewEntity, so the two results are not interchangeable.
     */
    @Override
    public void studyMapStageList(int who, String TAG, String projectId, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();

        // The current user's id is the default. The later put on the same key replaces it only
        // when userId is non-empty. Example: userId "" keeps the UserManager id, while userId "u7"
        // sends "u7".
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        // A null or empty projectId leaves the key out of the map instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(projectId)) {
            params.put("projectId", projectId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        // An anonymous TypeToken subclass is used because a plain Class object cannot express the
        // List element type, and the TypeToken keeps that generic argument.
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.map.get", Configs.VERSION_2, params, handler, who,
                new TypeToken<List<StudyMapStageEntity>>() {
                });
    }

    /**
     * Builds the same three keys under the same rules as studyMapStageList; only the API version
     * and the expected result type differ.
     */
    @Override
    public void studyMapStageList3(int who, String TAG, String projectId, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();

        params.put("userId", UserManager.getInstance().getCurrentUserId());
        if (!TextUtils.isEmpty(projectId)) {
            params.put("projectId", projectId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.map.get", Configs.VERSION_3, params, handler, who,
                new TypeToken<StudyMapStageNewEntity>() {
                });
    }

    @Override
    public void studyCourseList(int who, String TAG, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        // The "userId" value here comes only from UserManager.getInstance().getCurrentUserId().
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        // Decodes the task list as CourseListEntity through a TypeToken; getCollectionList expects
        // the same type but passes it as a Class.
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.task.list", Configs.VERSION_1, params, handler, who,
                new TypeToken<CourseListEntity>() {
                });
    }

    /**
     * Requests the project list with VERSION_2; userId is sent as given, with no current-user
     * fallback.
     */
    @Override
    public void studyProjectList(int who, String TAG, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.project.list", Configs.VERSION_2, params, handler, who,
                new TypeToken<ProjectListEntity>() {
                });
    }

    /**
     * Requests special topics for the given userId with VERSION_1 and no fallback.
     */
    @Override
    public void studySpecialList(int who, String TAG, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.specialtopic.list", Configs.VERSION_1, params, handler, who,
                new TypeToken<SpecialListEntity>() {
                });
    }

    /**
     * Passes StudyExamListResultEntity.class directly instead of a TypeToken, since this result
     * type has no generic arguments to keep.
     */
    @Override
    public void studyExamList(int who, String TAG, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.examCenter.list", Configs.VERSION_1, params, handler, who,
                StudyExamListResultEntity.class);
    }

    /**
     * Requests the paged goal list. userId is always put as given, and the two paging values are
     * optional.
     */
    @Override
    public void studyGoalList(int who, String TAG, String userId, int pageNo, int pageSize, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);

        // A negative page value drops its key entirely, while zero is kept. Example: pageNo -1
        // with pageSize 20 sends only "pageSize" = "20", and pageNo 0 sends "0".
        if (pageNo >= 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        if (pageSize >= 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.studygoal.list", Configs.VERSION_1, params, handler, who,
                new TypeToken<StudyGoalList>() {
                });
    }

    /**
     * Loads the task nodes of one train as a List of StudyMapStageEntity.TaskNodeListBean, the
     * same node type nested in stage entities, using VERSION_3.
     */
    @Override
    public void trainTaskNodeList(int who, String TAG, String trainId, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();

        // Uses the same current-user default; a non-empty userId argument overrides it.
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        if (!TextUtils.isEmpty(trainId)) {
            params.put("trainId", trainId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.map.trainTaskNodeList", Configs.VERSION_3, params, handler, who,
                new TypeToken<List<StudyMapStageEntity.TaskNodeListBean>>() {
                });
    }

    /**
     * Opens a course from a study-map position. projectId, trainId and trainTaskId are each added
     * only when non-empty, so the request may carry any subset of them.
     */
    @Override
    public void mapIntoCourse(int who, String TAG, String userId, String projectId, String trainId, String trainTaskId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();

        // The UserManager id goes in first so that an empty userId argument still leaves a user id
        // in the request.
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(projectId)) {
            params.put("projectId", projectId);
        }
        if (!TextUtils.isEmpty(trainId)) {
            params.put("trainId", trainId);
        }
        if (!TextUtils.isEmpty(trainTaskId)) {
            params.put("trainTaskId", trainTaskId);
        }

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.study.activity.course.studyMap", Configs.VERSION_1, params, handler, who,
                new TypeToken<CourseEnterDataEntity>() {
                });
    }

    /**
     * 获取资源类别，多级
     */
    @Override
    public void getCourseCategory(int who, String TAG, Handler handler) {
        // The multi-level category request carries only the current user's id and uses VERSION_3,
        // decoding into the plain class KnowledgeCategoryEntity1.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.resource.listCategory", Configs.VERSION_3, params, handler, who,
                KnowledgeCategoryEntity1.class);
    }

    /**
     * 知识内容列表
     */
    @Override
    public void getKnowledgeContentList(int who, String TAG, String userId, String resourceName, String resourceCategoryCode, int pageNo, int pageSize, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();

        // Unlike getKnowledgeDetail, userId is put as given here, with no UserManager default.
        params.put("userId", userId);

        // The name and category filters are independent and optional. With both empty, only userId
        // and any non-negative paging values are sent.
        if (!TextUtils.isEmpty(resourceName)) {
            params.put("resourceName", resourceName);
        }
        if (!TextUtils.isEmpty(resourceCategoryCode)) {
            params.put("resourceCategoryCode", resourceCategoryCode);
        }

        // Follows the same paging rule as studyGoalList: negative values are omitted and zero or
        // above is sent as decimal text.
        if (pageNo >= 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        if (pageSize >= 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }

        // Uses VERSION_2 of the resource list method and decodes through a TypeToken.
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.resource.list", Configs.VERSION_2, params, handler, who,
                new TypeToken<KnowledgeFileListEntity>() {
                });
    }

    /**
     * 知识内容详情
     */
    @Override
    public void getKnowledgeDetail(int who, String TAG, String resourceId, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        // Sets the current user as the default; a non-empty userId argument replaces it further
        // down.
        params.put("userId", UserManager.getInstance().getCurrentUserId());

        // An empty resourceId is left out, and the call still goes out without it.
        if (!TextUtils.isEmpty(resourceId)) {
            params.put("resourceId", resourceId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.resource.get", Configs.VERSION_1, params, handler, who,
                new TypeToken<KnowledgeFileListDetailEntity>() {
                });
    }

    /**
     * 知识内容评分
     */
    @Override
    public void starDetailSave(int who, String TAG, String resourceId, String userId, int star, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());

        if (!TextUtils.isEmpty(resourceId)) {
            params.put("resourceId", resourceId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        // star is always sent, and this method applies no range check. String.valueOf turns 4 into
        // "4" and -1 into "-1".
        params.put("star", String.valueOf(star));

        // The generic CommonEntity result is used for every save or remove style call in this
        // class.
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.resource.starDetailSave", Configs.VERSION_1, params, handler, who,
                CommonEntity.class);
    }

    /**
     * 知识内容评论列表
     */
    @Override
    public void knowledgeCommentList(int who, String TAG, String resourceId, int pageNo, int pageSize, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();

        // The comment list has no userId argument, so the signed-in user's id is the only one ever
        // sent.
        params.put("userId", UserManager.getInstance().getCurrentUserId());

        if (!TextUtils.isEmpty(resourceId)) {
            params.put("resourceId", resourceId);
        }
        // Negative pageNo or pageSize is omitted; for example 0 and 10 send "0" and "10".
        if (pageNo >= 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        if (pageSize >= 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.resource.commentList", Configs.VERSION_1, params, handler, who,
                new TypeToken<KnowledgeCommentListEntity>() {
                });
    }

    /**
     * 提交知识内容评论
     */
    @Override
    public void knowledgeCommentCommit(int who, String TAG, String resourceId, String userId, String content, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();

        // The current user is the default and is replaced by a non-empty userId argument below.
        params.put("userId", UserManager.getInstance().getCurrentUserId());

        if (!TextUtils.isEmpty(resourceId)) {
            params.put("resourceId", resourceId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        // Empty content omits the "content" key instead of sending "", so the request still goes
        // out but carries no comment text.
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.resource.commentSave", Configs.VERSION_1, params, handler, who,
                CommonEntity.class);
    }

    /**
     * 获取已添加到"知识管理"的标签
     */
    @Override
    public void classifyYetAdded(int who, String TAG, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        // Uses the same current-user default with a non-empty override as the detail and comment
        // calls.
        params.put("userId", UserManager.getInstance().getCurrentUserId());

        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        // Decodes through a KnowledgeTagEntity TypeToken. The "used" category list below expects a
        // different type, KnowledgeYetAddedTagEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.base.contentTagsGet", Configs.VERSION_1, params, handler, who,
                new TypeToken<KnowledgeTagEntity>() {
                });
    }

    /**
     * 获取已添加的所有标签
     */
    @Override
    public void classifyYetAddedTags(int who, String TAG, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());

        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        // Expects the same KnowledgeYetAddedTagEntity as the one-argument classifyNotAdd. The two
        // calls differ only in the method name, "usedList" versus "unusedList".
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.resource.category.usedList", Configs.VERSION_1, params, handler, who,
                KnowledgeYetAddedTagEntity.class);
    }

    /**
     * 获取未添加到"知识管理"的标签
     */
    @Override
    public void classifyNotAdd(int who, String TAG, String userId, int tagType, String tagName, int pageNo, int pageSize, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        // This overload sends a filtered, paged tag chooser request, unlike the short overload
        // below.
        params.put("userId", UserManager.getInstance().getCurrentUserId());

        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        // String.valueOf of an int never yields an empty string, so "tagType" is always present.
        // For example, tagType 0 is sent as "0".
        if (!TextUtils.isEmpty(String.valueOf(tagType))) {
            params.put("tagType", String.valueOf(tagType));
        }
        // tagName narrows the tag search only when it is non-empty.
        if (!TextUtils.isEmpty(tagName)) {
            params.put("tagName", tagName);
        }
        if (pageNo >= 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        if (pageSize >= 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }

        // Calls "volcano.volbeacon.user.tag.choose" and decodes a KnowledgeNotSelecteTagEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.tag.choose", Configs.VERSION_1, params, handler, who,
                new TypeToken<KnowledgeNotSelecteTagEntity>() {
                });
    }

    /**
     * 获取未添加到"知识管理"的标签
     */
    @Override
    public void classifyNotAdd(int who, String TAG, String userId, Handler handler) {
        // Despite sharing the method name, this overload calls "unusedList" and expects a
        // different result type than the paged overload above. Callers get a different request
        // depending on which argument list they use.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());

        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.resource.category.unusedList", Configs.VERSION_1, params, handler, who,
                KnowledgeYetAddedTagEntity.class);
    }


    /**
     * 用户选择标签
     */
    @Override
    public void userSelectedTags(int who, String TAG, String userId, String tags, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());

        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        // tags travels as a single string in whatever format the caller built. String.valueOf of a
        // non-empty String returns the same text.
        if (!TextUtils.isEmpty(tags)) {
            params.put("tags", String.valueOf(tags));
        }

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.tag.contentSave", Configs.VERSION_1, params, handler, who,
                CommonEntity.class);
    }
    /**
     * Saves category codes for the user. The parameter key is spelled exactly
     * "resourceCategotyCodes", and changing the spelling changes the request that is sent.
     */
    @Override
    public void saveUserSelectedTags(int who, String TAG, String userId, String resourceCategotyCodes, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());

        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        // An empty code string omits the key, so the save request then carries only "userId".
        if (!TextUtils.isEmpty(resourceCategotyCodes)) {
            params.put("resourceCategotyCodes", String.valueOf(resourceCategotyCodes));
        }

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.resource.category.save", Configs.VERSION_1, params, handler, who,
                CommonEntity.class);
    }

    /**
     * The removal request carries only "userId"; no category codes are sent.
     */
    @Override
    public void removeUserSelectedTags(int who, String TAG, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());

        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.resource.category.remove", Configs.VERSION_1, params, handler, who,
                CommonEntity.class);
    }

    /**
     * 学习地图视频
     */
    @Override
    public void studyMapVideo(int who, String TAG, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();

        // The current user is the default, and each of the five id arguments is added or
        // overridden only when non-empty.
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(projectId)) {
            params.put("projectId", projectId);
        }
        if (!TextUtils.isEmpty(trainId)) {
            params.put("trainId", trainId);
        }
        if (!TextUtils.isEmpty(trainTaskId)) {
            params.put("trainTaskId", trainTaskId);
        }
        if (!TextUtils.isEmpty(taskId)) {
            params.put("taskId", taskId);
        }

        // Decodes the video result through a StudyMapVideoEntity TypeToken.
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.study.activity.video.studyMap", Configs.VERSION_1, params, handler, who,
                new TypeToken<StudyMapVideoEntity>() {
                });
    }

    /**
     * 学习地图电子教材
     */
    @Override
    public void studyMapEtext(int who, String TAG, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler handler) {
        // Builds exactly the same parameters as studyMapVideo; only the method name ("etext"
        // instead of "video") differs.
        final Map<String, String> params = new HashMap<String, String>();

        params.put("userId", UserManager.getInstance().getCurrentUserId());
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(projectId)) {
            params.put("projectId", projectId);
        }
        if (!TextUtils.isEmpty(trainId)) {
            params.put("trainId", trainId);
        }
        if (!TextUtils.isEmpty(trainTaskId)) {
            params.put("trainTaskId", trainTaskId);
        }
        if (!TextUtils.isEmpty(taskId)) {
            params.put("taskId", taskId);
        }

        // Also decodes as StudyMapVideoEntity, so both calls share one result type.
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.study.activity.etext.studyMap", Configs.VERSION_1, params, handler, who,
                new TypeToken<StudyMapVideoEntity>() {
                });
    }

    /**
     * 获取地图简介
     */
    @Override
    public void getSummary(int who, String TAG, String projectId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();

        // The map summary request always includes the current user's id, plus projectId when it is
        // non-empty.
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        if (!TextUtils.isEmpty(projectId)) {
            params.put("projectId", projectId);
        }
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.map.info", Configs.VERSION_1, params, handler, who,
                MapInfoEntity.class);
    }

    /**
     * 我的收藏
     */
    @Override
    public void getCollectionList(int who, String TAG, int pageNo, int pageSize, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();

        // Here "userId" is added only when UserManager returns a non-empty id; when the id is
        // empty, the request carries only the paging values.
        if (!TextUtils.isEmpty(UserManager.getInstance().getCurrentUserId())) {
            params.put("userId", UserManager.getInstance().getCurrentUserId());
        }

        // Page values below zero are left out, the same as in the other paged calls.
        if (pageNo >= 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        if (pageSize >= 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }

        // The collection list is decoded as the plain class CourseListEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.collection.listCourse", Configs.VERSION_1, params, handler, who,
                CourseListEntity.class);
    }

    @Override
    public void thumbUpSuc(int who, String TAG, String resourceId, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();

        // The current user is the default; a non-empty userId overrides it, and resourceId is
        // added when present.
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        if (!TextUtils.isEmpty(resourceId)) {
            params.put("resourceId", resourceId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.resource.supportedSave", Configs.VERSION_1, params, handler, who,
                CommonEntity.class);
    }

    @Override
    public void thumbUpCancle(int who, String TAG, String resourceId, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();

        // Sends the same parameters as thumbUpSuc; only the method name "supportedCancel" tells
        // the two requests apart.
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        if (!TextUtils.isEmpty(resourceId)) {
            params.put("resourceId", resourceId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.resource.supportedCancel", Configs.VERSION_1, params, handler, who,
                CommonEntity.class);
    }

    @Override
    public void removeStudyRedDot(String TAG, int type, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        // The int type is sent as decimal text, for example 2 becomes "2".
        params.put("type", String.valueOf(type));
        // who is fixed at 0 because this method takes no who argument.
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.studyreddot.remove", Configs.VERSION_1, params, handler, 0
                , CommonEntity.class);
    }

    @Override
    public void loadStudyRedDot(String TAG, String userId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        // The reply is decoded as a raw JSONObject, not an entity. who is 0 here as in
        // removeStudyRedDot, so a handler serving both cannot tell their replies apart by that
        // number.
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.studyreddot.get", Configs.VERSION_1, params, handler, 0
                , JSONObject.class);
    }

    @Override
    public void removeCollection(int who, String TAG, String userId, String courseId, Handler handler) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        // courseId is already a String. String.valueOf turns a null courseId into the text "null"
        // instead of leaving it out.
        params.put("courseId", String.valueOf(courseId));
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, "volcano.volbeacon.user.course.removeCollection", Configs.VERSION_1, params, handler, who
                , CommonEntity.class);
    }

    @Override
    public void checkPermission(String tag, String precontentId, int precontentType, Handler workHandler, int what) {
        // The handler and the reply number come last in this signature, and the request carries no
        // "userId" key.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("precontentId", precontentId);
        // The permission request sends just two keys: precontentId as given, and precontentType as
        // decimal text.
        params.put("precontentType", String.valueOf(precontentType));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.market.project.checkPermission", Configs.VERSION_1, params, workHandler, what
                , CommonEntity.class);
    }

}
