/*
 * Serves the personal ranking fragment with three kinds of request: a ranking list, saving a
 * personal challenge and reading the usable score. Each shows a progress dialog and passes
 * getHandler(this) to the model, so all replies meet in handleMessage, which tells them apart by
 * the request code in arg1. Ranking replies are cast by the recorded mType, stored into
 * mTotalEntity after the old lists are emptied, and sent to the view tagged 1, 2 or 3. Challenge
 * replies report through saveSuccessChallenge or saveFailChallenge, score replies through
 * getUsableScore, and the dialog is dismissed at the end of handleMessage.
 */
package net.ralrivel.project.volcano.function.rankinglist.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.HomeRankingListCreditEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListLoginLengthEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListScoreEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListTotalEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.rankinglist.presenter.IPersonRankingListFragmentPresenter;
import net.ralrivel.project.volcano.function.rankinglist.view.IPersonRankingListFragmentView;

public class PersonRankingListFragmentPresenter extends BasePresenter<IPersonRankingListFragmentView> implements IPersonRankingListFragmentPresenter,WeakReferenceHandler.IHandleMessage {

    private IHomeModel mHomeModel;
    /**
     * Dimension of the last ranking request; handleMessage only accepts a ranking reply whose
     * entity matches it, or a null one.
     */
    private int mType;
    /**
     * Combined credit, score and login-length entity; assigned once in the constructor, so never
     * null here.
     */
    private HomeRankingListTotalEntity mTotalEntity;

    public PersonRankingListFragmentPresenter(Context context, IPersonRankingListFragmentView view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
        mTotalEntity = new HomeRankingListTotalEntity();
    }

    /**
     * Passes all six values to the model in the order received; the reply arrives with request
     * code HOME_MODULE_SAVE_PERSON_CHALLENGE_REQUEST.
     */
    @Override
    public void savePersonChallenge(int etype,String title, String wager, String challengerScore, String challengerUserId, String acceptChallengerUserId) {
        getView().showProgressDialog();
        mHomeModel.savePersonChallenge(getDefaultTag(),etype,title, wager, challengerScore, challengerUserId, acceptChallengerUserId, getHandler(this), Vars.HOME_MODULE_SAVE_PERSON_CHALLENGE_REQUEST);
    }

    /**
     * The reply comes back under HOME_MODULE_GET_USABLE_SCORE_REQUEST with the score expected as
     * an Integer in obj.
     */
    @Override
    public void getUsableScore(String userId) {
        getView().showProgressDialog();
        mHomeModel.getUsableScore(getDefaultTag(), userId, getHandler(this), Vars.HOME_MODULE_GET_USABLE_SCORE_REQUEST);
    }

    @Override
    public void rankingListGetData(String userId, int rankListNum, int rankListDim, int rankListDate) {
        // Recorded before the request goes out so handleMessage can cast the reply to the matching
        // entity.
        mType=rankListDim;
        getView().showProgressDialog();
        // 1 selects history with the COUNT request code, 2 the week list, and any other value,
        // such as 3 or 0, the month list.
        if(1==rankListDate){
            mHomeModel.getHistoryRankingList(getDefaultTag(),userId,rankListNum,rankListDim,getHandler(this), Vars.MAIN_RANKING_LIST_COUNT_REQUEST);
        }else if(2==rankListDate){
            mHomeModel.getWeekRankingList(getDefaultTag(),userId,rankListNum,rankListDim,getHandler(this), Vars.MAIN_RANKING_LIST_WEEK_REQUEST);
        }else{
            mHomeModel.getMonthRankingList(getDefaultTag(),userId,rankListNum,rankListDim,getHandler(this), Vars.MAIN_RANKING_LIST_MONTH_REQUEST);
        }
    }


    @Override
    public void setCreditUrlData(HomeRankingListCreditEntity creditEntity) {
        // Empties each of the old credit entity's week, month and count lists that exists and has
        // items; when no credit entity is stored yet, all three checks are skipped.
        if(mTotalEntity.getCreditEntity() != null && mTotalEntity.getCreditEntity().getRankWeekCreditList() != null &&
                mTotalEntity.getCreditEntity().getRankWeekCreditList().size() > 0){
            mTotalEntity.getCreditEntity().getRankWeekCreditList().clear();
        }
        if(mTotalEntity.getCreditEntity() != null && mTotalEntity.getCreditEntity().getRankMonthCreditList() != null &&
                mTotalEntity.getCreditEntity().getRankMonthCreditList().size() > 0){
            mTotalEntity.getCreditEntity().getRankMonthCreditList().clear();
        }
        if(mTotalEntity.getCreditEntity() != null && mTotalEntity.getCreditEntity().getRankCountCreditList() != null &&
                mTotalEntity.getCreditEntity().getRankCountCreditList().size() > 0){
            mTotalEntity.getCreditEntity().getRankCountCreditList().clear();
        }
        // Replaces the stored credit entity and sends the whole combined entity to the view tagged
        // 1.
        mTotalEntity.setCreditEntity(creditEntity);
         sendEntityToView(mTotalEntity,1);
    }

    @Override
    public void setScoreUrlData(HomeRankingListScoreEntity scoreEntity) {
        // Same clearing on the old score entity's lists; the result is tagged 2.
        if(mTotalEntity.getScoreEntity() != null && mTotalEntity.getScoreEntity().getRankWeekScoreList() != null &&
                mTotalEntity.getScoreEntity().getRankWeekScoreList().size() > 0){
            mTotalEntity.getScoreEntity().getRankWeekScoreList().clear();
        }
        if(mTotalEntity.getScoreEntity() != null && mTotalEntity.getScoreEntity().getRankMonthScoreList() != null &&
                mTotalEntity.getScoreEntity().getRankMonthScoreList().size() > 0){
            mTotalEntity.getScoreEntity().getRankMonthScoreList().clear();
        }
        if(mTotalEntity.getScoreEntity() != null && mTotalEntity.getScoreEntity().getRankCountScoreList() != null &&
                mTotalEntity.getScoreEntity().getRankCountScoreList().size() > 0){
            mTotalEntity.getScoreEntity().getRankCountScoreList().clear();
        }
        mTotalEntity.setScoreEntity(scoreEntity);
        sendEntityToView(mTotalEntity,2);
    }

