package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.io.File;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Most calls end with (Handler, int flagCode); commentLike and commentUnlike have no flag.
 */
public interface ISpeakModel extends IAeduMvpModel {
    void getSpeakNewList(String mTokenStr, String isTenantId, int languageInformation, int pageIndex, Handler handler, int flagCode);

    void getSpeakHotList(String mTokenStr, String isTenantId, int languageInformation, int pageIndex, Handler handler, int flagCode);

    /**
     * Same signature as ISettingModel.getSpeakList.
     */
    void getSpeakList(String userId, String isTenantId, String timeStamp, int type, int page, Handler handler, int flagCode);

    void getSpeakContent(String mTokenStr, String s, String mStudentUserId, String mTenantId, Handler handler, int flagCode);

    void getCommentList(String mTokenStr, String s, String id, int mRequestCode, int requestSize, Handler handler, int flagCode);

    /**
     * requestCode and requestSize are adjacent ints; keep their order.
     */
    void getCommentLevel2List(String mTokenStr, String s, String tenantId, String timeStamp, int requestCode, int requestSize, Handler handler, int flagCode);

    void uploadImgGetFileName(Map<String, String> params, Map<String, File> files, Handler handler1, int flagCode);

    void uploadVideoGetFileName(Map<String, String> params, Map<String, File> files, Handler handler, int flagCode);

    void saveCommentContent(String mTokenStr, String s, String activeUserId, String content, Handler handler, int flagCode);

    void saveCommentLevel2Content(String mTokenStr, String s, String isTenantId, String tenantId, String timeStamp, String content, Handler handler, int flagCode);

    /**
     * commentLike and commentUnlike take no flagCode, so their result cannot be tagged the way the
     * other calls here are.
     */
    void commentLike(String mTokenStr, String s, String tenantId, String timeStamp, Handler handler);

    void commentUnlike(String mTokenStr, String s, String tenantId, String timeStamp, Handler handler);

    void deleteComment2(String mTokenStr, String s, String tenantId, Handler handler, int flagCode);

    /**
     * requestCode, typeSpeakInformationList and requestSize are three adjacent ints.
     * getHotTopicList takes the same names in a different order.
     */
    void getSpeakTopicListDetail(String isLocalUserInfosUserId, String mLearnSpeakLabelSearchUrlData, String searchData, int requestCode, int typeSpeakInformationList, int requestSize, Handler handler, int flagCode);

    void getSpeakTopicListData(String isLocalUserInfosUserId, String mLearnSpeakLabelUrl, int pageShowSize, int pageIndex, Handler handler, int flagCode);

    void getHotTopicList(String isLocalUserInfosUserId, String mLearnHotLabelUrlData, int typeSpeakInformationList, int requestCode, int requestSize, Handler handler, int flagCode);

    void getSpeakTopicListMenu(String mRecyclerViewListData, Handler handler, int flagCode);

    /**
     * isFocus comes after flagCode, so the Handler is not the last parameter here.
     */
    void changeSpeakTopicFocusState(String isLocalUserInfosUserId, String topicName, String tenantId, Handler handler, int flagCode, boolean isFocus);

    /**
     * Nine String parameters in a row; any misordering compiles silently.
     */
    void uploadVideoSuccess(String mStudentToken, String mStudentId, String relationId, String trim, String url, String defaultUrl, String oSSUrl, String s, String videoUrlString, Handler handler, int flagCode);

    void giveALikeVideo(String isLocalUserInfosUserId, String shopId, String relationId, Handler handler, int flagCode);

    void cancelSupportVideo(String isLocalUserInfosUserId, String shopId, String relationId, Handler handler, int flagCode);

    void giveCommentSupport(String topicName, String isLocalUserInfosUserId, String shopId, String relationId, Handler handler, int flagCode);

    void cancelCommentSupport(String topicName, String isLocalUserInfosUserId, String shopId, String relationId, Handler handler, int flagCode);

    void deleteComment(String isLocalUserInfosUserId, String shopId, String relationId, Handler handler, int flagCode);

    void deleteVideo(String isLocalUserInfosUserId, String shopId, String relationId, Handler handler, int flagCode);
}
