/*
 * Presents the main discussion list. Each request is forwarded to the IDiscussModel registered as
 * "discuss_model", tagged with a Vars request code and the default tag. Replies arrive as Messages
 * in which arg2 == 0 means success and msg.obj holds either the result or an error text. Thumb up,
 * cancel, delete and commit each pass a one-off inline handler that captures the row position,
 * dialog or listener. The list fetch passes this presenter, whose handleMessage dispatches on
 * arg1. Of these, only commitDiscuss opens the loading dialog.
 */
package net.ralrivel.project.volcano.function.discuss.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.DiscussMainListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IDiscussModel;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.discuss.view.DiscussMainFragment;
import net.ralrivel.project.volcano.function.discuss.view.IDiscussMainView;

public class DiscussMainPresenter extends BasePresenter<IDiscussMainView> implements IDiscussMainPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * A field initializer runs after the BasePresenter constructor returns, so getMvpModel is
     * called on an already constructed base.
     */
    private final IDiscussModel mDiscussModel = (IDiscussModel) getMvpModel("discuss_model");

    public DiscussMainPresenter(Context context, IDiscussMainView iView) {
        super(context, iView);
    }

    @Override
    public void thumbUpForDiscuss(ModuleTypeEnum moduleType, final int position, String commentId, String userId) {
        mDiscussModel.thumbUpForComment(Vars.PROJECT_SUPPORT_SAVE_LIST, getDefaultTag(), moduleType, commentId, userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    getView().onThumbUpForDiscussSucc(position);
                } else {
                    getView().onThumbUpForDiscussFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void cancelThumbUpForComment(ModuleTypeEnum moduleType, final int position, String commentId, String userId) {
        mDiscussModel.cancelThumbUpForComment(Vars.PROJECT_SUPPORT_CANCEL, getDefaultTag(), moduleType, commentId, userId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    getView().onCancelThumbUpForDiscussSucc(position);
                } else {
                    getView().onCancelThumbUpForDiscussFailed((String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void deleteDiscuss(final CommonUseAlertDialog dialog, ModuleTypeEnum moduleType, final int position, String commentId) {
        // The dialog is carried through to the callback so the view can dismiss it on either
        // outcome.
        mDiscussModel.deleteDiscuss(Vars.PROJECT_COMMENT_DELETE_REQUEST, getDefaultTag(), moduleType, commentId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    // On success msg.obj is cast to String and passed to the view along with the
                    // row position.
                    getView().onDeleteDiscussSucc(dialog, position, (String) msg.obj);
                } else {
                    getView().onDeleteDiscussFailed(dialog, (String) msg.obj);
                }
            }
        }));
    }

    @Override
    public void getDiscussList(ModuleTypeEnum moduleType, boolean isAll, String projectId, String userId, String trainId, String trainTaskId,  int pageNo, int pageSize) {
        // Passing this routes the reply to handleMessage below, where arg1 equals
        // DISCUSS_GET_MAIN_LIST.
        mDiscussModel.getDiscussList(Vars.DISCUSS_GET_MAIN_LIST, getDefaultTag(), moduleType, isAll, projectId, userId, trainId, trainTaskId, pageNo, pageSize, getHandler(this));
    }

    @Override
    public void commitDiscuss(ModuleTypeEnum moduleType, String projectId, String userId, String orgCode, String content, String trainId, String trainTaskId, final DiscussMainFragment.OnCommitDiscussListener listener) {
        // Opened here and closed as the first step of the callback, whichever way the request
        // ends.
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        mDiscussModel.commitDiscuss(Vars.DISCUSS_MAIN_PUBLISH, getDefaultTag(), moduleType, projectId, userId, orgCode, content, trainId, trainTaskId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (msg.arg2 == 0) {
                    getView().onCommitDiscussSucc();
                    // The listener is optional, and a null one is skipped in both branches.
                    if (listener != null) {
                        listener.onCommitSuccess();
                    }
                } else {
                    // String.valueOf turns a null message object into the text "null" instead of
                    // passing null to the view and listener.
                    getView().onCommitDiscussFailed(String.valueOf(msg.obj));
                    if (listener != null) {
                        listener.onCommitFailed(String.valueOf(msg.obj));
                    }
                }
            }
        }));
    }

    @Override
    public void handleMessage(Message msg) {
        // When there is no view, the loading dialog is still cancelled and the reply is dropped.
        if (getView() == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        // Only the list request code is handled here, so a message with any other arg1 does
        // nothing.
        if (Vars.DISCUSS_GET_MAIN_LIST == msg.arg1) {
            if (msg.arg2 == 0) {
                DiscussMainListEntity entity = (DiscussMainListEntity) msg.obj;
                getView().onGetDiscussListSucc(entity);
            } else {
                getView().onGetDiscussListFailed((String) msg.obj);
            }
        }
    }
}
