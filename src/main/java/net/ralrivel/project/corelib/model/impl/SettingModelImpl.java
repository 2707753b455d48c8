/*
 * Turns each profile, message, points and account call into one remote request. A method fills a
 * fresh HashMap of string parameters, picks a dotted service method name and an API version from
 * Configs, and hands these to VolcanoHttpUtil.sendAsyncPostRequest. It also passes along the
 * caller's tag, Handler, what code and the type expected for the reply. Nothing is returned and no
 * state is kept between calls, so this class enforces no call order; replies are left to
 * VolcanoHttpUtil and the Handler. The head image upload is the one different call: it goes
 * through VolcanoHttpUtil.upload to a full URL built from HttpRootUrlManager.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.dictionary.AppTypeEnum;
import net.ralrivel.project.corelib.entity.AreaAndUserTagsEntity;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.entity.HomeResourceEntity;
import net.ralrivel.project.corelib.entity.IsExistMobileEntity;
import net.ralrivel.project.corelib.entity.MessageTodoTaskListEntity;
import net.ralrivel.project.corelib.entity.MineAbilityEntity;
import net.ralrivel.project.corelib.entity.MineFocusTopicEntity;
import net.ralrivel.project.corelib.entity.MineGiftContentEntity;
import net.ralrivel.project.corelib.entity.MineGiftEntity;
import net.ralrivel.project.corelib.entity.MineInformationEntity;
import net.ralrivel.project.corelib.entity.MineIntegralDetailEntity;
import net.ralrivel.project.corelib.entity.MineIntegralLevelEntity;
import net.ralrivel.project.corelib.entity.MineIntegralListEntity;
import net.ralrivel.project.corelib.entity.MineIntegralRulesEntity;
import net.ralrivel.project.corelib.entity.MinePointsForEntity;
import net.ralrivel.project.corelib.entity.MineReleaseDynamicEntity;
import net.ralrivel.project.corelib.entity.MineReleasePKEntity;
import net.ralrivel.project.corelib.entity.MineSettingFocusOnStudentEntity;
import net.ralrivel.project.corelib.entity.MineSettingInformationAddLabelEntity;
import net.ralrivel.project.corelib.entity.MineSettingInterestEntity;
import net.ralrivel.project.corelib.entity.MineSettingInterestInfoPagingEntity;
import net.ralrivel.project.corelib.entity.MineSettingMessageDetailEntity;
import net.ralrivel.project.corelib.entity.MineSignDetailEntity;
import net.ralrivel.project.corelib.entity.MineSignStateEntity;
import net.ralrivel.project.corelib.entity.NewSettingInformationEntity;
import net.ralrivel.project.corelib.entity.ProjectCheckEntity;
import net.ralrivel.project.corelib.entity.SettingFootprintCourseIdEntity;
import net.ralrivel.project.corelib.entity.SettingFootprintEntity;
import net.ralrivel.project.corelib.entity.SettingMineCreditsEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageAnnouncementEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageSystemEntity;
import net.ralrivel.project.corelib.entity.SettingUploadHeadImgEntity;
import net.ralrivel.project.corelib.entity.SettingUploadImageHeadEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.ISettingModel;

import org.json.JSONObject;

/**
 * Has no fields, so nothing carries over from one call to the next. Each request method builds its
 * own parameter map, except uploadHeadImgGetFileName, which forwards the maps it is given. Numeric
 * arguments are turned into strings with String.valueOf before they enter a map.
 */
public class SettingModelImpl implements ISettingModel {
    /**
     * Requests one page of announcements at VERSION_2, while the announcement detail and read-all
     * calls further down use VERSION_1. The paging ints become strings, so pageNo 1 and pageSize
     * 20 are sent as "1" and "20". HashMap keeps null values, so a null userId is stored as is,
     * and what happens to it is up to VolcanoHttpUtil.
     */
    @Override
    public void getMessageAnnouncementData(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.notice.list", Configs.VERSION_2, parmars, handler, what, SettingMineMessageAnnouncementEntity.class);
    }

    /**
     * Reverses giveALikeList. It uses the same askId and userId keys but calls ask.supportCancel
     * instead of ask.supportSave, and both expect a CommonEntity reply.
     */
    @Override
    public void cancelSupportQAList(String tag, String askId, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("askId", askId);
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.ask.supportCancel", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);
    }

