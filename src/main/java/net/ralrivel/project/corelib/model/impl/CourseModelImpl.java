/*
 * Builds the request parameters for course features (listings, notes, enrolment, entry data,
 * resource loading, study-time records, collections and exam entry) and passes each to
 * VolcanoHttpUtil.sendAsyncPostRequest. Each call carries an action name, an API version, the
 * caller's tag, handler and who code, and the type the reply should be read as. No state is kept
 * between calls, and each method builds a fresh HashMap. Several methods leave empty ids out of
 * the map, and some fall back to the signed-in user's id from UserManager. Three methods wrap the
 * caller's handler in a main-looper Handler that checks a successful reply for credit fields
 * before passing a copy of the message on.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.common.ScoreChangeActivity;
import net.ralrivel.project.corelib.common.ScoreChangeToast;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.CourseCatalogTopicNodeResultEntity;
import net.ralrivel.project.corelib.entity.CourseCategoryEntity;
import net.ralrivel.project.corelib.entity.CourseDetailNoteEntity;
import net.ralrivel.project.corelib.entity.CourseDetailSummaryEntity;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.entity.CourseGetStudySateEntity;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.entity.ExamStudyEntranceEntity;
import net.ralrivel.project.corelib.entity.HomeCourseRankingEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.ICourseModel;

import org.json.JSONObject;

/**
 * 职责：课程相关接口
 *
 */
public class CourseModelImpl implements ICourseModel {

