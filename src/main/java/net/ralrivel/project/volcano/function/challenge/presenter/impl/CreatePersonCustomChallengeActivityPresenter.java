/*
 * Saves a custom person challenge through the shared home model and reports the outcome to the
 * view. savePersonChallenge shows a progress dialog and sends the request. handleMessage reads
 * detailCode from the reply's Bundle on both the success and failure branches, calls
 * saveChallengeSuccess for 0, otherwise may show msg.obj as a toast, and then dismisses the
 * dialog.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.ICreatePersonCustomChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ICreatePersonCustomChallengeActivityView;

public class CreatePersonCustomChallengeActivityPresenter
        extends BasePresenter<ICreatePersonCustomChallengeActivityView>
        implements ICreatePersonCustomChallengeActivityPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModel mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");

    public CreatePersonCustomChallengeActivityPresenter(Context context, ICreatePersonCustomChallengeActivityView view) {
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
    public void savePersonChallenge(int etype, String title, String wager, String wagerScore, String challengerUserId, String acceptChallengerUserId) {
        getView().showProgressDialog();
        // The request code passed here is the only case handleMessage matches on the success
        // branch.
        mHomeModel.savePersonChallenge(getDefaultTag(), etype, title, wager, wagerScore,
                challengerUserId, acceptChallengerUserId, getHandler(this), Vars.HOME_MODULE_SAVE_PERSON_CHALLENGE_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try{
            if(msg.arg2 == 0){
                switch (msg.arg1){
                    case Vars.HOME_MODULE_SAVE_PERSON_CHALLENGE_REQUEST:
                        //保存挑战的返回结果
                        Bundle bundle = msg.getData();
                        if (bundle != null) {
                            // Bundle.getInt yields 0 when detailCode is absent, so such a reply
                            // counts as success. Any other code shows msg.obj, which must be a
                            // String.
                            int detailCode = bundle.getInt("detailCode");
                            if (detailCode == 0) {
                                getView().saveChallengeSuccess();
                            }else{
                                //其他情况弹出返回的提示信息
                                getView().showStringToast(((String)msg.obj));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }else{
                //请求失败
                Bundle bundle = msg.getData();
                // The failure branch does not check msg.arg1. A detailCode of 0 still calls
                // saveChallengeSuccess, 129 and 130 show msg.obj, and any other code shows
                // nothing, leaving only the dialog dismissal.
                if (bundle != null) {
                    int detailCode = bundle.getInt("detailCode");
                    if (detailCode == 0) {
                        //保存p2p成功
                        getView().saveChallengeSuccess();
                    }else if(130==detailCode||129==detailCode){
                        getView().showStringToast(((String)msg.obj));
                    }
                }
                getView().dismissProgressDialog();
            }
        }catch (Exception e){
            // A failed cast of msg.obj to String, or any other exception, only closes the dialog;
            // no empty state is shown here.
            getView().dismissProgressDialog();
        }
        getView().dismissProgressDialog();
    }
}
