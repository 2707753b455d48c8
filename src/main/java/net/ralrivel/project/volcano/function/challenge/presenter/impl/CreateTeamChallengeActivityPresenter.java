/*
 * Backs the team challenge screen: it loads recommended opponent teams for an organisation code
 * and saves a team challenge through the shared home model. Both requests show a progress dialog
 * and route their reply to handleMessage. On a zero msg.arg2, handleMessage switches on msg.arg1
 * to fill the list or report the save. On a nonzero msg.arg2, it reads detailCode from the Bundle
 * without checking which request failed. The dialog is dismissed after every reply.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.TeamChallengeRecommendTeam;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.ICreateTeamChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ICreateTeamChallengeActivityView;

/**
 *
 * 描述：团队挑战P
 */
public class CreateTeamChallengeActivityPresenter extends BasePresenter<ICreateTeamChallengeActivityView> implements
        ICreateTeamChallengeActivityPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModel mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");

    public CreateTeamChallengeActivityPresenter(Context context, ICreateTeamChallengeActivityView view) {
        super(context, view);
    }


    @Override
    public void getTeamRankList(String orgCode, int count, int etype) {

        getView().showProgressDialog();
        // Count and etype follow the organisation code, and the request code here is what
        // handleMessage matches to fill the list.
        mHomeModel.getRecommendTeam(getDefaultTag(),orgCode,count,etype,getHandler(this),Vars.HOME_MODULE_GET_TEAM_CHALLENGE_RECOMMEND_REQUEST);

    }

    @Override
    public void saveTeamChallenge(String wager, String title, String acceptChallengerOrgCode, int etype, int durationDate, String createUser,
                                  String challengerOrgCode, int startDate, int state) {
        getView().showProgressDialog();
        // this::handleMessage is a method reference to this presenter's handleMessage, so replies
        // reach the same method as with getHandler(this) in getTeamRankList.
        mHomeModel.saveTeamChallenge(getDefaultTag(),wager,title,acceptChallengerOrgCode,etype,durationDate,createUser,challengerOrgCode,startDate,state,
                getHandler(this::handleMessage),Vars.HOME_MODULE_SAVE_TEAM_CHALLENGE_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.HOME_MODULE_GET_TEAM_CHALLENGE_RECOMMEND_REQUEST:
                        // A null reply and an empty list both show the no-data state.
                        if (msg.obj != null) {
                            List<TeamChallengeRecommendTeam> mEntity = (List<TeamChallengeRecommendTeam>) msg.obj;
                            if (mEntity != null && mEntity.size() > 0) {
                                getView().isShowNoData(false);
                                getView().getDataToView(mEntity);
                            } else {
                                getView().isShowNoData(true);
                            }
                        } else {
                            getView().isShowNoData(true);
                        }
                        break;
                    case Vars.HOME_MODULE_SAVE_TEAM_CHALLENGE_REQUEST:
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            // Code 0, which Bundle.getInt also returns when the key is missing,
                            // means saved. Any other code shows msg.obj, which must then be a
                            // String.
                            int detailCode = bundle.getInt("detailCode");
                            if (detailCode == 0) {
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
                //挑战
                Bundle bundle = msg.getData();
                // Applies to a failed reply of either request: a detailCode of 0 calls
                // saveSuccessChallenge, 129 or 130 show msg.obj, and any other code or a missing
                // Bundle shows the empty state.
                if (bundle != null) {
                    int detailCode = bundle.getInt("detailCode");
                    if (detailCode == 0) {
                        getView().saveSuccessChallenge();
                    } else if (130  == detailCode || 129  == detailCode) {
                        getView().showStringToast((String) msg.obj);
                    } else {
                        getView().isShowNoData(true);
                    }
                }else{
                    getView().isShowNoData(true);
                }
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            // Exceptions from any branch, such as a cast of msg.obj that does not match, show the
            // empty state and close the dialog.
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        // Runs for every message, so the dialog opened by either request closes once its reply is
        // handled.
        getView().dismissProgressDialog();
    }
}
