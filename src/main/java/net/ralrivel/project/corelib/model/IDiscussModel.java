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
    void getDiscussList(int who, String tag, ModuleTypeEnum moduleType, boolean isAll, String projectId, String userId, String trainId, String trainTaskId, int pageIndex, int pageSize, Handler mHandler);

    /**
     * 获取评论列表
     *
     * @param tag
     * @param mHandler
     */
    void getCommentList(int who, String tag, String userId, ModuleTypeEnum moduleType, String commentId, Handler mHandler);

    /**
     * 发表讨论
     *
     * @param tag
     * @param content
     * @param moduleType
     * @param userId
     * @param orgCode
     * @param mHandler
     * @param projectId
     */
    void commitDiscuss(int who, String tag, ModuleTypeEnum moduleType, String projectId, String userId, String orgCode, String content, String trainId, String trainTaskId, Handler mHandler);

    /**
     * Posts a reply under the given discussion.
     */
    void commitComment(int who, String tag, ModuleTypeEnum moduleType, String commentId, String projectId, String userId, String content, String orgCode, String trainId, String trainTaskId, Handler mHandler);

    /**
     * Removes a whole discussion, identified by commentId inside the given module.
     */
    void deleteDiscuss(int who, String tag, ModuleTypeEnum moduleType, String commentId, Handler mHandler);

    /**
     * 评论点赞
     *
     * @param tag
     * @param moduleType
     * @param commentId
     * @param userId
     * @param mHandler
     */
    void thumbUpForComment(int who, String tag, ModuleTypeEnum moduleType, String commentId, String userId, Handler mHandler);


    /**
     * 评论取消点赞
     *
     * @param tag
     * @param moduleType
     * @param commentId
     * @param mHandler
     */
    void cancelThumbUpForComment(int who, String tag, ModuleTypeEnum moduleType, String commentId, String userId, Handler mHandler);

    /**
     * 删除子回复
     *
     * @param who
     * @param tag
     * @param replyId
     * @param mHandler
     */
    void childReplyDelete(int who, String tag, ModuleTypeEnum moduleType, String commentId, String replyId, Handler mHandler);
}
