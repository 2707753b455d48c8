/*
 * Handles actions on a homework's comment list: posting a comment, liking and unliking a comment,
 * and deleting one. Each method sends one request through the homework model with a handler that
 * wraps an anonymous callback. That callback reports success when the reply's arg2 is 0, and
 * otherwise reports failure with String.valueOf(obj) as the message. The model fetched in the
 * constructor is the only state, so calls may come in any order.
 */
package net.ralrivel.project.volcano.function.homework.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeworkModel;
import net.ralrivel.project.volcano.function.homework.presenter.IHomeworkCommentListPresenter;
import net.ralrivel.project.volcano.function.homework.view.IHomeworkCommentListView;

/**
 * 作业评论列表界面Presenter实现类
 *
 */
public class HomeworkCommentListPresenter extends BasePresenter<IHomeworkCommentListView> implements IHomeworkCommentListPresenter
{
    /** 作业Model */
    private IHomeworkModel mModel;
    
    public HomeworkCommentListPresenter(Context context, IHomeworkCommentListView v)
    {
        super(context, v);
        // This is the same "homework_model" lookup as the other homework presenters; the cast
        // throws at construction if that key maps to another model type.
        mModel = (IHomeworkModel)getMvpModel("homework_model");
    }
    
    @Override
	public void commitDiscuss(String homeworkId, String trainTaskId, String content) {
		// Posting needs both the homework id and the train task id; content goes to the model as
		// given, with no trimming or empty check here.
		mModel.commitDiscuss(getDefaultTag(), homeworkId, trainTaskId, content, getHandler(new WeakReferenceHandler.IHandleMessage()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.arg2 == 0)
                {
                    getView().onCommitDiscussSucc();
                }
                else
                {
                    getView().onCommitDiscussFail(String.valueOf(msg.obj));
                }
            }
        }));
	}

	@Override
	public void supportComment(String commentId, String trainTaskId) {
		// The user id is taken from BasePresenter, so the caller supplies only the comment and
		// train task ids.
		mModel.supportComment(getDefaultTag(), commentId, trainTaskId, getCurrentUserId(), getHandler(new WeakReferenceHandler.IHandleMessage()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.arg2 == 0)
                {
                    getView().onSupportCommentSucc();
                }
                else
                {
                    getView().onSupportCommentFail(String.valueOf(msg.obj));
                }
            }
        }));
	}

	@Override
	public void cancelSupportComment(String commentId, String trainTaskId) {
		mModel.cancelSupportComment(getDefaultTag(), commentId, trainTaskId, getCurrentUserId(), getHandler(new WeakReferenceHandler.IHandleMessage()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.arg2 == 0)
                {
                    getView().onCancelSupportCommentSucc();
                }
                else
                {
                    getView().onCancelSupportCommentFail(String.valueOf(msg.obj));
                }
            }
        }));
	}

	@Override
	public void deleteComment(String commentId, String trainTaskId) {
		// Unlike liking, deletion sends no user id; the model receives just the comment and train
		// task ids.
		mModel.deleteComment(getDefaultTag(), commentId, trainTaskId, getHandler(new WeakReferenceHandler.IHandleMessage()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.arg2 == 0)
                {
                    getView().onDeleteCommentSucc();
                }
                else
                {
                    // The failure text is whatever obj holds, or the string "null" if obj is null.
                    getView().onDeleteCommentFail(String.valueOf(msg.obj));
                }
            }
        }));
	}
}
