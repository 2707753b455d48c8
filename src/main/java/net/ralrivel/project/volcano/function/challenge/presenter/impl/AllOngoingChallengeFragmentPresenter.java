/*
 * Pages through ongoing challenges via the shared home model. getOngoingChallenge shows a progress
 * dialog, remembers whether this is a further page and sends the request, and handleMessage turns
 * the reply into either the list view or the no-data view. A further page is appended to the list
 * already held in mEntity, a first page replaces it, and the dialog is dismissed after every
 * reply.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AllBetChallengeEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.IAllOngoingChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IAllOngoingChallengeFragmentView;

/**
 * 描述：进行中的挂单的P
 */
public class AllOngoingChallengeFragmentPresenter extends BasePresenter<IAllOngoingChallengeFragmentView> implements
        IAllOngoingChallengeFragmentPresenter, WeakReferenceHandler.IHandleMessage{

    private IHomeModel mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    /**
     * All items shown so far. It stays null until a first non-more reply, and appending while it
     * is null falls into the catch, which shows the empty state.
     */
    private AllBetChallengeEntity mEntity;
    /**
     * Flag from the latest request, read only by handleMessage.
     */
    private boolean mIsMore;

    public AllOngoingChallengeFragmentPresenter(Context context, IAllOngoingChallengeFragmentView view) {
        super(context, view);
    }

    @Override
    public void getOngoingChallenge(String userId, int pageNo, int pageSize, boolean isMore) {

        getView().showProgressDialog();
        this.mIsMore = isMore;
        mHomeModel.getAllChallengeOngoing(getDefaultTag(),userId,pageNo,pageSize,getHandler(this),Vars.HOME_MODULE_GET_ALL_CHALLENGE_ONGOING_REQUEST);
    }


    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                if (msg.arg1 == Vars.HOME_MODULE_GET_ALL_CHALLENGE_ONGOING_REQUEST) {
                    if (mIsMore) {
                        AllBetChallengeEntity entity = (AllBetChallengeEntity) msg.obj;
                        // Extends mEntity's own list, so the view always gets every page loaded so
                        // far; for example, pages of 10 and then 5 items give 15.
                        mEntity.getPaginateData().addAll(entity.getPaginateData());
                    } else {
                        mEntity = (AllBetChallengeEntity) msg.obj;
                    }

                    // A null reply or a first page with no items shows the no-data state.
                    if (mEntity != null && mEntity.getPaginateData().size() > 0) {
                        getView().isShowNoData(false);
                        getView().getDataToView(mEntity);
                    } else {
                        getView().isShowNoData(true);
                    }
                }
            } else{
                // A failure of any request shows the empty state.
                getView().isShowNoData(true);
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        getView().dismissProgressDialog();
    }
}
