/*
 * Drives the screen shown before a vote: it fetches the vote's time data and checks whether the
 * vote has ended. Both requests show the progress dialog and use this object as the reply
 * callback. That callback tells the two replies apart by msg.arg1 and forwards each result to the
 * view. The dialog is cancelled after any reply, so with both requests in flight the first reply
 * closes it.
 */
package net.ralrivel.project.volcano.function.vote.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.CommonVoteMiddleEntity;
import net.ralrivel.project.corelib.entity.VoteMiddleCheckEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.volcano.function.vote.presenter.IVoteMiddleActivityPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteMiddleActivityView;

public class VoteMiddleActivityPresenter extends BasePresenter<IVoteMiddleActivityView> implements IVoteMiddleActivityPresenter, WeakReferenceHandler.IHandleMessage{


    private ICommonModel mCommonMode = (ICommonModel) getMvpModel("common_model");

    public VoteMiddleActivityPresenter(Context context, IVoteMiddleActivityView view) {
        super(context, view);
    }

    @Override
    public void getVoteTime(String taskId) {
        getView().showProgressDialog();
        // The request tag is the class's simple name; VOTE_GET_DATA_TIME is the value
        // handleMessage matches as msg.arg1.
        mCommonMode.getVoteTime(getClass().getSimpleName(), taskId, getHandler(this), Vars.VOTE_GET_DATA_TIME);
    }

    @Override
    public void getVoteCheck(String userId, String projectId, String trainId, String taskId) {
        getView().showProgressDialog();
        mCommonMode.getVoteCheck(getClass().getSimpleName(), userId, projectId, trainId, taskId, getHandler(this), Vars.VOTE_GET_DATA_CHECK);
    }

    @Override
    public void handleMessage(Message msg) {
        // Exceptions from a bad cast or from the view are caught without a toast, and execution
        // falls through to cancel the dialog.
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.VOTE_GET_DATA_TIME:
                        // A null msg.obj casts without error, so sendVoteDataTime can receive null
                        // here.
                        CommonVoteMiddleEntity entity = (CommonVoteMiddleEntity) msg.obj;
                        getView().sendVoteDataTime(entity);
                        break;
                    case Vars.VOTE_GET_DATA_CHECK:
                        // Here a null reply is skipped, so checkVoteResult is not called at all.
                        if (msg.obj != null) {
                            VoteMiddleCheckEntity middleCheckEntity = (VoteMiddleCheckEntity) msg.obj;
                            getView().checkVoteResult(middleCheckEntity.getIsEnded());
                        }
                        break;
                }
            } else {
                //网络访问失败
                getView().showStringToast(String.valueOf(msg.obj));
            }
        }catch (Exception e) {
            //数据解析错误
        }
        // Runs after every path, including a caught exception, so no reply leaves the dialog open.
        getView().cancelProgressDialog();
    }
}
