package net.ralrivel.project.volcano.function.discuss.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.DiscussReplyListEntity;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;

/**
 * function:问题讨论业务逻辑view
 */
public interface IDiscussView extends IAeduMvpView {

    /**
     * 获取讨论答疑列表成功
     */
    void updateDiscussCheckList(DiscussReplyListEntity replyListEntity);

    /**
     * 获取讨论答疑列表失败
     */
    void onGetCommentListFailed(String message);


    /**
     * 提交评论／回复成功
     */
    void onCommitCommentSucc();

    /**
     * 提交评论／回复失败
     *
     * @param message 失败原因
     */
    void onCommitCommentFailed(String message);

    /**
     * 删除评论／回复成功
     */
    void onDeleteCommentSucc(CommonUseAlertDialog dialog);

    /**
     * 删除评论／回复失败
     *
     * @param message 失败原因
     */
    void onDeleteCommentFailed(CommonUseAlertDialog dialog, String message);

    /**
     * 评论／回复点赞成功
     */
    void onThumbUpForCommentSucc(int position);

    /**
     * 评论／回复点赞失败
     *
     * @param message 失败信息
     */
    void onThumbUpForCommentFailed(String message);

    /**
     * 取消评论／回复点赞成功
     */
    void onCancelThumbUpForDiscussSucc(int position);

    /**
     * 取消评论／回复点赞失败
     *
     * @param message 失败原因
     */
    void onCancelThumbUpForDiscussFailed(String message);

    /**
     * 接口请求失败提示
     *
     * @param message 失败原因
     */
    void onError(String message);
}
