/*
 * Turns typed calls for config, version checks, votes, sign-in, pop-up tasks, profiles, follows,
 * permissions, questionnaires and comments into string-keyed parameter maps and hands each to
 * VolcanoHttpUtil, which sends the request asynchronously and reports back through the Handler
 * given with the call. Most methods build a fresh HashMap, choose a service method name and a
 * Configs API version, and name the type the reply is parsed into, either as a Class or as a
 * TypeToken. The class holds no fields, so calls share no state and need no set order. A few
 * methods pick the endpoint from a module type or a boolean, and the sign-in methods send either
 * flagId or expireTime depending on whether fixed is "1". Methods without a who argument pass 0 as
 * the request code.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.ApkVersionEntity;
import net.ralrivel.project.corelib.entity.CandidateEntity;
import net.ralrivel.project.corelib.entity.CheckPermissionEntity;
import net.ralrivel.project.corelib.entity.CommonVoteMiddleEntity;
import net.ralrivel.project.corelib.entity.ConfigCenterEntity;
import net.ralrivel.project.corelib.entity.DiscussMainListEntity;
import net.ralrivel.project.corelib.entity.ListPopTaskListEntity;
import net.ralrivel.project.corelib.entity.MineSettingMessageDetailEntity;
import net.ralrivel.project.corelib.entity.PersonalInformationEntity;
import net.ralrivel.project.corelib.entity.SettingFootprintEntity;
import net.ralrivel.project.corelib.entity.StudyProjectSignEntity;
import net.ralrivel.project.corelib.entity.VoteGetDataAllEntity;
import net.ralrivel.project.corelib.entity.VoteMiddleCheckEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.entity.vote.VoteGetResultEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.ICommonModel;

import org.json.JSONObject;

/**
 * Has no fields, so one instance can serve every call. Each method returns at once, and results
 * reach the caller only through the Handler, tagged with the who value passed in.
 */
public class CommonModelImpl implements ICommonModel {
    /**
     * 获取接口地址
     *
     * @param params
     * @param who
     * @param handler
     */
    @Override
    public void requestInterfaceAddress(Map<String, String> params, int who, Handler handler) {
        // Unlike the other methods, this goes through the config-center request helper and takes
        // the caller's map unchanged. The reply is parsed into ConfigCenterEntity.
        VolcanoHttpUtil.sendConfigCenterAsyncRequest(2, params, handler,
                who, ConfigCenterEntity.class);
    }

