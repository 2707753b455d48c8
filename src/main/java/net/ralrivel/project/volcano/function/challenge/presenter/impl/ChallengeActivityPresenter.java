/*
 * Presenter for the challenge activity that sends no requests of its own. Its handleMessage
 * ignores successful replies, shows the empty state on a nonzero msg.arg2 or an exception, and
 * then dismisses the progress dialog.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.IChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IChallengeActivityView;

public class ChallengeActivityPresenter extends BasePresenter<IChallengeActivityView> implements IChallengeActivityPresenter, WeakReferenceHandler.IHandleMessage {
    private IHomeModel mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");

    public ChallengeActivityPresenter(Context context, IChallengeActivityView view) {
        super(context, view);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                //请求成功
                switch (msg.arg1) {
                    default:
                        break;
                }
            } else {
                // A failed reply shows the empty state whatever its request code.
                getView().isShowNoData(true);
                getView().dismissProgressDialog();

            }
        } catch (Exception e) {
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        getView().dismissProgressDialog();
    }
}
