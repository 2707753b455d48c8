/*
 * Fetches the details of one gift, identified by userPrizeId, and sends the parsed entity to the
 * view. getGiftContent opens the progress dialog and sends the request with
 * Vars.MINE_GIFT_CONTENT_REQUEST. handleMessage closes the dialog after any reply, including one
 * that throws.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineGiftContentEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineGiftContentActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineGiftContentActivityView;

public class MineGiftContentActivityPresenter extends BasePresenter<IMineGiftContentActivityView> implements IMineGiftContentActivityPresenter,WeakReferenceHandler.IHandleMessage {

    private ISettingModel mISettingModel;

    public MineGiftContentActivityPresenter(Context context, IMineGiftContentActivityView view) {
        super(context, view);
        mISettingModel = (ISettingModel) getMvpModel("setting_model");
    }

    @Override
    public void getGiftContent(String userPrizeId) {
        getView().showProgressDialog();
        mISettingModel.getMineGiftContent(getDefaultTag(),userPrizeId,getHandler(this),Vars.MINE_GIFT_CONTENT_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if(msg.arg2 == 0){
                if(msg.arg1 == Vars.MINE_GIFT_CONTENT_REQUEST){
                    // msg.obj goes to the view without a null check. An object of another type
                    // throws, and the empty catch swallows it, so only the dialog closes.
                    MineGiftContentEntity entity = (MineGiftContentEntity) msg.obj;
                    getView().sendEntityToView(entity);
                }
            }else{
                // On failure the view shows msg.obj as text and receives no entity.
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
        }
        getView().cancelProgressDialog();
    }
}
