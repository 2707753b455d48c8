package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.io.File;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/***
 * 博客列表 数据
 */
public interface IInteractionModel extends IAeduMvpModel {

    /**
     * 上传图片
     */
    void uploadBlogImage(File file, Handler mHandler);

    /**
     * 上传pk bg
     * @param file
     * @param mHandler
     */
    void uploadPKImage(String file, Handler mHandler);

    /**
     * 博客保存
     */
     void saveBlog(String tag, String userId, String content, String topicId, String blogAttachJson, String title, String prosTitle, String prosPath, String consTitle, final String consPath, String endTime, Handler mHandler);

    /**
     * 点赞
     */
    void commentLike(String tag, String userId, String blogId, String blogCommentId, Handler mHandler);

    /**
     * 获取博客详情
     */
    void getBlogDetail(String tag, String userId, String blogId, Handler mHandler);

    /**
     * 删除我的回复
     */
    void commentRemove(String tag, String blogId, String blogCommentId, Handler mHandler);

    /**
     * 我的点赞 取消
     */
    void commentUnlike(String tag, String userId, String blogId, String blogCommentId, Handler mHandler);

    /**
     * 根据博客id加点赞
     */
    void blogLike(String tag, String userId, String blogId, Handler mHandler);

    /**
     * 根据博客id减点赞
     */
    void blogUnLike(String tag, String userId, String blogId, Handler mHandler);

    /**
     * 删除博客
     */
    void deleteBlog(String tag, String userId, String blogId, Handler mHandler);

    /**
     * 新增或修改回复
     */
    void commentSave(String tag, String userId, String blogId, String content, Handler mHandler);

    /**
     * 与数据中心交互
     * 点赞
     * @param tag
     * @param userId
     * @param viewpointId
     * @param right
     * @param handler
     */
    void supportViewPoint(String tag, String userId,String viewpointId,int right,Handler handler);

}
