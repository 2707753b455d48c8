/*
 * Shows the current environment code, app root URL and upload root URL from HttpRootUrlManager,
 * with the two URLs in editable fields. Save trims both values, writes them to VolcanoUrl and to
 * HttpRootUrlManager, shows a confirmation toast and closes the screen. No value is checked before
 * saving.
 */
package net.ralrivel.project.volcano.function.splash.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.tenanturl.VolcanoUrl;
import net.ralrivel.project.volcano.R;

/**
 * 调试设置: shows the environment and lets the app root and upload root be pointed elsewhere.
 */
public class DebugSettingsActivity extends Activity {
    private EditText mAppRootEt;
    private EditText mUploadRootEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_settings);
        final HttpRootUrlManager urlManager = HttpRootUrlManager.getInstance();
        ((TextView) findViewById(R.id.tv_environment_code)).setText(urlManager.getCurrentEnvironmentCode());
        mAppRootEt = findViewById(R.id.et_app_root);
        mUploadRootEt = findViewById(R.id.et_upload_root);
        mAppRootEt.setText(urlManager.getCurrentAppRootHttpUrl());
        mUploadRootEt.setText(urlManager.getCurrentUploadHttpUrl());
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming drops surrounding spaces; an empty field is saved as an empty string.
                String appRoot = mAppRootEt.getText().toString().trim();
                String uploadRoot = mUploadRootEt.getText().toString().trim();
                // Both VolcanoUrl and HttpRootUrlManager are updated, so the two stay in
                // agreement.
                VolcanoUrl.getInstance().setAppRootHttpUrl(appRoot);
                VolcanoUrl.getInstance().setUploadHttpUrl(uploadRoot);
                urlManager.updateAppRootHttp(appRoot);
                urlManager.updateUploadHttp(uploadRoot);
                AeduToastUtil.show(getString(R.string.debug_settings_saved));
                // Closing right after saving returns to the previous screen.
                finish();
            }
        });
    }
}
