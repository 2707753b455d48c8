package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;

/**
 * Discussion requests. Every call is scoped by module type plus module id, so the same discussion
 * id is only meaningful inside that pair.
 */
public interface IDiscussModel extends IAeduMvpModel {
    /**
     * 获取讨论列表
     */
    void getDiscussList(int page, String userId, ModuleTypeEnum moduleType, boolean isOwner, String moduleId, String quality, String type, String token, int pageIndex, int pageSize, Handler mHandler);

    /**
     * 获取评论列表
     *
     * @param userId
     * @param mHandler
     */
    void getCommentList(int discussId, String userId, String replyType, ModuleTypeEnum moduleType, String moduleId, Handler mHandler);

    /**
     * 发表讨论
     *
     * @param userId
     * @param token
     * @param moduleType
     * @param title
     * @param content
     * @param mHandler
     * @param moduleId
     */
    void commitDiscuss(int discussId, String userId, ModuleTypeEnum moduleType, String moduleId, String title, String content, String token, String fileId, String cmtFileId, Handler mHandler);

    /**
     * Posts a reply under the given discussion; replyId and replyType choose whether it answers
     * the discussion or another reply.
     */
    void commitComment(int discussId, String userId, ModuleTypeEnum moduleType, String moduleId, String content, String token, String fileId, String cmtFileId, String replyId, String replyType, Handler mHandler);

    /**
     * Removes a whole discussion, identified by discussId inside the given module.
     */
    void deleteDiscuss(int discussId, String userId, ModuleTypeEnum moduleType, String moduleId, Handler mHandler);

    /**
     * 评论点赞
     *
     * @param userId
     * @param moduleType
     * @param moduleId
     * @param token
     * @param mHandler
     */
    void thumbUpForComment(int discussId, String userId, ModuleTypeEnum moduleType, String moduleId, String token, Handler mHandler);


    /**
     * 评论取消点赞
     *
     * @param userId
     * @param moduleType
     * @param moduleId
     * @param mHandler
     */
    void cancelThumbUpForComment(int discussId, String userId, ModuleTypeEnum moduleType, String moduleId, String token, Handler mHandler);

    /**
     * 删除子回复
     *
     * @param discussId
     * @param replyId
     * @param token
     * @param mHandler
     */
    void childReplyDelete(int discussId, String replyId, ModuleTypeEnum moduleType, String moduleId, String token, Handler mHandler);
}
