/*
 * Fetches vote results for the result screen and hands them to the view. getVoteResult sends the
 * request with this object as the callback. handleMessage checks that the reply succeeded and
 * carries VOTE_GET_RESULT_REQUEST. It then casts msg.obj to VoteGetResultEntity and reaches
 * initData through sendUrlDataToView. Failures and parse errors both end in a toast of msg.obj's
 * text.
 */
package net.ralrivel.project.volcano.function.vote.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.vote.VoteGetResultEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.volcano.function.vote.presenter.IVoteResultActivityPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteResultActivityView;

public class VoteResultActivityPresenter extends BasePresenter<IVoteResultActivityView> implements IVoteResultActivityPresenter, WeakReferenceHandler.IHandleMessage {
    private Context mContext;
    private ICommonModel mCommonMode = (ICommonModel) getMvpModel("common_model");
    public VoteResultActivityPresenter(Context context, IVoteResultActivityView view) {
        super(context, view);
        mContext = context;
    }

    @Override
    public void getVoteResult(String userId, String projectId, String trainId, String trainTaskId, String taskId, int type) {
        // type is passed after the request code, and the same code is matched against msg.arg1
        // when the reply arrives.
        mCommonMode.getVoteResult(getDefaultTag(), userId, projectId, trainId, trainTaskId, taskId,
                getHandler(this), Vars.VOTE_GET_RESULT_REQUEST, type);
    }

    @Override
    public void sendUrlDataToView(VoteGetResultEntity entity) {
        getView().initData(entity);
    }

    @Override
    public void handleMessage(Message msg) {
        // The dialog is shown and dismissed within this one callback, around the handling of the
        // reply; getVoteResult itself does not open it.
        getView().showProgressDialog();
        try {
            // arg2 of 0 means success; any other value shows msg.obj as the message.
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.VOTE_GET_RESULT_REQUEST:
                        VoteGetResultEntity entity = (VoteGetResultEntity) msg.obj;
                        sendUrlDataToView(entity);
                        break;
                }
            } else {
                //网络访问失败
                getView().showStringToast(String.valueOf(msg.obj));
            }
        }catch (Exception e) {
            //数据解析错误
            getView().showStringToast(String.valueOf(msg.obj));
        }
        // Runs after every branch, including the catch.
        getView().dismissProgressDialog();
    }


}
