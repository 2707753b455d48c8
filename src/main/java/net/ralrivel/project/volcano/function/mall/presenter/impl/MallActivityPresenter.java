/*
 * Loads pages of mall products through the mall model and passes them to the home view.
 * getShopHomeMessage records the append flag, shows a progress dialog and starts the request.
 * handleMessage receives the reply and either replaces the held entity or appends the new page's
 * products to it, then updates score, list and empty state. The held entity persists between
 * calls, so an appending call needs an earlier replacing call to have stored it.
 */
package net.ralrivel.project.volcano.function.mall.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MallHomeEntity;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IMallModel;
import net.ralrivel.project.volcano.function.mall.presenter.IMallActivityPresenter;
import net.ralrivel.project.volcano.function.mall.view.IMallActivityView;

public class MallActivityPresenter extends BasePresenter<IMallActivityView> implements IMallActivityPresenter, WeakReferenceHandler.IHandleMessage {

    private IMallModel mModel;
    /**
     * When mIsMore is set, this object is appended to in place, so the view receives the same
     * object with a longer product list.
     */
    private MallHomeEntity mEntity;
    private boolean mIsMore;

    public MallActivityPresenter(Context context, IMallActivityView view) {
        super(context, view);

        mModel = (IMallModel) getMvpModel("mall_model");
    }

    @Override
    public void getShopHomeMessage(String userId, int pageNo, int pageSize, boolean isMore) {
        mIsMore = isMore;
        getView().showProgressDialog();
        // The same number is matched against msg.arg1 in handleMessage to pick out this reply.
        mModel.getShopHomeMessage(getDefaultTag(),userId,pageNo,pageSize,getHandler(this), 590933);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Zero in arg2 means a data reply. Any other value shows msg.obj as a toast and turns
            // on the empty state.
            if (msg.arg2 == 0) {
                if (msg.arg1 == 590933) {
                    if (mIsMore){
                        MallHomeEntity entity = (MallHomeEntity)msg.obj;
                        mEntity.getPaginateData().getScoreProductList().addAll(entity.getPaginateData().getScoreProductList());
                    }else{
                        mEntity = (MallHomeEntity)msg.obj;
                    }
                    if (mEntity != null && mEntity.getPaginateData().getUserUsableScore()>=0){
                        getView().getScoreNum(mEntity.getPaginateData().getUserUsableScore());
                    }
                    // 数据展示
                    getView().getDataToView(mEntity);
                    if (mEntity == null || mEntity.getPaginateData().getScoreProductList() == null|| mEntity.getPaginateData().getScoreProductList().size()<=0){
                        getView().showNoData(true);
                        getView().cancelProgressDialog();
                        return;
                    }

                    getView().showNoData(false);

                }
            } else {
                getView().showStringToast(String.valueOf(msg.obj));
                getView().showNoData(true);
            }
        } catch (Exception e) {
            getView().showNoData(true);
        }
        getView().cancelProgressDialog();
    }
}
