/*
 * Fetches the user's points detail through the setting model and hands the parsed entity to the
 * view. The request opens the progress dialog and uses Vars.MINE_INTEGRAL_LIST_CONTENT_REQUEST so
 * handleMessage can recognise the reply. The dialog is closed after every reply.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineIntegralDetailEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineIntegralActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralActivityView;

public class MineIntegralActivityPresenter extends BasePresenter<IMineIntegralActivityView> implements IMineIntegralActivityPresenter,WeakReferenceHandler.IHandleMessage{

    private ISettingModel mISettingModel;


    public MineIntegralActivityPresenter(Context context, IMineIntegralActivityView view) {
        super(context, view);
        mISettingModel = (ISettingModel) getMvpModel("setting_model");
    }

    @Override
    public void getMineIntegralData(String userId) {
        getView().showProgressDialog();
        mISettingModel.getIntegralDetail(getDefaultTag(),userId,getHandler(this),Vars.MINE_INTEGRAL_LIST_CONTENT_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if(msg.arg2 == 0){
                if(msg.arg1 == Vars.MINE_INTEGRAL_LIST_CONTENT_REQUEST ){
                    // A successful reply without an object sends nothing to the view; only the
                    // dialog closes.
                    if(msg.obj != null){
                        MineIntegralDetailEntity entity = (MineIntegralDetailEntity) msg.obj;
                        getView().sendUrlDataToView(entity);
                    }
                }
            }else{
                // Failure text in msg.obj is shown as a toast, while exceptions are swallowed with
                // no message at all.
                getView().showToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
        }
        getView().cancelProgressDialog();
    }
}
