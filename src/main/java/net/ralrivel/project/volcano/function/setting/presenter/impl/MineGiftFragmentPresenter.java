/*
 * Loads the user's gift list page by page for a fragment and keeps every loaded page in mEntity.
 * getGiftList opens the dialog, records isMore and requests the page. handleMessage replaces
 * mEntity on a first page or appends the new page's items, then sends the whole entity to the
 * view. Error replies and exceptions show the no-data state, and the dialog is closed after each
 * reply.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineGiftEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineGiftFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineGiftFragmentView;

public class MineGiftFragmentPresenter extends BasePresenter<IMineGiftFragmentView> implements IMineGiftFragmentPresenter,WeakReferenceHandler.IHandleMessage {

    private ISettingModel mISettingModel;
    private MineGiftEntity mEntity;
    private boolean mIsMore;

    public MineGiftFragmentPresenter(Context context, IMineGiftFragmentView view) {
        super(context, view);
        mISettingModel = (ISettingModel) getMvpModel("setting_model");
    }

    @Override
    public void getGiftList(String userId, int pageSize, int pageNo, boolean isMore){
        getView().showProgressDialog();
        mIsMore = isMore;
        // pageNo goes before pageSize here, the reverse of the method's parameters.
        mISettingModel.getMineGiftList(getDefaultTag(),userId,pageNo,pageSize,getHandler(this), Vars.MINE_GIFT_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if(msg.arg2 == 0){
                if(msg.arg1 == Vars.MINE_GIFT_REQUEST){
                    if(mIsMore){
                        MineGiftEntity entity = (MineGiftEntity) msg.obj;
                        mEntity.getPaginateData().addAll(entity.getPaginateData());
                    }else{
                        mEntity = (MineGiftEntity) msg.obj;
                    }
                    // The accumulated entity is sent each time, so the view receives all pages
                    // loaded so far rather than only the new one.
                    getView().sendEntityToView(mEntity);
                }
            }else{
                getView().showStringToast(String.valueOf(msg.obj));
                getView().isNoData(true);
            }
        } catch (Exception e) {
            getView().isNoData(true);
        }
        getView().cancelProgressDialog();
    }
}
