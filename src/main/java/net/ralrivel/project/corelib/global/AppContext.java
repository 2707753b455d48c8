/*
 * Keeps one process-wide AppContext, created lazily by getInstance. init must run before
 * getPreference or logout, since the preference wrapper and the stored context are null until
 * then. It also owns a cached thread pool for background work and an in-memory unread count, and
 * takes the video directory from FilePathManager. logout sends a logout request for the current
 * user, stops the online timer and clears the user, then either closes the app or opens the login
 * screen.
 */
package net.ralrivel.project.corelib.global;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.ralrivel.aedu.manager.AeduActivityManager;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;

/**
 * 全局上下文：偏好设置、后台线程、未读消息数、视频缓存目录、登出与退出
 */
public class AppContext {
    /**
     * 登录处理中（重新登录对话框显示时）为 true：此时不处理登录超时事件、不上传在线时长
     */
    public static boolean LOGIN_CONTROLLER_FLAG = false;

    private static AppContext sInstance;

    private Context mContext;
    private PreferenceUtils mPreference;
    /**
     * Created with the instance, so background work can be queued even before init; the pool
     * creates threads as needed and reuses idle ones.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    /**
     * Held only in memory, so it starts at 0 in each new process.
     */
    private int mUnReadMessageCount;

    public static synchronized AppContext getInstance() {
        if (sInstance == null) {
            sInstance = new AppContext();
        }
        return sInstance;
    }

    private AppContext() {
    }

    public void init(Context context) {
        // Prefers the application context so the singleton does not hold on to an Activity, and
        // falls back to the given context when getApplicationContext returns null.
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mPreference = new PreferenceUtils(mContext);
    }

    public PreferenceUtils getPreference() {
        return mPreference;
    }

    /**
     * 在后台线程执行
     */
    public void executeThread(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    public int getUnReadMessageCount() {
        return mUnReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        mUnReadMessageCount = unReadMessageCount;
    }

    /**
     * 视频缓存目录，以"/"结尾
     */
    public String getVidoPath() {
        return FilePathManager.getInstance().getVideoPath();
    }

    /**
     * 登出：通知服务器，清除当前用户（不再自动登录），关闭所有界面；不退出应用时打开登录界面
     */
    public void logout(boolean exitApp) {
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", user.getId());
            // Queued asynchronously before the user is cleared, since the request needs the id
            // read above; logout does not wait for the reply.
            VolcanoHttpUtil.sendAsyncPostRequest(getClass().getSimpleName(), Urls.LOGOUT_URI, Configs.VERSION_1,
                    params, null, Vars.LOGOUT_REQUEST, CommonEntity.class);
        }
        VolcanoApplication.getInstance().stopOnLineTimer();
        // From here on, later code sees no current user.
        UserManager.getInstance().setCurrentUser(null);
        LoadingProgressDialog.cancelLoadingDialog();
        // With exitApp, closeApp stops the timer again and finishes all activities, and no login
        // screen opens.
        if (exitApp) {
            closeApp();
            return;
        }
        AeduActivityManager.getInstance().finishAllActivity();
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_LOGIN_COMMON);
        // setPackage limits the implicit login action to this app's own activities.
        intent.setPackage(mContext.getPackageName());
        // NEW_TASK is required because a non-Activity context may be starting it; CLEAR_TOP drops
        // any activities above an existing login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    /**
     * 退出程序：停止在线计时并关闭所有界面
     */
    public void closeApp() {
        VolcanoApplication.getInstance().stopOnLineTimer();
        AeduActivityManager.getInstance().finishAllActivity();
    }
}
