/*
 * Declares homework requests: scanning local files against selected paths and a suffix list,
 * loading pending and personal homework, uploading or removing attachments, saving or submitting
 * work, and listing, posting, deleting and liking comments and replies. Every method returns void
 * and is given an android Handler, the only channel back to the caller in its signature. The list,
 * attachment, save and submit calls take a free-form String map of parameters, so their keys are
 * set by callers rather than by this interface.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * moduleType is an int on getHomeworkData, uploadAttach, removeAttach, submitHomework and
 * saveHomework but absent from getUserHomeworkData; getLocalFileData and uploadAttach are the only
 * members without a tag string.
 */
public interface IHomeworkModel extends IAeduMvpModel{

    /**
     * 获取文件列表数据
     * */
    public void getLocalFileData(String path,ArrayList<String> selectedPaths, List<String> suffixList, Handler mHandler);

    /**
     * 获取首页未交作业列表数据
     * */
    public void getHomeworkData(String tag,Map<String,String> params,int moduleType,Handler mHandler);

    /**
     * 获取个人作业列表数据
     * */
    public void getUserHomeworkData(String tag,Map<String,String> params,Handler mHandler);

    /**
     * 上传附件
     * */
    public void uploadAttach(Map<String, String> params,int moduleType,Map<String, File> fileMap,Handler mHandler);

    /**
     * 删除附件
     * */
    public void removeAttach(String tag,Map<String,String> params,int moduleType,Handler mHandler);

    /**
     * 提交作业
     * */
    public void submitHomework(String tag,Map<String,String> params,int moduleType,Handler mHandler);

    /**
     * 保存作业
     * */
    public void saveHomework(String tag,Map<String,String> params,int moduleType,Handler mHandler);

    /**
     * 获取作业评论列表数据
     * */
    public void getCommentList(String tag,String homeworkId,Handler mHandler);

    /**
     * 获取作业点赞列表数据
     * */
    public void getSupportList(String tag,String projectId,String homeworkId,Handler mHandler);

    /**
     * 作业评论点赞
     * */
    public void support(String tag,String homeworkId,Handler mHandler);

    /**
     * 删除评论下面的点赞
     * */
    public void cancelSupport(String tag,String homeworkId,Handler mHandler);

    /**
     * 作业评论提交
     * */
    public void commitDiscuss(String tag,String homeworkId,String trainTaskId,String content,Handler mHandler);

    /**
     * 删除作业评论
     * */
    public void deleteComment(String tag,String commentId,String trainTaskId,Handler mHandler);

    /**
     * 提交作业评论回复
     * */
    public void commitReply(String tag,String homeworkId,String commentId,String trainTaskId,String userId,String content,Handler mHandler);

    /**
     * 删除作业评论回复
     * */
    public void deleteReply(String tag,String commentId,String replyId,String trainTaskId,String userId,Handler mHandler);

    /**
     * 作业评论回复点赞
     * */
    public void supportComment(String tag,String commentId,String trainTaskId,String userId,Handler mHandler);

    /**
     * 取消作业评论回复点赞
     * */
    public void cancelSupportComment(String tag,String commentId,String trainTaskId,String userId,Handler mHandler);

}
