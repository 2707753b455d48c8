/*
 * Builds and sends the question-and-answer, like, follow, reward, activity and upload requests of
 * the discovery module. Each method puts its arguments into a new HashMap of strings, turning ints
 * into text with String.valueOf, and hands that map to VolcanoHttpUtil together with a service
 * name, a Configs version constant and the response type to parse into. The tag, handler and who
 * arguments are passed along unchanged, and every method returns void, so callers get no result
 * from the call itself. The class has no fields, so calls share no state and can be made in any
 * order.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.dictionary.UploadImgTypeEnum;
import net.ralrivel.project.corelib.entity.AskClassifyListEntity;
import net.ralrivel.project.corelib.entity.FindActiveListEntity;
import net.ralrivel.project.corelib.entity.FindAddQuestionLabelEntity;
import net.ralrivel.project.corelib.entity.FindAnswerContentListEntity;
import net.ralrivel.project.corelib.entity.FindCompetitionActiveListEntity;
import net.ralrivel.project.corelib.entity.FindQAContentAnswerListEntity;
import net.ralrivel.project.corelib.entity.FindQAContentEntity;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.entity.FindTitleListEntry;
import net.ralrivel.project.corelib.entity.FindUsableScoreEntity;
import net.ralrivel.project.corelib.entity.H5PicUploadAttachMentEntity;
import net.ralrivel.project.corelib.entity.H5PicUploadImageEntity;
import net.ralrivel.project.corelib.entity.H5PicUploadMemorialEntity;
import net.ralrivel.project.corelib.entity.H5PicUploadfileEntity;
import net.ralrivel.project.corelib.entity.SettingUploadHeadImgEntity;
import net.ralrivel.project.corelib.entity.SpeakReleaseEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.IFindModel;

public class FindModelImpl implements IFindModel {

    /**
     * 获取发现模块数据
     *
     * @param userId
     * @param sort
     * @param rewardScore
     * @param pageNo
     * @param pageSize
     * @param handler
     * @param who
     */
    @Override
    public void getQAListUrlData(String tag, String askCategoryId, String userId, String title, int sort, int rewardScore, int answerNum,
                                 int pageNo, int pageSize, Handler handler, int who) {
        // A new map per call keeps one request's parameters from leaking into another; ints such
        // as sort 2 or pageNo 1 travel as the strings "2" and "1".
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sort", String.valueOf(sort));
        params.put("answerNum", String.valueOf(answerNum));
        params.put("rewardScore", String.valueOf(rewardScore));
        // Only a null askCategoryId is left out; an empty string is still sent. Title and userId
        // are put even when null, which a HashMap accepts.
        if (askCategoryId != null) {
            params.put("askCategoryId", askCategoryId);
        }
        params.put("title", title);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // Service and version are fixed here, unlike the overload below, and the reply is parsed
        // as FindQAListEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.ask.list", Configs.VERSION_2, params, handler, who, FindQAListEntity.class);
    }

    /**
     * Same list query with the service name and version chosen by the caller, no category filter,
     * and optional teacher and student filters; the reply type is still FindQAListEntity.
     */
    @Override
    public void getQAListUrlData(String tag, String service, String version, String teacherUserId, String studentUserId, String userId, String title, int sort, int rewardScore, int answerNum, int pageNo, int pageSize, Handler handler, int who) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // TextUtils.isEmpty treats null and "" alike, so both drop the key: teacherUserId "" sends
        // no teacherUserId at all, whereas an empty askCategoryId in the overload above is still
        // sent.
        if(!TextUtils.isEmpty(teacherUserId)){
            params.put("teacherUserId", teacherUserId);
        }
        if(!TextUtils.isEmpty(studentUserId)){
            params.put("studentUserId", studentUserId);
        }

        params.put("sort", String.valueOf(sort));
        params.put("answerNum", String.valueOf(answerNum));
        params.put("rewardScore", String.valueOf(rewardScore));
        params.put("title", title);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, service, version, params, handler, who, FindQAListEntity.class);
    }

    @Override
    public void giveALikeList(String tag, String askId, String userId, Handler handler, int who) {
        // Likes a question for a user; cancelSupportQAList sends the same two keys to the matching
        // cancel service.
        Map<String, String> params = new HashMap<>();
        params.put("askId", askId);
        params.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.ask.supportSave", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    /**
     * 获取问答详情
     *
     * @param userId
     * @param askId
     * @param handler
     * @param who
     */
    @Override
    public void getQAListContentUrlData(String tag, String userId, String askId, Handler handler, int who) {
        // Fetches one question's detail; its answers are fetched separately by
        // getQAListContentAnswerListData.
        Map<String, String> params = new HashMap<>();
        params.put("askId", askId);
        params.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.ask.get", Configs.VERSION_1, params, handler, who, FindQAContentEntity.class);
    }

    /**
     * 问答详情对应的问答列表数据
     *
     * @param userId
     * @param askId
     * @param pageNo
     * @param pageSize
     * @param handler
     * @param who
     */
    @Override
    public void getQAListContentAnswerListData(String tag, String userId, String askId, int pageNo, int pageSize, Handler handler, int who) {
        // Paging is by pageNo and pageSize, both sent as decimal strings, for the answers of one
        // askId.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("askId", askId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.answer.list", Configs.VERSION_1, params, handler, who, FindQAContentAnswerListEntity.class);
    }

    @Override
    public void giveALikeListContent(String tag, String answerId, String userId, String askId, Handler handler, int who) {
        // Liking an answer sends askId alongside answerId, while answerListCancelSupport sends
        // only answerId and userId.
        Map<String, String> params = new HashMap<>();
        params.put("answerId", answerId);
        params.put("askId", askId);
        params.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.answer.supportSave", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    /**
     * 删除提问
     *
     * @param tag
     * @param askId
     * @param handler
     * @param who
     */
    @Override
    public void deleteQuestion(String tag, String askId, Handler handler, int who) {
        // Only askId is sent; no userId goes with the removal.
        Map<String, String> params = new HashMap<>();
        params.put("askId", askId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.ask.remove", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    /**
     * 保存用户提问
     *
     * @param tag
     * @param categoryId
     * @param userId
     * @param title
     * @param inviterId
     * @param content
     * @param tags
     * @param rewardScore
     * @param rewardDay
     * @param usableRewardScore
     * @param handler
     * @param who
     */
    @Override
    public void saveQuestionContent(String tag, String categoryId, String userId, String title, String inviterId, String content, String tags, String askAttachJson, int rewardScore, int rewardDay, int usableRewardScore, Handler handler, int who) {
        // The map carries userId, title, content, category, inviter, reward score, reward days and
        // the attachment JSON; the reply is parsed as SpeakReleaseEntity under VERSION_3, the only
        // call here using that version.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("title", title);
        params.put("content", content);
        params.put("askCategoryId", categoryId);
        params.put("inviterId", inviterId);
        params.put("rewardScore", String.valueOf(rewardScore));
        params.put("rewardDay", String.valueOf(rewardDay));
        params.put("askAttachJson", askAttachJson);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.ask.save", Configs.VERSION_3, params, handler, who, SpeakReleaseEntity.class);
    }

    /**
     * 获取添加问答标签
     *
     * @param tag
     * @param pageNo
     * @param pageSize
     * @param handler
     * @param who
     */
    @Override
    public void getAddQuestionLabelData(String tag, int pageNo, int pageSize, Handler handler, int who) {
        // Lists tag content for question labels, paged, under VERSION_2.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.tag.contentList", Configs.VERSION_2, params, handler, who, FindAddQuestionLabelEntity.class);
    }

    /**
     * 对问答发表回答
     *
     * @param tag
     * @param askId
     * @param userId
     * @param content
     * @param handler
     * @param who
     */
    @Override
    public void sendAnswerToAnswer(String tag, String askId, String userId, String content, int anonymous, Handler handler, int who) {
        // The int anonymous travels as text, for example 1 becomes "1"; saveReply encodes its
        // anonymous flag the same way.
        Map<String, String> params = new HashMap<String, String>();
        params.put("askId", askId);
        params.put("userId", userId);
        params.put("content", content);
        params.put("anonymous", String.valueOf(anonymous));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.answer.save", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    /**
     * 提交最佳回答
     *
     * @param tag
     * @param askId
     * @param handler
     * @param who
     */
    @Override
    public void commitBestAnswer(String tag, String askId, String answerId,
                                 String accepted, int score, int isBest, Handler handler, int who) {
        // accepted is passed as given text, while score and isBest are ints turned into strings,
        // e.g. score 10 and isBest 1 give "10" and "1".
        Map<String, String> params = new HashMap<String, String>();
        params.put("askId", askId);
        params.put("answerId", answerId);
        params.put("accepted", accepted);
        params.put("score", String.valueOf(score));
        params.put("isBest", String.valueOf(isBest));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.ask.acceptedBestUpdate", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    /**
     * 上传语音
     *
     * @param who
     */
    @Override
    public void uploadVoiceAndImg(Map<String, String> params, Map<String, File> files, Handler handler, int who) {

        // The upload root is read from the HttpRootUrlManager singleton on each call and joined to
        // a fixed path, so a change of root applies to the next upload; the caller builds both the
        // field map and the file map.
        VolcanoHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl() + "/file/ask/uploadAttach.do",
                params, files, handler, who, SettingUploadHeadImgEntity.class);
    }

    /**
     * 上传图片
     *
     * @param who
     */
    @Override
    public void uploadImg(Map<String, String> params, Map<String, File> files, Handler handler, int who) {

        // Same as uploadVoiceAndImg but to the image path; both replies are parsed as
        // SettingUploadHeadImgEntity.
        VolcanoHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl() + "/image/ask/uploadImage.do",
                params, files, handler, who, SettingUploadHeadImgEntity.class);
    }

    @Override
    public void cancelSupportQAList(String tag, String askId, String userId, Handler handler, int who) {
        // Undoes giveALikeList with the same askId and userId keys.
        Map<String, String> params = new HashMap<String, String>();
        params.put("askId", askId);
        params.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.ask.supportCancel", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    @Override
    public void answerListCancelSupport(String tag, String answerId, String userId, Handler handler, int who) {
        // Undoes an answer like; unlike giveALikeListContent no askId is sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("answerId", answerId);
        params.put("userId", userId);

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.answer.supportCancel", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    @Override
    public void getAnswerReplyList(String tag, String answerId, String userId, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("answerId", answerId);
        params.put("userId", userId);

        // The anonymous TypeToken subclass keeps the generic List element type at runtime, which a
        // plain class literal cannot express, so the reply can be parsed as a list of
        // FindAnswerContentListEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.answer.replyList", Configs.VERSION_1, params, handler, who, new TypeToken<List<FindAnswerContentListEntity>>() {
        });
    }

    @Override
    public void saveReply(String tag, String askId, String answerId, String userId, String content, int anonymous, Handler handler, int who) {
        // A reply to an answer sends both askId and answerId, plus content and the anonymous flag
        // as text.
        Map<String, String> params = new HashMap<String, String>();
        params.put("askId", askId);
        params.put("answerId", answerId);
        params.put("userId", userId);
        params.put("content", content);
        params.put("anonymous", String.valueOf(anonymous));

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.answer.replySave", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    @Override
    public void getUsableScore(String tag, String userId, Handler handler, int who) {
        // The user's usable score is parsed into FindUsableScoreEntity.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.base.usableScoreGet", Configs.VERSION_1, params, handler, who, FindUsableScoreEntity.class);
    }

    @Override
    public void commitRewardScore(String tag, String askId, String answerId, String userId, int score, Handler handler, int who) {
        // Gives score points to an answer; score is sent as a decimal string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("askId", askId);
        params.put("answerId", answerId);
        params.put("userId", userId);
        params.put("score", String.valueOf(score));

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.answer.giveReward", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    @Override
    public void questionFollowSave(String tag, String askId, String userId, Handler handler, int who) {
        // Follow and unfollow (questionFollowRemove) send the same askId and userId keys to paired
        // services.
        Map<String, String> params = new HashMap<String, String>();
        params.put("askId", askId);
        params.put("userId", userId);

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.ask.followSave", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    @Override
    public void questionFollowRemove(String tag, String askId, String userId, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("askId", askId);
        params.put("userId", userId);

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.ask.followRemove", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    @Override
    public void questionAnswerRemove(String tag, String askId, String answerId, Handler handler, int who) {
        // Removing an answer sends askId and answerId only.
        Map<String, String> params = new HashMap<String, String>();
        params.put("askId", askId);
        params.put("answerId", answerId);

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.answer.remove", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    /**
     * 发现模块中的活动
     *
     * @param tag
     * @param title
     * @param pageNo
     * @param pageSize
     * @param handler
     * @param who
     */

    @Override
    public void getFindActiveList(String tag, String title, String userId, int pageNo, int pageSize, Handler handler, int who) {
        // Same keys as getFindCompetitonActiveList; only the service name and the reply type
        // differ.
        Map<String, String> params = new HashMap<String, String>();
        params.put("title", title);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("userId", userId);
        params.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.lottery.list", Configs.VERSION_1, params, handler, who, FindActiveListEntity.class);
    }

    @Override
    public void removeAnswerToAnswer(String tag, String answerId, String answerCommentId, Handler handler, int who) {
        // Removes one comment under an answer, identified by answerId plus answerCommentId.
        Map<String, String> params = new HashMap<>();
        params.put("answerId", answerId);
        params.put("answerCommentId", answerCommentId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.answer.commentRemove", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    @Override
    public void addQuestionSave(String tag, String userId, String askId, String content, Handler handler, int who) {
        // Adds supplementary content to an existing question; deleteAddQA removes such an item by
        // its additionalId.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("askId", askId);
        params.put("content", content);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.ask.additionalSave", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    @Override
    public void deleteAddQA(String tag, String additionalId, Handler handler, int who) {
        Map<String, String> params = new HashMap<>();
        params.put("additionalId", additionalId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.ask.additionalRemove", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    @Override
    public void classifyData(String tag, String userId, Handler handler, int who) {
        // Category list for questions, scoped by userId, parsed as AskClassifyListEntity.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.askcategory.list", Configs.VERSION_1, params, handler, who, AskClassifyListEntity.class);
    }

    @Override
    public void getAskTitleList(String tag, String title, Handler handler, int who) {
        // Looks up question titles by the given title text, parsed as FindTitleListEntry.
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.ask.titleList", Configs.VERSION_1, params, handler, who, FindTitleListEntry.class);
    }

    /**
     * Picks the reply type from apiUrlType and uploads to uploadPath exactly as given, without the
     * HttpRootUrlManager root used by the other uploads.
     */
    @Override
    public void H5uploadImg(String apiUrlType, String uploadPath, Map<String, String> params, Map<String, File> files, Handler handler, int who) {
        // Each branch compares an enum label against apiUrlType, so a null apiUrlType is passed
        // in, not dereferenced; if no label matches, no upload is started and nothing is sent to
        // the handler.
        if (UploadImgTypeEnum.IMAGE.getLabel().equals(apiUrlType)) {
            VolcanoHttpUtil.upload(uploadPath, params, files, handler, who, H5PicUploadImageEntity.class);
        } else if (UploadImgTypeEnum.FILE.getLabel().equals(apiUrlType)) {
            VolcanoHttpUtil.upload(uploadPath, params, files, handler, who, H5PicUploadfileEntity.class);
        } else if (UploadImgTypeEnum.ATTACHMENT.getLabel().equals(apiUrlType)) {
            VolcanoHttpUtil.upload(uploadPath, params, files, handler, who, H5PicUploadAttachMentEntity.class);
        } else if (UploadImgTypeEnum.MEMORIAL.getLabel().equals(apiUrlType)) {
            VolcanoHttpUtil.upload(uploadPath, params, files, handler, who, H5PicUploadMemorialEntity.class);
        }


    }

    /**
     * 发现竞赛活动
     *
     * @param tag
     * @param title
     * @param userId
     * @param pageNo
     * @param pageSize
     * @param handler
     * @param who
     */
    @Override
    public void getFindCompetitonActiveList(String tag, String title, String userId, int pageNo, int pageSize, Handler handler, int who) {
        // Competition list: title, userId and paging sent as in getFindActiveList, parsed as
        // FindCompetitionActiveListEntity.
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("userId", userId);
        params.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.competition.list", Configs.VERSION_1, params, handler, who, FindCompetitionActiveListEntity.class);
    }
}
