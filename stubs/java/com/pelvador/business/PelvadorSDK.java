package com.pelvador.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.source.UserInfoDataSource;

/**
 * Stand-in for the live SDK's business front (PelvadorSDK). The vendor's SDK, with its service,
 * renderer and devices, can't be had from a served registry, so this plain stand-in keeps only the
 * members the project calls.
 * <p>
 * Licence check: the real SDK checks the app key and secret with the vendor's service. That
 * service is not here, so no key passes: {@link #init} leaves the SDK disabled and every call that
 * needs it reports the refusal. Only a test may enable it, through the package-private
 * {@link #enableForTests()} hook, which takes and makes no key.
 */
public class PelvadorSDK {
    private static final String TAG = "PelvadorSDK";
    /** Error code of every call made while the SDK is not enabled. */
    public static final int ERROR_NOT_ENABLED = 10001;
    public static final String MSG_NOT_ENABLED = "SDK未通过校验";

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static boolean sEnable;
    private static boolean sLogEnable;
    private static UserInfo sUser;

    /** Starts a new session (no user logged in) with the keys. */
    public static void init(Context context, String appKey, String secretKey) {
        sUser = null;
        // The key can only be checked by the vendor's service, which this stand-in does not have.
        sEnable = false;
        if (sLogEnable) {
            Log.e(TAG, "app key refused: " + appKey);
        }
    }

    /** Test hook: only tests call it. */
    static void enableForTests() {
        sEnable = true;
    }

    public static boolean isEnable() {
        return sEnable;
    }

    public static void setLogEnable(boolean enable) {
        sLogEnable = enable;
    }

    public static String getUserId() {
        return sUser == null ? null : sUser.user_id;
    }

    public static boolean isLogin() {
        return sUser != null;
    }

    public static void login(final String account, String password, final UserInfoDataSource.UserInfoCallback callback) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!sEnable) {
                    callback.onError(ERROR_NOT_ENABLED, MSG_NOT_ENABLED);
                    return;
                }
                sUser = new UserInfo(account, account);
                callback.onSuccess(sUser);
            }
        });
    }
}
