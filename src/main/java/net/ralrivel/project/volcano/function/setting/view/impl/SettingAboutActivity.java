/*
 * Shows the app name from resources and the version name that the package manager reports for this
 * app's own package.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.volcano.R;

/**
 * 关于：应用名称与版本号
 */
public class SettingAboutActivity extends MainframeActivity<IAeduMvpPresenter> {

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_setting_about);
        setHeaderTitle("关于");
        ((TextView) findViewById(R.id.tv_setting_about_name)).setText(R.string.app_name);
        // Stays empty if the lookup fails, so the label then ends right after the V prefix.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_setting_about_version)).setText("版本号：V" + versionName);
    }
}
