/*
 * Loads the data for the vote home screen and pushes it to the view. Both votePGetUrlData
 * overloads send a request through the shared common model. Each passes a callback that casts the
 * reply to VoteGetDataAllEntity and routes it through sendAdapterData to initVoteData. A failed or
 * unreadable reply becomes an error toast, and the progress dialog is dismissed after every reply.
 * Neither overload opens the dialog; only the dismissal happens here.
 */
package net.ralrivel.project.volcano.function.vote.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.VoteGetDataAllEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.volcano.function.vote.presenter.IVoteActivityPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteActivityView;

public class VoteActivityPresenter extends BasePresenter<IVoteActivityView> implements IVoteActivityPresenter {
    private Context mContext;
    /**
     * Looked up by the key "common_model" in a field initializer, which runs right after the super
     * constructor returns, so the base class is already set up; the cast assumes the key maps to
     * an ICommonModel.
     */
    private ICommonModel mCommonMode = (ICommonModel) getMvpModel("common_model");
    public VoteActivityPresenter(Context context, IVoteActivityView view) {
        super(context, view);
        mContext = context;
    }

    @Override
    public void votePGetUrlData(String userId, String projectId, String trainId, String trainTaskId, String taskId, int type) {
        // Vars.VOLBEACON_VOTE_GET is passed as the request code and is matched against msg.arg1 in
        // the callback; type goes last, after the callback.
        mCommonMode.getVoteData(Vars.VOLBEACON_VOTE_GET,
                getDefaultTag(),
                userId,
                projectId,
                trainId,
                trainTaskId,
                taskId,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        try {
                            // arg2 of 0 is treated as success; any other value shows msg.obj as
                            // the error text, and String.valueOf turns a null obj into "null".
                            if (msg.arg2 == 0) {
                                // A success message whose arg1 is not VOLBEACON_VOTE_GET matches
                                // no case, so it only dismisses the dialog.
                                switch (msg.arg1) {
                                    case  Vars.VOLBEACON_VOTE_GET:
                                        VoteGetDataAllEntity entity = (VoteGetDataAllEntity) msg.obj;
                                        sendAdapterData(entity);
                                        break;
                                }
                            } else {
                                getView().showUrlErrorToast(String.valueOf(msg.obj));
                            }
                        } catch (Exception e) {
                            // A failed cast or any exception from the view lands here and also
                            // shows msg.obj as text.
                            getView().showUrlErrorToast(String.valueOf(msg.obj));
                        }
                        // Runs after every branch, including the catch, so the dialog closes on
                        // success and on failure alike.
                        getView().dismissProgressDialog();
                    }
                }),
                type);
    }

    /**
     * 适配器绑定数据投票首页
     * @param entity
     */
    @Override
    public void sendAdapterData(VoteGetDataAllEntity entity) {
        getView().initVoteData(entity);
    }

    @Override
    public void votePGetUrlData(String type, String popTaskId) {
        // This overload takes the user id from getCurrentUserId() and passes no request code. Any
        // successful reply is therefore taken as a VoteGetDataAllEntity without checking arg1.
        mCommonMode.votePGetUrlData(getDefaultTag(), type, getCurrentUserId(), popTaskId, getHandler(new WeakReferenceHandler.IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if (msg.arg2 == 0) {
                        VoteGetDataAllEntity entity = (VoteGetDataAllEntity) msg.obj;
                        sendAdapterData(entity);
                    } else {
                        getView().showUrlErrorToast(String.valueOf(msg.obj));
                    }
                } catch (Exception e) {
                    getView().showUrlErrorToast(String.valueOf(msg.obj));
                }
                getView().dismissProgressDialog();
            }
        }));
    }
}
