/*
 * Shows the feedback screen: the base hook runs first, then the layout is inflated and titled,
 * with no presenter and no views bound.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.os.Bundle;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingFeedbackActivityPresenter;

/**
 * 设置-问题反馈
 */
public class MineSettingFeedbackActivity extends MainframeActivity<IMineSettingFeedbackActivityPresenter> {
    @Override
    protected IMineSettingFeedbackActivityPresenter createPresenter() {
        // Returns null, as this screen makes no presenter calls.
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        setContentView(R.layout.activity_mine_setting_feedback);
        setHeaderTitle("问题反馈");
    }
}
