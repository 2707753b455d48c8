/*
 * Sets up the app when its process starts and tracks how long a logged-in user keeps it in the
 * foreground, reporting that time to the server in whole minutes. onCreate publishes the static
 * instance and then initializes exception handling, HTTP, the app context, logcat file logging,
 * the image loader and SDK logging. In the main process, an app-level foreground/background
 * callback and the TimeCounter's tick listener share mTimeCounter, and both feed
 * updateOnlineMinute. That method posts the upload to the main thread and resets the counter once
 * the server accepts it. It also rewrites document paths for DocumentView.
 */
package net.ralrivel.project.corelib.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.smtt.sdk.QbSdk;
import com.pelvador.business.PelvadorSDK;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.AeduApplication;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.common.ExceptionManager;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.log.LogcatFileManager;
import net.ralrivel.project.corelib.tenantmanager.TenantConfigManager;
import net.ralrivel.project.corelib.widget.documentview.DocumentView;

/**
 * 全局，初始化
 */

public class VolcanoApplication extends AeduApplication implements QbSdk.PreInitCallback, DocumentView.PathPreProcessor {

    /**
     * Reads "current_environment_code" from the manifest meta-data. If the package lookup throws,
     * the exception is swallowed and null is returned.
     */
    protected String getCurrentEnvironmentCode() {
        String environmentCode = null;
        ApplicationInfo ai = null;
        try {
            ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception ignored) {
        }
        if (ai != null) {
            environmentCode = ai.metaData.getString("current_environment_code");
        }
        return environmentCode;
    }

    /**
     * Performs the same manifest meta-data lookup as getCurrentEnvironmentCode, but is public so
     * callers outside the subclass hierarchy can use it.
     */
    public String getCurrentEnvironmentCode1() {
        String environmentCode = null;
        ApplicationInfo ai = null;
        try {
            ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception ignored) {
        }
        if (ai != null) {
            environmentCode = ai.metaData.getString("current_environment_code");
        }
        return environmentCode;
    }

    //记录是否显示广告
    private boolean isShowAdwer = true;

    public void setIsShowAdwer(boolean isShowAdwer) {
        this.isShowAdwer = isShowAdwer;
    }

