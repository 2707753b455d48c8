package net.ralrivel.project.volcano.function.homework.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.homework.view.IHomeworkCommentReplyListView;

/**
 * 作业评论回复列表界面Presenter
 *
 */
public interface IHomeworkCommentReplyListPresenter extends IAeduMvpPresenter<IHomeworkCommentReplyListView, IAeduMvpModel>
{
    /**
     * 评论回复
     * @param homeworkId
     * @param commentId
     * @param trainTaskId
     * @param content
     */
    void commitReply(String homeworkId, String commentId, String trainTaskId, String content);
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
     * 删除评论回复
     * @param commentId
     * @param replyId
     * @param trainTaskId
     */
    void deleteReply(String commentId, String replyId, String trainTaskId);
}
