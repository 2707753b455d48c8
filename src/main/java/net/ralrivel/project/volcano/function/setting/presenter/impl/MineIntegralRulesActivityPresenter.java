/*
 * Presenter for the credits rules screen that only passes the context and view to BasePresenter;
 * it sends no requests and handles no replies.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralRulesActivityView;

/**
 * 
 * @Description 个人中心 --- 我的积分 ---  积分规则表 Activity Presenter
 */
public class MineIntegralRulesActivityPresenter extends BasePresenter<IMineIntegralRulesActivityView>{

    public MineIntegralRulesActivityPresenter(Context context,
            IMineIntegralRulesActivityView v) {
        super(context, v);
    }

}
