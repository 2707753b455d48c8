/*
 * Builds the request parameters for discussion features and sends each one as an asynchronous POST
 * through VolcanoHttpUtil at Configs.VERSION_1. These features are listing top-level discussions
 * (all or the user's own), listing the replies under a comment, posting discussions and replies,
 * deleting either one, and adding or cancelling a thumbs-up. Every method chooses its service name
 * in two steps: the module type picks a nine-entry String array from the static services table,
 * and one of the index constants picks the operation within that array. The class keeps no
 * instance state, and each call passes the caller's Handler and who code straight through to
 * VolcanoHttpUtil. Most text parameters are left out of the request when they are null or empty.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.DiscussMainListEntity;
import net.ralrivel.project.corelib.entity.DiscussReplyListEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.IDiscussModel;

public class DiscussModelImpl implements IDiscussModel {

    /**
     * These constants are indexes into each module's services array, so their values must match
     * the order of the nine service names in every array below; for example, SUPPORT_CANCEL = 8
     * picks the last entry.
     */
    private static final int GET_MAIN_LIST_ALL = 0;
    private static final int GET_MAIN_LIST_MY = 1;
    private static final int SUPPORT_SAVE = 2;
    private static final int MAIN_LIST_SAVE = 3;
    private static final int GET_REPLY_LIST = 4;
    private static final int REPLY_LIST_SAVE = 5;
    private static final int MAIN_LIST_DELETE = 6;
    private static final int REPLY_LIST_DELETE = 7;
    private static final int SUPPORT_CANCEL = 8;

    // 获取不同模块的9个地址
    private static final Map<ModuleTypeEnum, String[]> services;

    static {
        // The table is filled once when the class loads and is only read afterwards. Each array
        // must hold exactly nine names, or the higher index constants would throw
        // ArrayIndexOutOfBoundsException.
        services = new HashMap<ModuleTypeEnum, String[]>();
        // Course discussions use course-specific names for the list, my-list, save and reply-save
        // operations. Thumbs-up, reply list, both deletes and support cancel go to shared
        // comment.* names that all five modules use.
        services.put(ModuleTypeEnum.MODULE_COURSE, new String[]{
                        "volcano.volbeacon.course.comment.list",
                        "volcano.volbeacon.course.comment.myList",
                        "volcano.volbeacon.comment.supportSave",
                        "volcano.volbeacon.course.comment.save",
                        "volcano.volbeacon.comment.replyList",
                        "volcano.volbeacon.course.comment.replySave",
                        "volcano.volbeacon.comment.delete",
                        "volcano.volbeacon.comment.replyDelete",
                        "volcano.volbeacon.comment.supportCancel"}
        );
        services.put(ModuleTypeEnum.MODULE_PROJECT, new String[]{
                        "volcano.volbeacon.project.comment.list",
                        "volcano.volbeacon.project.comment.myList",
                        "volcano.volbeacon.comment.supportSave",
                        "volcano.volbeacon.project.comment.save",
                        "volcano.volbeacon.comment.replyList",
                        "volcano.volbeacon.project.comment.replySave",
                        "volcano.volbeacon.comment.delete",
                        "volcano.volbeacon.comment.replyDelete",
                        "volcano.volbeacon.comment.supportCancel"}
        );
        // MODULE_SPECIAL reuses the project names for list, my-list and save, and differs from
        // MODULE_PROJECT only in its entry at REPLY_LIST_SAVE.
        services.put(ModuleTypeEnum.MODULE_SPECIAL, new String[]{
                        "volcano.volbeacon.project.comment.list",
                        "volcano.volbeacon.project.comment.myList",
                        "volcano.volbeacon.comment.supportSave",
                        "volcano.volbeacon.project.comment.save",
                        "volcano.volbeacon.comment.replyList",
                        "volcano.volbeacon.specialTopic.comment.replySave",
                        "volcano.volbeacon.comment.delete",
                        "volcano.volbeacon.comment.replyDelete",
                        "volcano.volbeacon.comment.supportCancel"}
        );
        // Map discussions follow the same layout, with map-specific names at indexes 0, 1, 3 and
        // 5.
        services.put(ModuleTypeEnum.MODULE_MAP, new String[]{
                        "volcano.volbeacon.map.comment.list",
                        "volcano.volbeacon.map.comment.myList",
                        "volcano.volbeacon.comment.supportSave",
                        "volcano.volbeacon.map.comment.save",
                        "volcano.volbeacon.comment.replyList",
                        "volcano.volbeacon.map.comment.replySave",
                        "volcano.volbeacon.comment.delete",
                        "volcano.volbeacon.comment.replyDelete",
                        "volcano.volbeacon.comment.supportCancel"}
        );
        services.put(ModuleTypeEnum.MODULE_EXTRA, new String[]{
                        "volcano.volbeacon.extra.comment.list",
                        "volcano.volbeacon.extra.comment.myList",
                        "volcano.volbeacon.comment.supportSave",
                        "volcano.volbeacon.extra.comment.save",
                        "volcano.volbeacon.comment.replyList",
                        "volcano.volbeacon.extra.comment.replySave",
                        "volcano.volbeacon.comment.delete",
                        "volcano.volbeacon.comment.replyDelete",
                        "volcano.volbeacon.comment.supportCancel"}
        );
    }

    /**
     * @param who             回调个handler指定的消息区别
     * @param tag
     * @param commentId       评论的id
     * @param userId          用户的id
     * @param handler         回调handler
     * @param moduleTypeEnum  模块类型
     */
    @Override
    public void thumbUpForComment(int who, String tag, ModuleTypeEnum moduleTypeEnum, String commentId,
                                  String userId, Handler handler) {
        // Sends a thumbs-up through the shared supportSave name and parses the response as a
        // CommonEntity. An empty commentId or userId is not rejected here; it is only left out,
        // and the request is sent anyway.
        Map<String, String> params = new HashMap<String, String>();
        // 参数检查
        if (!TextUtils.isEmpty(commentId)) params.put("commentId", commentId);
        if (!TextUtils.isEmpty(userId)) params.put("userId", userId);
        // 确定请求的地址
        String uri = services.get(moduleTypeEnum)[SUPPORT_SAVE];
        VolcanoHttpUtil.sendAsyncPostRequest(tag, uri,
                Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    /**
     * @param who             回调个handler指定的消息区别
     * @param tag
     * @param userId          用户的Id
     * @param moduleTypeEnum  模块类型
     * @param commentId       评论的id
     * @param handler         回调handler
     */
    @Override
    public void getCommentList(int who, String tag, String userId, ModuleTypeEnum moduleTypeEnum,
                               String commentId, Handler handler) {
        // Fetches the replies under one comment and parses them into DiscussReplyListEntity.
        // Unlike the other methods, this one puts userId into the map even when it is null or
        // empty.
        Map<String, String> params = new HashMap<String, String>();
        // 参数检查
        params.put("userId", userId);
        if (!TextUtils.isEmpty(commentId)) params.put("commentId", commentId);
        // 确定请求的地址
        String uri = services.get(moduleTypeEnum)[GET_REPLY_LIST];
        // The reply-list name is the same for every module, so the module type has no effect on
        // which endpoint this request reaches.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, uri, Configs.VERSION_1, params,
                handler, who, DiscussReplyListEntity.class);
    }

    /**
     *
     * @param who             回调个handler指定的消息区别
     * @param tag
     * @param moduleTypeEnum  模块类型
     * @param commentId       开放课程评论的id
     * @param projectId       特别关于我们评论的id
     * @param userId          用户的id
     * @param content         回复评论的内容
     * @param orgCode         机构组织code
     * @param trainId         培训Id
     * @param handler         回调handler
     * @param trainTaskId     培训任务
     */
    @Override
    public void commitComment(int who, String tag, ModuleTypeEnum moduleTypeEnum,
                              String commentId, String projectId, String userId,
                              String content, String orgCode, String trainId,
                              String trainTaskId, Handler handler) {
        // Posts a reply to an existing comment through the REPLY_LIST_SAVE entry, so only
        // MODULE_SPECIAL reaches its specialTopic reply-save name. commentId links the reply to
        // its parent, and the training fields are attached only when they are present.
        Map<String, String> params = new HashMap<String, String>();
        // 参数检查
        if (!TextUtils.isEmpty(commentId)) params.put("commentId", commentId);
        if (!TextUtils.isEmpty(projectId)) params.put("projectId", projectId);
        if (!TextUtils.isEmpty(userId)) params.put("userId", userId);
        if (!TextUtils.isEmpty(content)) params.put("content", content);
        if (!TextUtils.isEmpty(orgCode)) params.put("orgCode",orgCode);
        if (!TextUtils.isEmpty(trainId)) params.put("trainId", trainId);
        if (!TextUtils.isEmpty(trainTaskId)) params.put("trainTaskId",trainTaskId);
        // 确定请求的地址
        String uri = services.get(moduleTypeEnum)[REPLY_LIST_SAVE];
        VolcanoHttpUtil.sendAsyncPostRequest(tag, uri,
                Configs.VERSION_1, params, handler, who, CommonEntity.class);
    }

    /**
     *
     * @param who             回调个handler指定的消息区别
     * @param projectId       特别关于我们评论的id
     * @param tag
     * @param moduleTypeEnum  模块类型
     * @param userId          用户的id
     * @param content         回复评论的内容
     * @param orgCode         机构组织code
     * @param trainId         培训id
     * @param handler         回调handler
     * @param trainTaskId     培训任务id
     */
    @Override
    public void commitDiscuss(int who, String tag, ModuleTypeEnum moduleTypeEnum,
                              String projectId, String userId, String orgCode,
                              String content, String trainId, String trainTaskId,
                              Handler handler) {
        // Creates a new top-level discussion through MAIN_LIST_SAVE. It sends the same optional
        // fields as commitComment except commentId, and the response is parsed as a CommonEntity.
        Map<String, String> params = new HashMap<String, String>();
        // 参数检查
        if (!TextUtils.isEmpty(projectId)) params.put("projectId", projectId);
        if (!TextUtils.isEmpty(userId)) params.put("userId", userId);
        if (!TextUtils.isEmpty(content)) params.put("content", content);
        if (!TextUtils.isEmpty(orgCode)) params.put("orgCode",orgCode);
        if (!TextUtils.isEmpty(trainId)) params.put("trainId", trainId);
        if (!TextUtils.isEmpty(trainTaskId)) params.put("trainTaskId",trainTaskId);
        // 确定请求的地址
        String uri = services.get(moduleTypeEnum)[MAIN_LIST_SAVE];
        VolcanoHttpUtil.sendAsyncPostRequest(tag, uri, Configs.VERSION_1, params,
                handler, who, CommonEntity.class);
    }

    /**
     *
     * @param who            回调个handler指定的消息区别
     * @param tag
     * @param moduleTypeEnum 模块类型
     * @param commentId      评论的id
     * @param handler
     */
    @Override
    public void deleteDiscuss(int who, String tag, ModuleTypeEnum moduleTypeEnum, String commentId, Handler handler) {
        // Deletes a top-level comment by commentId through the shared delete name. If commentId is
        // empty, the request is still sent, with an empty parameter map.
        Map<String, String> params = new HashMap<String, String>();
        // 参数检查
        if (!TextUtils.isEmpty(commentId)) params.put("commentId", commentId);
        // 确定请求的地址
        String uri = services.get(moduleTypeEnum)[MAIN_LIST_DELETE];
        VolcanoHttpUtil.sendAsyncPostRequest(tag, uri, Configs.VERSION_1, params,
                handler, who, CommonEntity.class);
    }

    /**
     *
     * @param who            回调个handler指定的消息区别
     * @param tag
     * @param moduleTypeEnum 模块类型
     * @param commentId      评论的id
     * @param replyId        回复的id
     * @param handler
     */
    @Override
    public void childReplyDelete(int who, String tag, ModuleTypeEnum moduleTypeEnum, String commentId, String replyId,
                                 Handler handler) {
        // Removes one reply through the shared replyDelete name, sending both the parent commentId
        // and the replyId when each is non-empty.
        Map<String, String> params = new HashMap<String, String>();
        // 参数检查
        if (!TextUtils.isEmpty(commentId)) params.put("commentId", commentId);
        if (!TextUtils.isEmpty(replyId)) params.put("replyId", replyId);
        // 确定请求的地址
        String uri = services.get(moduleTypeEnum)[REPLY_LIST_DELETE];
        VolcanoHttpUtil.sendAsyncPostRequest(tag, uri, Configs.VERSION_1, params,
                handler, who, CommonEntity.class);
    }

    /**
     *
     * @param who            回调个handler指定的消息区别
     * @param tag
     * @param moduleTypeEnum  模块类型
     * @param isAll           是所有人还是我的讨论
     * @param projectId       预览、培训使用的参数 关键Id
     * @param userId          用户的id
     * @param trainId         培训Id
     * @param trainTaskId     培训任务id
     * @param pageNo          页
     * @param pageSize        页的大小
     * @param handler
     */
    @Override
    public void getDiscussList(int who, String tag, ModuleTypeEnum moduleTypeEnum, boolean isAll,
                               String projectId, String userId, String trainId,
                               String trainTaskId,int pageNo,int pageSize, Handler handler) {
        // Loads one page of top-level discussions and parses it into DiscussMainListEntity. The
        // optional identifiers go in only when they are non-empty.
        Map<String, String> params = new HashMap<String, String>();
        // 参数检查
        String uri;
        int serviceType;
        if (!TextUtils.isEmpty(userId)) params.put("userId", userId);
        if (!TextUtils.isEmpty(projectId)) params.put("projectId", projectId);
        if (!TextUtils.isEmpty(trainId))   params.put("trainId",trainId);
        if (!TextUtils.isEmpty(trainTaskId))   params.put("trainTaskId",trainTaskId);
        // Page values of zero or below are left out. For example, pageNo 0 with pageSize 0 sends
        // no paging fields, while pageNo 2 with pageSize 20 sends the strings "2" and "20".
        if(pageNo > 0) params.put("pageNo",String.valueOf(pageNo));
        if(pageSize > 0) params.put("pageSize",String.valueOf(pageSize));
        // 确定请求的地址
        if (isAll) {
            // isAll true picks index 0, the module's comment.list name, and false picks index 1,
            // its myList name. For example, MODULE_MAP with isAll false posts to
            // volcano.volbeacon.map.comment.myList.
            serviceType = GET_MAIN_LIST_ALL;
        } else {
            serviceType = GET_MAIN_LIST_MY;
        }
        uri = services.get(moduleTypeEnum)[serviceType];
        VolcanoHttpUtil.sendAsyncPostRequest(tag, uri, Configs.VERSION_1, params,
                handler, who, DiscussMainListEntity.class);
    }

    /**
     *
     * @param who            回调个handler指定的消息区别
     * @param tag
     * @param moduleTypeEnum  模块类型
     * @param commentId       评论的id
     * @param userId          用户 的id
     * @param handler
     */
    @Override
    public void cancelThumbUpForComment(int who, String tag, ModuleTypeEnum moduleTypeEnum, String commentId, String userId, Handler handler) {
        // Reverses a thumbs-up through the shared supportCancel name, with the same two optional
        // fields as thumbUpForComment. The response is parsed as DiscussMainListEntity, unlike the
        // CommonEntity used by thumbUpForComment, so the handler receives that type.
        Map<String, String> params = new HashMap<String, String>();
        // 参数检查
        if (!TextUtils.isEmpty(userId)) params.put("userId", userId);
        if (!TextUtils.isEmpty(commentId)) params.put("commentId", commentId);
        // 确定请求的地址
        String uri = services.get(moduleTypeEnum)[SUPPORT_CANCEL];
        VolcanoHttpUtil.sendAsyncPostRequest(tag, uri, Configs.VERSION_1, params, handler, who, DiscussMainListEntity.class);
    }

}
