/*
 * Fetches the credits rules list in a single request and shows it in the fragment view.
 * getRulesList shows the progress dialog and asks the setting model to reply to this presenter's
 * handler under MINE_INTEGRAL_RULES_LIST_REQUEST. handleMessage switches the view between its
 * no-data state and initData, and it cancels the dialog at the end of every path.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineIntegralRulesEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineIntegralRulesFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralRulesFragmentView;

/**
 * 
 * @Description 个人中心模块  ---  获取积分规则表 Fragment Presenter
 */
public class MineIntegralRulesFragmentPresenter extends BasePresenter<IMineIntegralRulesFragmentView> implements
        IMineIntegralRulesFragmentPresenter, WeakReferenceHandler.IHandleMessage{
    
    private ISettingModel        mISettingModel;

    public MineIntegralRulesFragmentPresenter(Context context, IMineIntegralRulesFragmentView v) {
        super(context, v);
        // The setting model is fetched by key and cast, so the key must map to an ISettingModel.
        mISettingModel = (ISettingModel) getMvpModel("setting_model");
    }

    @Override
    public void getRulesList() {
        getView().showProgressDialog();
        mISettingModel.getScoreRuleList(getDefaultTag(), getHandler(this), Vars.MINE_INTEGRAL_RULES_LIST_REQUEST);

    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    //获取列表接口
                    case Vars.MINE_INTEGRAL_RULES_LIST_REQUEST:

                        MineIntegralRulesEntity entity = (MineIntegralRulesEntity) msg.obj;

                        // Both operands of the non-short-circuit | are evaluated, so a null entity
                        // throws on getScoreRuleList and reaches the catch, which shows no data. A
                        // list of size 0 gives the same no-data state without an exception.
                        if (entity == null | entity.getScoreRuleList().size() <= 0) {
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
                // Any non-zero arg2 counts as a failure, and msg.obj is turned into the toast
                // text.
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
