/*
 * Submits the user's chosen options for a vote and reports the outcome to the fragment's view.
 * commitResult passes the ids to the shared model, with this object as the callback and
 * VOTE_COMMIT_RESULT_REQUEST as the request code. handleMessage then shows a success or failure
 * toast and dismisses the progress dialog.
 */
package net.ralrivel.project.volcano.function.vote.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.volcano.function.vote.presenter.IVoteSingleLetterFragmentPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteSingleLetterFragmentView;

public class VoteSingleLetterFragmentPresenter extends BasePresenter<IVoteSingleLetterFragmentView> implements IVoteSingleLetterFragmentPresenter, WeakReferenceHandler.IHandleMessage {
    private Context mContext;
    private ICommonModel mCommonMode = (ICommonModel) getMvpModel("common_model");
    public VoteSingleLetterFragmentPresenter(Context context, IVoteSingleLetterFragmentView view) {
        super(context, view);
        mContext = context;
    }

    @Override
    public void commitResult(String userVoteId, String voteId, String optionIds, int type) {
        // optionIds travels as one string; type goes after the request code that handleMessage
        // later matches as msg.arg1.
        mCommonMode.commitVoteResult(getDefaultTag(), userVoteId, voteId, optionIds, getHandler(this), Vars.VOTE_COMMIT_RESULT_REQUEST, type);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // A success reply with another arg1 matches no case, giving no toast and only the
            // dismissal.
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.VOTE_COMMIT_RESULT_REQUEST:
                        // Success passes empty text with true, while failure passes msg.obj's text
                        // with false, so the boolean carries the outcome and text is only filled
                        // on failure.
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
        // Reached after every path, so the dialog closes whether the submit succeeded, failed or
        // threw.
        getView().dismissProgressDialog();
    }

    public void commitResult(String userVoteId, String popTaskId, String optionsId) {
    }
}
