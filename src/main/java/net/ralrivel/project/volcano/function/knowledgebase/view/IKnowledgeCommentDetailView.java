/*
 * Callbacks for the comment detail screen: the result of posting a comment, each loaded comment
 * list, and a failure message.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeCommentListEntity;
import net.ralrivel.project.volcano.function.shortvideo.entity.CommentEntity;

/**
 * A posted comment arrives as a CommentEntity from the shortvideo package, while loaded lists come
 * as KnowledgeCommentListEntity, so the two paths deliver different types.
 */
public interface IKnowledgeCommentDetailView extends IAeduMvpView {

    /**
     * @desc:commitComment                                     //提交评论
     * @param:commentEntity
     * @return:void
     */
    public void commitComment(CommentEntity commentEntity);

    /**
     * @desc:getCommentDetailList                                    //加载获取评论列表
     * @param:knowledgeCommentListEntity
     * @return:void
     */
    public void getCommentDetailList(KnowledgeCommentListEntity knowledgeCommentListEntity);

    /**
     * @desc:onFailure                                           //请求失败
     * @param:errorMsg
     * @return:void
     */
    public void onFailure(String errorMsg);
}
