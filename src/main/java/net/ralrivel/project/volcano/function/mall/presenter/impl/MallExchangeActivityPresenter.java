/*
 * Submits an exchange request through the mall model and reports the outcome to the exchange view.
 * exchangeShop shows a progress dialog and starts the request. handleMessage shows the success
 * image toast for a matching reply, or the reply text for a failure, and then closes the dialog.
 */
package net.ralrivel.project.volcano.function.mall.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IMallModel;
import net.ralrivel.project.volcano.function.mall.presenter.IMallExchangeActivityPresenter;
import net.ralrivel.project.volcano.function.mall.view.IMallExchangeActivityView;

public class MallExchangeActivityPresenter extends BasePresenter<IMallExchangeActivityView> implements IMallExchangeActivityPresenter, WeakReferenceHandler.IHandleMessage{

    private IMallModel mModel;
    public MallExchangeActivityPresenter(Context context, IMallExchangeActivityView view) {
        super(context, view);

        mModel = (IMallModel) getMvpModel("mall_model");
    }

    @Override
    public void exchangeShop(int targetNum, String userId, String targetId, String receiveType, String receiver, String receiverTelephone, String receiverAddress) {
        getView().showProgressDialog();
        // Matched against msg.arg1 in handleMessage. A success reply carrying any other number
        // changes nothing but the dialog.
        mModel.exchangeShop(getDefaultTag(),targetNum,userId,targetId,receiveType,receiver,receiverTelephone,receiverAddress,getHandler(this),590936);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1){
                    case 590936:
                        getView().showImgToast();
                        break;

                }
            } else {
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {

        }
        // Runs after the try block whatever the reply or any caught exception, so the dialog is
        // closed once per reply.
        getView().cancelProgressDialog();
    }
}
