package net.ralrivel.project.volcano.function.homework.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.homework.view.IHomeworkCommentListView;

/**
 * 作业评论列表界面Presenter
 *
 */
public interface IHomeworkCommentListPresenter extends IAeduMvpPresenter<IHomeworkCommentListView, IAeduMvpModel>
{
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
    /**
     * 删除评论
     * @param commentId
     * @param trainTaskId
     */
    void deleteComment(String commentId, String trainTaskId);
}
