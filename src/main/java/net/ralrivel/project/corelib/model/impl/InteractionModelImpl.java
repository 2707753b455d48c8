/*
 * Builds parameter maps for blog, comment, viewpoint and image upload calls and hands them to
 * VolcanoHttpUtil, whose asynchronous replies reach the supplied Handler. Every request here
 * passes request code 0, so the code alone does not tell one reply from another. The two image
 * uploads read the current tenant's enterprise id as tenantCode. Each posts a single multipart
 * entry named "file" to a path under the current upload root.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.dictionary.BlogPlatformEnum;
import net.ralrivel.project.corelib.entity.BlogImageUploadResultEntity;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.corelib.entity.PKImageUploadResultEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.IInteractionModel;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;

/**
 * ClassName: 讨论相关数据请求实现类<br>
 * Description:<br>
 * 1）实现接口获取讨论数据<br>
 *
 */

public class InteractionModelImpl implements IInteractionModel {
    /**
     * The path is wrapped in a File as given, and the reply is parsed as
     * PKImageUploadResultEntity. A current tenant must be set, because getEnterpriseId is called
     * directly on the result of getCurrentTenant.
     */
    @Override
    public void uploadPKImage(String filePath, Handler handler) {
        Map<String,String> params = new HashMap<>();
        params.put("tenantCode", TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
        Map<String,File> files = new HashMap<>();
        files.put("file",new File(filePath));
        VolcanoHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl() + "/image/viewpoint/uploadImage.do", params, files, handler, 0, PKImageUploadResultEntity.class);
    }

    /**
     * Follows the same steps as uploadPKImage, but takes a File, posts to the blog image path, and
     * parses the reply as BlogImageUploadResultEntity. The same current-tenant precondition
     * applies.
     */
    @Override
    public void uploadBlogImage(File file, Handler handler) {
        Map<String, String> attachParams = new HashMap<>();
        attachParams.put("tenantCode", TenantManager.getInstance().getCurrentTenant().getEnterpriseId());
        Map<String, File> files = new HashMap<>();
        files.put("file", file);
        VolcanoHttpUtil.upload(HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl() + "/image/blog/uploadImage.do", attachParams, files, handler, 0, BlogImageUploadResultEntity.class);
    }

    /**
     * userId, content and the Android platform value are always sent. Each optional field is added
     * only when TextUtils.isEmpty is false, so null and "" are both left out. For example, a post
     * that sets only topicId sends four keys.
     */
    @Override
    public void saveBlog(String tag, String userId, String content, String topicId, String blogAttachJson, String title, String prosTitle, String prosPath, String consTitle, String consPath, String endTime, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("content", content);
        // The platform enum value is sent as its decimal string, because the parameter map holds
        // only strings.
        params.put("platform", String.valueOf(BlogPlatformEnum.Android.getValue()));
        if(!TextUtils.isEmpty(topicId)) params.put("topicId", topicId);
        if(!TextUtils.isEmpty(blogAttachJson)) params.put("blogAttachJson", blogAttachJson);
        if(!TextUtils.isEmpty(title)) params.put("title", title);
        if(!TextUtils.isEmpty(prosTitle)) params.put("prosTitle", prosTitle);
        if(!TextUtils.isEmpty(prosPath)) params.put("prosPath", prosPath);
        if(!TextUtils.isEmpty(consTitle)) params.put("consTitle", consTitle);
        if(!TextUtils.isEmpty(consPath)) params.put("consPath", consPath);
        if(!TextUtils.isEmpty(endTime)) params.put("endTime", endTime);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.save", Configs.VERSION_1, params, handler, 0, CommonEntity.class);
    }

    /**
     * blogLike and blogUnLike send the same userId and blogId map and differ only in the RPC
     * method.
     */
    @Override
    public void blogLike(String tag, String userId, String blogId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("blogId", blogId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.supportSave", Configs.VERSION_1, params, handler, 0, CommonEntity.class);
    }

    @Override
    public void blogUnLike(String tag, String userId, String blogId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("blogId", blogId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.supportRemove", Configs.VERSION_1, params, handler, 0, CommonEntity.class);
    }

    /**
     * The detail reply is parsed with FindInteractionListEntity, the same entity type passed for a
     * blog listing, not a single-blog class.
     */
    @Override
    public void getBlogDetail(String tag, String userId, String blogId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("blogId", blogId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.get", Configs.VERSION_1, params, handler, 0, FindInteractionListEntity.class);
    }

    /**
     * blogCommentId is sent under the key commentId, next to blogId and userId. commentUnlike
     * sends the identical map to the remove method.
     */
    @Override
    public void commentLike(String tag, String userId, String blogId, String blogCommentId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("blogId", blogId);
        params.put("commentId", blogCommentId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.commentSupportSave", Configs.VERSION_1, params, handler, 0, CommonEntity.class);
    }

    @Override
    public void commentUnlike(String tag, String userId, String blogId, String blogCommentId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("blogId", blogId);
        params.put("commentId", blogCommentId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.commentSupportRemove", Configs.VERSION_1, params, handler, 0, CommonEntity.class);
    }

    @Override
    public void deleteBlog(String tag, String userId, String blogId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("blogId", blogId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.remove", Configs.VERSION_1, params, handler, 0, CommonEntity.class);
    }

    /**
     * A new comment is keyed by blogId and user, with the text sent as content.
     */
    @Override
    public void commentSave(String tag, String userId, String blogId, String content, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("blogId", blogId);
        params.put("content", content);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.commentSave", Configs.VERSION_1, params, handler, 0, CommonEntity.class);
    }

    /**
     * Removal sends only blogId and commentId; no userId is sent.
     */
    @Override
    public void commentRemove(String tag, String blogId, String blogCommentId, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("blogId", blogId);
        params.put("commentId", blogCommentId);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.blog.commentRemove", Configs.VERSION_1, params, handler, 0, CommonEntity.class);
    }

    @Override
    public void supportViewPoint(String tag, String userId, String viewpointId, int right, Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("viewpointId", viewpointId);
        // right is sent as its decimal string. For example, 1 becomes "1".
        params.put("right", String.valueOf(right));
        VolcanoHttpUtil.sendAsyncPostRequest(tag, "volcano.volbeacon.viewpoint.save", Configs.VERSION_1, params, handler, 0, CommonEntity.class);
    }
}
