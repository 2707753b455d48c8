/*
 * Presents the replies under one discussion comment. Each action opens the loading dialog before
 * calling the shared "discuss_model" model, and each reply path cancels it. Fetching the reply
 * list and committing a reply report back through this presenter's handleMessage, keyed by the
 * Vars code in arg1. Thumbs and deletion use inline handlers that capture the row position or the
 * confirm dialog.
 */
package net.ralrivel.project.volcano.function.discuss.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.DiscussReplyListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IDiscussModel;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.discuss.view.IDiscussView;

public class DiscussReplyPresenter extends BasePresenter<IDiscussView> implements IDiscussReplyPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * The same model key that DiscussMainPresenter looks up.
     */
    private final IDiscussModel mDiscussModel = (IDiscussModel) getMvpModel("discuss_model");

    public DiscussReplyPresenter(Context context, IDiscussView iView) {
        super(context, iView);
    }

    @Override
    public void getCommentList(ModuleTypeEnum moduleType, String commentId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // The user id comes from the base presenter here rather than from a parameter, as the
        // other calls take it.
        mDiscussModel.getCommentList(Vars.PROJECT_COMMENT_REPLY_LIST, getDefaultTag(),  getCurrentUserId(), moduleType, commentId, getHandler(this));
    }

    @Override
    public void commitComment(ModuleTypeEnum moduleType, String commentId, String projectId, String userId, String content, String orgCode, String trainId, String trainTaskId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // The reply comes back in handleMessage under PROJECT_COMMENT_REPLY_SAVE.
        mDiscussModel.commitComment(Vars.PROJECT_COMMENT_REPLY_SAVE, getDefaultTag(), moduleType, commentId, projectId, userId, content, orgCode, trainId, trainTaskId, getHandler(this));
    }

    @Override
    public void thumbUpForComment(ModuleTypeEnum moduleType, final int position, String commentId, String userId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // The inline handlers below cancel the loading dialog this method opens.
        mDiscussModel.thumbUpForComment(Vars.PROJECT_SUPPORT_SAVE_LIST, getDefaultTag(), moduleType, commentId, userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    getView().onThumbUpForCommentSucc(position);
                } else {
                    getView().onThumbUpForCommentFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void cancelThumbUpForComment(ModuleTypeEnum moduleType, final int position, String commentId, String userId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mDiscussModel.cancelThumbUpForComment(Vars.PROJECT_SUPPORT_CANCEL, getDefaultTag(), moduleType, commentId, userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    // Success and failure of un-liking a reply are reported through the view's
                    // discuss-named callbacks.
                    getView().onCancelThumbUpForDiscussSucc(position);
                } else {
                    getView().onCancelThumbUpForDiscussFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void deleteComment(final CommonUseAlertDialog dialog, ModuleTypeEnum moduleType, String commentId, String replyId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mDiscussModel.childReplyDelete(Vars.PROJECT_COMMENT_REPLY_DELETE_REQUEST, getDefaultTag(), moduleType, commentId, replyId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    getView().onDeleteCommentSucc(dialog);
                } else {
                    // String.valueOf is used because the failure object is passed on as text even
                    // when it is null.
                    getView().onDeleteCommentFailed(dialog, String.valueOf(msg.obj));
                }
            }
        }));
    }

    @Override
    public void handleMessage(Message msg) {
        // Cancelled before the view check, so the loading dialog closes even when no view is
        // attached.
        LoadingProgressDialog.cancelLoadingDialog();
        if (getView() == null) {
            return;
        }
        // Each request code is checked on its own. A code that matches neither reaches the view
        // with no call.
        if (Vars.PROJECT_COMMENT_REPLY_LIST == msg.arg1) {
            if (msg.arg2 == 0) {
                DiscussReplyListEntity entity = (DiscussReplyListEntity) msg.obj;
                getView().updateDiscussCheckList(entity);
            } else {
                getView().onGetCommentListFailed((String) msg.obj);
            }
        }
        if (Vars.PROJECT_COMMENT_REPLY_SAVE == msg.arg1) {
            if (msg.arg2 == 0) {
                getView().onCommitCommentSucc();
            } else {
                getView().onCommitCommentFailed((String) msg.obj);
            }
        }
        int arg1 = msg.arg1;
    }
}
