/*
 * Builds login requests for three entry points: account and password, mobile number with a code or
 * password, and token-based auto login. Each request is posted asynchronously and every response
 * goes through one LoginResultHandler on the main looper. On success that handler fills in the
 * returned user with the tenant code, the password and a combined id_token value, and stores it as
 * the current user along with the login style. It then either hands control back to the caller's
 * handler for SMS verification or finishes login itself through needVerticalCode. On failure it
 * shows a toast and, when started from the splash screen, clears the current user and opens the
 * common login screen instead of notifying the caller.
 */
package net.ralrivel.project.corelib.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.manager.AeduActivityManager;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.AppTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;

/**
 * 登录流程：账号密码登录、手机号登录、免登录（userId + token），登录成功后保存用户并进入主界面。
 * 调用方的 handler 收到：what = 273 需要短信验证，546 需要短信验证但没有手机号，
 * 42 登录失败（obj 为提示文字），0 登录成功（obj 为用户）。
 */
public class LoginController {
    /** 需要短信验证 */
    private static final int WHAT_VERIFY_SMS = 273;
    /** 需要短信验证但用户没有手机号 */
    private static final int WHAT_NO_PHONE = 546;
    /** 登录失败 */
    private static final int WHAT_LOGIN_FAIL = 42;

    /**
     * Used as the request tag for every login post sent from this class.
     */
    private static final String TAG = "LoginController";

