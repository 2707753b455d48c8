/*
 * Serves one question-and-answer list fragment: it requests pages of questions, likes a question
 * and cancels a like, all through the find model with this presenter's handler. Each request shows
 * a progress dialog, and the reply reaches handleMessage, which tells requests apart by the code
 * in arg1, keeps the list entity across pages and calls back the view. The dialog is closed on
 * every reply path, including the early no-data return.
 */
package net.ralrivel.project.volcano.function.find.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IFindModel;
import net.ralrivel.project.volcano.function.find.presenter.IFindQAHotFragmentPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindQAHotFragmentView;

/**
 * 问答列表的Presenter
 *
 */
public class FindQAHotFragmentPresenter extends BasePresenter<IFindQAHotFragmentView> implements IFindQAHotFragmentPresenter, WeakReferenceHandler.IHandleMessage {


    private IFindModel mCommonMode;
    private FindQAListEntity mEntity;
    /**
     * Read when the list reply arrives, so overlapping list requests both use the value from the
     * latest call.
     */
    private boolean mIsMore;//是否加载更多


    public FindQAHotFragmentPresenter(Context context, IFindQAHotFragmentView view) {
        super(context, view);
        mCommonMode = (IFindModel) getMvpModel("find_model");
    }

    /**
     * Filter and sort values go to the model unchanged; isMore decides whether handleMessage
     * replaces or extends the held list.
     */
    @Override
    public void getQAListUrlData(String categoryId, String userId,String title, int sort, int rewardScore, int answerNum, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        mCommonMode.getQAListUrlData(getDefaultTag(), categoryId, userId, title, sort, rewardScore, answerNum, pageNo, pageSize, getHandler(this), Vars.GET_QA_LIST_DATA);
    }

    @Override
    public void sendUrlDataToView(FindQAListEntity entity) {
        getView().initData(entity);
    }

    @Override
    public void giveALike(String askId, String userId) {
        getView().showProgressDialog();
        mCommonMode.giveALikeList(getDefaultTag(), askId, userId, getHandler(this), Vars.GET_QA_LIST_GIVE_A_LIKE);
    }

    @Override
    public void cancelSupport(String askId, String userId) {
        getView().showProgressDialog();
        mCommonMode.cancelSupportQAList(getDefaultTag(), askId, userId, getHandler(this), Vars.QA_LIST_SUPPORT_CANCEL);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Zero in arg2 means success; otherwise msg.obj is shown as toast text and the view is
            // told of a network error.
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.GET_QA_LIST_DATA://问答列表
                        // Load-more appends to the entity from earlier pages and needs one to
                        // exist; a first page replaces it.
                        if (mIsMore) {
                            FindQAListEntity entity = (FindQAListEntity) msg.obj;
                            mEntity.getPaginateData().addAll(entity.getPaginateData());
                        } else {
                            mEntity = (FindQAListEntity) msg.obj;
                        }
                        if (mEntity == null) {
                            getView().isShowNoData(true);
                            getView().dismissProgressDialog();
                            return;
                        }
                        getView().isShowNoData(false);
                        sendUrlDataToView(mEntity);
                        break;
                    // Like and cancel replies carry nothing the presenter reads; only the view's
                    // success callback runs.
                    case Vars.GET_QA_LIST_GIVE_A_LIKE://点赞
                        getView().giveALikeSuccess();
                        break;
                    case Vars.QA_LIST_SUPPORT_CANCEL://取消点赞
                        getView().cancelSupportSuccess();
                        break;
                }

            } else {
                getView().showStringToast(String.valueOf(msg.obj));
                getView().netWordError();
            }

        } catch (Exception e) {
            // Any exception while handling, such as a load-more before a first page has arrived,
            // is reported as a network error.
            getView().netWordError();
        }
        getView().dismissProgressDialog();
    }


}
