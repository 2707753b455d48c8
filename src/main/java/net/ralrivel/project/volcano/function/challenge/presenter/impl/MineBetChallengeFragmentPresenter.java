/*
 * Loads the current user's bet challenges and usable score, and saves a new bet, through the
 * shared home model, then maps each reply onto the view. Each request method shows the progress
 * dialog and passes the presenter itself as the handler callback along with a request code, which
 * handleMessage matches against msg.arg1. The bet list reply is kept in mEntity and drives four
 * empty-state placeholders: one for each list section and one for the whole screen. The save reply
 * is judged by an integer detailCode in the message Bundle, and every path ends by dismissing the
 * dialog.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineBetChallengeEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.IMineBetChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IMineBetChallengeFragmentView;

public class MineBetChallengeFragmentPresenter extends BasePresenter<IMineBetChallengeFragmentView> implements IMineBetChallengeFragmentPresenter, WeakReferenceHandler.IHandleMessage {
    private IHomeModel mHomeModel;
    /**
     * The last bet challenge list received; each list reply with a non-null payload replaces it
     * whole.
     */
    private MineBetChallengeEntity mEntity;

    public MineBetChallengeFragmentPresenter(Context context, IMineBetChallengeFragmentView view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void getMineBetChallengeList(String userId) {     //获取我的押注挑战列表
        getView().showProgressDialog();
        // The same constant has to be matched in handleMessage, or the reply falls to the default
        // case and only the dialog closes.
        mHomeModel.getMineBetChallenge(getDefaultTag(), userId, getHandler(this), Vars.HOME_MODULE_GET_MIEN_BET_CHALLENGE_LIST_REQUEST);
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
                    case Vars.HOME_MODULE_GET_MIEN_BET_CHALLENGE_LIST_REQUEST:
                        if (msg.obj != null) {
                            mEntity = (MineBetChallengeEntity) msg.obj;
                            // The whole screen is shown as empty only when all three lists are
                            // null; if any one of them is non-null, each section is judged by its
                            // own size.
                            if (mEntity.getChallengingList() == null&&mEntity.getFinishedWagerChallengeList()==null&&mEntity.getWageringChallengeList()==null) {
                                getView().isShowUpNoData(true);
                                getView().isShowMiddleNoData(true);
                                getView().isShowDownNoData(true);
                                getView().isShowAllNoData(true);
                            } else {
                                getView().isShowAllNoData(false);
                                // Example: a wagering list of 2, a null challenging list and an
                                // empty finished list give isShowUpNoData(false),
                                // isShowMiddleNoData(true) and isShowDownNoData(true), with
                                // isShowAllNoData(false) already set above.
                                if (mEntity.getWageringChallengeList() != null && mEntity.getWageringChallengeList().size() > 0) {
                                    getView().isShowUpNoData(false);
                                } else {
                                    getView().isShowUpNoData(true);
                                }
                                if (mEntity.getChallengingList() != null && mEntity.getChallengingList().size() > 0) {
                                    getView().isShowMiddleNoData(false);
                                } else {
                                    getView().isShowMiddleNoData(true);
                                }
                                if (mEntity.getFinishedWagerChallengeList() != null && mEntity.getFinishedWagerChallengeList().size() > 0) {
                                    getView().isShowDownNoData(false);
                                } else {
                                    getView().isShowDownNoData(true);
                                }
                                // The view is given the entity only in this branch; a null payload
                                // or three null lists only toggle the placeholders.
                                getView().getMineChallengeDataToView(mEntity);

                            }
                        } else {
                            getView().isShowUpNoData(true);
                            getView().isShowMiddleNoData(true);
                            getView().isShowDownNoData(true);
                            getView().isShowAllNoData(true);
                        }
                        break;
                    case Vars.HOME_MODULE_GET_USABLE_SCORE_REQUEST:
                        // A null score becomes 0, so the view always receives a number; a payload
                        // of another type throws, and the catch marks every section empty.
                        Integer usableScore = (Integer) msg.obj;
                        if (usableScore == null) {
                            usableScore = 0;
                        }
                        getView().getUsableScore(usableScore);
                        break;
                    case Vars.HOME_MODULE_SAVE_BET_CHALLENGE_REQUEST:

                        Bundle bundle1 = msg.getData();
                        if (bundle1 != null) {
                            // getInt yields 0 when detailCode is absent, so that also counts as
                            // success; 139 goes to saveBetChallengeFail, while 140, 141 and any
                            // other code show msg.obj as a toast.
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
                // A save reply gets the same detailCode handling with arg2 nonzero as with arg2
                // zero; any other request with nonzero arg2 marks all four sections empty.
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
                        } else {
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
            // Any exception while handling, such as a failed cast of msg.obj, leaves the screen in
            // its empty state.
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
