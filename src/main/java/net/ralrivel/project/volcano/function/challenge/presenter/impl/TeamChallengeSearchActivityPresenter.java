/*
 * Searches for challenge teams by name page by page and checks whether a rival team can be
 * challenged, both through the home model. Both calls open a progress dialog and send replies to
 * handleMessage, which branches on arg2 for success and on arg1 for the request code. Search pages
 * build up in mEntity, replaced on a first page and extended on later ones, as chosen by mIsMore.
 * The state check reads a detailCode from the reply's Bundle to decide between a callback and a
 * toast.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.TeamChallengeSearchEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.ITeamChallengeSearchActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeSearchActivityView;

public class TeamChallengeSearchActivityPresenter extends BasePresenter<ITeamChallengeSearchActivityView> implements ITeamChallengeSearchActivityPresenter, WeakReferenceHandler.IHandleMessage {
    private IHomeModel mHomeModel;
    /**
     * Holds all search results fetched so far, across pages.
     */
    private TeamChallengeSearchEntity mEntity;
    /**
     * Recorded by getSearchTeam so the reply knows whether to replace or extend mEntity.
     */
    private boolean mIsMore;

    public TeamChallengeSearchActivityPresenter(Context baseContext, ITeamChallengeSearchActivityView baseView) {
        super(baseContext, baseView);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void getSearchTeam(String ename, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        mHomeModel.searchChallengeTeam(getDefaultTag(), ename, pageNo, pageSize, getHandler(this::handleMessage), Vars.HOME_MODULE_GET_SEARCH_TEAM_CHALLENGE_REQUEST);
    }


    @Override
    public void checkTeamState(String acceptChallengerOrgCode, String challengerOrgCode, int etype) {
        getView().showProgressDialog();
        // The two team codes and etype are passed straight to the model; the reply arrives under
        // the state-check request code.
        mHomeModel.checkTeamRivalState(getDefaultTag(), acceptChallengerOrgCode, challengerOrgCode, etype, getHandler(this::handleMessage), Vars.HOME_MODULE_CHECK_TEAM_CHALLENGE_STATE_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.HOME_MODULE_GET_SEARCH_TEAM_CHALLENGE_REQUEST://团队挑战搜索成功
                        if (msg.obj != null) {
                            if (mIsMore) {
                                TeamChallengeSearchEntity entity = (TeamChallengeSearchEntity) msg.obj;
                                mEntity.getPaginateData().addAll(entity.getPaginateData());
                            } else {
                                mEntity = (TeamChallengeSearchEntity) msg.obj;
                            }
                            // Results are shown only when the held entity has at least one item.
                            // For example, a first page with zero items shows the no-data state.
                            if (mEntity != null & mEntity.getPaginateData() != null & mEntity.getPaginateData().size() > 0) {
                                getView().isShowNoData(false);
                                getView().getDataToView(mEntity);
                            } else {
                                getView().isShowNoData(true);
                            }
                        }
                        break;

                    case Vars.HOME_MODULE_CHECK_TEAM_CHALLENGE_STATE_REQUEST:

                        Bundle stateBundle = msg.getData();
                        if (stateBundle != null) {
                            // Bundle.getInt returns 0 when the key is absent, so a reply without
                            // detailCode counts as no existing challenge.
                            int detailCode = stateBundle.getInt("detailCode");
                            if (detailCode == 0) {
                                getView().checkRivalIsHaveChallenge(false);
                            } else {
                                // For a non-zero detailCode, msg.obj is expected to be the message
                                // text and is cast to String.
                                getView().showStringToast((String) msg.obj);
                            }
                        }
                        break;
                }
            } else {
                // On failure, a detailCode of 129 shows the reply text as a toast. Any other code,
                // including a missing one read as 0, shows the empty state.
                Bundle stateBundle = msg.getData();
                if (stateBundle != null) {
                    int detailCode = stateBundle.getInt("detailCode");
                    if (129 == detailCode) {
                        getView().showStringToast((String) msg.obj);
                    } else {
                        getView().isShowNoData(true);
                    }
                }
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        // Runs after every reply, so the dialog from either request closes.
        getView().dismissProgressDialog();
    }
}
