/*
 * Shows fixed help text on how scores are earned, with the current user's score name put into the
 * title and every point; it makes no requests.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.os.Bundle;
import android.widget.TextView;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineIntegralRulesActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralRulesActivityView;

/**
 * 积分规则界面
 */

public class MineIntegralRulesActivity extends MainframeActivity<IMineIntegralRulesActivityPresenter> implements IMineIntegralRulesActivityView {
    private TextView mScoreTipTv;//积分规则

    /**
     * Read once when the activity object is built, before onCreateAfter, so a current user must
     * exist by then.
     */
    private String mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();//积分值名称

    @Override
    protected IMineIntegralRulesActivityPresenter createPresenter() {
        // No presenter is created; the screen needs nothing beyond the score name.
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_mine_integral_rules);
        setHeaderTitle(UserManager.getInstance().getCurrentUser().getScoreName()+"规则");
        mScoreTipTv = (TextView) findViewById(R.id.tv_score_tip_integral_rules);
        // With score name 积分, the text opens with 积分获取帮助说明: followed by four numbered points.
        mScoreTipTv.setText(mScoreName+"获取帮助说明:\n"+
                "1. "+mScoreName+"是对学员积极参与平台学习活动的鼓励，系统会根据"+mScoreName+"规则进行"+mScoreName+"计算，点击下列应用名称可查看具体"+mScoreName+"获取规则。\n"+
                "2. 操作上限为当日能获得的最大"+mScoreName+"值，0表示无操作上限。\n"+
                "3. 操作后面有(管)标识的为管理员操作项，即只有管理员有操作权限且获得相应"+mScoreName+"值。\n"+
                "4. 管理员调整"+mScoreName+"规则后，调整前所获"+mScoreName+"不改变。");
    }
}
