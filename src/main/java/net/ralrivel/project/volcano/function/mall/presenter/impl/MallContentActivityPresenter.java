/*
 * Fetches one mall item's details and submits exchanges for it through the mall model, reporting
 * to the item view. Both calls show a progress dialog and start a request tagged with its own
 * number. handleMessage routes each reply by msg.arg1, either sending details to the view or
 * showing the success image toast, and then closes the dialog.
 */
package net.ralrivel.project.volcano.function.mall.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.ShopDetailEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IMallModel;
import net.ralrivel.project.volcano.function.mall.presenter.IMallContentActivityPresenter;
import net.ralrivel.project.volcano.function.mall.view.IMallContentActivityView;

public class MallContentActivityPresenter extends BasePresenter<IMallContentActivityView> implements IMallContentActivityPresenter, WeakReferenceHandler.IHandleMessage{


    private IMallModel mModel;

    public MallContentActivityPresenter(Context context, IMallContentActivityView view) {
        super(context, view);

        mModel = (IMallModel) getMvpModel("mall_model");
    }



    @Override
    public void getShopDetail(String id, String userId) {
        getView().showProgressDialog();
        // The number distinguishes this reply from the exchange reply in the switch in
        // handleMessage.
        mModel.getShopDetail(getDefaultTag(),id,userId,getHandler(this), 590934);
    }

    @Override
    public void exchangeShop(int targetNum, String userId, String targetId, String receiveType, String receiver, String receiverTelephone, String receiverAddress) {
        getView().showProgressDialog();
        mModel.exchangeShop(getDefaultTag(),targetNum,userId,targetId,receiveType,receiver,receiverTelephone,receiverAddress,getHandler(this),590935);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                // A success reply with any other arg1 falls through the switch and only closes the
                // dialog.
                switch (msg.arg1){
                    case 590934:
                        // A null detail object is skipped, so the view is left unchanged.
                        if (msg.obj != null){
                            ShopDetailEntity mEntity = (ShopDetailEntity)msg.obj;
                            getView().sendDataToView(mEntity);
                        }
                        break;

                    case 590935:
                        getView().showImgToast();
                        break;
                }
            } else {
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            // The exception text is shown as a toast, and String.valueOf turns a null message into
            // the text null.
            getView().showStringToast(String.valueOf(e.getMessage()));
        }
        // Closed after every reply, success, failure or exception, since the catch block reports
        // errors without rethrowing them.
        getView().cancelProgressDialog();
    }



}
