/*
 * Fetches the user's level ranking in a single request and shows it in the activity view.
 * getLevelData shows the progress dialog and asks the setting model for the given user's ranking,
 * to be answered on this presenter's handler. handleMessage picks between the view's no-data state
 * and initData, and it cancels the dialog at the end of every path.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineIntegralLevelEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineLevelActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineLevelActivityView;

/**
 * 
 * @Description 个人中心模块  ---  我的等级 Activity Presenter
 */
public class MineLevelActivityPresenter extends BasePresenter<IMineLevelActivityView> implements
        IMineLevelActivityPresenter, WeakReferenceHandler.IHandleMessage{
    
    private ISettingModel        mISettingModel;

    public MineLevelActivityPresenter(Context context, IMineLevelActivityView v) {
        super(context, v);
        mISettingModel = (ISettingModel) getMvpModel("setting_model");
    }

    @Override
    public void getLevelData(String userId) {

        getView().showProgressDialog();
        // The reply comes back under MINE_LEARN_LEVEL_LIST_REQUEST, and that is the only arg1
        // value handleMessage reacts to.
        mISettingModel.getIntegralRank(getDefaultTag(), userId, getHandler(this), Vars.MINE_LEARN_LEVEL_LIST_REQUEST);

    }

    @Override
    public void handleMessage(Message msg) {

        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    //等级列表接口
                    case Vars.MINE_LEARN_LEVEL_LIST_REQUEST:

                        MineIntegralLevelEntity entity = (MineIntegralLevelEntity) msg.obj;

                        // Both operands of | are evaluated, so a null entity throws on
                        // getCreditRankList and ends in the catch, which shows no data. An empty
                        // rank list, size 0, shows no data without throwing.
                        if (entity == null | entity.getCreditRankList().size() <= 0) {
                            getView().isShowNoData(true);
                        }
                        else {
                            getView().isShowNoData(false);
                            getView().initData(entity);
                        }

                        break;
                }
            }
            else {
                // On failure msg.obj is turned into the toast text, and the no-data state is shown
                // as well.
                getView().showToast(String.valueOf(msg.obj));
                getView().isShowNoData(true);
            }

        }
        catch (Exception e) {
            getView().isShowNoData(true);
        }

        getView().cancelProgressDialog();

    }
}
