/*
 * Pages through the user's personal challenge list or bet challenge list, reads the usable score
 * and saves bets, all through the shared home model. Both list requests store the isMore flag
 * before calling the model, and handleMessage reads it when the reply arrives. When it is false,
 * mEntity is replaced by the new page; when it is true, the new page's items are appended to the
 * stored one. Replies are matched by msg.arg1 against the request code passed with each call, and
 * the view's single no-data flag and the progress dialog are updated on the way out.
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
import net.ralrivel.project.volcano.function.challenge.presenter.IEndedChallengeListActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IEndedChallengeListActivity;

public class MineBetMoreChallengeListActivityPresenter extends BasePresenter<IEndedChallengeListActivity> implements IEndedChallengeListActivityPresenter, WeakReferenceHandler.IHandleMessage {
    private IHomeModel mHomeModel;
    /**
     * The list accumulated across pages; it is set by the first non-more reply and extended by
     * later ones.
     */
    private AllBetChallengeEntity mEntity;
    /**
     * Shared by both list requests and read only in handleMessage, so the flag from the most
     * recent request call applies to whichever list reply comes next.
     */
    private boolean isMore;

    public MineBetMoreChallengeListActivityPresenter(Context context, IEndedChallengeListActivity view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }


    @Override
    public void getPersonChallengeList(String userId, int sort, int pageNo, int pageSize, boolean isMore) {     //个人列表
        getView().showProgressDialog();
        this.isMore = isMore;
        // The model takes pageNo, pageSize and sort in that order, which is not the order of this
        // method's parameters.
        mHomeModel.getMineChallengeMore(getDefaultTag(), userId, pageNo, pageSize, sort, getHandler(this), Vars.HOME_MODULE_GET_CHALLENGE_LIST_REQUEST);
    }



    @Override
    public void getBetChallengeList(String userId, int sort, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        this.isMore = isMore;
        mHomeModel.getMineBetMore(getDefaultTag(), userId, pageNo, pageSize, sort, getHandler(this), Vars.HOME_MODULE_GET_MORE_BET_CHALLENGE_REQUEST);
    }

    @Override
    public void getUsableScore(String userId) {     //获取我的可用积分
        getView().showProgressDialog();
        mHomeModel.getUsableScore(getDefaultTag(), userId, getHandler(this), Vars.HOME_MODULE_GET_USABLE_SCORE_REQUEST);
    }

    @Override
    public void saveBetChallenge(String wagerScore, String targetId, String challengeId, String userId) {     //保存押注挑战
        getView().showProgressDialog();
        mHomeModel.saveChallengeBet(getDefaultTag(), wagerScore, targetId, challengeId, userId, getHandler(this), Vars.HOME_MODULE_SAVE_BET_CHALLENGE_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.HOME_MODULE_GET_CHALLENGE_LIST_REQUEST:
                        // A null payload changes nothing on the view apart from the dialog being
                        // dismissed.
                        if (msg.obj != null) {
                            // Appending needs an mEntity from an earlier non-more load; with none,
                            // the call throws and the catch shows the no-data state. Example: page
                            // 1 with 10 items, then page 2 with 10 items, leaves mEntity holding
                            // 20.
                            if (isMore) {
                                AllBetChallengeEntity entity = (AllBetChallengeEntity) msg.obj;
                                mEntity.getPaginateData().addAll(entity.getPaginateData());
                            } else {
                                mEntity = (AllBetChallengeEntity) msg.obj;
                            }
                            if (mEntity != null) {
                                getView().isShowNoData(false);
                                getView().getMineChallengeDataToView(mEntity);
                            } else {
                                getView().isShowNoData(true);
                            }
                        }
                        break;
                    case Vars.HOME_MODULE_GET_USABLE_SCORE_REQUEST:
                        // A null score is passed to the view as 0.
                        Integer usableScore = (Integer) msg.obj;
                        if (usableScore == null) {
                            usableScore = 0;
                        }
                        getView().getUsableScore(usableScore);
                        break;
                    // Follows the same append-or-replace rule as the personal list, but the result
                    // goes to getMineBetDataToView. Both lists share mEntity, so switching from
                    // one list to the other needs isMore false to start over, or the new page is
                    // appended to the other list's items.
                    case Vars.HOME_MODULE_GET_MORE_BET_CHALLENGE_REQUEST:
                        if (msg.obj != null) {
                            if (isMore) {
                                AllBetChallengeEntity entity = (AllBetChallengeEntity) msg.obj;
                                mEntity.getPaginateData().addAll(entity.getPaginateData());
                            } else {
                                mEntity = (AllBetChallengeEntity) msg.obj;
                            }
                            if (mEntity != null) {
                                getView().isShowNoData(false);
                                getView().getMineBetDataToView(mEntity);
                            } else {
                                getView().isShowNoData(true);
                            }
                        }
                        break;
                    case Vars.HOME_MODULE_SAVE_BET_CHALLENGE_REQUEST:
                        Bundle bundle1 = msg.getData();
                        if (bundle1 != null) {
                            // detailCode 0 means success, and a missing key also reads as 0
                            // because getInt defaults to 0; 139 calls saveBetChallengeFail, and
                            // every other code shows msg.obj as a toast.
                            int code = bundle1.getInt("detailCode");
                            if (code == 0) {
                                getView().saveBetMessageSuccess();
                            } else if (139 == code) {
                                getView().saveBetChallengeFail();
                            } else if (140 == code) {
                                getView().showStringToast((String) msg.obj);
                            } else if (141 == code) {
                                getView().showStringToast((String) msg.obj);
                            } else {
                                getView().showStringToast((String) msg.obj);
                            }
                        }
                        break;
                    default:
                        break;

                }
            } else {
                // With arg2 nonzero, a save reply is still decoded by detailCode; any other reply
                // sets the no-data state.
                if (msg.arg1 == Vars.HOME_MODULE_SAVE_BET_CHALLENGE_REQUEST) {
                    Bundle bundle1 = msg.getData();
                    if (bundle1 != null) {
                        int code = bundle1.getInt("detailCode");
                        if (code == 0) {
                            getView().saveBetMessageSuccess();
                        } else if (139 == code) {
                            getView().saveBetChallengeFail();
                        } else if (140 == code) {
                            getView().showStringToast((String) msg.obj);
                        } else if (141 == code) {
                            getView().showStringToast((String) msg.obj);
                        } else {    //其余未详列的信息填写
                            getView().showStringToast((String) msg.obj);
                        }
                    }
                } else {
                    getView().isShowNoData(true);
                }
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        // Runs on every path, so the dialog always closes.
        getView().dismissProgressDialog();
    }
}
