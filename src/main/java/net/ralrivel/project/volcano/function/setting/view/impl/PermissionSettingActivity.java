/*
 * Status comes from Settings.canDrawOverlays and PowerManager.isIgnoringBatteryOptimizations, and
 * both count as granted below Android 6.0, where those checks do not exist. The background row
 * always shows a fixed prompt. Taps map each row to a settings intent and fall back to the app's
 * details page.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.volcano.R;

/**
 * 权限设置：悬浮窗、电池优化（忽略后可在后台持续运行）、后台运行。
 * 每项显示当前状态，点击打开对应的系统设置页；回到本页时刷新状态。
 */
public class PermissionSettingActivity extends MainframeActivity<IAeduMvpPresenter> implements View.OnClickListener {

    TextView mSuspendedTv;
    TextView mBatteryTv;
    TextView mBackGrouondTv;

    @Override
    protected IAeduMvpPresenter createPresenter() {
        // Returns null: this screen uses no presenter.
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_permission_setting);
        setHeaderTitle("权限设置");
        // Binding runs after setContentView so the three text views exist before the click
        // listeners below are set on them.
        ButterKnife.bind(this);
        mSuspendedTv.setOnClickListener(this);
        mBatteryTv.setOnClickListener(this);
        mBackGrouondTv.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSuspendedTv.setText(stateText(canDrawOverlays()));
        mBatteryTv.setText(stateText(isIgnoringBatteryOptimizations()));
        mBackGrouondTv.setText("去设置");
    }

    private static String stateText(boolean granted) {
        return granted ? "已开启" : "去开启";
    }

    private boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
    }

    private boolean isIgnoringBatteryOptimizations() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A missing power service counts as not ignoring optimisation.
        return pm != null && pm.isIgnoringBatteryOptimizations(getPackageName());
    }

    @Override
    public void onClick(View v) {
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent;
        // Overlay and battery rows open their own settings only on Android 6.0 and later; the
        // background row, and any row on older versions, opens this app's details page via the
        // package: uri.
        if (v == mSuspendedTv && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
        } else if (v == mBatteryTv && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This action opens the general battery optimisation list, so no package uri is
            // attached.
            intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        // Skips starting when no activity handles the intent, which would otherwise throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
