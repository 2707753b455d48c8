/*
 * Fetches team challenge lists page by page and sends a challenge result through the home model,
 * routing both replies into one handler that updates the view. Every request opens a progress
 * dialog and tags its call with a request code. The handler treats arg2 of zero as success and
 * uses arg1 to pick the request. Fetched pages build up in mAllChallengeEntity: a first page
 * replaces it, a later page extends its list. mIsMore carries the choice from the request to its
 * reply.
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
import net.ralrivel.project.volcano.function.challenge.presenter.ITeamChallengeFinishFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeFinishFragmentView;

public class TeamChallengeFinishFragmentPresenter extends BasePresenter<ITeamChallengeFinishFragmentView> implements ITeamChallengeFinishFragmentPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModel mHomeModel;
    private TeamChallengeListEntity mAllChallengeEntity;
    /**
     * Written by getPersonChallengeList and read in handleMessage; a new request overwrites it
     * before its reply arrives.
     */
    private boolean mIsMore;

    public TeamChallengeFinishFragmentPresenter(Context baseContext, ITeamChallengeFinishFragmentView baseView) {
        super(baseContext, baseView);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void setTeamChallengeResult(String id, String userId, String resultDetail, String winnerOrgCode, String title) {
        getView().showProgressDialog();
        // 591104 is the request code the model returns in arg1, matched by the second case below.
        mHomeModel.setTeamChallengeResult(getDefaultTag(), id, userId, resultDetail, winnerOrgCode, title, getHandler(this::handleMessage),
                591104);
    }

    @Override
    public void getPersonChallengeList(String userId, int sort, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        // The first argument is forwarded to the model in the same position the other list
        // presenters use for their filter.
        mHomeModel.getTeamChallengeList(getDefaultTag(), userId, sort, pageNo, pageSize, getHandler(this), Vars.HOME_MODULE_GET_TEAM_CHALLENGE_LIST_REQUEST);
    }


    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.HOME_MODULE_GET_TEAM_CHALLENGE_LIST_REQUEST://获取团队挑战列表
                        if (msg.obj != null) {
                            // For a later page, items are appended to the list held from the first
                            // page. That list must already exist, or the exception branch shows
                            // the no-data state instead.
                            if (mIsMore) {
                                TeamChallengeListEntity entity = (TeamChallengeListEntity) msg.obj;
                                mAllChallengeEntity.getPaginateData().addAll(entity.getPaginateData());
                            } else {
                                mAllChallengeEntity = (TeamChallengeListEntity) msg.obj;
                            }
                            if (mAllChallengeEntity != null) {
                                getView().isShowNoData(false);
                                getView().getDataToView(mAllChallengeEntity);
                            } else {
                                getView().isShowNoData(true);
                            }
                        }

                        break;
                    case 591104://结束自定义挑战设置结果
                        getView().setCustomChallengeResultSuccess();
                        break;
                }
            } else {
                // On failure the view shows its empty state, whichever request failed.
                getView().isShowNoData(true);
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        // Reached on every path, so the progress dialog never stays open after a reply.
        getView().dismissProgressDialog();
    }
}
