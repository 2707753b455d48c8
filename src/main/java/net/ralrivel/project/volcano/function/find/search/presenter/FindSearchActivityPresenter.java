/*
 * Runs three kinds of search (activities, competition activities and Q&A lists) through the find
 * model and turns each asynchronous reply into view updates. Every request passes this presenter
 * as the handler callback, with a request code that comes back in msg.arg1, and handleMessage
 * dispatches on that code. The request methods store the paging flag in shared fields that
 * handleMessage reads later. One cached entity per kind lets later pages be appended to earlier
 * ones. The progress dialog is shown on each request and dismissed on every reply path.
 */
package net.ralrivel.project.volcano.function.find.search.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.FindActiveListEntity;
import net.ralrivel.project.corelib.entity.FindCompetitionActiveListEntity;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IFindModel;
import net.ralrivel.project.volcano.function.find.search.view.IFindSearchActivityView;

public class FindSearchActivityPresenter extends
        BasePresenter<IFindSearchActivityView> implements
        IFindSearchActivityPresenter,WeakReferenceHandler.IHandleMessage{
    /**
     * Fetched from the base presenter under the key "find_model" and cast, so that registration
     * must provide an IFindModel.
     */
    private IFindModel mCommonMode;
    /**
     * One flag for all three request kinds: whichever request was issued last decides whether the
     * next reply, of any kind, is appended or replaces the cached list.
     */
    private boolean mIsMore;
    /**
     * Holds every page received so far while appending, so the view always receives the full
     * accumulated list.
     */
    private FindActiveListEntity mActiveListEntity;
    private FindCompetitionActiveListEntity mFindCompetitionActiveListEntity;
    private FindQAListEntity mQAListEntity;
    private int mType;

    public FindSearchActivityPresenter(Context context,
                                       IFindSearchActivityView activity) {
        super(context, activity);
        mCommonMode = ((IFindModel) this.getMvpModel("find_model"));
    }

    @Override
    public void getActiveSearchData(String title, String userId, int pageNo, int pageSize, boolean isMore, int type) {
        // Shown before the request; handleMessage dismisses it on success, failure, exception and
        // the null early return.
        getView().showProgressDialog();
        mIsMore = isMore;
        mType = type;
        // The request code passed last is returned as msg.arg1 and selects the matching case in
        // handleMessage.
        mCommonMode.getFindActiveList(getDefaultTag(),title,userId,pageNo,pageSize,getHandler(this), Vars.FIND_ACTIVE_LIST_REQUEST);
    }

    @Override
    public void getActiveCompetionSearchData(String title, String userId, int pageNo, int pageSize, boolean isMore, int type) {
        getView().showProgressDialog();
        mIsMore = isMore;
        mType = type;
        mCommonMode.getFindCompetitonActiveList(getDefaultTag(),title,userId,pageNo,pageSize,getHandler(this), Vars.FIND_COMPETITION_ACTIVE_LIST_REQUEST);
    }

    @Override
    public void getQASearchData(String categoryId, String userId, String title, int sort, int rewardScore, int answerNum, int pageNo, int pageSize, boolean isMore, int type) {
        getView().showProgressDialog();
        mIsMore = isMore;
        mType = type;
        mCommonMode.getQAListUrlData(getDefaultTag(),categoryId,userId,title,sort,rewardScore,answerNum,pageNo,pageSize,getHandler(this),Vars.GET_QA_LIST_DATA);
    }

    @Override
    public void handleMessage(Message msg) {
        try{
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.FIND_ACTIVE_LIST_REQUEST:
                        // Example: page one brings 10 items and is stored; page two with isMore
                        // true adds 10 more, and 20 are sent. With isMore false, or nothing cached
                        // yet, the reply replaces the list.
                        if (mIsMore && mActiveListEntity != null) {
                            FindActiveListEntity mer = (FindActiveListEntity) msg.obj;
                            mActiveListEntity.getPaginateData()
                                    .addAll(mer.getPaginateData());
                        } else {
                            mActiveListEntity = (FindActiveListEntity) msg.obj;
                        }
                        // Reached only through the replace branch with a null reply. Dismissing
                        // here is required because the return skips the final dismiss.
                        if (null == mActiveListEntity){
                            getView().setViewState(true, false, false);
                            getView().dismissProgressDialog();
                            return;
                        }
                        // An arg1 that matches no case falls through with no view change except
                        // the final dismiss.
                        getView().setViewState(false, true, false);
                        getView().sendActiveEntityToView(mActiveListEntity);
                        break;
                    case Vars.FIND_COMPETITION_ACTIVE_LIST_REQUEST:
                        if (mIsMore && mFindCompetitionActiveListEntity != null) {
                            FindCompetitionActiveListEntity mer = (FindCompetitionActiveListEntity) msg.obj;
                            mFindCompetitionActiveListEntity.getPaginateData()
                                    .addAll(mer.getPaginateData());
                        } else {
                            mFindCompetitionActiveListEntity = (FindCompetitionActiveListEntity) msg.obj;
                        }
                        if (null == mFindCompetitionActiveListEntity){
                            getView().setViewState(true, false, false);
                            getView().dismissProgressDialog();
                            return;
                        }
                        getView().setViewState(false, true, false);
                        getView().sendCompetitonEntityToView(mFindCompetitionActiveListEntity);
                        break;
                    case Vars.GET_QA_LIST_DATA:
                        // Like the two cases above, this branch appends only when mIsMore is set
                        // and a list is already held.
                        if (mIsMore && mQAListEntity != null){
                            FindQAListEntity mer = (FindQAListEntity) msg.obj;
                            mQAListEntity.getPaginateData()
                                    .addAll(mer.getPaginateData());
                        }else {
                            mQAListEntity = (FindQAListEntity) msg.obj;
                        }
                        if (null == mQAListEntity){
                            getView().setViewState(true, false, false);
                            getView().dismissProgressDialog();
                            return;
                        }
                        getView().setViewState(false, true, false);
                        getView().sendQAEntityToView(mQAListEntity);
                        break;
                }
            } else {
                // String.valueOf turns a null obj into the text "null" rather than throwing.
                getView().showStringToast(String.valueOf(msg.obj));
                getView().setViewState(true, false, false);
            }
        }catch (Exception e){
            getView().setViewState(true, false, false);
        }
        getView().dismissProgressDialog();
    }

}