    public boolean getIsShowAdwer() {
        return isShowAdwer;
    }

    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance() already returns this object while the initializers
        // below run.
        sInstance = this;
        ExceptionManager.install(this);
        getCurrentEnvironmentCode();
        VolcanoHttpUtil.init();
        //  初始化AppContext
        AppContext.getInstance().init(this);
        // 开启日志管理
        LogcatFileManager objLogcatFileManager = LogcatFileManager.getInstance();
        objLogcatFileManager.startLogcatManager(this);
        //设置全局的Exception统一处理器
        Thread.setDefaultUncaughtExceptionHandler(new VolcanoExceptionHandler(VolcanoApplication.this, null));
        TenantConfigManager.getInstance().printLog();
        //  设置ImageLaoder
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);
        PelvadorSDK.setLogEnable(true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    public static final String ALARM_ACTION = "net.ralrivel.volcano.alarm.onlinetime";

    @Override
    protected void onCreateMainProcess() {
        Log.i(TAG, "应用启动！" + toString());
        new SimpleActivityLifecycleCallbacks(this) {

            @Override
            public void onAppGoingForeground(Application app) {
                // mTimeCounter is assigned only after this callback object is built, so an early
                // event finds it null and is ignored.
                if (mTimeCounter == null) {
                    return;
                }
                //有用户登录才开启
                if (UserManager.getInstance().getCurrentUser() != null) {
                    mTimeCounter.start();
                }
            }

            @Override
            public void onAppGoingBackground(Application app) {
                if (mTimeCounter == null) {
                    return;
                }
                // The counter is stopped before reading it so the tick count cannot move. Seconds
                // are converted to whole minutes, e.g. 150 s gives 150 / 60 = 2 minutes. Less than
                // 60 s sends nothing.
                mTimeCounter.stop();
                long sec = mTimeCounter.getCurrentTick();
                if (sec >= TIME_INTERVAL) {
                    updateOnlineMinute(sec / TIME_INTERVAL);
                }
            }
        };

        //持续开启，切换到后台停止，切换到前台开启
        mTimeCounter = new TimeCounter().setListener(new TimeCounter.Listener() {
            @Override
            public void tick(long sec) {
                //每5分钟提交到服务器
                final long breakpoint = TIME_INTERVAL * 5;
                // breakpoint is 60 * 5 = 300 s, so an upload fires at ticks 300, 600 and so on. At
                // tick 600 it reports 600 / 60 = 10 minutes.
                boolean shouldUpdateTime = ((sec % breakpoint == 0));
                if (shouldUpdateTime) {
                    updateOnlineMinute(sec / TIME_INTERVAL);
                }
            }
        });

    }

    @Override
    protected void onCreateOtherProcess(int processID, String processName) {
    }

    private static VolcanoApplication sInstance;
    private static String TAG = "VolcanoApplication";
    private TimeCounter mTimeCounter;
    /**
     * Bound to the main looper, so upload runnables run on the main thread, and the response
     * Handler created inside them also attaches to the main looper.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    //每分钟的秒数
    private static int TIME_INTERVAL = 60;

    /**
     * On start and stop it shows a toast. On destroy it uses reflection to null the input-method
     * manager's served-view fields and the decor view's mContext, so the destroyed activity is no
     * longer referenced from them.
     */
    private static ActivityLifecycleCallbacks mCallbacks = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            AeduToastUtil.show("进入前台");
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            AeduToastUtil.show("进入后台");
        }

        @Override
        public void onActivitySaveInstanceState(
                Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            try {
                // Reflection failures here are ignored, and the instance from getSystemService
                // below is still cleared.
                Field field = InputMethodManager.class.getField("sInstance");
                field.setAccessible(true);
                Object obj_get = field.get(null);
                fixInputMethodManager(obj_get);
            } catch (Exception e) {

            }
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            fixInputMethodManager(imm);
            if (activity.getWindow() != null) {
                clearField(activity.getWindow().getDecorView(), "mContext");
            }
        }

        private void fixInputMethodManager(Object obj) {
            if (obj == null) {
                return;
            }
            clearField(obj, "mLastSrvView");
            clearField(obj, "mServedView");
        }

        // getDeclaredField looks only at obj's exact runtime class, not its superclasses. If the
        // field is absent, the exception is swallowed and nothing changes.
        private void clearField(Object obj, String field_name) {
            try {
                Field mLastSrvView = obj.getClass().getDeclaredField(field_name);
                mLastSrvView.setAccessible(true);
                mLastSrvView.set(obj, null);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Returns null before onCreate has run and after destory() has been called.
     */
    public static synchronized VolcanoApplication getInstance() {
        return sInstance;
    }

    public static synchronized void destory(){
        sInstance = null;
    }

    /**
     * 内核初始化完成回调
     */
    @Override
    public void onCoreInitFinished() {
    }

    /**
     * 内核视图初始化完成回调，参数b表示是否成功
     *
     * @param b
     */
    @Override
    public void onViewInitFinished(boolean b) {
    }

    public String preprocess(String formerPath) {
        if (!TextUtils.isEmpty(formerPath) && formerPath.toLowerCase().matches("https?://.+?\\?src=(\\S+)")) {
            return URLDecoder.decode(formerPath.split("(?i)\\?src=")[1]).replaceAll("\\\\", "/");
        } else {
            return formerPath.replaceAll("\\\\", "/");
        }
    }

    /**
     * 上传在线时长
     */
    public void updateOnlineMinute(final long minute) {
        // While this flag is set, no online time is reported at all.
        if (AppContext.LOGIN_CONTROLLER_FLAG) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The user is checked when the runnable runs, not when it is posted, so a logout
                // in between cancels the upload.
                UserEntity user = UserManager.getInstance().getCurrentUser();
                if (user == null) {
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", UserManager.getInstance().getCurrentUserId());
                params.put("minute", String.valueOf(minute));

                VolcanoHttpUtil.sendAsyncPostRequest(
                        getClass().getSimpleName(), //tag
                        "volcano.volbeacon.user.log.record", //method
                        Configs.VERSION_1,
                        params, new Handler() { //params
                    @Override
                    public void handleMessage(Message _msg) {
                        super.handleMessage(_msg);
                        // A non-zero arg2 marks a failed request. The counter is then left
                        // untouched, so the same seconds are counted again next time.
                        if (_msg.arg2 != 0) {
                            //失败了什么事都不处理
                            Log.i(TAG, "上传app在线时长失败");
                        } else {
                            Log.i(TAG, "上传app在线时长成功,minute=" + minute);
                            //成功了归零重计，不然会重复上传
                            mTimeCounter.reset(2);
                        }

                    }
                }, Vars.USER_LOG_RECORD_REQUEST, CommonEntity.class);
            }
        });


    }

    /**
     * 重置计时器
     *
     * @param _type
     */
    public void resetOnLineTimer(int _type) {
        // A counter created here has no tick listener, so the 5-minute periodic uploads set up in
        // onCreateMainProcess do not occur with it.
        if (mTimeCounter == null) {
            mTimeCounter = new TimeCounter();
        }
        mTimeCounter.reset(_type);
    }

    public void startOnLineTimer() {
        if (mTimeCounter == null) {
            mTimeCounter = new TimeCounter();
        }
        mTimeCounter.start();
    }

    public void stopOnLineTimer() {
        if (mTimeCounter == null) {
            return;
        }
        mTimeCounter.stop();
    }

    private boolean shoundShowHomeRankingGuide = true;

    /**
     * Returns true only on the first call in the process and false on every call after that.
     */
    public boolean shoundShowHomeRankingGuide() {
        boolean should = shoundShowHomeRankingGuide;
        if (should) {
            shoundShowHomeRankingGuide = false;
        }
        return should;
    }
}
