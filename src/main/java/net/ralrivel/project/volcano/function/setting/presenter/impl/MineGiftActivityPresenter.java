/*
 * Requests the user's gift list from the setting model and remembers whether the call was for an
 * additional page. The request is sent with getHandler(this) and code Vars.MINE_GIFT_REQUEST, so
 * the reply is routed to handleMessage. No progress dialog is opened.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineGiftEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineGiftActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineGiftActivityView;

public class MineGiftActivityPresenter extends BasePresenter<IMineGiftActivityView> implements IMineGiftActivityPresenter, WeakReferenceHandler.IHandleMessage {

    private ISettingModel mISettingModel;
    private MineGiftEntity mEntity;
    private boolean mIsMore;

    public MineGiftActivityPresenter(Context context, IMineGiftActivityView view) {
        super(context, view);
        mISettingModel = (ISettingModel) getMvpModel("setting_model");
    }

    @Override
    public void getMineGiftList(String userId, int pageSize, int pageNo, boolean isMore) {
        mIsMore = isMore;
        // pageNo is passed before pageSize, the opposite of this method's parameter order.
        mISettingModel.getMineGiftList(getDefaultTag(), userId, pageNo, pageSize, getHandler(this), Vars.MINE_GIFT_REQUEST);
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
