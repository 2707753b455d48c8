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
     void saveBlog(String userId, String token, String content, String title, String id, String isShow, String repeatType, String courseId, String tenantId, final String tags, String courseName, Handler mHandler);

    /**
     * 点赞
     */
    void commentLike(String userId, String token, String commentId, String type, Handler mHandler);

    /**
     * 获取博客详情
     */
    void getBlogDetail(String userId, String token, String id, Handler mHandler);

    /**
     * 删除我的回复
     */
    void commentRemove(String userId, String token, String commentId, Handler mHandler);

    /**
     * 我的点赞 取消
     */
    void commentUnlike(String userId, String token, String commentId, String type, Handler mHandler);

    /**
     * 根据博客id加点赞
     */
    void blogLike(String userId, String blogId, String token, Handler mHandler);

    /**
     * 根据博客id减点赞
     */
    void blogUnLike(String userId, String blogId, String token, Handler mHandler);

    /**
     * 删除博客
     */
    void deleteBlog(String userId, String token, String id, Handler mHandler);

    /**
     * 新增或修改回复
     */
    void commentSave(String userId, String token, String content, String id, Handler mHandler);

    /**
     * 与数据中心交互
     * 点赞
     * @param userId
     * @param supportId
     * @param tenantId
     * @param type
     * @param handler
     */
    void supportViewPoint(String userId, String supportId,String tenantId,int type,Handler handler);

}