    @Override
    public void setLoginLengthUrlData(HomeRankingListLoginLengthEntity loginLengthEntity) {
        // Same clearing on the old login-length entity's lists; the result is tagged 3.
        if(mTotalEntity.getLoginLengthEntity() != null && mTotalEntity.getLoginLengthEntity().getRankWeekLoginLengthList() != null &&
                mTotalEntity.getLoginLengthEntity().getRankWeekLoginLengthList().size() > 0){
            mTotalEntity.getLoginLengthEntity().getRankWeekLoginLengthList().clear();
        }
        if(mTotalEntity.getLoginLengthEntity() != null && mTotalEntity.getLoginLengthEntity().getRankMonthLoginLengthList() != null &&
                mTotalEntity.getLoginLengthEntity().getRankMonthLoginLengthList().size() > 0){
            mTotalEntity.getLoginLengthEntity().getRankMonthLoginLengthList().clear();
        }
        if(mTotalEntity.getLoginLengthEntity() != null && mTotalEntity.getLoginLengthEntity().getRankCountLoginLengthList() != null &&
                mTotalEntity.getLoginLengthEntity().getRankCountLoginLengthList().size() > 0){
            mTotalEntity.getLoginLengthEntity().getRankCountLoginLengthList().clear();
        }
        mTotalEntity.setLoginLengthEntity(loginLengthEntity);
        sendEntityToView(mTotalEntity,3);
    }

    @Override
    public void sendEntityToView(HomeRankingListTotalEntity totalEntity, int type) {
        // Only a null from an outside caller reaches this branch, since the set methods pass
        // mTotalEntity.
        if(totalEntity == null){
            getView().isShowNoData(true);
            return;
        }
        getView().getWeekPresenterEntity(totalEntity,type);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // arg2 of 0 marks success; arg1 holds the request code given when the call was made.
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.MAIN_RANKING_LIST_COUNT_REQUEST:
                    case Vars.MAIN_RANKING_LIST_WEEK_REQUEST:
                    case Vars.MAIN_RANKING_LIST_MONTH_REQUEST://获取历史、周、月排行榜
                        // A reply whose entity does not match mType falls through all three
                        // branches and only the final dismiss runs; a null obj shows no-data,
                        // dismisses and returns early.
                        if(1==mType && (msg.obj == null || msg.obj instanceof HomeRankingListCreditEntity)){
                            HomeRankingListCreditEntity creditEntity= (HomeRankingListCreditEntity) msg.obj;
                            if(creditEntity==null){
                                getView().isShowNoData(true);
                                getView().dismissProgressDialog();
                                return;
                            }
                            setCreditUrlData(creditEntity);
                        }else if(2==mType && (msg.obj == null || msg.obj instanceof HomeRankingListScoreEntity)){
                            HomeRankingListScoreEntity scoreEntity= (HomeRankingListScoreEntity) msg.obj;
                            if(scoreEntity==null){
                                getView().isShowNoData(true);
                                getView().dismissProgressDialog();
                                return;
                            }
                            setScoreUrlData(scoreEntity);
                        }else if(3==mType && (msg.obj == null || msg.obj instanceof HomeRankingListLoginLengthEntity)){
                            HomeRankingListLoginLengthEntity loginLengthEntity= (HomeRankingListLoginLengthEntity) msg.obj;
                            if(loginLengthEntity==null){
                                getView().isShowNoData(true);
                                getView().dismissProgressDialog();
                                return;
                            }
                            setLoginLengthUrlData(loginLengthEntity);
                        }
                        break;
                    case Vars.HOME_MODULE_SAVE_PERSON_CHALLENGE_REQUEST:
                        //保存挑战成功，根据detailCode通知视图
                        Bundle bundle = msg.getData();
                        // Bundle.getInt returns 0 when detailCode is absent, and any code other
                        // than 137 or 138 leaves the view untouched; 137 reports false and 138
                        // true to saveSuccessChallenge.
                        if(bundle != null){
                            int detailCode = bundle.getInt("detailCode");
                            if(137 == detailCode){
                                getView().saveSuccessChallenge(false);
                            }else if(138 == detailCode){
                                getView().saveSuccessChallenge(true);
                            }
                        }
                        break;
                    case Vars.HOME_MODULE_GET_USABLE_SCORE_REQUEST:
                        // A null score is shown as 0; an obj of another type throws
                        // ClassCastException, which the catch turns into the no-data state.
                        Integer score = (Integer) msg.obj;
                        if(score == null){
                            score = 0;
                        }
                        getView().getUsableScore(score);
                        break;
                }
            } else {
                // A failed save calls saveFailChallenge and toasts obj, which must be a String or
                // the cast throws into the catch; every other failed request only shows no-data,
                // without a toast.
                if(Vars.HOME_MODULE_SAVE_PERSON_CHALLENGE_REQUEST == msg.arg1){
                    getView().saveFailChallenge();
                    getView().showStringToast((String) msg.obj);
                }else {
                    getView().isShowNoData(true);
                }
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            // Unlike a failed save, an exception shows no toast.
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        // This is also the only dismiss for successful challenge and score replies, whose cases do
        // not dismiss themselves.
        getView().dismissProgressDialog();
    }
}
