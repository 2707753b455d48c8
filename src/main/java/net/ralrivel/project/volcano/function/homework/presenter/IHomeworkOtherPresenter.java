package net.ralrivel.project.volcano.function.homework.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.homework.view.impl.IHomeworkOtherView;

/**
 * 作业界面Presenter
 *
 */
public interface IHomeworkOtherPresenter extends IAeduMvpPresenter<IHomeworkOtherView, IAeduMvpModel>
{
    /**
     * 获取用户作业详情数据
     * @param currentUserId
     * @param projectId
     * @param homeworkId
     */
    void getHomeworkDetail(String currentUserId, String projectId, String homeworkId);
    /**
     * 获取点赞列表
     * @param projectId
     * @param homeworkId
     */
    void getSupportList(String projectId, String homeworkId);
    /**
     * 作业点赞
     * @param homeworkId
     */
    void support(String homeworkId);
    /**
     * 作业点赞取消
     * @param homeworkId
     */
    void cancelSupport(String homeworkId);
    /**
     * 获取评论列表
     * @param homeworkId
     */
    void getCommentList(String homeworkId);
    /**
     * 发表评论
     * @param homeworkId
     * @param trainTaskId
     * @param content
     */
    void commitDiscuss(String homeworkId, String trainTaskId, String content);
    /**
     * 作业评论点赞
     * @param commentId
     * @param trainTaskId
     */
    void supportComment(String commentId, String trainTaskId);
    /**
     * 作业评论点赞取消
     * @param commentId
     * @param trainTaskId
     */
    void cancelSupportComment(String commentId, String trainTaskId);
}
