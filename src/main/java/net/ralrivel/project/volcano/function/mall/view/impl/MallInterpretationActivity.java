/*
 * Shows the mall description text passed in the launching intent's "speak" extra.
 */
package net.ralrivel.project.volcano.function.mall.view.impl;

import android.os.Bundle;
import android.widget.TextView;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.mall.presenter.IMallActivityPresenter;

public class MallInterpretationActivity extends MainframeActivity<IMallActivityPresenter> {

    private TextView mMallInfoIntroduceTv;
    private String mContnt = "";

    @Override
    protected IMallActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("商城说明");
        setContentView(R.layout.activity_mall_interpretation);
        mMallInfoIntroduceTv = (TextView) findViewById(R.id.tv_mall_info_introduce);
        initIntent();
    }

    private void initIntent() {
        // The extra replaces the empty default. This runs after the TextView is bound, since it
        // writes to that view directly.
        mContnt = getIntent().getStringExtra("speak");
        mMallInfoIntroduceTv.setText(mContnt);
    }
}
