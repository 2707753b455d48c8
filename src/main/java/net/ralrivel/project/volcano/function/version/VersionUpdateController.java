/*
 * Asks the common model for the released Android version and compares its integer version code
 * with the installed versionCode. checkUpdate shows the update dialog when a newer version exists
 * and reports back through Listener. checkHasNewVersion only reports whether a newer version
 * exists, along with its code. Both send the same request through requestVersion and handle the
 * reply on a main-looper handler, so callbacks and dialog work run on the main thread.
 */
package net.ralrivel.project.volcano.function.version;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.common.versionupdate.VersionUpdateDialog;
import net.ralrivel.project.corelib.dictionary.AppTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.ApkVersionEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.model.ICommonModel;
import net.ralrivel.project.corelib.utils.OpenTypeUtils;
import net.ralrivel.project.volcano.R;

/**
 * 版本更新：向服务器取当前发布的安卓版本，版本号大于本应用的版本号即为有新版本。
 * 系统配置要求强制更新（checkForceUpdate 为 1）时，更新提示不能关闭。
 */
public class VersionUpdateController {

    private static final int REQUEST_VERSION = 591300;

    /**
     * 检查更新的结果
     */
    public interface Listener {
        /**
         * 请求失败
         */
        void onError(String msg);

        /**
         * 检查结束：没有新版本，或者更新提示已关闭/已去下载
         */
        void onComplete();
    }

    /**
     * 只查询是否有新版本
     */
    public interface newVersionNameListener {
        void getNewVersionName(boolean hasNewVersion, String versionName);
    }

    /**
     * 检查更新，有新版本时弹出更新提示（更新：打开下载地址）；强制更新时不回调 onComplete
     */
    public static void checkUpdate(final Activity activity, final Listener listener) {
        requestVersion(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A non-zero arg2 means the request failed, and obj holds the message.
                if (msg.arg2 != 0) {
                    listener.onError(String.valueOf(msg.obj));
                    return;
                }
                final ApkVersionEntity entity = (ApkVersionEntity) msg.obj;
                // If there is no newer version, or the activity is already finishing, the check
                // ends without showing a dialog.
                if (!isNewVersion(activity, entity) || activity.isFinishing()) {
                    listener.onComplete();
                    return;
                }
                UserEntity user = UserManager.getInstance().getCurrentUser();
                // The update is forced only when a user is signed in and their checkForceUpdate
                // equals BooleanEnum.True; with no user, the dialog can be closed.
                final boolean force = user != null && BooleanEnum.True.getValue() == user.getCheckForceUpdate();
                final VersionUpdateDialog dialog = new VersionUpdateDialog(activity, R.style.new_version_dialog, entity);
                dialog.show();
                // Neither the back key nor an outside tap can dismiss the dialog, so only its
                // buttons end the check.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                if (force) {
                    // 强制更新：不能关闭，只能去下载
                    dialog.findViewById(R.id.update_cannel_bt).setVisibility(View.GONE);
                }
                dialog.setOnChooseListener(new VersionUpdateDialog.OnChooseListener() {
                    @Override
                    public void update() {
                        // Opens the package url. Under force, the dialog stays up and onComplete
                        // is never called, which keeps the user at the dialog.
                        OpenTypeUtils.openWebpage(activity, entity.getPackageUrl());
                        if (!force) {
                            dialog.dismiss();
                            listener.onComplete();
                        }
                    }

                    @Override
                    public void close() {
                        dialog.dismiss();
                        listener.onComplete();
                    }
                });
            }
        });
    }

    /**
     * 查询是否有新版本，失败时按没有新版本回调
     */
    public static void checkHasNewVersion(final Context context, final newVersionNameListener listener) {
        requestVersion(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A failed request is treated as having no entity, which isNewVersion turns into
                // false with a null version name.
                ApkVersionEntity entity = msg.arg2 == 0 ? (ApkVersionEntity) msg.obj : null;
                listener.getNewVersionName(isNewVersion(context, entity), entity == null ? null : entity.getVersionCode());
            }
        });
    }

    private static void requestVersion(Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("appType", String.valueOf(AppTypeEnum.Android.getValue()));
        // Both appType and platform carry the Android value of AppTypeEnum.
        params.put("platform", String.valueOf(AppTypeEnum.Android.getValue()));
        ICommonModel model = (ICommonModel) MvpModelManager.getInstance().getMvpModel(MvpModelManager.COMMON_MODEL);
        // The class's simple name serves as the request tag.
        model.requestUpdateVersion(VersionUpdateController.class.getSimpleName(), params, REQUEST_VERSION, handler);
    }

    /**
     * 服务器版本号（整数）大于本应用的 versionCode 时为新版本；版本号不是整数时视为没有新版本
     */
    private static boolean isNewVersion(Context context, ApkVersionEntity entity) {
        if (entity == null || entity.getVersionCode() == null) {
            return false;
        }
        try {
            // Example: a server code of "105" against an installed 104 is newer, and " 105 " is
            // trimmed first. A code such as "1.0.5" fails to parse and counts as not newer.
            int serverVersion = Integer.parseInt(entity.getVersionCode().trim());
            // Reads the versionCode of this app's own installed package.
            int currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return serverVersion > currentVersion;
        } catch (NumberFormatException | PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
