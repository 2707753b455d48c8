/*
 * Loads a team ranking list page by page and creates team challenges, reporting both to a fragment
 * view. Both requests show a progress dialog and go to the shared home model with this presenter
 * as the handler target. handleMessage tells the replies apart by the request code in arg1 and
 * detects success by arg2 being 0. Ranking replies replace or extend mEntity, depending on the
 * mIsMore flag of the latest request, and then choose between showing data and the no-data state.
 * Challenge replies read a detailCode from the message bundle to pick the success or failure
 * callback.
 */
package net.ralrivel.project.volcano.function.rankinglist.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.TeamRankListEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.rankinglist.presenter.ITeamRankingListFragmentPresenter;
import net.ralrivel.project.volcano.function.rankinglist.view.ITeamRankingListFragmentView;

public class TeamRankingListFragmentPresenter extends BasePresenter<ITeamRankingListFragmentView> implements ITeamRankingListFragmentPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModel mHomeModel;
    /**
     * Null until the first non-more reply. A load-more reply before that throws in the append and
     * lands in the catch, which shows no data.
     */
    private TeamRankListEntity mEntity;
    private boolean mIsMore;

    public TeamRankingListFragmentPresenter(Context context, ITeamRankingListFragmentView view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void getTeamRankList(int eType, int pageSize, int pageNo, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        // getHandler(this) here and the method reference used in saveTeamChallenge both route
        // replies to handleMessage.
        mHomeModel.getTeamRankingList(getDefaultTag(), eType, pageSize, pageNo, getHandler(this), Vars.HOME_MODULE_GET_TEAM_RANKING_REQUEST);
    }

    /**
     * 当前班级创建班级挑战
     */
    @Override
    public void saveTeamChallenge(String wager,String title,String acceptChallengerOrgCode,int etype,int durationDate,String createUser,
                            String challengerOrgCode,int startDate,int state)
    {
        getView().showProgressDialog();

        mHomeModel.saveTeamChallenge(getDefaultTag(), wager,title,acceptChallengerOrgCode,etype, durationDate,createUser,
                challengerOrgCode, startDate, state, getHandler(this::handleMessage),
                Vars.HOME_MODULE_SAVE_TEAM_CHALLENGE_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.HOME_MODULE_GET_TEAM_RANKING_REQUEST:
                        if (msg.obj!=null) {
                            if (mIsMore) {
                                // Appends the page's rows to the held entity, so the view always
                                // receives the accumulated list.
                                mEntity.getPaginateData().addAll(((TeamRankListEntity)msg.obj).getPaginateData());
                            } else {
                                mEntity =(TeamRankListEntity) msg.obj;
                            }
                            // After the replace or append, an empty or missing row list switches
                            // the view to no data instead of passing the entity on.
                            if (mEntity != null && mEntity.getPaginateData() != null && mEntity.getPaginateData().size() > 0) {
                                getView().isShowNoData(false);
                                getView().getDataToView(mEntity);
                            } else {
                                getView().isShowNoData(true);
                            }
                        }else {
                            getView().isShowNoData(true);
                        }
                        break;
                    case Vars.HOME_MODULE_SAVE_TEAM_CHALLENGE_REQUEST:

                        Bundle bundle = msg.getData();

                        if(bundle!=null){
                            // Bundle.getInt returns 0 for a missing key, so a reply without
                            // detailCode is treated as a successful save.
                            int detailCode = bundle.getInt("detailCode");

                            if(detailCode == 0){
                                getView().saveSuccessChallenge();
                            }else{
                                // On failure msg.obj is read as the message text; a non-String
                                // object makes the cast throw into the catch.
                                getView().showStringToast((String) msg.obj);
                                getView().saveFailChallenge();
                            }
                        }
                        break;
                }
            } else {

                // Failed replies with detailCode 130 or 129 are handled as a failed challenge
                // save, with a toast. Any other failure, including a failed ranking load, shows no
                // data.
                if(130==msg.getData().getInt("detailCode") ||
                        129 ==msg.getData().getInt("detailCode") ){
                    getView().showStringToast((String) msg.obj);
                    getView().saveFailChallenge();
                }else{
                    getView().isShowNoData(true);
                }
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        // Closes the dialog on each path, including the successful ones, where no earlier dismiss
        // happens.
        getView().dismissProgressDialog();
    }
}
