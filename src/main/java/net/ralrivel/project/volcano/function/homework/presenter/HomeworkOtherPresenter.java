/*
 * Drives a homework detail screen by forwarding each public method as one request to the homework
 * model, passing a handler built by getHandler around an anonymous callback. That callback turns
 * the reply message into exactly one success or failure call on the view. A reply with arg2 equal
 * to 0 counts as success and carries the result in obj; any other arg2 is a failure, and obj
 * becomes the error text. The only shared state is the model fetched in the constructor, so
 * requests may be made in any order after construction.
 */
package net.ralrivel.project.volcano.function.homework.presenter;

import android.content.Context;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.HomeworkCommentListEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeListEntity;
import net.ralrivel.project.corelib.entity.UserHomeworkEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeworkModel;
import net.ralrivel.project.volcano.function.homework.view.impl.IHomeworkOtherView;

/**
 * 
 * 作业外部操作类
 */
public class HomeworkOtherPresenter extends BasePresenter<IHomeworkOtherView> implements IHomeworkOtherPresenter
{
    /** 作业数据模型 */
    private IHomeworkModel mModel;
    
    public HomeworkOtherPresenter(Context context, IHomeworkOtherView v)
    {
        super(context, v);
        // The model is looked up by the key "homework_model" and cast, so a model of another type
        // under that key makes construction throw ClassCastException. Every request method
        // dereferences mModel, so this lookup must succeed before any of them is called.
        mModel = (IHomeworkModel)getMvpModel("homework_model");
    }
    
    @Override
    public void getHomeworkDetail(String currentUserId, String projectId, String homeworkId)
    {
        // These keys must match what getUserHomeworkData sends on; note that the caller's
        // homeworkId is stored under "userHomeworkId".
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", currentUserId);
        params.put("projectId", projectId);
        params.put("userHomeworkId", homeworkId);
        mModel.getUserHomeworkData(getDefaultTag(), params, getHandler(new WeakReferenceHandler.IHandleMessage()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.arg2 == 0)
                {
                	UserHomeworkEntity entity = (UserHomeworkEntity)msg.obj;
                	// A success reply without a body is still reported as a failure with a fixed
                	// message, so onGetHomeworkDetailSucc never receives null.
                	if (entity == null)
                	{
                		getView().onGetHomeworkDetailFail("作业获取失败");
                		return;
                	}
                    getView().onGetHomeworkDetailSucc(entity);
                }
                else
                {
                    // On failure obj is expected to be the error text; String.valueOf turns a null
                    // obj into the string "null" instead of throwing.
                    getView().onGetHomeworkDetailFail(String.valueOf(msg.obj));
                }
            }
        }));
    }

	@Override
	public void getSupportList(String projectId, String homeworkId) {
		mModel.getSupportList(getDefaultTag(), projectId, homeworkId, getHandler(new WeakReferenceHandler.IHandleMessage()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.arg2 == 0)
                {
                	// Unlike the detail request, nothing checks for null here, so a success reply
                	// without a body reaches onGetSupportListSucc as null.
                	ProjectTraineeListEntity entity = (ProjectTraineeListEntity)msg.obj;
                    getView().onGetSupportListSucc(entity);
                }
                else
                {
                    getView().onGetSupportListFail(String.valueOf(msg.obj));
                }
            }
        }));
	}

	@Override
	public void support(String homeworkId) {
		// Only the homework id is sent, whereas the comment-like calls below also pass the current
		// user id explicitly.
		mModel.support(getDefaultTag(), homeworkId, getHandler(new WeakReferenceHandler.IHandleMessage()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.arg2 == 0)
                {
                    getView().onSupportSuccess();
                }
                else
                {
                    getView().onSupportFail(String.valueOf(msg.obj));
                }
            }
        }));
	}

	@Override
	public void cancelSupport(String homeworkId) {
		mModel.cancelSupport(getDefaultTag(), homeworkId, getHandler(new WeakReferenceHandler.IHandleMessage()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.arg2 == 0)
                {
                    getView().onCancelSupportSuccess();
                }
                else
                {
                    getView().onCancelSupportFail(String.valueOf(msg.obj));
                }
            }
        }));
	}

	@Override
	public void getCommentList(String homeworkId) {
		mModel.getCommentList(getDefaultTag(), homeworkId, getHandler(new WeakReferenceHandler.IHandleMessage()
        {
            @Override
            public void handleMessage(Message msg)
            {
                if (msg.arg2 == 0)
                {
                	// As with the support list, a null entity is passed to the view unchanged.
                	HomeworkCommentListEntity entity = (HomeworkCommentListEntity)msg.obj;
                    getView().onGetCommentListSucc(entity);
                }
                else
                {
                    getView().onGetCommentListFail(String.valueOf(msg.obj));
                }
            }
        }));
	}

	@Override
	public void commitDiscuss(String homeworkId, String trainTaskId, String content) {
		// Success hands nothing back to the view, so showing the new comment depends on a separate
		// getCommentList call.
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
		// The liking user comes from getCurrentUserId in BasePresenter rather than from the
		// caller, unlike getHomeworkDetail, which takes currentUserId as a parameter.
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
		// Mirrors supportComment with the same arguments, including the base presenter's current
		// user id, and reports through the cancel callbacks.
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
}
