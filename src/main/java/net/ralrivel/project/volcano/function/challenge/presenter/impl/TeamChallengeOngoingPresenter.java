/*
 * Requests team challenge lists page by page through the home model and shows the accumulated
 * result in the view. getPersonChallengeList opens a progress dialog, remembers whether the call
 * fetches a further page, and sends the request with a handler pointing back here. handleMessage
 * then either replaces the held entity with a first page or appends a further page to it. The
 * dialog is closed once the reply is handled.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.TeamChallengeListEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.ITeamChallengeOngoingPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeOngoingView;

public class TeamChallengeOngoingPresenter extends BasePresenter<ITeamChallengeOngoingView> implements ITeamChallengeOngoingPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModel mHomeModel;
    private TeamChallengeListEntity mAllChallengeEntity;
    /**
     * Shared between the request and its reply; the value from the latest request decides how the
     * next list reply is merged.
     */
    private boolean mIsMore;

    public TeamChallengeOngoingPresenter(Context baseContext, ITeamChallengeOngoingView baseView) {
        super(baseContext, baseView);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void getPersonChallengeList(String userId, int sort, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        // The request code passed here is the one matched on arg1 in handleMessage.
        mHomeModel.getTeamChallengeList(getDefaultTag(), userId, sort, pageNo, pageSize, getHandler(this), Vars.HOME_MODULE_GET_TEAM_CHALLENGE_LIST_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.HOME_MODULE_GET_TEAM_CHALLENGE_LIST_REQUEST://获取团队挑战列表
                        if (msg.obj != null) {
                            // A further page only extends the existing list, so a first-page reply
                            // must have been handled earlier.
                            if (mIsMore) {
                                TeamChallengeListEntity entity = (TeamChallengeListEntity) msg.obj;
                                mAllChallengeEntity.getPaginateData().addAll(entity.getPaginateData());
                            } else {
                                mAllChallengeEntity = (TeamChallengeListEntity) msg.obj;
                            }
                            // Any non-null first page is shown, even when its list is empty.
                            if (mAllChallengeEntity != null) {
                                getView().isShowNoData(false);
                                getView().getDataToView(mAllChallengeEntity);
                            } else {
                                getView().isShowNoData(true);
                            }
                        }

                        break;
                }
            } else {
                // A non-zero arg2 marks a failed request and switches the view to its empty state.
                getView().isShowNoData(true);
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        // Closes the dialog after every reply, whether handled, failed or thrown.
        getView().dismissProgressDialog();
    }
}
