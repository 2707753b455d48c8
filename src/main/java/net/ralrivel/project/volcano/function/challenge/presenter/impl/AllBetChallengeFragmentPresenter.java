/*
 * Drives the list of open bet challenges, the user's usable score and the saving of a bet, all
 * through the shared home model. Each request method shows a progress dialog and gives the model a
 * handler built from this presenter plus a request code. The reply arrives in handleMessage, which
 * picks the branch from msg.arg1 and treats an msg.arg2 of 0 as success. List replies either
 * replace or extend mEntity, according to mIsMore from the latest list call, and the dialog is
 * dismissed after every handled reply.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AllBetChallengeEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.IAllBetChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IAllBetChallengeFragmentView;

/**
 *
 * 描述：全部挂单的P
 */
public class AllBetChallengeFragmentPresenter extends BasePresenter<IAllBetChallengeFragmentView> implements
        IAllBetChallengeFragmentPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * Copied from the most recent getBetChallengeList call and read only when a list reply
     * arrives, so overlapping list requests are all interpreted with the flag of the last call.
     */
    private boolean mIsMore;
    /**
     * Holds every page loaded so far. It stays null until a first non-more list reply arrives, and
     * an append while it is null throws inside the try block and ends in the empty state.
     */
    private AllBetChallengeEntity mEntity;
    private IHomeModel mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");

    public AllBetChallengeFragmentPresenter(Context context, IAllBetChallengeFragmentView view) {
        super(context, view);
    }

    @Override
    public void getBetChallengeList(String userId, int pageNo, int pageSize, boolean isMore) {

        this.mIsMore = isMore;
        getView().showProgressDialog();
        // The request code given here is the value handleMessage compares with msg.arg1 to route
        // the reply.
        mHomeModel.getBetChallengeList(getDefaultTag(),userId,pageNo,pageSize, getHandler(this),Vars.HOME_MODULE_GET_ALL_BET_CHALLENGE_LIST_REQUEST);

    }

    @Override
    public void getUsableScore(String userId) {
        getView().showProgressDialog();
        mHomeModel.getUsableScore(getDefaultTag(),userId,getHandler(this),Vars.HOME_MODULE_GET_USABLE_SCORE_REQUEST);
    }

    @Override
    public void saveBetChallenge(String wagerScore, String targetId,
                                 String challengeId, String userId) {
        getView().showProgressDialog();
        mHomeModel.saveChallengeBet(getDefaultTag(),wagerScore,targetId, challengeId, userId,
                getHandler(this), Vars.HOME_MODULE_SAVE_BET_CHALLENGE_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // A nonzero arg2 goes to the else branch, where only a save reply gets detail-code
            // handling.
            if(msg.arg2 == 0){
                switch (msg.arg1){
                    case Vars.HOME_MODULE_GET_USABLE_SCORE_REQUEST:
                        // A null score reaches the view as 0.
                        Integer score = (Integer) msg.obj;
                        if (score == null) {
                            score = 0;
                        }
                        getView().getUsableScore(score);
                        break;
                    case Vars.HOME_MODULE_GET_ALL_BET_CHALLENGE_LIST_REQUEST:
                        if(mIsMore){
                            AllBetChallengeEntity entity= (AllBetChallengeEntity) msg.obj;
                            // Adds to the list inside mEntity in place, so the view gets the whole
                            // accumulated set: after a 10-item first page and an 8-item second
                            // page it receives 18 items.
                            mEntity.getPaginateData().addAll(entity.getPaginateData());
                        }else{
                            mEntity = (AllBetChallengeEntity) msg.obj;
                        }
                        // A null reply or an empty first page shows the no-data state, while an
                        // empty extra page after earlier data still shows the earlier items.
                        if(mEntity!=null&&mEntity.getPaginateData().size()>0){
                            getView().isShowNoData(false);
                            getView().getMineChallengeDataToView(mEntity);
                        }else{
                            getView().isShowNoData(true);
                        }
                        break;
                    case Vars.HOME_MODULE_SAVE_BET_CHALLENGE_REQUEST:
                        Bundle bundle=msg.getData();
                        if(bundle!=null){
                            // Bundle.getInt returns 0 when the key is missing, so a reply without
                            // detailCode is treated as a saved bet.
                            int detailCode = bundle.getInt("detailCode");
                            // Only 0 and 139 call dedicated view methods. 140, 141 and every other
                            // code show msg.obj as a toast, so msg.obj must be a String here or
                            // the cast fails into the catch.
                            if(detailCode==0){
                                    //保存下注消息成功
                                    getView().saveBetMessageSuccess();
                            }else if(139==detailCode){
                                    //保存下注消息失败积分不足
                                    getView().saveBetChallengeFail();
                            }else if(140==detailCode){
                                    //错过了下注时间
                                    getView().showStringToast((String)msg.obj);

                            }else if(141==detailCode){
                                    //下注时间已结束
                                    getView().showStringToast((String)msg.obj);
                            }
                            else{
                                getView().showStringToast((String)msg.obj);
                            }
                        }
                    // The save case has no break and falls into this default, which only breaks.
                    default:
                        break;
                }
            }else{
                // A save reply gets the same detail-code mapping here as on the success path, so a
                // detailCode of 0 still reports success even when arg2 is nonzero.
                if(msg.arg1==Vars.HOME_MODULE_SAVE_BET_CHALLENGE_REQUEST){
                    //保存下注消息错误处理
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        int detailCode = bundle.getInt("detailCode");
                        if (detailCode == 0) {
                            //保存下注消息成功
                            getView().saveBetMessageSuccess();
                        } else if (139==detailCode) {
                            //保存下注消息失败积分不足
                            getView().saveBetChallengeFail();
                        } else if (140==detailCode) {
                            //错过了下注时间
                            getView().showStringToast((String)msg.obj);
                        } else if (141==detailCode) {
                            //下注时间已结束
                            getView().showStringToast((String)msg.obj);
                        }
                        else{
                            getView().showStringToast((String)msg.obj);
                        }
                    }
                }else{
                    // Any other failed request, including a failed score lookup, shows the empty
                    // state.
                    getView().isShowNoData(true);
                }
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            // Cast or null failures from any branch land here and show the empty state, even when
            // the reply was a score or save reply.
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        // Runs after every message, so the dialog shown by the request closes whichever branch was
        // taken.
        getView().dismissProgressDialog();
    }
}
