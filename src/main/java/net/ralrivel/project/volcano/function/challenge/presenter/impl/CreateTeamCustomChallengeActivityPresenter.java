/*
 * Submits a team challenge through the shared home model and turns the reply into view updates.
 * saveTeamChallenge shows the progress dialog and hands every field to the model with a request
 * code and a handler built from handleMessage, so the reply comes back later as a Message.
 * handleMessage branches on msg.arg2 and reads an integer detailCode from the message's Bundle to
 * choose between the success callback and a toast that shows msg.obj as text. The dialog is
 * dismissed at the end of every path.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.ICreateTeamCustomChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ICreateTeamCustomChallengeActivityView;

/**
 * 创建自定义挑战
 */
public class CreateTeamCustomChallengeActivityPresenter extends BasePresenter<ICreateTeamCustomChallengeActivityView> implements ICreateTeamCustomChallengeActivityPresenter, WeakReferenceHandler.IHandleMessage   {
    /**
     * Looked up once in the constructor and used by saveTeamChallenge for the network call.
     */
    private IHomeModel mHomeModel;
    public CreateTeamCustomChallengeActivityPresenter(Context context, ICreateTeamCustomChallengeActivityView view) {
        super(context, view);
        // The model is fetched from the global manager by the "home_model" key and cast, so
        // construction throws if that key maps to another type.
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void saveTeamChallenge(String wager, String title, String acceptChallengerOrgCode, int etype, int durationDate, String createUser, String challengerOrgCode, int startDate, int state) {
        getView().showProgressDialog();
        // handleMessage recognises this reply by matching the same request code against msg.arg1.
        mHomeModel.saveTeamChallenge(getDefaultTag(), wager, title, acceptChallengerOrgCode, etype, durationDate, createUser, challengerOrgCode, startDate, state, getHandler(this::handleMessage), Vars.HOME_MODULE_SAVE_TEAM_CHALLENGE_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.HOME_MODULE_SAVE_TEAM_CHALLENGE_REQUEST:
                        Bundle bundle1 = msg.getData();
                        if (bundle1 != null) {
                            // Bundle.getInt returns 0 when the key is missing, so a reply without
                            // detailCode counts as a success.
                            int code = bundle1.getInt("detailCode");
                            if (code == 0) {
                                getView().saveSuccessChallenge();
                            } else {
                                getView().showStringToast((String) msg.obj);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else {
                Bundle bundle = msg.getData();
                if (null != bundle) {
                    int detailCode = bundle.getInt("detailCode");
                    if (detailCode == 0) {
                        getView().saveSuccessChallenge();
                    } else if (130 == detailCode || 129 == detailCode) {
                        getView().showStringToast((String) msg.obj);
                    }
                }
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            getView().dismissProgressDialog();
        }
        // Reached after both branches and after the catch, so the dialog closes whatever the reply
        // held, even if it was already dismissed above.
        getView().dismissProgressDialog();
    }
}