    /**
     * Marks one to-do entry as read.
     */
    @Override
    public void updateTodoMessageFlag(String tag, String scheduledId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        // The argument is named scheduledId, but the server gets it under the key "scheduleId".
        parmars.put("scheduleId", scheduledId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.schedule.updateReadFlag", Configs.VERSION_1, parmars, handler, what, FindQAListEntity.class);
    }

    /**
     * Fetches the user's followed questions page by page. The map carries only userId, pageNo and
     * pageSize.
     */
    @Override
    public void getQAListUrlData(String tag, String userId, String title, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.askFollowList", Configs.VERSION_1, parmars, handler, what, FindQAListEntity.class);
    }

    /**
     * Sends the caller's content string under "content", next to the user and paging keys, and
     * expects a SpeakVideoEntity reply.
     */
    @Override
    public void getSpeakList(String tag, String userId, String content, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("content", content);
        parmars.put("userId", userId);
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.speak.list", Configs.VERSION_1, parmars, handler, what, SpeakVideoEntity.class);
    }

    /**
     * Fetches followed topics page by page. The title argument is sent under "title" together with
     * userId and the paging values.
     */
    @Override
    public void getTopicList(String tag, String title, String userId, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("title", title);
        parmars.put("userId", userId);
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.topic.followList", Configs.VERSION_1, parmars, handler, what, MineFocusTopicEntity.class);
    }

    /**
     * Unfollows one topic through topic.followRemove, sending the topicId and userId as given.
     */
    @Override
    public void removeTopic(String tag, String topicId, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("topicId", topicId);
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.topic.followRemove", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);
    }

    /**
     * The type argument picks the reply type and is also sent to the server as "etype".
     */
    @Override
    public void getMineReleaseDynamic(String tag, String userId, int type, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("etype", String.valueOf(type));
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        // Both branches call the same service method, user.blog.list, with the same map; only the
        // reply type differs. A type of 11 selects MineReleaseDynamicEntity and 8 selects
        // MineReleasePKEntity. Any other value, for example 5, matches neither branch, so no
        // request goes out and this call gives the Handler nothing under this what code.
        if (11 == type) {
            //动态
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.blog.list", Configs.VERSION_1, parmars, handler, what, MineReleaseDynamicEntity.class);
        } else if (8 == type) {
            //PK
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.blog.list", Configs.VERSION_1, parmars, handler, what, MineReleasePKEntity.class);

        }

    }

    /**
     * Fetches the user's prizes page by page from user.prize.list.
     */
    @Override
    public void getMineGiftList(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.prize.list", Configs.VERSION_1, parmars, handler, what, MineGiftEntity.class);
    }

    /**
     * Uses the same key set as the prize list but calls user.product.list and expects
     * MinePointsForEntity.
     */
    @Override
    public void getMinePointsForList(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.product.list", Configs.VERSION_1, parmars, handler, what, MinePointsForEntity.class);
    }

    /**
     * Fetches one prize.
     */
    @Override
    public void getMineGiftContent(String tag, String prizeId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        // The argument prizeId is sent under the key "userPrizeId".
        parmars.put("userPrizeId", prizeId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.prize.get", Configs.VERSION_1, parmars, handler, what, MineGiftContentEntity.class);

    }

    /**
     * Takes no parameters; it sends an empty map at VERSION_3 to score.ruleList.
     */
    @Override
    public void getScoreRuleList(String tag, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.score.ruleList", Configs.VERSION_3, parmars, handler, what, MineIntegralRulesEntity.class);
    }

    /**
     * Fetches one page of the user's credit history from user.credit.list.
     */
    @Override
    public void getUserCreditsList(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.credit.list", Configs.VERSION_1, parmars, handler, what, MineIntegralListEntity.class);
    }

    /**
     * Sends only userId to user.base.scoreDetail.
     */
    @Override
    public void getIntegralDetail(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.base.scoreDetail", Configs.VERSION_1, parmars, handler, what, MineIntegralDetailEntity.class);
    }

    /**
     * Calls creditrank.list. getIntegralLevelRank below calls rank.list but expects the same
     * MineIntegralLevelEntity reply, so a caller that issues both on one Handler can tell the
     * replies apart only by the what codes it passes.
     */
    @Override
    public void getIntegralRank(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.creditrank.list", Configs.VERSION_1, parmars, handler, what, MineIntegralLevelEntity.class);
    }

    /**
     * Calls the rank list with the same single userId key as getIntegralRank.
     */
    @Override
    public void getIntegralLevelRank(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.rank.list", Configs.VERSION_1, parmars, handler, what, MineIntegralLevelEntity.class);
    }

    /**
     * Reads the user's sign state from user.sign.state at VERSION_1.
     */
    @Override
    public void getSignState(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.sign.state", Configs.VERSION_1, parmars, handler, what, MineSignStateEntity.class);
    }

    /**
     * Records a sign through user.sign.save at VERSION_2.
     */
    @Override
    public void saveSign(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        // The platform value is filled in here from AppTypeEnum.Android rather than taken from the
        // caller, so every sign sent through this method carries the Android value as a string.
        parmars.put("platform", String.valueOf(AppTypeEnum.Android.getValue()));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.sign.save", Configs.VERSION_2, parmars, handler, what, CommonEntity.class);
    }

    /**
     * Fetches the user's sign records from user.sign.dayList, keyed by userId alone.
     */
    @Override
    public void getSignDetail(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.sign.dayList", Configs.VERSION_1, parmars, handler, what, MineSignDetailEntity.class);
    }

    /**
     * Fetches one page of home resources.
     */
    @Override
    public void getKnowledgeList(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        // Passes a Gson TypeToken instead of a Class, which selects the TypeToken overload of
        // sendAsyncPostRequest. The empty braces make an anonymous subclass, which Gson requires
        // because the TypeToken constructor is protected.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.home.resourceList", Configs.VERSION_1, parmars, handler, what, new TypeToken<HomeResourceEntity>() {
        });
    }

