/*
 * Asks for a given set of runtime permissions and reports back through the activity result.
 * onCreate stores the requested list and sets DENIED up front, so every exit path except
 * allPermissionsGranted reports DENIED. Each decision re-checks all requested permissions: if none
 * is missing, the activity finishes with GRANTED. Otherwise the system prompt comes first, then a
 * dialog that either quits or opens the app's settings page. Coming back from settings finishes
 * with whatever a fresh check gives.
 */
package net.ralrivel.project.corelib.permissions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请权限的界面：申请调用方给出的权限，全部授予时以 PERMISSIONS_GRANTED 返回，
 * 否则（拒绝、返回键、从设置页回来仍缺权限）以 PERMISSIONS_DENIED 返回。
 */
public class PermissionsActivity extends AppCompatActivity {
    /** 权限全部授予 */
    public static final int PERMISSIONS_GRANTED = 0;
    /** 权限被拒绝 */
    public static final int PERMISSIONS_DENIED = 1;

    private static final String EXTRA_PERMISSIONS = "net.ralrivel.project.corelib.permissions.extra_permissions";
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final int SETTINGS_REQUEST_CODE = 1;
    private static final String PACKAGE_URL_SCHEME = "package:";

    private String[] mPermissions;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        // The result reaches the given activity's onActivityResult under requestCode, with
        // resultCode GRANTED or DENIED.
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Fragment fragment, int requestCode, String... permissions) {
        Intent intent = new Intent(fragment.getActivity(), PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // Started through the fragment, so the result arrives in the fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A missing extra counts as an empty list, which the check below finds complete, finishing
        // with GRANTED.
        if (mPermissions == null) {
            mPermissions = new String[0];
        }
        setResult(PERMISSIONS_DENIED);
        // When the activity is recreated from saved state, the earlier request is not issued a
        // second time.
        if (savedInstanceState != null) {
            return;
        }
        // Only permissions still missing are requested. For example, if camera and storage are
        // asked for and camera is already granted, only storage is requested.
        String[] missing = getMissingPermissions();
        if (missing.length == 0) {
            allPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing, PERMISSION_REQUEST_CODE);
        }
    }

    private String[] getMissingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // grantResults is not read; the full re-check decides instead. If two permissions were
        // requested and one was denied, the dialog appears.
        if (getMissingPermissions().length == 0) {
            allPermissionsGranted();
        } else {
            showMissingPermissionDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTINGS_REQUEST_CODE) {
            if (getMissingPermissions().length == 0) {
                allPermissionsGranted();
            } else {
                // If permissions are still missing after the settings page, the activity finishes
                // with the DENIED set in onCreate and does not show the dialog again.
                finish();
            }
        }
    }

    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    /**
     * 缺少权限时提示：退出（返回拒绝）或去应用设置页打开权限
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("帮助");
        builder.setMessage("当前应用缺少必要权限。请点击\"设置\"-\"权限\"打开所需权限。");
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
                startActivityForResult(intent, SETTINGS_REQUEST_CODE);
            }
        });
        // Not cancelable, so the back key or an outside tap cannot dismiss it; only the two
        // buttons close it.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations turns off the closing transition on every finish path.
        overridePendingTransition(0, 0);
    }
}
