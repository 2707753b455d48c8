/*
 * Asks the shared home model whether the user has a waiting challenge and passes the answer to the
 * view as a boolean. getIsExistWait shows a progress dialog and sends the request with its request
 * code, and handleMessage reads the Integer in the reply and closes the dialog in every case.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.IChallengeHomeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IChallengeHomeActivityView;

/**
 * 描述：挑战模块总页面
 */
public class ChallengeHomeActivityPresenter extends BasePresenter<IChallengeHomeActivityView>
        implements IChallengeHomeActivityPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModel mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");

    public ChallengeHomeActivityPresenter(Context context, IChallengeHomeActivityView view) {
        super(context, view);
    }

    @Override
    public void getIsExistWait(String userId) {
        getView().showProgressDialog();
        mHomeModel.getIsExistWait(getDefaultTag(),userId,getHandler(this), Vars.HOME_MODULE_GET_IS_EXIST_WAIT_CHALLENGE_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {

        try{
            if (msg.arg2 == 0) {

                if(msg.arg1 == Vars.HOME_MODULE_GET_IS_EXIST_WAIT_CHALLENGE_REQUEST){

                    // A null value is read as 0. Only exactly 1 counts as a waiting challenge, so
                    // 0, 2 or any other number reports false.
                    Integer messageNumber = (Integer) msg.obj;
                    if(messageNumber == null){
                        messageNumber = 0;
                    }
                    if(1==messageNumber){
                        getView().isExistWaitChallenge(true);
                    }else{
                        getView().isExistWaitChallenge(false);
                    }
                }
            }else{
                // A failed reply leaves the view's waiting state as it was and only closes the
                // dialog.
                getView().dismissProgressDialog();
            }
        }catch (Exception e){
            // An exception, such as msg.obj not being an Integer, also makes no view call besides
            // closing the dialog.
            getView().dismissProgressDialog();
        }
        getView().dismissProgressDialog();
    }
}