    /**
     * 获取版本更新版本
     *
     * @param tag
     * @param params
     * @param who
     * @param handler
     */
    @Override
    public void requestUpdateVersion(String tag, Map<String, String> params, int who, Handler handler) {

        // The anonymous TypeToken subclass keeps the full type at runtime, so the helper can parse
        // the reply as ApkVersionEntity. The endpoint comes from Urls rather than an inline
        // string, and the caller's map is sent as given.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, Urls.APP_GETCURRENTVERSION_URI, Configs.VERSION_1, params, handler,
                who, new TypeToken<ApkVersionEntity>() {
                }
        );
    }

    /**
     * 获取投票数据
     *
     * @param who
     * @param tag
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param taskId
     * @param handler
     * @param type
     */
    @Override
    public void getVoteData(int who, String tag, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler handler, int type) {
        // All five keys are put even when a value is null or empty. HashMap accepts null values,
        // so what goes on the wire for them depends on VolcanoHttpUtil.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        params.put("taskId", taskId);

        // Compares type with each enum's int value. Project and map use different endpoints, both
        // with VERSION_2 and VoteGetDataAllEntity. Any other value, such as MODULE_POP_TASK's,
        // matches no branch, so no request is sent and the Handler gets nothing for this who.
        if (ModuleTypeEnum.MODULE_PROJECT.getValue() == type) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.vote.studyProject", Configs.VERSION_2, params, handler,
                    who, VoteGetDataAllEntity.class);
        } else if (ModuleTypeEnum.MODULE_MAP.getValue() == type) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.vote.studyMap", Configs.VERSION_2, params, handler,
                    who, VoteGetDataAllEntity.class);
        }

    }


    /**
     * 提交投票结果
     *
     * @param tag
     * @param userVoteId
     * @param voteId
     * @param optionIds
     * @param handler
     * @param who
     * @param type
     */
    @Override
    public void commitVoteResult(String tag, String userVoteId, String voteId, String optionIds, Handler handler, int who, int type) {

        // The three values are sent as given. optionIds is a single string, so the caller must
        // already have joined several option ids into the form the server expects.
        Map<String, String> params = new HashMap<>();
        params.put("userVoteId", userVoteId);
        params.put("voteId", voteId);
        params.put("optionIds", optionIds);

        // Project and map send the same request: same endpoint, version and response type. Only
        // the pop-task type uses a separate submit endpoint. A type matching none of the three
        // sends nothing.
        if (ModuleTypeEnum.MODULE_PROJECT.getValue() == type) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.vote.studySubmit", Configs.VERSION_1, params, handler,
                    who, CommonEntity.class);
        } else if (ModuleTypeEnum.MODULE_MAP.getValue() == type) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.vote.studySubmit", Configs.VERSION_1, params, handler,
                    who, CommonEntity.class);
        } else if (ModuleTypeEnum.MODULE_POP_TASK.getValue() == type) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.vote.submit", Configs.VERSION_1, params, handler,
                    who, CommonEntity.class);
        }
    }

    /**
     * 获取投票页面结果
     *
     * @param tag
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param taskId
     * @param handler
     * @param who
     * @param type
     */
    @Override
    public void getVoteResult(String tag, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler handler, int who, int type) {

        // Builds the same five keys as getVoteData, so the view request names the vote the same
        // way the fetch did.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("trainTaskId", trainTaskId);
        params.put("taskId", taskId);

        // Both branches post the identical studyView request with VERSION_1. Any other type,
        // pop-task included, sends no request.
        if (ModuleTypeEnum.MODULE_PROJECT.getValue() == type) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.vote.studyView", Configs.VERSION_1, params, handler,
                    who, VoteGetResultEntity.class);
        } else if (ModuleTypeEnum.MODULE_MAP.getValue() == type) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.vote.studyView", Configs.VERSION_1, params, handler,
                    who, VoteGetResultEntity.class);
        }
    }

    /**
     * 获取投票时间
     *
     * @param tag
     * @param taskId
     * @param handler
     * @param who
     */
    @Override
    public void getVoteTime(String tag, String taskId, Handler handler, int who) {
        // Only taskId is sent, and the reply is parsed into CommonVoteMiddleEntity.
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.vote.studyProjectGet", Configs.VERSION_1, params, handler,
                who, CommonVoteMiddleEntity.class);
    }

    /**
     * 投票校验
     *
     * @param tag
     * @param userId
     * @param projectId
     * @param trainId
     * @param taskId
     * @param handler
     * @param who
     */
    @Override
    public void getVoteCheck(String tag, String userId, String projectId, String trainId, String taskId, Handler handler, int who) {
        // Sends four ids and, unlike getVoteData, no trainTaskId. The check result is parsed into
        // VoteMiddleCheckEntity.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("projectId", projectId);
        params.put("trainId", trainId);
        params.put("taskId", taskId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.vote.studyProjectCheck", Configs.VERSION_1, params, handler,
                who, VoteMiddleCheckEntity.class);
    }

    /**
     * 获取抽奖候选人信息
     *
     * @param tag
     * @param lotteryId
     * @param userId
     * @param projectId
     * @param handler
     * @param who
     */
    @Override
    public void getLotteryCandidate(String tag, String lotteryId, String userId, String projectId, Handler handler, int who) {

        // All three ids are always put, null or not, and the reply is parsed into CandidateEntity.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("projectId", projectId);
        params.put("lotteryId", lotteryId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.lottery.candidateGet", Configs.VERSION_1, params, handler,
                who, CandidateEntity.class);
    }

    /**
     * 活动签到
     *
     * @param tag
     * @param extraActivitySignScheduleId
     * @param trainActivityId
     * @param expireTime
     * @param userId
     * @param handler
     * @param who
     */
    @Override
    public void studyProjectSign(String tag, String extraActivitySignScheduleId, String trainActivityId, String expireTime, String userId, Handler handler, int who) {
        // This VERSION_1 form always sends expireTime and has no fixed/flagId choice.
        Map<String, String> params = new HashMap<>();
        params.put("extraActivitySignScheduleId", extraActivitySignScheduleId);
        params.put("trainActivityId", trainActivityId);
        params.put("expireTime", expireTime);
        params.put("userId", userId);

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.extra.studyProjectSign", Configs.VERSION_1, params, handler,
                who, StudyProjectSignEntity.class);
    }

    /**
     * 活动签到（新）
     *
     * @param tag
     * @param extraActivityId
     * @param trainActivityId
     * @param fixed
     * @param flagIdOrexpireTime fixed 为 "1" 时作为 flagId，否则作为 expireTime
     * @param userId
     * @param handler
     * @param who
     */
    @Override
    public void studyProjectSignNew(String tag, String extraActivityId, String trainActivityId, String fixed, String flagIdOrexpireTime, String userId, Handler handler, int who) {
        // Same endpoint as studyProjectSign but with VERSION_2, keyed by extraActivityId instead
        // of extraActivitySignScheduleId, and with the fixed flag added.
        Map<String, String> params = new HashMap<>();
        params.put("extraActivityId", extraActivityId);
        params.put("trainActivityId", trainActivityId);
        params.put("fixed", fixed);
        // One argument fills one of two keys. With fixed "1" and value "abc", the map gets
        // fixed="1", flagId="abc". With fixed "0", null or anything else, "1".equals returns false
        // and the value goes under expireTime. The map never holds both keys.
        if ("1".equals(fixed)) {
            params.put("flagId", flagIdOrexpireTime);
        } else {
            params.put("expireTime", flagIdOrexpireTime);
        }
        params.put("userId", userId);

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.study.activity.extra.studyProjectSign", Configs.VERSION_2, params, handler,
                who, StudyProjectSignEntity.class);
    }

    /**
     * 点名签到
     *
     * @param tag
     * @param courseId
     * @param batchId
     * @param userId
     * @param fixed
     * @param flagId
     * @param expireTime
     * @param trainTaskId
     * @param handler
     * @param who
     */
    @Override
    public void faceCourseSign(String tag, String courseId, String batchId, String userId, String fixed,
                               String flagId, String expireTime, String trainTaskId, Handler handler, int who) {
        // Course, batch, user and fixed are always put. trainTaskId is added after the flag
        // branch.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("batchId", batchId);
        params.put("userId", userId);
        params.put("fixed", fixed);
        // Only one of flagId and expireTime is sent, chosen by fixed being exactly "1". The other
        // argument is ignored. For example, with fixed "0", flagId is dropped even if non-null.
        if ("1".equals(fixed)) {
            params.put("flagId", flagId);
        } else {
            params.put("expireTime", expireTime);
        }
        params.put("trainTaskId", trainTaskId);

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.offlinecourse.signOn", Configs.VERSION_1, params, handler,
                who, StudyProjectSignEntity.class);
    }

    /**
     * 点名签退
     *
     * @param tag
     * @param courseId
     * @param batchId
     * @param userId
     * @param fixed
     * @param flagId
     * @param expireTime
     * @param trainTaskId
     * @param handler
     * @param who
     */
    @Override
    public void faceCourseSignOut(String tag, String courseId, String batchId, String userId, String fixed,
                                  String flagId, String expireTime, String trainTaskId, Handler handler, int who) {
        // Builds the same map as faceCourseSign. Only the endpoint differs, signOff instead of
        // signOn, and the reply type is the same StudyProjectSignEntity.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("batchId", batchId);
        params.put("userId", userId);
        params.put("fixed", fixed);
        // The same fixed rule as sign-in applies: "1" sends flagId, and any other value, null
        // included, sends expireTime.
        if ("1".equals(fixed)) {
            params.put("flagId", flagId);
        } else {
            params.put("expireTime", expireTime);
        }
        params.put("trainTaskId", trainTaskId);

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.offlinecourse.signOff", Configs.VERSION_1, params, handler,
                who, StudyProjectSignEntity.class);
    }

    /**
     * 获取弹窗任务列表
     *
     * @param tag
     * @param userId
     * @param handler
     */
    @Override
    public void getlistPopTask(String tag, String userId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);

        // Passes 0 as the request code because this method takes no who. The TypeToken keeps the
        // List element type, so the reply is parsed as a list of ListPopTaskListEntity.TaskEntity
        // rather than a single object.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.home.listPopTask", Configs.VERSION_1, params, handler,
                0, new TypeToken<List<ListPopTaskListEntity.TaskEntity>>() {
                }
        );
    }

    /**
     * 获取调用内容URL
     *
     * @param tag
     * @param type
     * @param userId
     * @param popTaskId
     * @param handler
     */
    @Override
    public void votePGetUrlData(String tag, String type, String userId, String popTaskId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("popTaskId", popTaskId);
        params.put("type", type);
        params.put("userId", userId);

        // Also uses request code 0 and parses the pop-task content into VoteGetDataAllEntity, the
        // same type the vote data calls use.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.home.getPopTask", Configs.VERSION_1, params, handler,
                0, VoteGetDataAllEntity.class
        );
    }

    /**
     * 获取浏览页面数据
     *
     * @param tag
     * @param userId
     * @param studentUserId
     * @param pageNo
     * @param pageSize
     * @param handler
     * @param who
     */
    @Override
    public void getCommonFootprintData(String tag, String userId, String studentUserId, int pageNo, int pageSize, Handler handler, int who) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("studentUserId", studentUserId);
        // The paging ints are turned into strings and always sent. Unlike getDiscussList, a pageNo
        // of 0 or less is still put, as "0" for example.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.student.listTrack", Configs.VERSION_1, params, handler,
                who, SettingFootprintEntity.class);
    }

    /**
     * 获取其他人个人主页信息
     *
     * @param tag
     * @param studentUserId
     * @param userId
     * @param handler
     * @param who
     */
    @Override
    public void getOtherInformation(String tag, String studentUserId, String userId, Handler handler, int who) {
        Map<String, String> params = new HashMap<>();
        params.put("studentUserId", studentUserId);
        params.put("userId", userId);
        // Both ids are sent as given, and the reply is parsed into PersonalInformationEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.student.get", Configs.VERSION_1, params, handler,
                who, PersonalInformationEntity.class);
    }

    /**
     * 关注TA
     *
     * @param tag
     * @param userId
     * @param followedUserId
     * @param handler
     * @param who
     */
    @Override
    public void focusOnOtherSave(String tag, String userId, String followedUserId, Handler handler, int who) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("followedUserId", followedUserId);
        // Follow and unfollow take the same two keys and the same reply type. They differ only in
        // endpoint, followSave here and followRemove below.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.person.followSave", Configs.VERSION_1, params, handler,
                who, PersonalInformationEntity.class);
    }

    /**
     * 取关
     *
     * @param tag
     * @param userId
     * @param followedUserId
     * @param handler
     * @param who
     */
    @Override
    public void focusOnOtherCancel(String tag, String userId, String followedUserId, Handler handler, int who) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("followedUserId", followedUserId);
        // Mirrors focusOnOtherSave, including the PersonalInformationEntity reply type.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.person.followRemove", Configs.VERSION_1, params, handler,
                who, PersonalInformationEntity.class);
    }

    /**
     * Sends the caller's map unchanged with request code 0 and asks for the reply as a plain
     * JSONObject rather than an entity class.
     */
    @Override
    public void getAppletQrcode(String tag, Map<String, String> params, Handler handler) {
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.wechat.getAppletQrcode", Configs.VERSION_1, params, handler,
                0, JSONObject.class);
    }

    /**
     * 检测权限
     *
     * @param tag
     * @param precontentId
     * @param precontentType
     * @param handler
     * @param who
     */
    @Override
    public void checkPermission(String tag, String precontentId, int precontentType, Handler handler, int who) {
        Map<String, String> params = new HashMap<>();
        params.put("precontentId", precontentId);
        // The int type is sent as its decimal string; for example, 3 becomes "3".
        params.put("precontentType", String.valueOf(precontentType));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.market.project.checkPermission", Configs.VERSION_1, params, handler,
                who, CheckPermissionEntity.class);
    }

    /**
     * 查询问卷状态
     *
     * @param tag
     * @param questionnaireId
     * @param handler
     * @param who
     */
    @Override
    public void checkToDoTaskQuestionnaire(String tag, String questionnaireId, Handler handler, int who) {
        Map<String, String> params = new HashMap<>();
        params.put("questionnaireId", questionnaireId);
        // Only the questionnaire id is sent, and the state comes back parsed into
        // MineSettingMessageDetailEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.schedule.checkQuestionnaireState", Configs.VERSION_1, params, handler,
                who, MineSettingMessageDetailEntity.class);
    }

    /**
     * 获取评论列表信息
     *
     * @param who
     * @param tag
     * @param isAll 为 true 时获取全部评论，否则只获取自己的评论
     * @param projectId
     * @param userId
     * @param trainId
     * @param trainTaskId
     * @param pageNo
     * @param pageSize
     * @param handler
     */
    @Override
    public void getDiscussList(int who, String tag, boolean isAll, String projectId, String userId, String trainId, String trainTaskId, int pageNo, int pageSize, Handler handler) {

        // Only non-empty values are sent. TextUtils.isEmpty is true for both null and "", so such
        // ids are left out of the map entirely, not sent blank.
        Map<String, String> params = new HashMap<>();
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
        // Paging keys are added only when positive. pageNo 2 sends "2", while pageNo 0 or -1
        // leaves the key out.
        if (pageNo > 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        if (pageSize > 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }

        String uri;
        // isAll picks the endpoint. true lists all comments, and false lists only the user's own
        // via myList. Both use VERSION_1 and DiscussMainListEntity.
        if (isAll) {
            uri = "volcano.volbeacon.specialTopic.comment.list";
        } else {
            uri = "volcano.volbeacon.specialTopic.comment.myList";
        }
        VolcanoHttpUtil.sendAsyncPostRequest(tag, uri, Configs.VERSION_1, params, handler,
                who, DiscussMainListEntity.class);
    }

    /**
     * 点赞
     *
     * @param who
     * @param tag
     * @param moduleType
     * @param commentId
     * @param userId
     * @param handler
     */
    @Override
    public void thumbUpForComment(int who, String tag, ModuleTypeEnum moduleType, String commentId, String userId, Handler handler) {

        // As in getDiscussList, an empty or null commentId or userId is omitted rather than sent.
        // With both empty, the request goes out with an empty map.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(commentId)) {
            params.put("commentId", commentId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }


        String uri;

        // The endpoint is fixed and does not depend on any argument.
        uri = "volcano.volbeacon.comment.supportSave";

        VolcanoHttpUtil.sendAsyncPostRequest(tag, uri, Configs.VERSION_1, params, handler,
                who, CommonEntity.class);

    }

    /**
     * 取消点赞
     *
     * @param who
     * @param tag
     * @param moduleType
     * @param commentId
     * @param userId
     * @param handler
     */
    @Override
    public void cancelThumbUpForComment(int who, String tag, ModuleTypeEnum moduleType, String commentId, String userId, Handler handler) {

        // Same key rule as thumbUpForComment; only the insertion order differs, which a HashMap
        // does not keep anyway.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        if (!TextUtils.isEmpty(commentId)) {
            params.put("commentId", commentId);
        }
        String uri;

        uri = "volcano.volbeacon.comment.supportCancel";

        // The cancel reply is parsed into DiscussMainListEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, uri, Configs.VERSION_1, params, handler,
                who, DiscussMainListEntity.class);

    }

    /**
     * 删除自己的评论
     *
     * @param who
     * @param tag
     * @param moduleType
     * @param commentId
     * @param handler
     */
    @Override
    public void deleteDiscuss(int who, String tag, ModuleTypeEnum moduleType, String commentId, Handler handler) {
        // Only commentId is sent, and only when non-empty. A null or "" id posts an empty map to
        // the delete endpoint.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(commentId)) {
            params.put("commentId", commentId);
        }
        String uri;

        uri = "volcano.volbeacon.comment.delete";

        VolcanoHttpUtil.sendAsyncPostRequest(tag, uri, Configs.VERSION_1, params, handler,
                who, CommonEntity.class);

    }
}
