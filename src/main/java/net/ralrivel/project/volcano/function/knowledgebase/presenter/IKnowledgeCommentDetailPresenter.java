package net.ralrivel.project.volcano.function.knowledgebase.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeCommentDetailView;

/**
 * Requests for a resource's comment list and for posting a comment on it.
 */
public interface IKnowledgeCommentDetailPresenter extends IAeduMvpPresenter<IKnowledgeCommentDetailView, IAeduMvpModel> {

    /**
     * 资源评论详情
     *
     * @param resourceId
     * @param pageNo
     * @param size
     */
    void commentDetailList(String resourceId, int pageNo, int size);

    /**
     * 资源评论
     *
     * @param knowledgeId
     * @param userId
     * @param commentText
     */
    void commitComment(String knowledgeId, String userId, String commentText);
}
