/*
 * Backs the screen that creates a one-to-one challenge: it loads recommended opponents, checks
 * whether a chosen rival can be challenged, fetches the user's usable score and saves the
 * challenge, all through the shared home model. Every request shows a progress dialog and passes
 * this presenter's handler with a request code. handleMessage switches on msg.arg1 for successful
 * replies (msg.arg2 of 0) and maps each result or detailCode to a view call. The type given to
 * rankingListGetData is kept in mType and handed back with the recommendation list, and the dialog
 * is dismissed after every reply.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.HomeRankingListTotalEntity;
import net.ralrivel.project.corelib.entity.PerosonChallengeRecommendEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.ICreatePersonChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ICreatePersonChallengeActivityView;

/**
 * 描述：个人挑战P
 */
public class CreatePersonChallengeActivityPresenter
        extends BasePresenter<ICreatePersonChallengeActivityView>
        implements ICreatePersonChallengeActivityPresenter, WeakReferenceHandler.IHandleMessage{

    private IHomeModel mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    private HomeRankingListTotalEntity mTotalEntity= new HomeRankingListTotalEntity();
    /**
     * Type from the latest rankingListGetData call, returned to the view with the list it
     * produced; overlapping calls of different types all report the last type.
     */
    private int mType;

    public CreatePersonChallengeActivityPresenter(Context context, ICreatePersonChallengeActivityView view) {
        super(context, view);
    }

    /**
     * 保存挑战
     * @param etype 种类
     * @param title 标题
     * @param wager 比赛说明
     * @param wagerScore 积分
     * @param challengerUserId userID
     * @param acceptChallengerUserId  挑战对手
     */
    @Override
    public void savePersonChallenge(int etype, String title, String wager, String wagerScore,
                                      String challengerUserId,String acceptChallengerUserId) {

        getView().showProgressDialog();
        mHomeModel.savePersonChallenge(getDefaultTag(),etype,title, wager,wagerScore,
                                             challengerUserId,acceptChallengerUserId,getHandler(this), Vars.HOME_MODULE_SAVE_PERSON_CHALLENGE_REQUEST);
    }

    @Override
    public void checkRivalState(String acceptChallengerUserId, int etype, String challengerUserId) {

        getView().showProgressDialog();
        mHomeModel.checkRivalState(getDefaultTag(),acceptChallengerUserId,etype, challengerUserId,getHandler(this),Vars.HOME_MODULE_CHECK_PERSON_CHALLENGE_STATE_REQUEST);
    }

    @Override
    public void getUsableScore(String userId) {
        getView().showProgressDialog();
        mHomeModel.getUsableScore(getDefaultTag(),userId,getHandler(this),Vars.HOME_MODULE_GET_USABLE_SCORE_REQUEST);
    }

    @Override
    public void rankingListGetData(String userId, int count, int type,int cycleTime) {
        getView().showProgressDialog();
        this.mType = type;
        // Uses the literal request code 590851 instead of a Vars constant, and handleMessage
        // matches the same literal, so the two must change together. Count and type are passed in
        // the reverse order of this method's parameters.
        mHomeModel.getRecommendPerson(getDefaultTag(),userId,type,count,getHandler(this),590851);
    }

    @Override
    public void handleMessage(Message msg) {

        try{
            if (msg.arg2 == 0) {
                //请求成功
                switch (msg.arg1){
                    case 590851:
                        // A null reply changes nothing in the view, while a list with no items
                        // shows the no-data state.
                        if(msg.obj!=null){
                            List<PerosonChallengeRecommendEntity> mEntity = (List<PerosonChallengeRecommendEntity>) msg.obj;
                            if(mEntity!=null&&mEntity.size()>0){
                                getView().isShowNoData(false);
                                getView().getDataToView(mEntity,mType);
                            }else{
                                getView().isShowNoData(true);
                            }
                        }
                        break;
                    case Vars.HOME_MODULE_SAVE_PERSON_CHALLENGE_REQUEST:
                            Bundle bundle=msg.getData();
                            if(bundle!=null){
                                int detailCode = bundle.getInt("detailCode");
                                // 138 reports true and 137 reports false. Any other code,
                                // including 0 from a missing key, makes no view call and the
                                // dialog simply closes.
                                if(138==detailCode){
                                   //等待对手接受挑战时间3小时
                                    getView().saveSuccessChallenge(true);
                                }else if(137==detailCode){
                                   //定向挑战成功  请等待对手接受挑战
                                    getView().saveSuccessChallenge(false);
                                }
                            }
                        break;
                    case Vars.HOME_MODULE_CHECK_PERSON_CHALLENGE_STATE_REQUEST:
                        Bundle state = msg.getData();
                        if(state!=null){
                            int detailCode = state.getInt("detailCode");
                            // Bundle.getInt gives 0 for a missing key, so an absent detailCode
                            // also counts as a free rival. Any other code shows the server text
                            // from msg.obj.
                            if(detailCode==0){
                                getView().checkRivalIsHaveChallenge(false);
                            }else{
                                //对手在挑战中 或者 没有积分 不能在此时挑战  提示消息
                                getView().showStringToast((String)msg.obj);
                            }
                        }
                        break;
                    case Vars.HOME_MODULE_GET_USABLE_SCORE_REQUEST:
                        Integer score = (Integer) msg.obj;
                        // A null score is shown as 0.
                        if (score == null) {
                            score = 0;
                        }
                        getView().getUsableScore(score);
                        break;
                    default:
                        break;
                }
            }else{
                // A failed save shows msg.obj as a toast, so msg.obj must be a String. Failures of
                // the other three requests show the empty state.
                if(Vars.HOME_MODULE_SAVE_PERSON_CHALLENGE_REQUEST==msg.arg1){
                    //保存个人挑战错误处理
                    getView().showStringToast((String)msg.obj);
                }else{
                    getView().isShowNoData(true);
                }

                getView().dismissProgressDialog();
            }
        }catch (Exception e){
            // An exception from any branch, such as a failed cast of msg.obj, shows the empty
            // state and closes the dialog.
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        getView().dismissProgressDialog();
    }
}
