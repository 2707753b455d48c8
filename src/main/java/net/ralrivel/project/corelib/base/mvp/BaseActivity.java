/*
 * Base screen for every MVP activity, which is its own view, with create-time hooks, event-bus
 * wiring, dialogs, navigation and ad loading. onCreate is final, so subclasses run setup through
 * onCreateBefore, which runs before the superclass create, and onCreateAfter, which runs once the
 * shared singletons are cached. It registers with EventBusController on create and unregisters on
 * destroy, so onBusEvent can react to type-14 events while the activity lives. Every touch goes
 * through a lazily built GestureDetector that reports single taps to PiwikUtil, and
 * setDispatchTouchEvent can stop touches from reaching the views. onStart and onStop ask AdManager
 * to load ads.
 */
package net.ralrivel.project.corelib.base.mvp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.google.common.eventbus.Subscribe;

import java.util.List;

import javax.annotation.Nullable;

import net.ralrivel.aedu.manager.AeduActivityManager;
import net.ralrivel.aedu.mvp.AeduMvpBaseActivity;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.common.versionupdate.VersionUpdateDialog;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.ApkVersionEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.FilePathManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.utils.OpenTypeUtils;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;

/**
 * 基礎Activity
 */
public abstract class BaseActivity<P extends IAeduMvpPresenter> extends AeduMvpBaseActivity<BaseActivity, P>
        implements IAeduMvpView {

    /**
     * Cached singletons, set near the end of onCreate; they stay null when onCreate restarts the
     * application and returns early.
     */
    protected AppContext mAppContext;
    protected PreferenceUtils mPreference;
    protected UserManager mUserManager;
    protected FilePathManager mFilePathManager;
    /**
     * When false, dispatchTouchEvent still feeds the gesture detector but returns false without
     * passing the touch to the views.
     */
    private boolean dispatchTouchEvent = true;
    private VersionUpdateDialog mUpdateDialog;
    private VersionUpdateDialog mForceUpdateDialog;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so a subclass can act before the superclass create runs.
        onCreateBefore(savedInstanceState);
        super.onCreate(savedInstanceState);

        Log.d("onCreate==========", getLocalClassName());
        // Registration comes before the early-return check, so onDestroy's unregister still
        // matches when the restart path is taken.
        EventBusController.register(this);

        // No current user but a last logged user: restart through the splash action and return,
        // skipping the field setup and onCreateAfter.
        if (UserManager.getInstance().getCurrentUser() == null && UserManager.getInstance().getLastLoggedUser() != null) {
            restartApplication();
            return;
        }

        getWindow().getDecorView().setFitsSystemWindows(true);
        mAppContext = AppContext.getInstance();
        mPreference = mAppContext.getPreference();
        mUserManager = UserManager.getInstance();
        mFilePathManager = FilePathManager.getInstance();

        onCreateAfter(savedInstanceState);
    }

    protected void onCreateBefore(Bundle savedInstanceState) {

    }

    protected void onCreateAfter(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy==========", getLocalClassName());
        EventBusController.unregister(this);
    }

    @Override
    protected BaseActivity createView() {
        return this;
    }

    /**
     * Both buttons share one listener, so it must tell them apart by the which argument,
     * BUTTON_POSITIVE for button1 and BUTTON_NEGATIVE for button2.
     */
    public void popupDialog(String title, String message,
                            String button1, String button2,
                            DialogInterface.OnClickListener onClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(button1, onClickListener);
        builder.setNegativeButton(button2, onClickListener);
        builder.create().show();
    }

    /**
     * Does nothing once the activity is finishing; otherwise it closes the shared loading dialog,
     * then opens the error screen by class name with arg as the "arg" extra.
     */
    public void showLoginErrorConfirm(int arg) {
        if (!isFinishing()) {
            LoadingProgressDialog.cancelLoadingDialog();

            Intent i = new Intent();
            i.setClassName(this, "net.ralrivel.project.volcano.function.common.CommonErrorTipActivity");
            i.putExtra("arg", arg);
            startActivity(i);
        }
    }

    /**
     * 按下了返回按钮
     */
    protected void showQuitConfirm(int keyCode, KeyEvent event) {
        // Only the first BACK event of a press, with repeat count 0, opens the dialog, so holding
        // the key does not stack dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button acts; the negative one just lets the dialog close.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        mAppContext.closeApp();
                    }
                }
            };
            popupDialog("", "是否要退出程序?", "确定", "取消", l);
        }
    }

    protected void startActivity(Class<?> cls, Intent intent) {

    }

    /**
     * 隐藏软键盘，SOFT_INPUT_STATE_HIDDEN模式下不隐藏
     */
    protected void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // The mask isolates the state bits of softInputMode; nothing is hidden when the window
        // asks for SOFT_INPUT_STATE_HIDDEN or no view holds focus to supply a window token.
        if ((getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN &&
                getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected InputMethodManager getSoftKeyBorad() {
        return (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * 自由升級自由提示
     */

    protected void showVersionUpdateAPKVersion(final ApkVersionEntity entity) {
        // Optional update: the dialog is made non-cancelable, so it goes away only through the
        // update or close choice.
        if (!isFinishing()) {
            mUpdateDialog = new VersionUpdateDialog(this, R.style.new_version_dialog, entity);
            mUpdateDialog.show();
            mUpdateDialog.setCancelable(false);
            mUpdateDialog.setCanceledOnTouchOutside(false);
            mUpdateDialog.setOnChooseListener(new VersionUpdateDialog.OnChooseListener() {
                @Override
                public void update() {
                    // Dismisses first, then opens the package URL from the entity in a browser via
                    // OpenTypeUtils.
                    mUpdateDialog.dismiss();
                    OpenTypeUtils.openWebpage(BaseActivity.this, entity.getPackageUrl());
                }

                @Override
                public void close() {
                    mUpdateDialog.dismiss();
                }
            });
        }
    }

    /**
     * 强制升级
     */
    protected void showVersionForceUpdateDialog(final ApkVersionEntity entity) {
        // Forced update: update opens the URL without dismissing, close does nothing and the
        // cancel image is hidden, so the dialog stays up while the activity lives.
        if (isFinishing()) {
            return;
        }
        mForceUpdateDialog = new VersionUpdateDialog(this, R.style.new_version_dialog, entity);
        mForceUpdateDialog.setCancelable(false);
        mForceUpdateDialog.setCanceledOnTouchOutside(false);
        mForceUpdateDialog.show();
        mForceUpdateDialog.setOnChooseListener(new VersionUpdateDialog.OnChooseListener() {
            @Override
            public void update() {
                OpenTypeUtils.openWebpage(BaseActivity.this, entity.getPackageUrl());
            }

            @Override
            public void close() {

            }
        });
        ImageView cancel = (ImageView) mForceUpdateDialog.findViewById(R.id.update_cannel_bt);
        cancel.setVisibility(View.GONE);
    }

    /**
     * 重新启动程序
     */
    protected void restartApplication() {
        // Finishes every activity AeduActivityManager holds, then starts the splash action as a
        // new task with CLEAR_TOP.
        AeduActivityManager.getInstance().finishAllActivity();
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_SPLASH);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 跳到主页面
     */
    protected void startMain() {
        // Same sequence as restartApplication, but it targets the main action.
        AeduActivityManager.getInstance().finishAllActivity();

        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * 长吐司
     */
    protected void showLongToast(final String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * 短吐司
     */
    protected void showShortToast(final String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * 获取当前的用户
     */
    public UserEntity getCurrentUser() {
        return UserManager.getInstance().getCurrentUser();
    }

    /**
     * 获取当前的用户id
     */
    public String getCurrentUserId() {
        UserEntity currentUser = UserManager.getInstance().getCurrentUser();
        // Gives an empty string rather than null when nobody is logged in.
        return currentUser == null ? "" : currentUser.getId();
    }

    private boolean isBeingDragged = false;
    private int startX, startY;
    private int touchSlop = -1;
    private GestureDetector mGestureDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector is built on the first touch and reused for later ones.
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    PiwikUtil.onSingleTapUp(BaseActivity.this, e);
                    return super.onSingleTapUp(e);
                }
            });
        }
        // The detector sees every event before the dispatch check, so taps are reported even when
        // dispatch is switched off.
        mGestureDetector.onTouchEvent(ev);
        // With dispatch off, && short-circuits, super.dispatchTouchEvent is never called and the
        // event is reported as not handled.
        return dispatchTouchEvent && super.dispatchTouchEvent(ev);

    }

    public void setDispatchTouchEvent(boolean dispatchTouchEvent) {
        this.dispatchTouchEvent = dispatchTouchEvent;
    }

    /**
     * Called by the event bus for each BusEvent; arg1 selects the case and arg2 is forwarded to
     * the error screen.
     */
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        int type = event.arg1;
        switch (type) {
            // 登录超时
            case 14:
                // No error screen is shown while AppContext.LOGIN_CONTROLLER_FLAG is set.
                if (AppContext.LOGIN_CONTROLLER_FLAG) {
                    return;
                }

                // Compares the runtime class name so the login screen does not open the error
                // screen over itself.
                if (!"net.ralrivel.project.volcano.function.login.view.LoginActivity".equals(getClass().getName())) {
                    showLoginErrorConfirm(event.arg2);
                }

                break;
            default:
                break;
        }
    }

    private boolean mIsAppOnForeground;

    @Override
    protected void onStop() {
        super.onStop();
        // Measured after super.onStop; e.g. when the last visible screen stops because the user
        // left the app, no package process reports IMPORTANCE_FOREGROUND and this is false.
        mIsAppOnForeground = isAppOnForeground();
        Log.e("loadads","mIsAppOnForeground == "+mIsAppOnForeground+" flag "+ AppContext.LOGIN_CONTROLLER_FLAG);
        // == binds tighter than &, so ads load only when the app is not in the foreground and
        // LOGIN_CONTROLLER_FLAG is false.
        if(!mIsAppOnForeground & AppContext.LOGIN_CONTROLLER_FLAG == false){
            AdManager.getInstance().loadAds();
            Log.e("loadads","------");
        }
    }

    private boolean isForResult = false;

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        isForResult = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private boolean isShowAdver =true;

    @Override
    protected void onStart() {
        super.onStart();
        // Loads ads on each start only while AdManager has no ad file yet.
        if (AdManager.getInstance().getAdFile()==null) {
            AdManager.getInstance().loadAds();
        }

    }
    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Asks the system for running processes through the application's ActivityManager; true only
     * when a process named after the package has IMPORTANCE_FOREGROUND, false when the list is
     * null or no entry matches.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) VolcanoApplication
                .getInstance().getSystemService(ACTIVITY_SERVICE);
        String packageName = VolcanoApplication.getInstance().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * At this level both screen accessors return null.
     */
    public String getScreenPath() {
        return null;

    }

    public String getScreenTitle() {
        return null;
    }
}
