/*
 * Activity started by Permission.request that asks the system for the permissions, sorts the
 * answer into granted and rejected, and reports both to the callback stored in
 * Permission.callbackMap. If any permission is rejected and the callback does not intercept, a
 * dialog offers to exit or to open the app's settings. After returning from settings, the
 * permissions are checked again and a toast appears if any is still missing. The callback entry is
 * removed in finish, or in onDestroy when the activity is finishing.
 */
package net.ralrivel.project.corelib.permissions;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;

/**
 * <b>功能描述</b>: 申请权限的Activity<br>
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * Prefix of the package URI that opens this app's details page in system settings.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";
    // permission callback id
    private String mCallbackId;

    private String[] mPermissions;

    @Override
    public void finish() {
        // The entry is removed before super.finish, so the callback is released even if
        // destruction comes later.
        if (Permission.callbackMap.containsKey(mCallbackId)) {
            Permission.callbackMap.remove(mCallbackId);
        }
        // No exit animation, matching the zero transition used when the screen was started.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Checked before super.onCreate, so starting this activity without all three extras throws
        // at once.
        if (!getIntent().hasExtra(Permission.EXTRA_PERMISSIONS) || !getIntent().hasExtra(Permission.EXTRA_CALLBACK_ID) || !getIntent().hasExtra(Permission.EXTRA_FLAGS)) {
            throw new RuntimeException("PermissionActivity should be start with Permission.request()");
        }
        // set window flags before super.onCreate()
        if (getIntent().hasExtra(Permission.EXTRA_FLAGS)) {
            int flags = getIntent().getIntExtra(Permission.EXTRA_FLAGS, 0);
            // Only the FLAG_FULLSCREEN bit is taken from the caller's flags: a fullscreen caller
            // makes this window fullscreen, and any other caller ORs in 0, which changes nothing.
            int isFullscreen = flags & WindowManager.LayoutParams.FLAG_FULLSCREEN;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= isFullscreen;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
        mCallbackId = getIntent().getStringExtra(Permission.EXTRA_CALLBACK_ID);
        mPermissions = getIntent().getStringArrayExtra(Permission.EXTRA_PERMISSIONS);
        // request permission overtly, once: a screen recreated while the system asks gets the
        // answer to that request (asked again, it is told at once with empty arrays)
        if (savedInstanceState == null) {
            // The result handler below does not check this request code.
            ActivityCompat.requestPermissions(this, mPermissions, 0x8001);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        List<String> rejected = new ArrayList<>();
        // grantResults is index-aligned with permissions, so each result is paired with the
        // permission at the same index.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                rejected.add(permissions[i]);
            }
        }
        // An interrupted request comes back with empty arrays: nothing was granted, so every
        // permission asked for counts as rejected.
        if (grantResults.length == 0) {
            rejected.addAll(Arrays.asList(mPermissions));
        }
        // Relies on the callback still being stored under mCallbackId; the entry is removed only
        // in finish and onDestroy. A restored process has lost it: nobody waits for the result.
        if (!Permission.callbackMap.containsKey(mCallbackId)) {
            finish();
            return;
        }
        // onResult always comes first, followed by either onGranted or onRejected.
        Permission.callbackMap.get(mCallbackId).onResult(granted, rejected);
        if (rejected.size() == 0) {
            Permission.callbackMap.get(mCallbackId).onGranted();
            finish();
        } else {
            // A callback returning true from onRejected skips the dialog, and the screen just
            // finishes.
            if (!Permission.callbackMap.get(mCallbackId).onRejected(rejected)) {
                // show dialog to ask
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("帮助");
                builder.setMessage("缺少必要权限");
                builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Exiting finishes without calling the callback again.
                        finish();
                    }
                });
                builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
                        // The request code 0x8002 is matched in onActivityResult when the user
                        // comes back from settings.
                        startActivityForResult(intent, 0x8002);
                    }
                });
                builder.show();
            } else {
                finish();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (0x8002 == requestCode) {
            // Every permission is checked again, and at most one toast is shown, at the first one
            // still missing; the callback is not told of the new state either way.
            for (String permission : mPermissions) {
                if (ActivityCompat.checkSelfPermission(this, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    AeduToastUtil.show("权限申请失败");
                    break;
                }
            }
            // Finishes whether or not the permissions were granted in settings.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // A screen recreated after a configuration change still needs the callback.
        if (isFinishing() && Permission.callbackMap.containsKey(mCallbackId)) {
            Permission.callbackMap.remove(mCallbackId);
        }
        super.onDestroy();
    }
}
