package net.ralrivel.project.volcano.function.find.interaction.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.FindInteractionCommentListEntity;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.volcano.function.find.interaction.view.interactiondetailheader.ViewPointHeaderView;

/**
 * Callbacks for the post detail screen. They cover the post itself, its likes, comments, comment
 * likes, deletion and viewpoint votes. Success callbacks that take a position or entity use it to
 * update that item. Failure callbacks carry a message to show.
 */
public interface IInteractionDetailView extends IAeduMvpView {
    /**
     * 取得动态的详情成功
     *
     * @param obj
     */
    void onGetBlogDetailSucc(FindInteractionListEntity obj);

    /**
     * 取得动态的详情失败
     *
     * @param msg 错误信息
     */
    void onGetBlogDetailFailed(String msg);

    /**
     * 点赞成功
     *
     * @param data
     */
    void onBlogLikeSucc(int position, FindInteractionListEntity data);

    /**
     * 点赞失败
     *
     * @param msg
     */
    void onBlogLikeFailed(String msg);

    /**
     * 取消点赞
     *
     * @param data
     */
    void onBlogUnLikeSucc(int position, FindInteractionListEntity data);

    /**
     * 取消点赞失败
     *
     * @param msg
     */
    void onBlogUnLikeFailed(String msg);

    /**
     * 保存评论成功
     */
    void onCommentSaveSucc();

    /**
     * 保存评论失败
     */
    void onCommentSaveFailed(String msg);

    /**
     * 评论点赞成功
     *
     * @param entity
     */
    void onCommentLikeSucc(int position, FindInteractionCommentListEntity entity);

    /**
     * 评论点赞失败
     *
     * @param msg
     */
    void onCommentLikeFailed(String msg);

    /**
     * 评论取消点赞成功
     *
     * @param entity
     */
    void onCommentUnLikeSucc(int position, FindInteractionCommentListEntity entity);

    /**
     * 评论取消点赞失败
     *
     * @param msg
     */
    void onCommentUnLikeFailed(String msg);

    /**
     * 删除动态成功
     */
    void onDeleteBlogSucc();

    /**
     * 删除动态失败
     *
     * @param msg
     */
    void onDeleteBlogFailed(String msg);

    /**
     * 删除回复成功
     *
     * @param pos
     */
    void onCommentRemoveSucc(int pos);

    /**
     * 删除回复失败
     *
     * @param msg
     */
    void onCommentRemoveFailed(String msg);

    /**
     * 点赞或踩观点动态成功
     *
     * @param right
     */
    void onSupportViewPointSucc(int right, ViewPointHeaderView view);

    /**
     * 点赞或踩观点动态失败
     *
     * @param msg
     */
    void onSupportViewPointFailed(String msg);
}
