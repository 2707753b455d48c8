/*
 * Forwards homework requests to the homework model and turns each reply Message into a success or
 * failure callback on the view. Every request carries getDefaultTag() and a handler from
 * getHandler; the detail request uses the presenter itself as the IHandleMessage, while each other
 * request gets its own anonymous handler. In every reply, arg2 of zero means success with the
 * result entity in obj, and any other value means failure with the error text in obj. Only the
 * detail reply closes the loading dialog and checks that a view is still attached.
 */
package net.ralrivel.project.volcano.function.homework.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.HomeworkCommentListEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeListEntity;
import net.ralrivel.project.corelib.entity.homework.HomeworkEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeworkModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.homework.presenter.IHomeworkPresenter;
import net.ralrivel.project.volcano.function.homework.view.IHomeworkView;

public class HomeworkPresenterImpl extends BasePresenter<IHomeworkView> implements IHomeworkPresenter,
        WeakReferenceHandler.IHandleMessage {
    /**
     * Field initializers run right after the super constructor returns, so the model is looked up
     * by the key "homework_model" once the base presenter is set up, then cast to IHomeworkModel.
     */
    private IHomeworkModel mHomeworkModel = (IHomeworkModel) getMvpModel("homework_model");

    public HomeworkPresenterImpl(Context context, IHomeworkView view) {
        super(context, view);
    }

    @Override
    public void getHomeworkDetail(Map<String, String> params, int moduleType) {
        // Because the handler wraps this presenter, the reply lands in handleMessage below;
        // moduleType is passed through to the model unchanged.
        mHomeworkModel.getHomeworkData(getDefaultTag(), params, moduleType, getHandler(this));
    }

    @Override
    public void getSupportList(String projectId, String userHomeworkId) {
        mHomeworkModel.getSupportList(getDefaultTag(), projectId, userHomeworkId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                // Success carries a ProjectTraineeListEntity in obj; getView() is called without a
                // null check in this callback.
                if (msg.arg2 == 0) {
                    ProjectTraineeListEntity data = (ProjectTraineeListEntity) msg.obj;
                    getView().onGetSupportListSucc(data);
                } else {
                    // String.valueOf turns a null obj into the text "null" instead of throwing.
                    getView().onGetSupportListFail(String.valueOf(msg.obj));
                }
            }
        }));
    }

    @Override
    public void getCommentList(String userHomeworkId) {
        mHomeworkModel.getCommentList(getDefaultTag(), userHomeworkId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    HomeworkCommentListEntity data = (HomeworkCommentListEntity) msg.obj;
                    getView().onGetCommentListSucc(data);
                } else {
                    getView().onGetCommentListFail(String.valueOf(msg.obj));
                }
            }
        }));
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is cancelled before the view check, so it closes even when the view has
        // already gone.
        LoadingProgressDialog.cancelLoadingDialog();
        if (getView() == null) {
            return;
        }
        if (msg.arg2 == 0) {
            HomeworkEntity homeworkEntity = (HomeworkEntity) msg.obj;
            getView().onGetHomeworkDetailSucc(homeworkEntity);
        } else {
            // A plain cast is used here, so obj must be a String or null, unlike the other
            // callbacks, which go through String.valueOf.
            getView().onGetHomeworkDetailFail((String) msg.obj);
        }

    }

    @Override
    public void supportComment(String cmtId, String trainTaskId) {
        // The current user id is sent along with the comment and task ids; the success callback
        // carries no data.
        mHomeworkModel.supportComment(getDefaultTag(), cmtId, trainTaskId, getCurrentUserId(),
                getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    getView().onSupportCommentSucc();
                } else {
                    getView().onSupportCommentFail(String.valueOf(msg.obj));
                }
            }
        }));
    }

    @Override
    public void cancelSupportComment(String commentId, String trainTaskId) {
        mHomeworkModel.cancelSupportComment(getDefaultTag(), commentId, trainTaskId, getCurrentUserId(),
                getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    getView().onCancelSupportCommentSucc();
                } else {
                    getView().onCancelSupportCommentFail(String.valueOf(msg.obj));
                }
            }
        }));
    }

    @Override
    public void support(String userHomeworkId) {
        // Unlike supportComment, this acts on a whole user homework and sends no user id from the
        // presenter.
        mHomeworkModel.support(getDefaultTag(), userHomeworkId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    getView().onSupportSuccess();
                } else {
                    getView().onSupportFail(String.valueOf(msg.obj));
                }
            }
        }));
    }

    @Override
    public void cancelSupport(String userHomeworkId) {
        mHomeworkModel.cancelSupport(getDefaultTag(), userHomeworkId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg2 == 0) {
                    getView().onCancelSupportSuccess();
                } else {
                    getView().onCancelSupportFail(String.valueOf(msg.obj));
                }
            }
        }));
    }
}