    /**
     * Sends userId and courseId to user.track.getCourseInfo, the same service group as the
     * footprint list in getFootprintUrlData.
     */
    @Override
    public void getCourseId(String tag, String userId, String courseId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("courseId", courseId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.track.getCourseInfo", Configs.VERSION_1, parmars, handler, what, SettingFootprintCourseIdEntity.class);
    }

    /**
     * Reads the profile from user.info.get. saveSettingInformationData, updateH3cUserInfo,
     * getH3cUserInfo and bindingPhone all expect the same NewSettingInformationEntity reply type.
     */
    @Override
    public void getSettingInformationData(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.info.get", Configs.VERSION_1, parmars, handler, what, NewSettingInformationEntity.class);
    }

    /**
     * Sends only email, address and gender, each as the string given, plus userId, to
     * user.info.update.
     */
    @Override
    public void saveSettingInformationData(String tag, String email, String userId, String address, String gender, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("email", email);
        parmars.put("userId", userId);
        parmars.put("address", address);
        parmars.put("gender", gender);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.info.update", Configs.VERSION_1, parmars, handler, what, NewSettingInformationEntity.class);
    }

    /**
     * Sends the extended profile to h3c.user.info.update. All twelve values, userId included, are
     * put in the map as the caller passes them, with no checks or conversion here.
     */
    @Override
    public void updateH3cUserInfo(String tag, String email, String userId, String address, String gender, String realName, String birthday, String provinceCode, String cityCode, String levelCodes, String ecologicalTypes, String responsibleIndustries, String workExperience, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("email", email);
        parmars.put("userId", userId);
        parmars.put("address", address);
        parmars.put("gender", gender);
        parmars.put("realName", realName);
        parmars.put("birthday", birthday);
        parmars.put("provinceCode", provinceCode);
        parmars.put("cityCode", cityCode);
        parmars.put("levelCodes", levelCodes);
        parmars.put("ecologicalTypes", ecologicalTypes);
        parmars.put("responsibleIndustries", responsibleIndustries);
        parmars.put("workExperience", workExperience);
        // Log.i writes the whole map, through HashMap.toString, under the log tag "params" before
        // the request is sent.
        Log.i("params", " params  ==  " + parmars.toString());
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.h3c.user.info.update", Configs.VERSION_1, parmars, handler, what, NewSettingInformationEntity.class);
    }

    /**
     * Asks user.info.getValidCode for a code for the given mobile. Here the caller passes
     * platform, whereas saveSign fills platform in itself.
     */
    @Override
    public void getPhoneCode(String tag, String mobile, String userId, String platform, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("mobile", mobile);
        parmars.put("userId", userId);
        parmars.put("platform", platform);
        // needExist is always sent as the fixed string "2", whatever the arguments.
        parmars.put("needExist", "2");
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.info.getValidCode", Configs.VERSION_1, parmars, handler, what, IsExistMobileEntity.class);
    }

    /**
     * Sends the mobile number with the validCode to user.info.subimtBinding. Nothing in this class
     * links the call to getPhoneCode, so the caller must supply the code itself.
     */
    @Override
    public void bindingPhone(String tag, String userId, String mobile, String validCode, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("mobile", mobile);
        parmars.put("validCode", validCode);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.info.subimtBinding", Configs.VERSION_1, parmars, handler, what, NewSettingInformationEntity.class);
    }

    /**
     * Asks for a vote result using userId and voteId. This is the only request here that names
     * JSONObject as its reply type instead of an entity class.
     */
    @Override
    public void checkVoteCommit(String tag, String userId, String voteId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("voteId", voteId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.schedule.getVoteResult", Configs.VERSION_1, parmars, handler, what, JSONObject.class);
    }

    /**
     * Takes pageSize before pageNo, the reverse of the other paged methods here. Both are int, so
     * the compiler will not catch a call site that swaps them.
     */
    @Override
    public void getMineFocusOnStudent(String tag, String userId, int pageSize, int pageNo, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("pageSize", String.valueOf(pageSize));
        parmars.put("pageNo", String.valueOf(pageNo));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.person.followList", Configs.VERSION_1, parmars, handler, what, MineSettingFocusOnStudentEntity.class);
    }


    /**
     * Checks the state of a questionnaire.
     */
    @Override
    public void checkToDoTaskQuestionnaire(String tag, String questionnairetId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        // The argument questionnairetId is sent under the key "questionnaireId". The reply type is
        // MineSettingMessageDetailEntity, the same as for the announcement detail call.
        parmars.put("questionnaireId", questionnairetId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.schedule.checkQuestionnaireState", Configs.VERSION_1, parmars, handler, what, MineSettingMessageDetailEntity.class);
    }

    /**
     * Sends only projectId to project.check and expects a ProjectCheckEntity reply.
     */
    @Override
    public void checkProjectIsEditing(String tag, String projectId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("projectId", projectId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.project.check", Configs.VERSION_1, parmars, handler, what, ProjectCheckEntity.class);
    }

    /**
     * Starts a run of bulk message calls that ends with setAllReadSystemMessage. Each sends only
     * userId and expects CommonEntity; they differ only in the service method: schedule.removeAll,
     * schedule.updateAllReadFlag, notice.updateAllRead, systemMessage.removeAll and
     * systemMessage.updateAllReadFlag.
     */
    @Override
    public void deleteAllToDoMessage(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.schedule.removeAll", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);
    }

    @Override
    public void setAllReadToDoMessage(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.schedule.updateAllReadFlag", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);

    }

    /**
     * Announcements have a mark-all-read call here but no delete-all call, unlike to-do and system
     * messages.
     */
    @Override
    public void setAllReadAnnouncementMessage(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.notice.updateAllRead", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);

    }

    @Override
    public void deleteAllSystemMessage(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.systemMessage.removeAll", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);
    }

    @Override
    public void setAllReadSystemMessage(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.systemMessage.updateAllReadFlag", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);
    }

    /**
     * Identifies the user by userName rather than userId. The int inferType is sent as text, so 2
     * becomes "2", and the reply is expected as MineAbilityEntity.
     */
    @Override
    public void getDiagnosticReport(String tag, String userName, int inferType, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userName", userName);
        parmars.put("inferType", String.valueOf(inferType));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.smartpushurl", Configs.VERSION_1, parmars, handler, what, MineAbilityEntity.class);
    }

    /**
     * Sends an empty map to selfassessstate; only the tag, Handler and what code vary between
     * calls.
     */
    @Override
    public void getChangeAssessstate(String tag, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.selfassessstate", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);
    }

    /**
     * The id argument is sent under the key "noticeId".
     */
    @Override
    public void getMessageDetailAnnouncementData(String tag, String id, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("noticeId", id);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.notice.get", Configs.VERSION_1, parmars, handler, what, MineSettingMessageDetailEntity.class);
    }

    /**
     * Sends only the paging values, with no user key, to tag.peopleList.
     */
    @Override
    public void getInterestListData(String tag, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.tag.peopleList", Configs.VERSION_1, parmars, handler, what, MineSettingInterestEntity.class);
    }

    /**
     * Calls user.tag.contentSave with userId and tags, exactly as saveGoodAtData does, so the two
     * methods send identical requests for the same arguments.
     */
    @Override
    public void saveInterestData(String tag, String userId, String tags, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("tags", tags);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.tag.contentSave", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);
    }

    /**
     * Sends an empty map at VERSION_3 to tag.contentList and expects
     * MineSettingInterestInfoPagingEntity.
     */
    @Override
    public void getGoodAtListData(String tag, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.tag.contentList", Configs.VERSION_3, parmars, handler, what, MineSettingInterestInfoPagingEntity.class);
    }

    /**
     * Uses the same service method and keys as saveInterestData.
     */
    @Override
    public void saveGoodAtData(String tag, String userId, String tags, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("tags", tags);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.tag.contentSave", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);
    }

    /**
     * Reads the base profile from user.base.get. commitMineInformationData below writes to
     * user.base.update.
     */
    @Override
    public void getMineInformationData(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.base.get", Configs.VERSION_1, parmars, handler, what, MineInformationEntity.class);
    }

    /**
     * Converts the int gender and synced values to strings; the other five strings pass through
     * unchanged. The reply type is CommonEntity, not MineInformationEntity.
     */
    @Override
    public void commitMineInformationData(String tag, String userId, int gender, String telephone, String email, String certificateNo, String tags, String contentTags, int synced, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("gender", String.valueOf(gender));
        parmars.put("telephone", telephone);
        parmars.put("email", email);
        parmars.put("certificateNo", certificateNo);
        parmars.put("tags", tags);
        parmars.put("contentTags", contentTags);
        parmars.put("synced", String.valueOf(synced));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.base.update", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);
    }

    /**
     * Sends tagType and tagName along with paging to user.tag.choose. The same call is used
     * whether tagName is empty, null or a search text, and HashMap stores whichever it gets.
     */
    @Override
    public void getOrSearchMineInformationAddLabel(String tag, String userId, String tagType, String tagName, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("tagType", tagType);
        parmars.put("tagName", tagName);
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.tag.choose", Configs.VERSION_1, parmars, handler, what, MineSettingInformationAddLabelEntity.class);
    }

    /**
     * Reads the user's score from user.base.scoreGet, keyed by userId only.
     */
    @Override
    public void getCreditsUrlData(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.base.scoreGet", Configs.VERSION_1, parmars, handler, what, SettingMineCreditsEntity.class);
    }

    /**
     * Fetches the footprint list page by page from user.track.list. getCourseId calls the same
     * service group.
     */
    @Override
    public void getFootprintUrlData(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.track.list", Configs.VERSION_1, parmars, handler, what, SettingFootprintEntity.class);
    }

    /**
     * Fetches the user's own questions from user.ask.list. It expects FindQAListEntity, the same
     * reply type as the followed question list.
     */
    @Override
    public void getMineQuestionList(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.ask.list", Configs.VERSION_1, parmars, handler, what, FindQAListEntity.class);

    }

    /**
     * Sends the old and new passwords to user.base.passwordEdit.
     */
    @Override
    public void changePassWord(String tag, String userId, String oldPassword, String newPassWord, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("oldPassword", oldPassword);
        // The argument newPassWord is sent under the key "newPassword".
        parmars.put("newPassword", newPassWord);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.base.passwordEdit", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);

    }


    /**
     * Fetches system messages page by page from systemMessage.list.
     */
    @Override
    public void getSystemMessageData(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.systemMessage.list", Configs.VERSION_1, parmars, handler, what, SettingMineMessageSystemEntity.class);
    }

    /**
     * Marks a single system message as read through systemMessage.updateReadFlag.
     */
    @Override
    public void changeSystemMessageState(String tag, String systemMessageId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("systemMessageId", systemMessageId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.systemMessage.updateReadFlag", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);
    }

    /**
     * Deletes a batch of system messages.
     */
    @Override
    public void deleteBatchSystemMessage(String tag, String systemMessageId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        // The one string argument goes under the plural key "systemMessageIds". This method sends
        // it unchanged, so the caller decides how several ids are packed into it.
        parmars.put("systemMessageIds", systemMessageId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.systemMessage.batchRemove", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);
    }

    /**
     * Fetches to-do tasks page by page from schedule.list, expecting MessageTodoTaskListEntity.
     */
    @Override
    public void getTodoTaskList(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        parmars.put("pageNo", String.valueOf(pageNo));
        parmars.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.schedule.list", Configs.VERSION_1, parmars, handler, what, MessageTodoTaskListEntity.class);
    }

    /**
     * Uploads the head image. The params and files maps come straight from the caller, and unlike
     * every other call here no tag is passed.
     */
    @Override
    public void uploadHeadImgGetFileName(Map<String, String> params, Map<String, File> files, Handler handler, int what) {
        // The full address is the current upload root from HttpRootUrlManager with a fixed path
        // appended, and the root is read again on each call.
        VolcanoHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl() + "/file/user/uploadUserImageFile.do", params, files, handler, what, SettingUploadHeadImgEntity.class);
    }

    /**
     * Reports an uploaded image path to user.base.updateImage. The caller supplies imagePath, and
     * this class keeps nothing from uploadHeadImgGetFileName to fill it in.
     */
    @Override
    public void sendUploadHeadImgSuccess(String tag, String userId, String imagePath, String synced, Handler handler, int what) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("imagePath", imagePath);
        // synced arrives as a String here and is stored as given, whereas
        // commitMineInformationData takes it as an int and converts it.
        params.put("synced", synced);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.base.updateImage", Configs.VERSION_1, params, handler, what, SettingUploadImageHeadEntity.class);
    }

    /**
     * Sends a like through ask.supportSave; cancelSupportQAList reverses it with the same keys.
     */
    @Override
    public void giveALikeList(String tag, String askId, String userId, Handler handler, int what) {
        Map<String, String> params = new HashMap<>();
        params.put("askId", askId);
        params.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.ask.supportSave", Configs.VERSION_1, params, handler, what, CommonEntity.class);
    }

    /**
     * Takes no what argument. The method value is passed to VolcanoHttpUtil in the position other
     * calls use for what, so the Handler sees the reply under that code.
     */
    @Override
    public void v2Live(int method, String tag, String trainId, String taskId, String userId, int platform, Handler handler) {
        Map<String, String> parmars = new HashMap<>();
        // trainId is sent as "trainTaskId" and taskId as "actionId"; platform is converted from
        // int to string.
        parmars.put("trainTaskId", trainId);
        parmars.put("actionId", taskId);
        parmars.put("userId", userId);
        parmars.put("platform", String.valueOf(platform));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.live.v2Live", Configs.VERSION_1, parmars, handler, method, CommonEntity.class);
    }

    /**
     * Sends only examId to schedule.checkExam and expects CommonEntity.
     */
    @Override
    public void checkExam(String tag, String examId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("examId", examId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.schedule.checkExam", Configs.VERSION_1, parmars, handler, what, CommonEntity.class);
    }


    /**
     * Reads the extended profile from h3c.user.info.get, with the same reply type as
     * updateH3cUserInfo.
     */
    @Override
    public void getH3cUserInfo(String tag, String userId, Handler handler, int what) {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.h3c.user.info.get", Configs.VERSION_1, parmars, handler, what, NewSettingInformationEntity.class);
    }

    /**
     * Takes its arguments in the order what, tag, handler, unlike the rest of this class, and
     * sends an empty map to h3c.areaAndUserTags.
     */
    @Override
    public void getAreaAndUserTags(int what, String tag, Handler handler) {
        Map<String, String> parmars = new HashMap<>();
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.h3c.areaAndUserTags", Configs.VERSION_1, parmars, handler, what, AreaAndUserTagsEntity.class);
    }
}
