/*
 * Declares the speak calls: new, hot and per-user speak lists, speak content, two levels of
 * comments, image and video uploads, likes and their cancellation, topic lists and focus, and
 * deletes. Most methods end with a Handler followed by int flagCode. commentLike and commentUnlike
 * end with the Handler and take no int.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.io.File;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface ISpeakModel extends IAeduMvpModel {
    void getSpeakNewList(String tag, String content, int pageNo, int pageSize, Handler handler, int flagCode);

    void getSpeakHotList(String tag, String content, int pageNo, int pageSize, Handler handler, int flagCode);

    void getSpeakList(String tag, String userId, String content, int pageNo, int pageSize, Handler handler, int flagCode);

    void getSpeakContent(String tag, String speakId, String userId, String topicId, Handler handler, int flagCode);

    void getCommentList(String tag, String userId, String blogId, int pageNo, int pageSize, Handler handler, int flagCode);

    /**
     * pageNo and pageSize are adjacent ints; keep their order.
     */
    void getCommentLevel2List(String tag, String parentId, String blogId, String userId, int pageNo, int pageSize, Handler handler, int flagCode);

    /**
     * No tag String here; request fields come in a String map and files in a File map, as in
     * uploadVideoGetFileName.
     */
    void uploadImgGetFileName(Map<String, String> params, Map<String, File> files, Handler handler1, int flagCode);

    void uploadVideoGetFileName(Map<String, String> params, Map<String, File> files, Handler handler, int flagCode);

    void saveCommentContent(String tag, String blogId, String userId, String content, Handler handler, int flagCode);

    /**
     * parentId, parentUserId and content are adjacent Strings, so swapping them still compiles.
     */
    void saveCommentLevel2Content(String tag, String blogId, String userId, String parentId, String parentUserId, String content, Handler handler, int flagCode);

    /**
     * commentLike and commentUnlike have no trailing int, unlike giveCommentSupport and
     * cancelCommentSupport, which take similar ids plus flagCode.
     */
    void commentLike(String tag, String userId, String blogId, String blogCommentId, Handler handler);

    void commentUnlike(String tag, String userId, String blogId, String blogCommentId, Handler handler);

    /**
     * Takes speakCommentId and then mBlogCommentId, while deleteComment takes speakCommentId and
     * then speakId.
     */
    void deleteComment2(String tag, String speakCommentId, String mBlogCommentId, Handler handler, int flagCode);

    /**
     * sort, pageNo and pageSize are three adjacent ints.
     */
    void getSpeakTopicListDetail(String tag, String topicId, String userId, int sort, int pageNo, int pageSize, Handler handler, int flagCode);

    void getSpeakTopicListData(String tag, String userId, int pageNo, int pageSize, Handler handler, int flagCode);

    /**
     * sort, current and pageSize are three adjacent ints; current sits where other paged calls put
     * pageNo.
     */
    void getHotTopicList(String tag, String userId, int sort, int current, int pageSize, Handler handler, int flagCode);

    void getSpeakTopicListMenu(String tag, Handler handler, int flagCode);

    /**
     * isFocus comes after flagCode, the only parameter in this interface placed past the trailing
     * int.
     */
    void changeSpeakTopicFocusState(String tag, String userId, String topicId, Handler handler, int flagCode, boolean isFocus);

    /**
     * Eight Strings lie between tag and the Handler; imageWidth and imageHeight are Strings, not
     * ints.
     */
    void uploadVideoSuccess(String tag, String userId, String content, String topicId, String platform, String attachPath, String attachImagePath, String imageWidth, String imageHeight, Handler handler, int flagCode);

    void giveALikeVideo(String tag, String speakId, String userId, Handler handler, int flagCode);

    void cancelSupportVideo(String tag, String speakId, String userId, Handler handler, int flagCode);

    void giveCommentSupport(String tag, String userId, String blogId, String commentId, Handler handler, int flagCode);

    void cancelCommentSupport(String tag, String userId, String blogId, String commentId, Handler handler, int flagCode);

    void deleteComment(String tag, String speakCommentId, String speakId, Handler handler, int flagCode);

    void deleteVideo(String tag, String speakId, String userId, Handler handler, int flagCode);
}
