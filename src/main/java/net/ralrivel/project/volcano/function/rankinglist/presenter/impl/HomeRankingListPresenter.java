/*
 * Fetches one home ranking list at a time and passes it to the view. rankingListGetData records
 * the dimension in mType, shows a progress dialog and picks the history, week or month model call
 * from rankListDate. The model replies through handleMessage, which on success casts obj to the
 * entity for the recorded dimension and hands it to the matching set method. That method empties
 * the lists of the entity it replaces, stores the new one in mTotalEntity and sends mTotalEntity
 * to the view tagged 1, 2 or 3. Failures and exceptions show obj as a toast plus the no-data
 * state, and the dialog is dismissed at the end of handleMessage.
 */
package net.ralrivel.project.volcano.function.rankinglist.presenter.impl;

import android.content.Context;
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
import net.ralrivel.project.volcano.function.rankinglist.presenter.IHomeRankingListPresenter;
import net.ralrivel.project.volcano.function.rankinglist.view.IHomeRankingListActivityView;

public class HomeRankingListPresenter extends BasePresenter<IHomeRankingListActivityView> implements IHomeRankingListPresenter,WeakReferenceHandler.IHandleMessage {

    /**
     * Model looked up under the key home_model; each request gets getHandler(this), so its reply
     * comes back to handleMessage.
     */
    private IHomeModel mHomeModel;
    /**
     * Last requested rankListDim; handleMessage takes only a reply of this kind (or an empty one),
     * so a late reply of an earlier kind is dropped.
     */
    private int mType;
    /**
     * Holds the latest credit, score and login-length entities together; it is assigned only in
     * the constructor, so it is never null inside this class.
     */
    private HomeRankingListTotalEntity mTotalEntity;

    public HomeRankingListPresenter(Context context, IHomeRankingListActivityView view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
        mTotalEntity = new HomeRankingListTotalEntity();
    }

    @Override
    public void rankingListGetData(String userId, int rankListNum, int rankListDim, int rankListDate) {
        // Set before the request goes out so only a reply of the matching kind is shown.
        mType=rankListDim;
        getView().showProgressDialog();
        // 1 picks history with the COUNT request code and 2 the week list; every other value, such
        // as 3 or 0, falls to the month list.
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
        // Empties each of the old credit entity's week, month and count lists that is present and
        // non-empty; on the first call the old entity is null and all three checks are skipped.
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
        // The new entity replaces the old one, and the whole combined entity goes to the view
        // tagged 1.
        mTotalEntity.setCreditEntity(creditEntity);
         sendEntityToView(mTotalEntity,1);
    }

    @Override
    public void setScoreUrlData(HomeRankingListScoreEntity scoreEntity) {
        // Same clearing as for credit, on the old score entity's lists, then tagged 2.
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
        // Same clearing on the old login-length entity's lists, then tagged 3.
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
        // The set methods always pass mTotalEntity, which is never null, so only a null from
        // another caller shows the no-data state.
        if(totalEntity == null){
            getView().isShowNoData(true);
            return;
        }
        getView().getWeekPresenterEntity(totalEntity,type);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // arg2 of 0 marks a successful reply with the entity in obj; any other value is a
            // failure whose obj is shown as text.
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.MAIN_RANKING_LIST_COUNT_REQUEST:
                    case Vars.MAIN_RANKING_LIST_WEEK_REQUEST:
                    case Vars.MAIN_RANKING_LIST_MONTH_REQUEST://获取历史、周、月排行榜
                        // A late reply of another kind matches nothing, and only the final dismiss runs.
                        if(1==mType && (msg.obj==null || msg.obj instanceof HomeRankingListCreditEntity)){
                            // A null obj means an empty result: no-data is shown, the dialog is
                            // dismissed, and the return skips the dismiss at the end.
                            HomeRankingListCreditEntity creditEntity= (HomeRankingListCreditEntity) msg.obj;
                            if(creditEntity==null){
                                getView().isShowNoData(true);
                                getView().dismissProgressDialog();
                                return;
                            }
                            setCreditUrlData(creditEntity);
                        }else if(2==mType && (msg.obj==null || msg.obj instanceof HomeRankingListScoreEntity)){
                            HomeRankingListScoreEntity scoreEntity= (HomeRankingListScoreEntity) msg.obj;
                            if(scoreEntity==null){
                                getView().isShowNoData(true);
                                getView().dismissProgressDialog();
                                return;
                            }
                            setScoreUrlData(scoreEntity);
                        }else if(3==mType && (msg.obj==null || msg.obj instanceof HomeRankingListLoginLengthEntity)){
                            HomeRankingListLoginLengthEntity loginLengthEntity= (HomeRankingListLoginLengthEntity) msg.obj;
                            if(loginLengthEntity==null){
                                getView().isShowNoData(true);
                                getView().dismissProgressDialog();
                                return;
                            }
                            setLoginLengthUrlData(loginLengthEntity);
                        }
                        break;
                }
            } else {
                // String.valueOf turns a null obj into the text null.
                getView().showStringToast(String.valueOf(msg.obj));
                getView().isShowNoData(true);
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            // Reached by, for example, an exception from the view or a set method; shows the same
            // toast and no-data state as a failed reply.
            getView().showStringToast(String.valueOf(msg.obj));
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        // Runs after a handled success and also after the failure and exception branches, which
        // have already dismissed.
        getView().dismissProgressDialog();
    }
}
