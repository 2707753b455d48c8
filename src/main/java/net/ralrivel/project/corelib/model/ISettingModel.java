package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.io.File;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Nearly every call ends with (Handler, int flagCode); getAreaAndUserTags and v2Live do not and
 * match other interfaces instead.
 */
public interface ISettingModel extends IAeduMvpModel {

    /**
     * settingReportStateFlag and flagCode are both ints, so swapping them still compiles.
     */
    void getDiagnosticReport(String userId, String tenantId, int settingReportStateFlag, Handler handler, int flagCode);

    void getIntegralDetail(String userId, String mobile, Handler handler, int flagCode);

    void getIntegralLevelRank(String userId, String mobile, Handler handler, int flagCode);

    void getIntegralRank(String userId, String mobile, Handler handler, int flagCode);

    /**
     * requestCode and requsetSize are both ints; keep their order.
     */
    void getUserCreditsList(String userId, String tenantId, int requestCode, int requsetSize, Handler handler, int flagCode);

    void getCreditsUrlData(String mSettingCreditsUrl, String code, Handler handler, int flagCode);

    void getCourseId(String mSettingSpeakUrlData, String userId, String tenantId, Handler handler, int flagCode);

    void getSignState(String userId, String tenantId, Handler handler, int flagCode);

    void getSignDetail(String userId, String tenantId, Handler handler, int flagCode);

    void saveSign(String userId, String tenantId, Handler handler, int flagCode);

    void getChangeAssessstate(String activeUserId, Handler handler, int flagCode);

    void getH3cUserInfo(String tenantId, String userId, Handler handler, int flagCode);

    /**
     * Thirteen String parameters in a row: the order here is the only guard against misplaced
     * fields, so match it exactly.
     */
    void updateH3cUserInfo(String userId, String mobile, String stuName, String photoPath, String sex, String birthday, String address, String phone, String mail, String identity, String job, String degree, String noteInfo, Handler handler, int flagCode);

    /**
     * getGoodAtListData has the same parameter list, so a call to the wrong one still compiles.
     */
    void getInterestListData(String settingMyInterestUrlData, int pageIndex, int pageSize, Handler handler, int flagCode);

    void getGoodAtListData(String settingMyInterestUrlData, int pageIndex, int pageSize, Handler handler, int flagCode);

    void saveInterestData(String tenantId, String activeUserId, String text, Handler handler, int flagCode);

    void saveGoodAtData(String tenantId, String activeUserId, String text, Handler handler, int flagCode);

    void getKnowledgeList(String mSettingKnowledgeUrlData, String tenantId, int pageIndex, int pageSize, Handler handler, int flagCode);

    void getScoreRuleList(String userId, Handler handler, int flagCode);

    void getSpeakList(String userId, String isTenantId, String timeStamp, int type, int page, Handler handler, int flagCode);

    void giveALikeList(String userId, String tenantId, String relationId, Handler handler, int flagCode);

    void cancelSupportQAList(String userId, String tenantId, String relationId, Handler handler, int flagCode);

    void getQAListUrlData(String userId, String tenantId, String classId, int type, int page, Handler handler, int flagCode);

    /**
     * The upload takes maps of text params and files; sendUploadHeadImgSuccess takes the resulting
     * file path as oSSFilePath.
     */
    void uploadHeadImgGetFileName(Map<String, String> params, Map<String, File> files, Handler handler1, int flagCode);

    void sendUploadHeadImgSuccess(String mTokenStr, String mStudentUserId, String trim, String oSSFilePath, Handler handler1, int flagCode);

    /**
     * ILoginModel has a getPhoneCode with a different parameter list; the two are not
     * interchangeable.
     */
    void getPhoneCode(String mTokenStr, String mTenantId, String realName, String phoneNum, Handler handler, int flagCode);

    void bindingPhone(String mTokenStr, String tenantid, String realname, String phoneNum, Handler handler, int flagCode);

    void getMinePointsForList(String mTokenStr, String mTenantId, int pageIndex, int pageSize, Handler handler, int flagCode);

    void getTodoTaskList(String mTokenStr, String isTenantId, int reviewStateType, int pageIndex, Handler handler, int flagCode);

    /**
     * The fourth int is named faceDate, not a page size as in the sibling list calls.
     */
    void getMineGiftList(String mTokenStr, String mTenantId, int pageIndex, int faceDate, Handler handler, int flagCode);

