/*
 * Receives replies from the home model and passes personal challenge data or a result confirmation
 * to the view. mTotalEntity is created once in the constructor and reused: each personal challenge
 * reply stores its PersonChallengeEntity inside it and hands that same object to the view. Replies
 * are told apart by msg.arg1, and the progress dialog is dismissed at the end of every path.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.PersonChallengeEntity;
import net.ralrivel.project.corelib.entity.PersonChallengeTotalEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.IMineBetChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IMineBetChallengeActivityView;

/**
 * 打开挑战详情
 */
public class MineBetChallengeActivityPresenter extends BasePresenter<IMineBetChallengeActivityView> implements IMineBetChallengeActivityPresenter, WeakReferenceHandler.IHandleMessage   {
    private IHomeModel mHomeModel;
    /**
     * A wrapper that is kept for the presenter's lifetime; only its PersonChallengeEntity part is
     * replaced by each reply.
     */
    private PersonChallengeTotalEntity mTotalEntity;

    public MineBetChallengeActivityPresenter(Context
                                                     context, IMineBetChallengeActivityView view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
        mTotalEntity = new PersonChallengeTotalEntity();
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    // The cast of msg.obj throws if it holds another type, and the catch then only
                    // dismisses the dialog.
                    case Vars.HOME_MODULE_GET_MINE_CHALLENGE_LIST_REQUEST:     //个人自定义
                        if (msg.obj != null) {
                            PersonChallengeEntity entity = (PersonChallengeEntity) msg.obj;
                            if (entity != null) {
                                mTotalEntity.setPersonChallengeEntity(entity);
                                getView().getMineChallengeDataToView(mTotalEntity);
                            }
                        }
                        break;
                    // This reply needs no payload; reaching this case with arg2 zero is enough to
                    // report success.
                    case Vars.HOME_MODULE_SET_CUSTOM_CHALLENGE_RESULT_REQUEST:
                        getView().setCustomChallengeResultSuccess();
                        break;
                    default:
                        break;

                }
            } else {
                    getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            getView().dismissProgressDialog();
        }
        // Runs on every path, including after the catch.
        getView().dismissProgressDialog();
    }
}
