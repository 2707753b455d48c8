/*
 * Declares the reply presenter bound to IDiscussView. It loads and posts replies under a comment,
 * likes and unlikes them, and deletes a reply.
 */
package net.ralrivel.project.volcano.function.discuss.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.volcano.function.discuss.view.IDiscussView;

public interface IDiscussReplyPresenter extends IAeduMvpPresenter<IDiscussView, IAeduMvpModel> {

    /**
     * commentId names the parent comment whose replies are loaded.
     */
    void getCommentList(ModuleTypeEnum moduleType, String commentId);

    void commitComment(ModuleTypeEnum moduleType, String commentId, String projectId, String userId, String content, String orgCode, String trainId, String trainTaskId);

    void thumbUpForComment(ModuleTypeEnum moduleType, int position, String commentId, String userId);

    void cancelThumbUpForComment(ModuleTypeEnum moduleType, int position, String commentId, String userId);

    /**
     * Both the parent commentId and the replyId are sent, and the dialog is returned to the view
     * on either outcome.
     */
    void deleteComment(CommonUseAlertDialog dialog, ModuleTypeEnum moduleType, String commentId, String replyId);
}
