/*
 * Reports whether each of three fixed package names is installed, by asking the PackageManager for
 * that package's info.
 */
package net.ralrivel.project.corelib.global;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ShareManager {

    private static ShareManager instance;

    public static ShareManager getInstance() {
        if (instance == null)
            instance = new ShareManager();
        return instance;
    }

    public boolean isWeixinAvilible(Context ctx) {
        return isAppInstalled(ctx, "com.tencent.mm");
    }

    public boolean isQQClientAvailable(Context ctx) {
        return isAppInstalled(ctx, "com.tencent.mobileqq");
    }

    public boolean isSinaWeiboAvailable(Context ctx) {
        return isAppInstalled(ctx, "com.sina.weibo");
    }

    private boolean isAppInstalled(Context ctx, String packageName) {
        // An empty name is answered false without any lookup; a null name is passed on to the
        // PackageManager.
        if (packageName != null && "".equals(packageName)) {
            return false;
        }

        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(packageName, 0);
            if (info == null) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Throwable e) {
            // Catching Throwable means any failure of the lookup, including one caused by a null
            // name, is reported as not installed, not only an unknown package.
            return false;
        }
        return true;
    }
}
