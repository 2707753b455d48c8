/*
 * Sends the chosen option ids of a single-choice vote to the server and tells the view how it
 * went. Request and reply handling match the letter-option presenter: same model call and request
 * code. Success gives a toast with empty text and true, and failure gives msg.obj's text and
 * false. The dialog is dismissed either way.
 */
package net.ralrivel.project.volcano.function.vote.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.volcano.function.vote.presenter.IVoteSingleNormalFragmentPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteSingleNormalFragmentView;

public class VoteSingleNormalFragmentPresenter extends BasePresenter<IVoteSingleNormalFragmentView> implements IVoteSingleNormalFragmentPresenter, WeakReferenceHandler.IHandleMessage {
    private Context mContext;
    private ICommonModel mCommonMode = (ICommonModel) getMvpModel("common_model");
    public VoteSingleNormalFragmentPresenter(Context context, IVoteSingleNormalFragmentView view) {
        super(context, view);
        mContext = context;
    }

    @Override
    public void commitResult(String userVoteId, String voteId, String optionIds, int type) {
        // VOTE_COMMIT_RESULT_REQUEST is the value handleMessage matches against msg.arg1, and it
        // is the only case handled.
        mCommonMode.commitVoteResult(getDefaultTag(), userVoteId, voteId, optionIds, getHandler(this), Vars.VOTE_COMMIT_RESULT_REQUEST, type);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // A nonzero arg2 and a caught exception both show msg.obj through String.valueOf,
            // which yields "null" for a null obj.
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.VOTE_COMMIT_RESULT_REQUEST:
                        getView().showStringToast("", true);
                        break;
                }
            } else {
                //网路错误
                getView().showStringToast(String.valueOf(msg.obj), false);

            }
        }catch (Exception e) {
            //数据错误
            getView().showStringToast(String.valueOf(msg.obj), false);
        }
        // Runs after every path, including the catch.
        getView().dismissProgressDialog();
    }
}