    void setAllReadToDoMessage(String mTokenStr, String mTenantId, Handler handler, int flagCode);

    void getMineGiftContent(String userId, String relationId, Handler handler, int flagCode);

    void getMineQuestionList(String mSettingMessageUrlData, String mTenantId, int pageIndex, int type, Handler handler, int flagCode);

    /**
     * picutureSize, pageShowSize and position are three adjacent ints; the compiler will not catch
     * a swap.
     */
    void getMineReleaseDynamic(String mSettingMessageUrlData, String mTenantId, int picutureSize, int pageShowSize, int position, Handler handler, int flagCode);

    void getOrSearchMineInformationAddLabel(String mSettingMessageUrlData, String mTenantId, String text, String activeUserId, int labelId, int type, Handler handler, int flagCode);

    void getMineInformationData(String activeUserId, String mTenantId, Handler handler, int flagCode);

    void getSettingInformationData(String mSettingInfoUrlData, String mTenantId, Handler handler, int flagCode);

    /**
     * Handler1 is named differently, but it plays the same role as the other Handler parameters.
     */
    void saveSettingInformationData(String userid, String assess, String mTenantId, String recommend, String bIndustry, Handler handler1, int flagCode);

    void changeSystemMessageState(String mTokenStr, String tenantId, Handler handler, int flagCode);

    void checkExam(String mTokenStr, String tenantId, Handler handler, int flagCode);

    void checkProjectIsEditing(String mTokenStr, String tenantId, Handler handler, int flagCode);

    void checkToDoTaskQuestionnaire(String mTokenStr, String tenantId, Handler handler, int flagCode);

    void setAllReadSystemMessage(String mTokenStr, String mTenantId, Handler handler, int flagCode);

    void getSystemMessageData(String mSettingMessageUrlData, String mTenantId, int pageIndex, int requestSize, Handler handler, int flagCode);

    /**
     * pageSize comes before pageIndex here and in getMessageAnnouncementData, the reverse of
     * getSystemMessageData.
     */
    void getFootprintUrlData(String mSettingAttentionUrlData, String mTenantId, int pageSize, int pageIndex, Handler handler, int flagCode);

    void getMessageAnnouncementData(String mSettingMessageUrlData, String mTenantId, int pageSize, int pageIndex, Handler handler, int flagCode);

    void getMessageDetailAnnouncementData(String mTokenStr, String s, Handler handler, int flagCode);

    void setAllReadAnnouncementMessage(String mTokenStr, String tenantId, Handler handler, int flagCode);

    void deleteAllSystemMessage(String mTokenStr, String mTenantId, Handler handler, int flagCode);

    void checkVoteCommit(String mTokenStr, String mTenantId, String voteId, Handler handler, int flagCode);

    /**
     * ILiveModel has a method with the same name and shape, but it is a separate declaration; the
     * two do not share an implementation unless one class implements both.
     */
    void updateTodoMessageFlag(String mTokenStr, String mTenantId, Handler handler, int flagCode);

    void deleteBatchSystemMessage(String mTokenStr, String mTenantId, Handler handler, int flagCode);

    void deleteAllToDoMessage(String userId, String tenantId, Handler handler, int flagCode);

    void getTopicList(String mLearnAttentionLabelUrlData, String mTenantId, String text, int pageShowSize, int position, Handler handler, int flagCode);

    void removeTopic(String mTokenStr, String s, String tenantId, Handler handler, int flagCode);

    void changePassWord(String userId, String oldPass, String newPass, String tenantId, Handler handler, int flagCode);

    void getMineFocusOnStudent(String mSettingFocusUrlData, String tenantId, int pageIndex, int pageSize, Handler handler, int flagCode);

    /**
     * mSex and updateSex are both ints separated by five Strings; keep their positions straight.
     */
    void commitMineInformationData(String userId, String mTenantId, int mSex, String mMineInformationIsFirstData, String mBirthdayMonth, String place, String mPhoneNum, String email, int updateSex, Handler handler1, int flagCode);

    /**
     * Same signature as ILoginModel.getAreaAndUserTags, with type first and no trailing flag.
     */
    void getAreaAndUserTags(int type, String tenantId, Handler handler);

    void v2Live(int type, String userId, String tenantId, String liveId, String liveTitle, int mySource, Handler handler);

}
