/*
 * Entry point for runtime permission requests. request first checks every permission. If all are
 * already held, it calls the callback directly with onResult and then onGranted, without starting
 * an activity. Otherwise it stores the callback in callbackMap under a generated id and starts
 * PermissionActivity, passing the id, the permissions and the caller's window flags as extras. The
 * activity reports the result and removes the entry.
 */
package net.ralrivel.project.corelib.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>功能描述</b>: 权限工具类<br>
 */
public class Permission {
    /**
     * Extra keys shared with PermissionActivity, which throws if any of the three is missing.
     */
    final static String EXTRA_FLAGS = "EXTRA_FLAGS";
    final static String EXTRA_PERMISSIONS = "EXTRA_PERMISSIONS";
    final static String EXTRA_CALLBACK_ID = "EXTRA_CALLBACK_ID";
    /**
     * Callbacks are held in static storage keyed by id, because an Intent cannot carry the
     * callback object; PermissionActivity removes the entry once it finishes.
     */
    final static Map<String, Callback> callbackMap = new HashMap<>();

    public interface Callback {
        /**
         * 申请权限结果返回
         *
         * @param permissionsGranted
         * @param permissionsDenied
         */
        void onResult(List<String> permissionsGranted, List<String> permissionsDenied);

        /**
         * 已授权
         */
        void onGranted();

        /**
         * 拒绝授权
         *
         * @param permissionsDenied denied permissions
         * @return intercept avoid default error handle procedure
         */
        boolean onRejected(List<String> permissionsDenied);
    }

    public static void request(Context context, final Callback callback, String... permissions) {
        if (hasAllPermissions(context, permissions)) {
            // When everything is already held, all requested permissions count as granted and the
            // denied list is empty.
            callback.onResult(Arrays.asList(permissions), new ArrayList<String>());
            callback.onGranted();
            return;
        }
        // The id is the time in milliseconds, "@", and the callback's hash code; time 1000 and
        // hash 42 give "1000@42". The same callback requested twice in one millisecond gets the
        // same id, and the second put replaces the first entry.
        String callbackId = genId(callback);
        callbackMap.put(callbackId, callback);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_CALLBACK_ID, callbackId);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // An Activity's window flags are passed so the permission screen can copy fullscreen. A
        // non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity and passes flags
        // of 0.
        if (context instanceof Activity) {
            intent.putExtra(EXTRA_FLAGS, ((Activity) context).getWindow().getAttributes().flags);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_FLAGS, 0);
        }
        context.startActivity(intent);
        // Zero transitions suppress the opening animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Supplies empty defaults for onResult and onRejected but leaves onGranted to subclasses.
     * onRejected returns false here, so the default settings dialog is shown.
     */
    public static abstract class SimpleCallback implements Callback {

        @Override
        public void onResult(List<String> permissionsGranted, List<String> permissionsDenied) {
        }

        @Override
        public boolean onRejected(List<String> permissionsDenied) {
            return false;
        }

    }

    /**
     * 是否所有权限都已获取
     *
     * @param context
     * @param permissions
     * @return
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        // An empty permission list returns true, so request then reports onGranted at once with
        // empty lists.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static String genId(Callback callback) {
        return System.currentTimeMillis() + "@" + callback.hashCode();
    }
}
