/*
 * Handles actions on the replies to one homework comment: posting a reply, liking and unliking the
 * comment, and deleting a reply. Each model call here also gets the current user id from
 * BasePresenter. An anonymous callback maps the reply message to one view success or failure call,
 * treating arg2 equal to 0 as success. The only state is the model obtained in the constructor.
 */
package net.ralrivel.project.volcano.function.homework.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeworkModel;
import net.ralrivel.project.volcano.function.homework.presenter.IHomeworkCommentReplyListPresenter;
import net.ralrivel.project.volcano.function.homework.view.IHomeworkCommentReplyListView;

/**
 * 作业评论回复列表界面Presenter实现类
 *
 */
public class HomeworkCommentReplyListPresenter extends BasePresenter<IHomeworkCommentReplyListView> implements IHomeworkCommentReplyListPresenter
{
    /** 作业Model */
    private IHomeworkModel mModel;
    
    public HomeworkCommentReplyListPresenter(Context context, IHomeworkCommentReplyListView v)
    {
        super(context, v);
        // The model is looked up by "homework_model"; a model of another type under that key makes
        // the cast throw during construction.
        mModel = (IHomeworkModel)getMvpModel("homework_model");
    }
    
    @Override
	public void commitReply(String homeworkId, String commentId, String trainTaskId, String content) {
		// The model receives the tag, homework id, comment id, train task id, then the current
		// user id, and only then the content, so keep this order when changing either signature.
		mModel.commitReply(getDefaultTag(), homeworkId, commentId, trainTaskId, getCurrentUserId(), content, getHandler(new WeakReferenceHandler.IHandleMessage()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.arg2 == 0)
                {
                    getView().onCommitReplySucc();
                }
                else
                {
                    getView().onCommitReplyFail(String.valueOf(msg.obj));
                }
            }
        }));
	}

	@Override
	public void supportComment(String commentId, String trainTaskId) {
		// Sends the same request as the comment-list screen's like, with the comment id and the
		// current user id.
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
	public void deleteReply(String commentId, String replyId, String trainTaskId) {
		// Deleting a reply sends the parent comment id alongside the reply id, plus the train task
		// id and the current user id.
		mModel.deleteReply(getDefaultTag(), commentId, replyId, trainTaskId, getCurrentUserId(), getHandler(new WeakReferenceHandler.IHandleMessage()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.arg2 == 0)
                {
                    getView().onDeleteReplySucc();
                }
                else
                {
                    // A failed delete reports obj as text; a null obj shows up as "null".
                    getView().onDeleteReplyFail(String.valueOf(msg.obj));
                }
            }
        }));
	}

}
