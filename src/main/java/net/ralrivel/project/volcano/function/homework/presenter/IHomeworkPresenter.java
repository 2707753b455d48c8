package net.ralrivel.project.volcano.function.homework.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.homework.view.IHomeworkView;

/**
 * 作业界面Presenter
 *
 */
public interface IHomeworkPresenter extends IAeduMvpPresenter<IHomeworkView, IAeduMvpModel>
{
    /**
     * 获取用户作业详情数据
     * @param params
     * @param moduleType
     */
    void getHomeworkDetail(Map<String, String> params, int moduleType);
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
