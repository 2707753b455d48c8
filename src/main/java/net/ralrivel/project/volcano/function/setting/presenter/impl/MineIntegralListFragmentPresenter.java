/*
 * Loads the user's credits list one page at a time and hands it to the fragment view.
 * getIntegralList records whether the call is a load-more, shows the progress dialog and asks the
 * setting model to reply to this presenter's handler under MINE_INTEGRAL_LIST_REQUEST.
 * handleMessage then either appends the new page to the kept entity or replaces it, and the
 * progress dialog is cancelled on every path.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineIntegralListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineIntegralListFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralListFragmentView;

/**
 * 
 * @Description 个人中心模块 ---  我的积分列表 Presenter
 */
public class MineIntegralListFragmentPresenter extends BasePresenter<IMineIntegralListFragmentView> implements
        IMineIntegralListFragmentPresenter, WeakReferenceHandler.IHandleMessage{
    
    /**
     * Looked up in the constructor under the key "setting_model" and cast; every request this
     * presenter sends goes through it.
     */
    private ISettingModel        mISettingModel;
    /**
     * mEntity我的积分Entity
     */
    private MineIntegralListEntity mEntity;
    /**
     * Set when a request is sent and read when its reply arrives. If two calls overlap, a reply is
     * merged or replaced according to the newer call's flag.
     */
    private boolean mIsMore;

    public MineIntegralListFragmentPresenter(Context context, IMineIntegralListFragmentView v) {
        super(context, v);
        mISettingModel = (ISettingModel) getMvpModel("setting_model");
    }

    @Override
    public void getIntegralList(String userId, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        mISettingModel.getUserCreditsList(getDefaultTag(),
                userId, pageNo, pageSize, getHandler(this), Vars.MINE_INTEGRAL_LIST_REQUEST);

    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    //获取列表接口
                    case Vars.MINE_INTEGRAL_LIST_REQUEST:

                        // Append mode needs an earlier full load. If mEntity is still null, or the
                        // reply holds no entity, addAll throws, and the catch shows the no-data
                        // state.
                        if (mIsMore) {
                            MineIntegralListEntity entity = (MineIntegralListEntity) msg.obj;
                            mEntity.getPaginateData().addAll(entity.getPaginateData());

                        } else {
                            mEntity = (MineIntegralListEntity) msg.obj;
                        }

                        // The early return skips the final cancelProgressDialog, so the dialog is
                        // cancelled here first.
                        if (mEntity == null) {
                            getView().isShowNoData(true);
                            getView().cancelProgressDialog();
                            return;
                        } else {
                            getView().isShowNoData(false);
                            getView().sendUrlDataToView(mEntity);
                        }

                        break;
                }
            }
            else {
                // An error whose text is exactly the literal above is not toasted. The no-data
                // state is shown in either case.
                if (!"未知错误".equals(String.valueOf(msg.obj))) {
                    getView().showToast(String.valueOf(msg.obj));
                }
                getView().isShowNoData(true);
            }

        }
        catch (Exception e) {
            getView().isShowNoData(true);
        }

        getView().cancelProgressDialog();

    }

}
