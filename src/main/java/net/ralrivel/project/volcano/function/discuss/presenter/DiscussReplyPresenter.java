package net.ralrivel.project.volcano.function.discuss.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.DiscussReplyListEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IDiscussModel;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.discuss.view.IDiscussView;

/**
 * Presenter for one discussion's replies. List and commit results come back through handleMessage,
 * and the thumb-up and delete results come through their own callbacks.
 */
public class DiscussReplyPresenter extends BasePresenter<IDiscussView> implements IDiscussReplyPresenter, WeakReferenceHandler.IHandleMessage {

    private final IDiscussModel mDiscussModel = (IDiscussModel) getMvpModel("discuss_model");

    public DiscussReplyPresenter(Context context, IDiscussView iView) {
        super(context, iView);
    }

    @Override
    public void getCommentList(ModuleTypeEnum moduleType, String commentId) {
        // Shown here but only cancelled in this class's handleMessage, which receives this
        // request.
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mDiscussModel.getCommentList(590464, getDefaultTag(),  getCurrentUserId(), moduleType, commentId, getHandler(this));
    }

    @Override
    public void commitComment(ModuleTypeEnum moduleType, String commentId, String projectId, String userId, String content, String orgCode, String trainId, String trainTaskId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mDiscussModel.commitComment(590465, getDefaultTag(), moduleType, commentId, projectId, userId, content, orgCode, trainId, trainTaskId, getHandler(this));
    }

    @Override
    public void thumbUpForComment(ModuleTypeEnum moduleType, final int position, String commentId, String userId) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // The inline handlers below cancel the loading dialog this method opens.
        mDiscussModel.thumbUpForComment(590456, getDefaultTag(), moduleType, commentId, userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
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
        mDiscussModel.cancelThumbUpForComment(590741, getDefaultTag(), moduleType, commentId, userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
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
        mDiscussModel.childReplyDelete(590485, getDefaultTag(), moduleType, commentId, replyId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    getView().onDeleteCommentSucc(dialog);
                } else {
                    getView().onDeleteCommentFailed(dialog, String.valueOf(msg.obj));
                }
            }
        }));
    }

    @Override
    public void handleMessage(Message msg) {
        // Cancelled before the null-view check, so the spinner closes even after the view is gone.
        LoadingProgressDialog.cancelLoadingDialog();
        if (getView() == null) {
            return;
        }
        // 590464 and 590465 match the codes sent by getCommentList and commitComment.
        if (590464 == msg.arg1) {
            if (msg.arg2 == 0) {
                DiscussReplyListEntity entity = (DiscussReplyListEntity) msg.obj;
                getView().updateDiscussCheckList(entity);
            } else {
                getView().onGetCommentListFailed((String) msg.obj);
            }
        }
        if (590465 == msg.arg1) {
            if (msg.arg2 == 0) {
                getView().onCommitCommentSucc();
            } else {
                getView().onCommitCommentFailed((String) msg.obj);
            }
        }
        int arg1 = msg.arg1;
    }
}
