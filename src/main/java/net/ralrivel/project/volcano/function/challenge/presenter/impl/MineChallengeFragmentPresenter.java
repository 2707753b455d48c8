/*
 * Loads the user's own challenge lists and usable score, and saves bets, through the shared home
 * model, then maps each reply onto the view. Each request shows the progress dialog and passes the
 * presenter as handler, with a request code that handleMessage later matches against msg.arg1. A
 * list reply is stored in mEntity; its wagering, challenging and finished-wager lists drive the
 * up, middle and down placeholders, and a fourth placeholder covers the whole screen. Save replies
 * are judged by an integer detailCode in the message Bundle, and the dialog is dismissed at the
 * end of every path.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineChallengeEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.IMineChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IMineChallengeFragmentView;

public class MineChallengeFragmentPresenter extends BasePresenter<IMineChallengeFragmentView> implements IMineChallengeFragmentPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModel mHomeModel;
    /**
     * The most recent list reply; each reply with a non-null payload overwrites it, and it goes to
     * the view only when at least one of its lists is non-null.
     */
    private MineChallengeEntity mEntity;

    public MineChallengeFragmentPresenter(Context context, IMineChallengeFragmentView view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }


    @Override
    public void getMineChallengeList(String userId) {     //获取我的挑战列表
        getView().showProgressDialog();
        mHomeModel.getPersonChallengeMineList(getDefaultTag(), userId, getHandler(this), Vars.HOME_MODULE_GET_MINE_CHALLENGE_LIST_REQUEST);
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
                    case Vars.HOME_MODULE_GET_MINE_CHALLENGE_LIST_REQUEST:
                        if (msg.obj != null) {
                            mEntity = (MineChallengeEntity) msg.obj;
                            // The screen-wide placeholder is hidden as soon as any list is
                            // non-null, even if all of them are empty, and each section is then
                            // judged by its own size. Example: a null wagering list, a challenging
                            // list of 3 and an empty finished list give up true, middle false,
                            // down true and all false.
                            if (mEntity.getMyFinishedWagerList() != null || mEntity.getMyChallengingList() != null || mEntity.getMyWageringList() != null ) {
                                getView().isShowAllNoData(false);
                                if (mEntity.getMyWageringList() != null && mEntity.getMyWageringList().size() > 0) {    //我自定义挑战的长度
                                    getView().isShowUpNoData(false);
                                } else {
                                    getView().isShowUpNoData(true);
                                }
                                if (mEntity.getMyChallengingList() != null && mEntity.getMyChallengingList().size() > 0) {      //我参与挑战的长度
                                    getView().isShowMiddleNoData(false);
                                } else {
                                    getView().isShowMiddleNoData(true);
                                }
                                if (mEntity.getMyFinishedWagerList() != null && mEntity.getMyFinishedWagerList().size() > 0) {
                                    getView().isShowDownNoData(false);
                                } else {
                                    getView().isShowDownNoData(true);
                                }
                                // The view receives the entity only from this branch; the
                                // null-payload and all-null branches just show every placeholder.
                                getView().getMineChallengeDataToView(mEntity);
                            } else {
                                getView().isShowUpNoData(true);
                                getView().isShowMiddleNoData(true);
                                getView().isShowDownNoData(true);
                                getView().isShowAllNoData(true);
                            }

                        } else {
                            getView().isShowUpNoData(true);
                            getView().isShowMiddleNoData(true);
                            getView().isShowDownNoData(true);
                            getView().isShowAllNoData(true);
                        }
                        break;

                    case Vars.HOME_MODULE_GET_USABLE_SCORE_REQUEST:     //获取我的可用积分
                        // A null score is sent to the view as 0; a payload of another type throws,
                        // and the catch marks every section empty.
                        Integer usableScore = (Integer) msg.obj;
                        if (usableScore == null) {
                            usableScore = 0;
                        }
                        getView().getUsableScore(usableScore);
                        break;
                    case Vars.HOME_MODULE_SAVE_BET_CHALLENGE_REQUEST:     //保存下注
                        Bundle bundle1 = msg.getData();
                        if (bundle1 != null) {
                            // A missing detailCode reads as 0 through getInt and counts as
                            // success; 139 calls saveBetChallengeFail, and every other code shows
                            // msg.obj as a toast.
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
                        break;
                    default:
                        break;

                }
            } else {
                // With arg2 nonzero, a save reply is still decoded by detailCode, so its toast or
                // failure callback is still shown; any other request with nonzero arg2 empties all
                // four sections.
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
                    getView().isShowUpNoData(true);
                    getView().isShowMiddleNoData(true);
                    getView().isShowDownNoData(true);
                    getView().isShowAllNoData(true);
                }
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            // Any exception, such as a failed cast of msg.obj, leaves the screen in its empty
            // state.
            getView().isShowUpNoData(true);
            getView().isShowMiddleNoData(true);
            getView().isShowDownNoData(true);
            getView().isShowAllNoData(true);
            getView().dismissProgressDialog();
        }
        // Runs after every branch and after the catch, so the dialog always closes.
        getView().dismissProgressDialog();
    }


}
