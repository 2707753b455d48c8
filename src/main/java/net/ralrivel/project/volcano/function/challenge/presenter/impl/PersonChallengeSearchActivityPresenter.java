/*
 * Runs a paged colleague search and a check of whether a chosen colleague may be challenged. Both
 * requests show the dialog and go through the shared home model with this presenter's handler. The
 * literal request codes appear both in the calls and in the switch, so each pair must change
 * together. Search pages are merged into mEntity, appending or replacing according to mIsMore. A
 * passed check is reported to the view through checkRivalIsHaveChallenge.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.PersonChallengeSearchEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.IPersonChallengeSearchActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IPersonChallengeSearchActivityView;

/**
 * 搜索同事：搜索结果 591002，被挑战员工状态检查 591003
 */
public class PersonChallengeSearchActivityPresenter extends BasePresenter<IPersonChallengeSearchActivityView> implements IPersonChallengeSearchActivityPresenter, WeakReferenceHandler.IHandleMessage {
    private IHomeModel mHomeModel;
    /**
     * Accumulated search result; a load-more reply appends to it, so a non-more search must have
     * filled it first.
     */
    private PersonChallengeSearchEntity mEntity;
    /**
     * Set on each search request and read when its reply arrives.
     */
    private boolean mIsMore;

    public PersonChallengeSearchActivityPresenter(Context baseContext, IPersonChallengeSearchActivityView baseView) {
        super(baseContext, baseView);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void searchChallengePerson(String keyword, int pageNum, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        mHomeModel.searchChallengePerson(getDefaultTag(), keyword, pageNum, pageSize, getHandler(this), 591002);
    }

    @Override
    public void checkRivalState(String rivalId, int challengeType, String userId) {
        getView().showProgressDialog();
        mHomeModel.checkRivalState(getDefaultTag(), rivalId, challengeType, userId, getHandler(this), 591003);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case 591002:
                        if (msg.obj != null) {
                            if (mIsMore) {
                                mEntity.getPaginateData().addAll(((PersonChallengeSearchEntity) msg.obj).getPaginateData());
                            } else {
                                mEntity = (PersonChallengeSearchEntity) msg.obj;
                            }
                            // The merged list decides what is shown; for example, a first search
                            // with zero matches shows no-data, while an empty later page still
                            // shows the rows loaded before.
                            if (mEntity.getPaginateData() != null && mEntity.getPaginateData().size() > 0) {
                                getView().isShowNoData(false);
                                getView().getDataToView(mEntity);
                            } else {
                                getView().isShowNoData(true);
                            }
                        }
                        break;
                    case 591003:
                        // detailCode 0: 对方可被挑战；否则提示服务器的信息
                        Bundle stateBundle = msg.getData();
                        // Bundle.getInt returns 0 for a missing key, so a reply without detailCode
                        // counts as challengeable.
                        if (stateBundle != null && stateBundle.getInt("detailCode") != 0) {
                            getView().showStringToast((String) msg.obj);
                        } else {
                            // This always passes false; the view's handling of this call is what
                            // completes the selection.
                            getView().checkRivalIsHaveChallenge(false);
                        }
                        break;
                }
            } else {
                // Errors only show the message here; the layout is not switched, unlike in the
                // list presenters.
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            // Any exception, such as a failed cast or a null list, falls back to the no-data
            // layout.
            getView().isShowNoData(true);
        }
        getView().dismissProgressDialog();
    }
}
