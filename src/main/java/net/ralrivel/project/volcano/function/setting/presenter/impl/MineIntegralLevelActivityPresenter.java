/*
 * Loads the user's points level ranking and shows either the ranking or a no-data state.
 * getLevelData opens the progress dialog and sends the request with code 590897, the same value
 * handleMessage matches in msg.arg1. Error replies and exceptions both show no data, and the
 * dialog closes after each reply.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineIntegralLevelEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineIntegralLevelActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralLevelActivityView;

public class MineIntegralLevelActivityPresenter extends BasePresenter<IMineIntegralLevelActivityView>
        implements IMineIntegralLevelActivityPresenter, WeakReferenceHandler.IHandleMessage{

    private ISettingModel mISettingModel ;

    public MineIntegralLevelActivityPresenter(Context context, IMineIntegralLevelActivityView view) {
        super(context, view);
        mISettingModel = (ISettingModel) getMvpModel("setting_model");
    }

    @Override
    public void getLevelData(String userId) {
        getView().showProgressDialog();
        // The literal code here must stay equal to the one checked in handleMessage, or the reply
        // is ignored and only the dialog closes.
        mISettingModel.getIntegralLevelRank(getDefaultTag(),userId,getHandler(this),590897);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if(msg.arg2 == 0){
                if(msg.arg1 == 590897){
                    MineIntegralLevelEntity entity = (MineIntegralLevelEntity) msg.obj;
                    // A missing entity or an empty rank list both end in the no-data state; only a
                    // list with at least one entry reaches initData.
                    if(entity == null | entity.getRankList().size() <= 0){
                        getView().isShowNoData(true);
                    }else{
                        getView().isShowNoData(false);
                        getView().initData(entity);
                    }
                }
            }else{
                // The error text is shown and the view is also put in the no-data state.
                getView().showToast(String.valueOf(msg.obj));
                getView().isShowNoData(true);
            }
        } catch (Exception e) {
            getView().isShowNoData(true);
        }
        getView().cancelProgressDialog();
    }
}
