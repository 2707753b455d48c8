/*
 * Loads pages of finished challenges through the shared home model and shows them in the view.
 * getAllFinishChallenge records whether the call loads a further page, shows a progress dialog and
 * sends the request. handleMessage then either replaces mEntity or appends the new page to it,
 * chooses between the data and no-data views, and dismisses the dialog after every reply.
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
import net.ralrivel.project.volcano.function.challenge.presenter.IAllFinishingChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IAllFinishingChallengeFragmentView;

/**
 *
 * 描述：全部已挂单的P
 */
public class AllFinishingChallengeFragmentPresenter extends BasePresenter<IAllFinishingChallengeFragmentView>
        implements IAllFinishingChallengeFragmentPresenter, WeakReferenceHandler.IHandleMessage {

    private  IHomeModel mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");

    /**
     * Accumulated pages. It is null until the first non-more reply, so an append before then
     * throws and the catch shows the empty state.
     */
    private AllBetChallengeEntity mEntity;

    /**
     * Set by each getAllFinishChallenge call and read when the reply arrives.
     */
    private boolean mIsMore;


    public AllFinishingChallengeFragmentPresenter(Context context, IAllFinishingChallengeFragmentView view) {
        super(context, view);
    }

    @Override
    public void getAllFinishChallenge(String userId, int pageNo, int pageSize, boolean isMore) {

        this.mIsMore = isMore;
        getView().showProgressDialog();
        mHomeModel.getAllChallengeFinishing(getDefaultTag(),userId,pageNo,pageSize,getHandler(this),Vars.HOME_MODULE_GET_ALL_CHALLENGE_FINISHING_REQUEST);
    }


    @Override
    public void handleMessage(Message msg) {

        try {
            if (msg.arg2 == 0) {
                if (msg.arg1 == Vars.HOME_MODULE_GET_ALL_CHALLENGE_FINISHING_REQUEST) {
                    if (mIsMore) {
                        AllBetChallengeEntity entity = (AllBetChallengeEntity) msg.obj;
                        // Appends to the existing list in place, so a 10-item page after a 10-item
                        // page gives the view 20 items.
                        mEntity.getPaginateData().addAll(entity.getPaginateData());
                    } else {
                        mEntity = (AllBetChallengeEntity) msg.obj;
                    }

                    // A null reply or an empty first page shows the no-data state.
                    if (mEntity != null && mEntity.getPaginateData().size() > 0) {
                        getView().isShowNoData(false);
                        getView().getDataToView(mEntity);
                    } else {
                        getView().isShowNoData(true);
                    }
                }
            } else{
                // Any failed reply shows the empty state, whatever its request code.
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