    /**
     * 获取课程目录
     *
     * @param who
     * @param tag
     * @param ename              课程名称
     * @param courseCategoryCode 课程类别
     * @param sort               排序
     * @param pageNo             第几页(小于0时不传)
     * @param pageSize           每页条目数(小于0时不传)
     * @param handler
     */
    @Override
    public void getCourseList(int who, String tag, String ename, String courseCategoryCode, String sort, int pageNo, int pageSize, Handler handler) {
        // The user id always comes from UserManager's current user, not from an argument, and the
        // text filters are sent only when non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        if (!TextUtils.isEmpty(ename)) params.put("ename", ename);
        if (!TextUtils.isEmpty(sort)) params.put("sort", sort);
        if (!TextUtils.isEmpty(courseCategoryCode)) params.put("courseCategoryCode", courseCategoryCode);
        // Paging values of zero are still sent because only negatives are dropped: pageNo 0 gives
        // "0", while pageNo -1 leaves the key out. getNotesList below uses a stricter test.
        if (pageNo >= 0) params.put("pageNo", String.valueOf(pageNo));

        if (pageSize >= 0) params.put("pageSize", String.valueOf(pageSize));


        // The reply is read as a CourseListEntity through an anonymous TypeToken subclass, which
        // keeps the generic type available at run time for Gson.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.course.list", Configs.VERSION_2, params,
                handler, who, new TypeToken<CourseListEntity>() {
                });
    }

    /**
     * 获取课程笔记
     *
     * @param who
     * @param tag
     * @param position 0:课程笔记（分页），其他：我的笔记
     * @param pageNo
     * @param pageSize
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param handler
     */
    @Override
    public void getNotesList(int who, String tag, int position, int pageNo, int pageSize, String userId, String projectId, String trainId, String trainTaskId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // Paging is sent only for the course-note list and only when both values are positive. For
        // example, position 1 with pageNo 2 sends no paging at all, and position 0 with pageNo 0
        // sends none either.
        if (position == 0 && pageNo > 0 && pageSize > 0) {
            params.put("pageNo", String.valueOf(pageNo));
            params.put("pageSize", String.valueOf(pageSize));
        }
        // Unlike the filters in getCourseList, these ids are put exactly as given, null or empty
        // included.
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        // Position 0 selects the shared course-note list, and any other value selects the user's
        // own notes. Both replies are read as CourseDetailNoteEntity.
        if (0 == position) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.studyNote.listCourse", Configs.VERSION_1, params, handler, who, new TypeToken<CourseDetailNoteEntity>() {
            });
        } else {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.studyNote.listMyCourse", Configs.VERSION_1, params, handler, who, new TypeToken<CourseDetailNoteEntity>() {
            });
        }
    }

    /**
     * 删除个人笔记
     *
     * @param who
     * @param tag
     * @param studyNoteId
     * @param handler
     */
    @Override
    public void deleteNote(int who, String tag, String studyNoteId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        // Only the note id is sent. No user id is added for removal.
        params.put("studyNoteId", studyNoteId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.studyNote.removeCourse", Configs.VERSION_1, params, handler, who, new TypeToken<CommonEntity>() {
        });
    }

    /**
     * 设置笔记是否共享
     *
     * @param who
     * @param tag
     * @param shared
     * @param studyNoteId
     * @param handler
     */
    @Override
    public void setNoteShared(int who, String tag, int shared, String studyNoteId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        // The user id is taken from the signed-in user object rather than from a parameter, so
        // this call relies on UserManager having a current user.
        params.put("userId", UserManager.getInstance().getCurrentUser().getId());
        params.put("studyNoteId", studyNoteId);
        // shared is sent as its decimal text, so 1 becomes "1". The method places no limit on its
        // range.
        params.put("shared", String.valueOf(shared));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.studyNote.sharedCourse", Configs.VERSION_1, params, handler, who, new TypeToken<CommonEntity>() {
        });
    }

    /**
     * 发表笔记
     *
     * @param who
     * @param tag
     * @param shared
     * @param content
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param orgCode
     * @param handler
     */
    @Override
    public void saveNote(int who, String tag, int shared, String content, String projectId, String trainId, String trainTaskId, String orgCode, Handler handler) {
        Map<String, String> params = new HashMap<>();
        // As in setNoteShared, the author is the current user, and every other field is put as
        // given.
        params.put("userId", UserManager.getInstance().getCurrentUser().getId());
        params.put("shared", String.valueOf(shared));
        params.put("content", content);
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        params.put("orgCode", orgCode);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.studyNote.saveCourse", Configs.VERSION_1, params, handler, who, new TypeToken<CommonEntity>() {
        });
    }

    /**
     * 获取课程类别
     *
     * @param who
     * @param tag
     * @param handler
     */
    @Override
    public void getCourseCategory(int who, String tag, Handler handler) {
        // No parameters are needed, so an empty map is passed. The reply type is given through the
        // Class overload rather than a TypeToken.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.course.listCategory", Configs.VERSION_2, new HashMap<>(), handler, who, CourseCategoryEntity.class);

    }

    /**
     * 报名
     *
     * @param who
     * @param tag
     * @param trainTaskId
     * @param userId
     * @param handler
     */
    @Override
    public void enroll(int who, String tag, String trainTaskId, String userId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        // Empty ids are left out rather than sent blank, and the reply is read as a plain
        // CommonEntity.
        if (!TextUtils.isEmpty(userId))
            params.put("userId", userId);
        if (!TextUtils.isEmpty(trainTaskId))
            params.put("trainTaskId", trainTaskId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.market.course.take", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }


    /**
     * Chooses the action that loads a course's entry data from the sign-up flag and the module the
     * user came from, then sends whichever ids are non-empty. The reply is read as
     * CourseEnterDataEntity.
     */
    @Override
    public void getCourseEnterData(int who, String tag, int isSignUp, ModuleTypeEnum fromModule, String userId, String projectId, String trainId, String trainTaskId, String courseId, Handler handler) {

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId))
            params.put("userId", userId);
        if (!TextUtils.isEmpty(projectId))
            params.put("projectId", projectId);
        if (!TextUtils.isEmpty(trainId))
            params.put("trainId", trainId);
        if (!TextUtils.isEmpty(trainTaskId))
            params.put("trainTaskId", trainTaskId);
        if (!TextUtils.isEmpty(courseId))
            params.put("courseId", courseId);
        String requestAction;
        // Signed-up users start on the course study action, and anyone else gets typeGet whatever
        // fromModule says.
        if (BooleanEnum.True.getValue() == isSignUp)
            requestAction = "volcano.volbeacon.study.activity.course.studyCourse";
        else
            requestAction = "volcano.volbeacon.course.typeGet";

        // For signed-up users the module may override the default: MODULE_PROJECT gives
        // studyProject, MODULE_MAP gives studyMap, and any other module, null included, keeps
        // studyCourse. For example, isSignUp equal to BooleanEnum.True with MODULE_MAP sends
        // studyMap.
        if (BooleanEnum.True.getValue() == isSignUp) {
            if (ModuleTypeEnum.MODULE_PROJECT.equals(fromModule))
                requestAction = "volcano.volbeacon.study.activity.course.studyProject";
            else if (ModuleTypeEnum.MODULE_MAP.equals(fromModule))
                requestAction = "volcano.volbeacon.study.activity.course.studyMap";
        }

        VolcanoHttpUtil.sendAsyncPostRequest(tag, requestAction, Configs.VERSION_1, params, handler, who, CourseEnterDataEntity.class);
    }

    /**
     * 评分
     *
     * @param tag
     * @param courseId
     * @param star
     * @param handler
     */
    @Override
    public void saveStar(String tag, String courseId, int star, Handler handler) {
        Map<String, String> params = new HashMap<>();
        // The rating is always filed under the current user, never under a passed id.
        params.put("userId", UserManager.getInstance().getCurrentUser().getId());

        params.put("courseId", courseId);
        // star goes out as text with no range check, so 4 becomes "4".
        params.put("star", String.valueOf(star));

        // The who code is fixed at 0 here, whatever value the caller uses for other requests.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.course.starSave", Configs.VERSION_1, params, handler, 0, CommonEntity.class);
    }

    /**
     * 课程目录
     *
     * @param handler
     */
    @Override
    public void getCourseDetailCatalog(int who, String tag, String userId, String trainId, String trainTaskId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        // All three ids are put as given, and the tree reply is read as
        // CourseCatalogTopicNodeResultEntity.
        params.put("userId", userId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.course.studyTree", Configs.VERSION_1, params, handler, who, CourseCatalogTopicNodeResultEntity.class);
    }

    /**
     * 加载课程资源
     *
     * @param tag
     * @param activityType
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param taskId
     * @param handler
     */
    @Override
    public void loadResource(String tag, int activityType, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler handler) {
        // requestAction stays null unless activityType matches one of the listed ActivityTypeEnum
        // values. That null is what routes the call to the local error message below instead of
        // the network.
        String requestAction = null;
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        params.put("taskId", taskId);
        // Several types share an action: Mp3 uses the video action, Pic uses the etext action, and
        // COURSE and Exam both use the course study action. The checks run in order, so the first
        // matching value wins.
        if (ActivityTypeEnum.Video.getValue() == activityType)
            requestAction = "volcano.volbeacon.study.activity.video.studyCourse";
        else if (ActivityTypeEnum.Etext.getValue() == activityType)
            requestAction = "volcano.volbeacon.study.activity.etext.studyCourse";
        else if (ActivityTypeEnum.CompoundResource.getValue() == activityType)
            requestAction = "volcano.volbeacon.study.activity.compound.studyCourse";
        else if (ActivityTypeEnum.URL.getValue() == activityType)
            requestAction = "volcano.volbeacon.study.activity.url.studyCourse";
        else if (ActivityTypeEnum.Mp3.getValue() == activityType)
            requestAction = "volcano.volbeacon.study.activity.video.studyCourse";
        else if (ActivityTypeEnum.Pic.getValue() == activityType)
            requestAction = "volcano.volbeacon.study.activity.etext.studyCourse";
        else if (ActivityTypeEnum.COURSE.getValue() == activityType)
            requestAction = "volcano.volbeacon.study.activity.course.studyCourse";
        else if (ActivityTypeEnum.Exam.getValue() == activityType)
            requestAction = "volcano.volbeacon.study.activity.course.studyCourse";

        // Each call logs the activity type at error level, whether or not it matched.
        Log.e("errormsg", "activityType" + activityType);

        // A known type is sent with who fixed at 0, and the reply is read as a raw JSONObject.
        if (requestAction != null)
            VolcanoHttpUtil.sendAsyncPostRequest(tag, requestAction, Configs.VERSION_1, params, handler, 0, JSONObject.class);
        else {
            // An unknown type never reaches the network. Instead, a message with arg1 0, arg2 -1
            // and an error text is built here.
            Message msg = Message.obtain();
            msg.arg1 = 0;
            msg.arg2 = -1;
            msg.obj = "资源类型错误";
            // handleMessage is called directly rather than sent, so the caller's handler runs at
            // once on the calling thread, before loadResource returns, instead of going through
            // its Looper.
            handler.handleMessage(msg);
        }
    }

    /**
     * 获取课程详情
     *
     * @param who
     * @param tag
     * @param courseId
     * @param trainTaskId
     * @param handler
     */
    @Override
    public void getCourseDetail(int who, String tag, String courseId, String trainTaskId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        // userId comes from the current user, while courseId and trainTaskId are each optional and
        // dropped when empty.
        params.put("userId", UserManager.getInstance().getCurrentUser().getId());
        if (!TextUtils.isEmpty(courseId)) params.put("courseId", courseId);
        if (!TextUtils.isEmpty(trainTaskId)) params.put("trainTaskId", trainTaskId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.course.get", Configs.VERSION_1, params, handler, who, CourseDetailSummaryEntity.class);
    }

    /**
     * 提交视频时长
     *
     * @param who
     * @param tag
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param actionId
     * @param userVideoId
     * @param actionType
     * @param length
     * @param position
     * @param maxPosition
     * @param handler
     */
    @Override
    public void commitVideoLength(int who, String tag, String userId, String projectId, String trainId, String trainTaskId, String actionId, String userVideoId, int actionType, long length, long position, int maxPosition, Handler handler) {
        Map<String, String> params = new HashMap<>();
        // The current user's id is put first and then replaced by userId when that argument is
        // non-empty. Reversing the two steps would let the fallback overwrite the caller's id.
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        if (!TextUtils.isEmpty(userId))
            params.put("userId", userId);
        if (!TextUtils.isEmpty(projectId))
            params.put("projectId", projectId);
        if (!TextUtils.isEmpty(trainId))
            params.put("trainId", trainId);
        if (!TextUtils.isEmpty(trainTaskId))
            params.put("trainTaskId", trainTaskId);
        if (!TextUtils.isEmpty(actionId))
            params.put("actionId", actionId);
        if (!TextUtils.isEmpty(userVideoId))
            params.put("userVideoId", userVideoId);
        // String.valueOf of an int or long is never empty, so actionType and length are always
        // sent; for example, length 0 goes out as "0".
        if (!TextUtils.isEmpty(String.valueOf(actionType)))
            params.put("actionType", String.valueOf(actionType));
        if (!TextUtils.isEmpty(String.valueOf(length)))
            params.put("length", String.valueOf(length));
        // position and maxPosition are sent only when zero or above, so passing -1 leaves either
        // one out.
        if (position >= 0)
            params.put("position", String.valueOf(position));
        if (maxPosition >= 0)
            params.put("maxPosition", String.valueOf(maxPosition));
        // The reply is routed through a Handler on the main looper, so the credit toast and event
        // post below run on the main thread. The caller's handler gets the result afterwards.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.video.studyRecord", Configs.VERSION_1, params, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                // arg2 equal to 0 is treated as a successful reply whose obj is the JSONObject
                // body.
                if (msg.arg2 == 0) {
                    Log.e("shangchuanshichang", "model " + 302);
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    // The toast and event happen only when the body holds both credit and
                    // diffCreditRanking. Only credit's value is read.
                    if (jsonObject != null && jsonObject.has("credit") && jsonObject.has("diffCreditRanking")) {
                        // The toast gets the application context, the credit as a double, and
                        // 1000.
                        new ScoreChangeToast(VolcanoApplication.getInstance(), jsonObject.optDouble("credit"), 1000);
                        EventBusController.BusEvent be = new EventBusController.BusEvent();
                        // The event carries only the code 52 in arg1 for subscribers of
                        // EventBusController.
                        be.arg1 = 52;
                        EventBusController.post(be);
                    }
                }
                // Message.obtain(msg) copies the message because the one being handled is still in
                // use by the Looper and is recycled once handleMessage returns; sending that same
                // instance again would be refused as already in use. The copy is sent whether or
                // not arg2 was 0.
                handler.sendMessage(Message.obtain(msg));
            }
        }, who, JSONObject.class);
    }

    /**
     * Sends the train task id, if non-empty, to the video auto-play action and returns the raw
     * JSONObject reply with the caller's who.
     */
    @Override
    public void studyAutoPlay(int who, String tag, String trainTaskId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(trainTaskId))
            params.put("trainTaskId", trainTaskId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.video.studyAutoPlay", Configs.VERSION_1, params, handler, who, JSONObject.class);
    }

    /**
     * 提交复合资源学习时长
     *
     * @param who
     * @param tag
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param actionId
     * @param userCompoundId
     * @param actionType
     * @param length
     * @param position
     * @param maxPosition
     * @param handler
     */
    @Override
    public void commitCompoundLength(int who, String tag, String userId, String projectId, String trainId, String trainTaskId, String actionId, String userCompoundId, int actionType, long length, long position, int maxPosition, Handler handler) {
        Map<String, String> params = new HashMap<>();
        // Same fallback order as commitVideoLength: the current user's id first, then the caller's
        // userId if non-empty.
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        if (!TextUtils.isEmpty(userId))
            params.put("userId", userId);
        if (!TextUtils.isEmpty(projectId))
            params.put("projectId", projectId);
        if (!TextUtils.isEmpty(trainId))
            params.put("trainId", trainId);
        if (!TextUtils.isEmpty(trainTaskId))
            params.put("trainTaskId", trainTaskId);
        if (!TextUtils.isEmpty(actionId))
            params.put("actionId", actionId);
        if (!TextUtils.isEmpty(userCompoundId))
            params.put("userCompoundId", userCompoundId);
        if (!TextUtils.isEmpty(String.valueOf(actionType)))
            params.put("actionType", String.valueOf(actionType));
        if (!TextUtils.isEmpty(String.valueOf(length)))
            params.put("length", String.valueOf(length));
        // Unlike the video version, position is always sent, a negative one included, because its
        // text is never empty. maxPosition is still dropped when negative.
        if (!TextUtils.isEmpty(String.valueOf(position)))
            params.put("position", String.valueOf(position));
        if (maxPosition >= 0)
            params.put("maxPosition", String.valueOf(maxPosition));
        // This wrapper shows the credit toast but posts no EventBusController event, unlike
        // commitVideoLength.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.compound.studyRecord", Configs.VERSION_1, params, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    if (jsonObject != null && jsonObject.has("credit") && jsonObject.has("diffCreditRanking")) {
                        new ScoreChangeToast(VolcanoApplication.getInstance(), jsonObject.optDouble("credit"), 1000);
                    }
                }
                // As in the video version of this method, the caller's handler is told of every
                // reply, a failed compound record too.
                handler.sendMessage(Message.obtain(msg));
            }
        }, who, JSONObject.class);
    }

    /**
     * 判断是否已报名
     *
     * @param tag
     * @param userId
     * @param trainId
     * @param trainTaskId
     * @param handler
     */
    @Override
    public void getIsSignUp(String tag, String userId, String trainId, String trainTaskId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        // Starts from the current user and lets a non-empty userId replace it, so the check can be
        // run for another user.
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        if (!TextUtils.isEmpty(userId))
            params.put("userId", userId);
        if (!TextUtils.isEmpty(trainId))
            params.put("trainId", trainId);
        if (!TextUtils.isEmpty(trainTaskId))
            params.put("trainTaskId", trainTaskId);
        // Sent under VERSION_1 with who fixed at 0; getIsSignUpFace uses the same action under
        // VERSION_2.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.course.exist", Configs.VERSION_1, params, handler, 0, JSONObject.class);

    }

    /**
     * Checks sign-up with the same action as getIsSignUp but under VERSION_2, with extra courseId
     * and projectId filters. There is no current-user fallback, so an empty userId is simply left
     * out. who is fixed at 0.
     */
    @Override
    public void getIsSignUpFace(String tag, String userId, String trainId, String trainTaskId, String courseId, String projectId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId))
            params.put("userId", userId);
        if (!TextUtils.isEmpty(trainId))
            params.put("trainId", trainId);
        if (!TextUtils.isEmpty(trainTaskId))
            params.put("trainTaskId", trainTaskId);
        if (!TextUtils.isEmpty(courseId))
            params.put("courseId", courseId);
        if (!TextUtils.isEmpty(projectId))
            params.put("projectId", projectId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.course.exist", Configs.VERSION_2, params, handler, 0, JSONObject.class);
    }

    /**
     * Looks up a course's passed state. Unlike most methods here, who is the last parameter. Both
     * ids are sent as given, and the reply is read as CourseGetStudySateEntity.
     */
    @Override
    public void getCourseState(String tag, String userId, String courseId, Handler handler, int who) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("courseId", courseId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.course.getPassed", Configs.VERSION_1, params, handler, who, CourseGetStudySateEntity.class);
    }

    /**
     * 首页推荐课程反馈
     *
     * @param who
     * @param tag
     * @param order
     * @param userName
     * @param courseId
     * @param feedback
     * @param handler
     */
    @Override
    public void recommendFeedback(int who, String tag, int order, String userName, String courseId, int feedback, Handler handler) {
        Map<String, String> params = new HashMap<>();
        // order and feedback go out as decimal text, and the reply is read as
        // HomeCourseRankingEntity.
        params.put("order", String.valueOf(order));
        params.put("userName", userName);
        params.put("courseId", courseId);
        params.put("feedback", String.valueOf(feedback));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.recommendFeedback", Configs.VERSION_1, params, handler, who, HomeCourseRankingEntity.class);
    }

    /**
     * 收藏
     */
    @Override
    public void saveCollection(int who, String tag, String userId, String projectId, String trainId, String trainTaskId, String courseId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        // String.valueOf on a String returns it unchanged, but a null id becomes the text "null"
        // rather than a null value.
        params.put("trainTaskId", String.valueOf(trainTaskId));
        params.put("courseId", String.valueOf(courseId));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.course.saveCollection", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    /**
     * 移除收藏
     */
    @Override
    public void removeCollection(int who, String tag, String userId, String courseId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // As in saveCollection, a null courseId is put as the text "null".
        params.put("courseId", String.valueOf(courseId));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.course.removeCollection", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    /**
     * Loads exam entrance data and, unless isfromFaceCourse is true, may open the score-change
     * screen before handing the parsed entrance data to the caller's handler.
     */
    @Override
    public void studyCourseEntranceData(String tag, String userId, int who, String projectId, String trainId, String trainTaskId, String taskId,boolean isfromFaceCourse, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        params.put("taskId", taskId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.exam.studyCourseEntrance", Configs.VERSION_1, params, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    JSONObject jsonObj = (JSONObject) msg.obj;
                    // The score screen opens only for a successful reply holding both credit and
                    // diffCreditRanking, and never when isfromFaceCourse is true. It receives the
                    // credit as a double and the ranking difference as an int.
                    if(jsonObj!=null && jsonObj.has("credit") && jsonObj.has("diffCreditRanking") && !isfromFaceCourse){
                        ScoreChangeActivity.start(jsonObj.optDouble("credit"), jsonObj.optInt("diffCreditRanking"));
                    }
                    // The JSON is turned back into text and parsed into ExamStudyEntranceEntity,
                    // so on success the caller receives the entity rather than the JSONObject.
                    // This step must follow the credit check, which still needs the JSONObject. On
                    // failure or a null body, obj is passed on unchanged.
                    if(jsonObj!=null)
                        msg.obj = GsonUtil.fromJson(jsonObj.toString(), ExamStudyEntranceEntity.class);
                }
                // A copy is sent for the same reason as in commitVideoLength, and it carries the
                // replaced obj.
                handler.sendMessage(Message.obtain(msg));
            }
        }, who, JSONObject.class);
    }

    /**
     *  进入考试
     * @param tag
     * @param userId
     * @param who
     * @param projectId 项目ID
     * @param trainId  班级ID
     * @param trainTaskId   网络班任务ID
     * @param taskId   网络班课程ID
     * @param handler
     */
    @Override
    public void enterExam(String tag, String userId, int who, String projectId, String trainId, String trainTaskId, String taskId, Handler handler) {
        // All five ids are put as given, with no empty checks.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        params.put("taskId", taskId);
        // The reply comes back as a raw JSONObject with the caller's who.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.exam.studyCourseActivity", Configs.VERSION_1, params, handler, who, JSONObject.class);
    }
}
