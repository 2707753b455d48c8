package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Homework requests. The size argument is passed together with the attachment or file maps.
 */
public interface IHomeworkModel extends IAeduMvpModel{

    /**
     * 获取文件列表数据
     * */
    public void getLocalFileData(String path,ArrayList<String> arrayList, List<String> attachlist, Handler mHandler);

    /**
     * 获取首页未交作业列表数据
     * */
    public void getHomeworkData(String userId,Map<String,String> map,int pageSize,Handler mHandler);

    /**
     * 获取个人作业列表数据
     * */
    public void getUserHomeworkData(String userId,Map<String,String> map,Handler mHandler);

    /**
     * 上传附件
     * */
    public void uploadAttach(Map<String, String> map,int size,Map<String, File> fileMap,Handler mHandler);

    /**
     * 删除附件
     * */
    public void removeAttach(String userId,Map<String,String> attach,int size,Handler mHandler);

    /**
     * 提交作业
     * */
    public void submitHomework(String userId,Map<String,String> file,int size,Handler mHandler);

    /**
     * 保存作业
     * */
    public void saveHomework(String userId,Map<String,String> file,int size,Handler mHandler);

    /**
     * 获取作业评论列表数据
     * */
    public void getCommentList(String userId,String token,Handler mHandler);

    /**
     * 获取作业点赞列表数据
     * */
    public void getSupportList(String userId,String token,String homeworkAttemptId,Handler mHandler);

    /**
     * 作业评论点赞
     * */
    public void support(String userId,String token,Handler mHandler);

    /**
     * 删除评论下面的点赞
     * */
    public void cancelSupport(String userId,String token,Handler mHandler);

    /**
     * 作业评论提交
     * */
    public void commitDiscuss(String userId,String token,String jsonData,String homeworkId,Handler mHandler);

    /**
     * 删除作业评论
     * */
    public void deleteComment(String userId,String token,String commentId,Handler mHandler);

    /**
     * 提交作业评论回复
     * */
    public void commitReply(String userId,String token,String commentId,String answserId,String content,String pId,Handler mHandler);

    /**
     * 删除作业评论回复
     * */
    public void deleteReply(String userId,String token,String commentId,String answerId,String type,Handler mHandler);

    /**
     * 作业评论回复点赞
     * */
    public void supportComment(String userId,String token,String commentId,String answerId,Handler mHandler);

    /**
     * 取消作业评论回复点赞
     * */
    public void cancelSupportComment(String userId,String token,String commentId,String answerId,Handler mHandler);

}
