/*
 * Sets up the download-settings screen under the shared base activity: it inflates the layout,
 * sets the title and binds the phone and SD-card capacity labels, but initData fills nothing, so
 * both labels keep their layout values.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.os.Bundle;
import android.widget.TextView;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingDownloadActivityPresenter;

/**
 * Setting download 描述:下载设置Activity
 */
public class MineSettingDownloadActivity extends
        MainframeActivity<IMineSettingDownloadActivityPresenter> {
    // 手机缓存
    private TextView mPhoneCache;
    // sd缓存
    private TextView mSdCardCache;

    @Override
    protected IMineSettingDownloadActivityPresenter createPresenter() {

        // No presenter is created, and this screen makes no presenter calls.
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_setting_download);
        setHeaderTitle("下载设置");
        initView();
    }

    private void initView() {
        // 将对象与控件资源id绑定
        mPhoneCache = (TextView) findViewById(R.id.tv_setting_phone_cache_capacity);
        mSdCardCache = (TextView) findViewById(R.id.tv_setting_sd_cache_capacity);

        initData();
    }

    private void initData() {
    }
}