    /**
     * 账号密码登录
     */
    public static void login(boolean fromSplash, Activity activity, String tenantCode, String userName, String password,
                             int loginType, Handler handler) {
        // This request sends no loginType parameter. loginType is only kept by the result handler,
        // which saves it as the current login style on success.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);
        params.put("userName", userName);
        params.put("password", password);
        putAppType(params);
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, Urls.LOGIN_URI, Configs.VERSION_3, params,
                new LoginResultHandler(fromSplash, activity, tenantCode, password, loginType, handler), Vars.LOGIN_REQUEST, UserEntity.class);
    }

    /**
     * 手机号登录：短信验证码或密码
     */
    public static void loginCommon(boolean fromSplash, Activity activity, String tenantCode, String mobileAreaCode, String mobile,
                                   String validCode, String password, int loginType, Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);
        params.put("mobileAreaCode", mobileAreaCode);
        params.put("mobile", mobile);
        params.put("validCode", validCode);
        params.put("password", password);
        // Only this request sends loginType to the server; login and autoLogin leave it out.
        params.put("loginType", String.valueOf(loginType));
        putAppType(params);
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, Urls.LOGIN_URI, Configs.VERSION_3, params,
                new LoginResultHandler(fromSplash, activity, tenantCode, password, loginType, handler), Vars.LOGIN_REQUEST, UserEntity.class);
    }

    /**
     * 免登录：用上次登录的 userId 与 token
     */
    public static void autoLogin(boolean fromSplash, Activity activity, String tenantCode, int loginType, String userId, String token,
                                 String userName, String password, Handler handler) {
        // The password is not sent here. It only reaches the result handler so the stored user
        // keeps it when it is non-empty. Auto login also uses its own URL, VERSION_1 and the
        // Vars.AUTO_LOGIN_URL request code, unlike the other two methods.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);
        params.put("userId", userId);
        params.put("token", token);
        params.put("userName", userName);
        putAppType(params);
        VolcanoHttpUtil.sendAsyncPostRequest(TAG, Urls.AUTO_LOGIN_URL, Configs.VERSION_1, params,
                new LoginResultHandler(fromSplash, activity, tenantCode, password, loginType, handler), Vars.AUTO_LOGIN_URL, UserEntity.class);
    }

    /**
     * 短信验证通过（或无需验证）后完成登录：进入兴趣设置（未设置兴趣时）或主界面
     */
    public static void needVerticalCode(UserEntity user, Activity activity) {
        // A null user returns without navigating, leaving the current screen open.
        if (user == null) {
            return;
        }
        // Restarts the online timer with 3 and clears the global login-controller flag before the
        // screens are replaced.
        VolcanoApplication.getInstance().resetOnLineTimer(3);
        AppContext.LOGIN_CONTROLLER_FLAG = false;
        // Every tracked activity is finished first. The passed activity is still used afterwards
        // to start the next screen and is finished explicitly at the end.
        AeduActivityManager.getInstance().finishAllActivity();
        Intent intent;
        // Any isTag value other than BooleanEnum.True sends the user to interest setup. Only the
        // main screen receives the notification flag copied from the calling activity's intent and
        // the login jump mode.
        if (user.getIsTag() != BooleanEnum.True.getValue()) {
            intent = new Intent(IntentActionContants.INTENT_ACTION_SETTING_STUDY_INTEREST);
        } else {
            intent = new Intent(IntentActionContants.INTENT_ACTION_MAIN);
            intent.putExtra("isNotification", activity.getIntent().getBooleanExtra("isNotification", false));
            intent.putExtra("loginJumpMode", user.getLoginJumpMode());
        }
        // NEW_TASK combined with CLEAR_TOP lets the next screen start as a fresh root once all
        // other activities have been finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * appType and platform carry the same Android value, and every login request calls this before
     * sending.
     */
    private static void putAppType(Map<String, String> params) {
        params.put("appType", String.valueOf(AppTypeEnum.Android.getValue()));
        params.put("platform", String.valueOf(AppTypeEnum.Android.getValue()));
    }

    /**
     * 处理登录结果：成功时补全并保存用户，按是否需要短信验证进入主界面或通知调用方
     */
    private static class LoginResultHandler extends Handler {
        /**
         * The caller's inputs are held until the response arrives, because the handler writes them
         * into the returned user.
         */
        private final boolean mFromSplash;
        private final Activity mActivity;
        private final String mTenantCode;
        private final String mPassword;
        private final int mLoginType;
        private final Handler mCallback;

        LoginResultHandler(boolean fromSplash, Activity activity, String tenantCode, String password, int loginType, Handler callback) {
            // Bound to the main looper, so the toast, the activity starts and the caller messages
            // run on the UI thread whatever thread creates the handler.
            super(Looper.getMainLooper());
            mFromSplash = fromSplash;
            mActivity = activity;
            mTenantCode = tenantCode;
            mPassword = password;
            mLoginType = loginType;
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            // A non-zero arg2 and a result that is not a UserEntity both count as failure.
            if (msg.arg2 != 0 || !(msg.obj instanceof UserEntity)) {
                // The server text is shown only when arg2 marks an error and obj is present. A
                // message with a zero arg2 but a wrong or null object falls back to the fixed
                // failure text.
                String error = msg.arg2 != 0 && msg.obj != null ? String.valueOf(msg.obj) : "登录失败";
                AeduToastUtil.show(error);
                if (mFromSplash) {
                    // 启动页的免登录失败：回到登录界面重新登录
                    UserManager.getInstance().setCurrentUser(null);
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_LOGIN_COMMON);
                    mActivity.startActivity(intent);
                    mActivity.finish();
                } else {
                    // Callers not started from the splash screen keep their screen and decide what
                    // to do from the failure text.
                    notifyCallback(WHAT_LOGIN_FAIL, error);
                }
                return;
            }
            UserEntity user = (UserEntity) msg.obj;
            user.setTenantCode(mTenantCode);
            // An empty or null password does not overwrite the password held by the returned user.
            if (!TextUtils.isEmpty(mPassword)) {
                user.setPassword(mPassword);
            }
            // The t value joins id and token with an underscore; for example, id 15 and token abc
            // give 15_abc.
            user.setT(user.getId() + "_" + user.getToken());
            // The user and the login style are saved before the SMS check, so the current user is
            // already set even while verification is pending.
            UserManager.getInstance().setCurrentUser(user);
            AppContext.getInstance().getPreference().save("currentLogInStyle", mLoginType);

            // When SMS verification is required, the handler stops here and leaves navigation to
            // the caller. A user without a mobile number selects the no-phone code instead.
            if (user.getIsVerfiySMS() == BooleanEnum.True.getValue()) {
                notifyCallback(TextUtils.isEmpty(user.getMobile()) ? WHAT_NO_PHONE : WHAT_VERIFY_SMS, user);
                return;
            }
            // The caller is notified before needVerticalCode finishes all activities.
            notifyCallback(0, user);
            needVerticalCode(user, mActivity);
        }

        /**
         * A null callback handler drops the notification. Message.obtain takes a message from the
         * shared pool.
         */
        private void notifyCallback(int what, Object obj) {
            if (mCallback != null) {
                Message message = Message.obtain();
                message.what = what;
                message.obj = obj;
                mCallback.sendMessage(message);
            }
        }
    }
}
