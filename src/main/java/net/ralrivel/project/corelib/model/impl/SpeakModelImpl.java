/*
 * Sends the speak feature's server requests: hot, new and per-user lists, posting, likes, comments
 * at two levels, deletions and topic lists and follows. Each RPC-style method copies its arguments
 * into a new string map under the server's key names and hands it to VolcanoHttpUtil, together
 * with the caller's tag, Handler and message code, a method name such as
 * volcano.volbeacon.speak.list, Configs.VERSION_1 and the entity class for the reply. The two
 * upload methods instead post files to a URL. The class keeps no fields, so calls share no state
 * and nothing here enforces an order between them; any sequencing is left to the caller.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.entity.SettingUploadHeadImgEntity;
import net.ralrivel.project.corelib.entity.SpeakCommentContentEntity;
import net.ralrivel.project.corelib.entity.SpeakContentEntity;
import net.ralrivel.project.corelib.entity.SpeakReleaseEntity;
import net.ralrivel.project.corelib.entity.SpeakSupportSaveEntity;
import net.ralrivel.project.corelib.entity.SpeakTopicCommentEntity;
import net.ralrivel.project.corelib.entity.SpeakTopicDetailEntity;
import net.ralrivel.project.corelib.entity.SpeakTopicListEntity;
import net.ralrivel.project.corelib.entity.SpeakTopicListMenuEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.corelib.entity.TopicFatherEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.ISpeakModel;

public class SpeakModelImpl implements ISpeakModel {

    @Override
    public void getSpeakHotList(String tag, String content, int pageNo, int pageSize, Handler handler, int who) {
        // Page values are turned into strings with String.valueOf and are not range-checked, so
        // pageNo 3 and pageSize 20 go out as "3" and "20", and a negative value is sent as it is.
        // A null content is stored in the HashMap as a null value; no check is made here.
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // Sort "2" is the only difference from getSpeakNewList, which sends "1". Both call
        // speak.list and expect a SpeakVideoEntity.
        params.put("sort", "2");
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.speak.list", Configs.VERSION_1, params, handler, who, SpeakVideoEntity.class);
    }

    @Override
    public void getSpeakNewList(String tag, String content, int pageNo, int pageSize, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("sort", "1");
        params.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.speak.list", Configs.VERSION_1, params, handler, who, SpeakVideoEntity.class);
    }

    @Override
    public void uploadVideoGetFileName(Map<String, String> filterParams, Map<String, File> fileParams, Handler handler, int who) {
        // The URL is rebuilt on each call from the upload root that HttpRootUrlManager holds at
        // that moment, so a change of root takes effect on the next upload. filterParams and
        // fileParams are passed straight through without being read here, and no tag is given,
        // unlike the RPC-style calls.
        VolcanoHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl() + "/file/speak/uploadAttach.do", filterParams, fileParams, handler, who, SettingUploadHeadImgEntity.class);
    }

    @Override
    public void uploadImgGetFileName(Map<String, String> filterParams, Map<String, File> fileParams, Handler handler, int who) {
        // This method uses the same endpoint and reply entity as uploadVideoGetFileName and
        // differs from it only in name, so the kind of file sent depends entirely on fileParams.
        VolcanoHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl() + "/file/speak/uploadAttach.do", filterParams, fileParams, handler, who, SettingUploadHeadImgEntity.class);
    }

    @Override
    public void uploadVideoSuccess(String tag, String userId, String content, String topicId, String platform, String attachPath, String attachImagePath, String imageWidth, String imageHeight, Handler handler, int who) {
        // Paths and the image width and height arrive as strings and are sent unparsed. Any of
        // them may be null, since nothing here filters empty values. The reply is read as a
        // SpeakReleaseEntity from speak.save.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("content", content);
        params.put("topicId", topicId);
        params.put("platform", platform);
        params.put("attachPath", attachPath);
        params.put("attachImagePath", attachImagePath);
        params.put("imageWidth", imageWidth);
        params.put("imageHeight", imageHeight);

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.speak.save", Configs.VERSION_1, params, handler, who, SpeakReleaseEntity.class);
    }

    @Override
    public void cancelSupportVideo(String tag, String speakId, String userId, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        // The speak id goes out under the key blogId, matching the blog.* like endpoints.
        // giveALikeVideo sends the same two keys to supportSave, and both read a
        // SpeakSupportSaveEntity.
        params.put("blogId", speakId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.supportRemove", Configs.VERSION_1, params, handler, who, SpeakSupportSaveEntity.class);
    }

    @Override
    public void giveALikeVideo(String tag, String speakId, String userId, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("blogId", speakId);
        params.put("userId", userId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.supportSave", Configs.VERSION_1, params, handler, who, SpeakSupportSaveEntity.class);
    }

    @Override
    public void getSpeakContent(String tag, String speakId, String userId, String topicId, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("speakId", speakId);
        params.put("userId", userId);
        params.put("topicId", topicId);
        // topicId is put into the map even when it is null or empty. The speak.get reply is read
        // as a SpeakContentEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.speak.get", Configs.VERSION_1, params, handler, who, SpeakContentEntity.class);
    }

    @Override
    public void saveCommentContent(String tag, String blogId, String userId, String content, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("blogId", blogId);
        params.put("userId", userId);
        params.put("content", content);
        // A top-level comment carries only blogId, userId and content. saveCommentLevel2Content
        // adds parentId and parentUserId to these fields, and both read a SpeakTopicCommentEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.commentSave", Configs.VERSION_1, params, handler, who, SpeakTopicCommentEntity.class);
    }

    @Override
    public void saveCommentLevel2Content(String tag, String blogId, String userId,
                                         String parentId, String parentUserId, String content,
                                         Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("blogId", blogId);
        params.put("userId", userId);
        // These two keys are the only difference from a top-level comment request. Without them
        // the map has the same shape as the one saveCommentContent builds.
        params.put("parentId", parentId);
        params.put("parentUserId", parentUserId);
        params.put("content", content);

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.level2CommentSave",
                Configs.VERSION_1, params, handler, who, SpeakTopicCommentEntity.class);
    }

    @Override
    public void getCommentList(String tag, String userId, String blogId,
                               int pageNo, int pageSize, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("blogId", blogId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // This fetches first-level comments of one post with the same paging strings as the speak
        // lists. getCommentLevel2List adds parentId and uses the same SpeakCommentContentEntity
        // reply.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.commentList", Configs.VERSION_1, params, handler, who, SpeakCommentContentEntity.class);
    }

    @Override
    public void getCommentLevel2List(String tag, String parentId, String blogId, String userId,
                                     int pageNo, int pageSize, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("parentId", parentId);
        params.put("blogId", blogId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.level2CommentList",
                Configs.VERSION_1, params, handler, who, SpeakCommentContentEntity.class);
    }

    @Override
    public void giveCommentSupport(String tag, String userId, String blogId, String commentId, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("blogId", blogId);
        params.put("commentId", commentId);
        params.put("userId", userId);
        // This call reaches the same commentSupportSave method as commentLike, but with a
        // caller-chosen message code and SpeakSupportSaveEntity as the reply type, instead of code
        // 0 and CommonEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.commentSupportSave", Configs.VERSION_1, params, handler, who, SpeakSupportSaveEntity.class);
    }

    @Override
    public void cancelCommentSupport(String tag, String userId, String blogId, String commentId, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("blogId", blogId);
        params.put("commentId", commentId);
        params.put("userId", userId);
        // This is the removal counterpart of giveCommentSupport and sends the same three keys.
        // commentUnlike also calls commentSupportRemove, but with code 0 and a CommonEntity reply.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.commentSupportRemove", Configs.VERSION_1, params, handler, who, SpeakSupportSaveEntity.class);

    }

    @Override
    public void deleteVideo(String tag, String speakId, String userId, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("blogId", speakId);
        params.put("userId", userId);
        // As with the like calls, the speak id travels as blogId. The reply is a plain
        // CommonEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.remove", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    @Override
    public void deleteComment(String tag, String speakCommentId, String speakId, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        // No userId is sent. The comment is named only by commentId, and its post by blogId.
        params.put("commentId", speakCommentId);
        params.put("blogId", speakId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.commentRemove", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    @Override
    public void deleteComment2(String tag, String speakCommentId, String mBlogCommentId, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("commentId", speakCommentId);
        // Level-2 removal sends the second argument as parentId rather than a post id, so no
        // blogId key is present.
        params.put("parentId", mBlogCommentId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.level2CommentRemove", Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    @Override
    public void getSpeakTopicListMenu(String tag, Handler handler, int what) {
        // An empty map is still sent, because listTopicAdvertisement receives no parameters from
        // this call.
        Map<String, String> params = new HashMap<String, String>();
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.speak.listTopicAdvertisement", Configs.VERSION_1, params, handler, what, SpeakTopicListMenuEntity.class);
    }

    @Override
    public void getSpeakTopicListData(String tag, String userId, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.speak.listTopic", Configs.VERSION_1, params, handler, what, SpeakTopicListEntity.class);
    }

    @Override
    public void changeSpeakTopicFocusState(String tag, String userId, String topicId, Handler handler, int what, boolean beforeFocus) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("topicId", topicId);
        params.put("userId", userId);
        // A beforeFocus of true selects followSave, and false selects followRemove. For example,
        // passing userId "u1", topicId "t9", code 5 and true posts topicId t9 and userId u1 to
        // followSave and reports under code 5. Both branches read a CommonEntity.
        if (beforeFocus) {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.topic.followSave", Configs.VERSION_1, params, handler, what, CommonEntity.class);
        } else {
            VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.topic.followRemove", Configs.VERSION_1, params, handler, what, CommonEntity.class);
        }
    }

    @Override
    public void getSpeakTopicListDetail(String tag, String topicId, String userId, int sort, int pageNo, int pageSize, Handler handler, int what) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("topicId", topicId);
        params.put("userId", userId);
        // sort is an int here and is stringified like the page fields, so a sort of 2 goes out as
        // "2".
        params.put("sort", String.valueOf(sort));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));

        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.speak.topicDetail", Configs.VERSION_1, params, handler, what, SpeakTopicDetailEntity.class);
    }

    @Override
    public void getHotTopicList(String tag, String userId, int sort, int current, int pageSize, Handler handler, int what) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("sort", String.valueOf(sort));
        // Always requests the first page with a fixed size of 15
        params.put("pageNo", String.valueOf(1));
        params.put("pageSize", String.valueOf(15));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.topic.list", Configs.VERSION_1, params, handler, what, TopicFatherEntity.class);
    }

    @Override
    public void commentLike(String tag, String userId, String blogId, String blogCommentId, Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("blogId", blogId);
        params.put("commentId", blogCommentId);
        // The message code is fixed at 0, so a Handler shared with commentUnlike receives both
        // replies under the same code and cannot tell them apart by code alone.
        VolcanoHttpUtil.sendAsyncPostRequest(tag,"volcano.volbeacon.blog.commentSupportSave", Configs.VERSION_1, params, handler, 0, CommonEntity.class);
    }

    @Override
    public void commentUnlike(String tag, String userId, String blogId, String blogCommentId, Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("blogId", blogId);
        params.put("commentId", blogCommentId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag,"volcano.volbeacon.blog.commentSupportRemove", Configs.VERSION_1, params, handler, 0, CommonEntity.class);
    }

    @Override
    public void getSpeakList(String tag, String userId, String content,
                             int pageNo, int pageSize, Handler handler, int who) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        params.put("userId", userId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // The per-user list uses the same content and paging fields as the hot and new lists plus
        // userId, with no sort key. It is sent to user.speak.list and gets the same
        // SpeakVideoEntity reply.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.user.speak.list", Configs.VERSION_1, params, handler, who, SpeakVideoEntity.class);
    }
}
