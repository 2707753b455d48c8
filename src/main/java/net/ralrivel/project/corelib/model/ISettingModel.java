package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.io.File;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface ISettingModel extends IAeduMvpModel {

    /**
     * inferType and flagCode are both ints, so swapping them still compiles.
     */
    void getDiagnosticReport(String tag, String userName, int inferType, Handler handler, int flagCode);

    void getIntegralDetail(String tag, String userId, Handler handler, int flagCode);

    void getIntegralLevelRank(String tag, String userId, Handler handler, int flagCode);

    void getIntegralRank(String tag, String userId, Handler handler, int flagCode);

    /**
     * pageNo and requsetSize are both ints; keep their order.
     */
    void getUserCreditsList(String tag, String userId, int pageNo, int requsetSize, Handler handler, int flagCode);

    void getCreditsUrlData(String tag, String userId, Handler handler, int flagCode);

    void getCourseId(String tag, String userId, String courseId, Handler handler, int flagCode);

    void getSignState(String tag, String userId, Handler handler, int flagCode);

    void getSignDetail(String tag, String userId, Handler handler, int flagCode);

    void saveSign(String tag, String userId, Handler handler, int flagCode);

    void getChangeAssessstate(String tag, Handler handler, int flagCode);

    void getH3cUserInfo(String tag, String userId, Handler handler, int flagCode);

    /**
     * Twelve Strings follow tag before the Handler, and all are positional. gender is a String
     * here, while commitMineInformationData takes gender as an int.
     */
    void updateH3cUserInfo(String tag, String email, String userId, String address, String gender, String realName, String birthday, String provinceCode, String cityCode, String levelCodes, String ecologicalTypes, String responsibleIndustries, String workExperience, Handler handler, int flagCode);

    void getInterestListData(String tag, int pageIndex, int pageSize, Handler handler, int flagCode);

    void getGoodAtListData(String tag, int pageIndex, int pageSize, Handler handler, int flagCode);

    void saveInterestData(String tag, String userId, String tags, Handler handler, int flagCode);

    void saveGoodAtData(String tag, String userId, String tags, Handler handler, int flagCode);

    void getKnowledgeList(String tag, String userId, int pageIndex, int pageSize, Handler handler, int flagCode);

    void getScoreRuleList(String tag, Handler handler, int flagCode);

    /**
     * Same signature as ISpeakModel.getSpeakList.
     */
    void getSpeakList(String tag, String userId, String content, int pageNo, int pageSize, Handler handler, int flagCode);

    /**
     * giveALikeList and cancelSupportQAList take the same parameters, askId and then userId.
     */
    void giveALikeList(String tag, String askId, String userId, Handler handler, int flagCode);

    void cancelSupportQAList(String tag, String askId, String userId, Handler handler, int flagCode);

    void getQAListUrlData(String tag, String userId, String classId, int pageNo, int pageSize, Handler handler, int flagCode);

    /**
     * No tag String is passed here; request fields come in a String map and files in a File map.
     */
    void uploadHeadImgGetFileName(Map<String, String> params, Map<String, File> files, Handler handler1, int flagCode);

    /**
     * synced is a String here, while commitMineInformationData takes synced as an int.
     */
    void sendUploadHeadImgSuccess(String tag, String userId, String imagePath, String synced, Handler handler1, int flagCode);

    /**
     * Differs from ILoginModel.getPhoneCode by having no tenantCode, mobileAreaCode, needExist or
     * fogetpasswordneedareacode parameters.
     */
    void getPhoneCode(String tag, String mobile, String userId, String platform, Handler handler, int flagCode);

    void bindingPhone(String tag, String userId, String mobile, String validCode, Handler handler, int flagCode);

    void getMinePointsForList(String tag, String userId, int pageIndex, int pageSize, Handler handler, int flagCode);

    void getTodoTaskList(String tag, String userId, int pageNo, int pageSize, Handler handler, int flagCode);

    void getMineGiftList(String tag, String userId, int pageIndex, int pageSize, Handler handler, int flagCode);

    void setAllReadToDoMessage(String tag, String userId, Handler handler, int flagCode);

    void getMineGiftContent(String tag, String prizeId, Handler handler, int flagCode);

    void getMineQuestionList(String tag, String userId, int pageIndex, int pageSize, Handler handler, int flagCode);

    /**
     * type, pageNo and pageSize are three adjacent ints; the compiler will not catch
     * a swap.
     */
    void getMineReleaseDynamic(String tag, String userId, int type, int pageNo, int pageSize, Handler handler, int flagCode);

    /**
     * tagType and tagName are Strings placed before pageNo and pageSize.
     */
    void getOrSearchMineInformationAddLabel(String tag, String userId, String tagType, String tagName, int pageNo, int pageSize, Handler handler, int flagCode);

    void getMineInformationData(String tag, String userId, Handler handler, int flagCode);

    void getSettingInformationData(String tag, String userId, Handler handler, int flagCode);

    /**
     * Passes only email, userId, address and gender, a subset of what updateH3cUserInfo takes;
     * gender is a String here too.
     */
    void saveSettingInformationData(String tag, String email, String userId, String address, String gender, Handler handler1, int flagCode);

    void changeSystemMessageState(String tag, String systemMessageId, Handler handler, int flagCode);

    void checkExam(String tag, String examId, Handler handler, int flagCode);

    void checkProjectIsEditing(String tag, String projectId, Handler handler, int flagCode);

    void checkToDoTaskQuestionnaire(String tag, String questionnairetId, Handler handler, int flagCode);

    void setAllReadSystemMessage(String tag, String userId, Handler handler, int flagCode);

    /**
     * pageIndex and requestSize are adjacent ints, while getUserCreditsList names its size
     * parameter requsetSize.
     */
    void getSystemMessageData(String tag, String userId, int pageIndex, int requestSize, Handler handler, int flagCode);

    void getFootprintUrlData(String tag, String userId, int pageNo, int pageSize, Handler handler, int flagCode);

    void getMessageAnnouncementData(String tag, String userId, int pageNo, int pageSize, Handler handler, int flagCode);

    void getMessageDetailAnnouncementData(String tag, String id, Handler handler, int flagCode);

    void setAllReadAnnouncementMessage(String tag, String userId, Handler handler, int flagCode);

    void deleteAllSystemMessage(String tag, String userId, Handler handler, int flagCode);

    void checkVoteCommit(String tag, String userId, String voteId, Handler handler, int flagCode);

    /**
     * Same parameter shape as ILiveModel.updateTodoMessageFlag: tag, id, Handler, then the int.
     */
    void updateTodoMessageFlag(String tag, String scheduledId, Handler handler, int flagCode);

    void deleteBatchSystemMessage(String tag, String systemMessageId, Handler handler, int flagCode);

    void deleteAllToDoMessage(String tag, String userId, Handler handler, int flagCode);

    /**
     * title comes before userId here, unlike most calls in this interface, where userId follows
     * tag.
     */
    void getTopicList(String tag, String title, String userId, int pageNo, int pageSize, Handler handler, int flagCode);

    void removeTopic(String tag, String topicId, String userId, Handler handler, int flagCode);

    void changePassWord(String tag, String userId, String oldPassword, String newPassWord, Handler handler, int flagCode);

    /**
     * pageSize comes before pageNo here, the reverse of the other paged calls in this interface;
     * swapping them still compiles.
     */
    void getMineFocusOnStudent(String tag, String userId, int pageSize, int pageNo, Handler handler, int flagCode);

    /**
     * gender and synced are both ints separated by five Strings; keep their positions straight.
     */
    void commitMineInformationData(String tag, String userId, int gender, String telephone, String email, String certificateNo, String tags, String contentTags, int synced, Handler handler1, int flagCode);

    /**
     * Same signature as ILoginModel.getAreaAndUserTags, with what first and no trailing flag.
     */
    void getAreaAndUserTags(int what, String tag, Handler handler);

    /**
     * Same shape as ILiveModel.v2Live, with tenantId and liveId in the places of trainTaskId and
     * actionId.
     */
    void v2Live(int type, String tag, String tenantId, String liveId, String userId, int platform, Handler handler);

}
