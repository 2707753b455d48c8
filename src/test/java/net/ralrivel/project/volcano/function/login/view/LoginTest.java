/*
 * Drives the login screens under Robolectric against a stub HTTP server that is started once for
 * the class, with the Settle rule applied around each test. Work on views goes through MainThread
 * helpers, and results that arrive later are polled with waitUntil. Each test starts an activity,
 * types and taps, then checks the intent that the activity starts next and the user kept by
 * UserManager. The tests cover mobile plus text-code login, finger-level taps and a long press on
 * a phone-sized screen, auto-login from the splash followed by logout, and changing the HTTP root
 * in the debug settings.
 */
package net.ralrivel.project.volcano.function.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.BuildConfig;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.guide.view.GuideActivity;
import net.ralrivel.project.volcano.function.splash.view.DebugSettingsActivity;
import net.ralrivel.project.volcano.function.splash.view.SplashActivity;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in and out: mobile + text code, auto-login from the splash, logout, debug settings.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        // The debug settings test calls start() again only to read the base URL, and expects the
        // root field to equal that URL plus a slash.
        StubServer.start();
    }

    @Test
    public void mobileAndTextCodeLoginOpensMain() {
        final LoginNewActivity login = MainThread.start(LoginNewActivity.class);
        MainThread.run(() -> {
            // Switching to the text-message mode first makes the phone number field the one the
            // login button reads.
            login.findViewById(R.id.phone_message_login).performClick();
            ((EditText) login.findViewById(R.id.et_login_phone_number)).setText("13800000000");
        });
        // The code is requested in its own main-thread run, after the number is set, and the toast
        // is polled for because it may come only after the request returns.
        MainThread.run(() -> login.findViewById(R.id.tv_get_phone_code).performClick());
        assertTrue(MainThread.waitUntil(() -> "验证码已发送至手机".equals(ShadowToast.getTextOfLatestToast())));
        MainThread.run(() -> {
            ((EditText) login.findViewById(R.id.et_pwd_phone_code)).setText("6666");
            login.findViewById(R.id.btn_login).performClick();
        });
        // The login counts as done only if the next intent carries the main action and
        // UserManager's current user has the typed mobile.
        Intent next = MainThread.nextStarted(login);
        assertEquals(IntentActionContants.INTENT_ACTION_MAIN, next.getAction());
        assertEquals("13800000000", UserManager.getInstance().getCurrentUser().getMobile());
    }

    /** The login screen's fields whole in sight, by their ids. */
    private static String fields(LoginNewActivity login) {
        // Collects the resource entry names of the listed fields that are wholly visible, in array
        // order and space-separated, so account mode reads "et_login_id et_pwd".
        StringBuilder seen = new StringBuilder();
        // Requiring the login button to be settled first means visibility is read only after the
        // mode switch has finished.
        assertTrue(Finger.settled(login.findViewById(R.id.btn_login)));
        for (int id : new int[] {R.id.et_login_id, R.id.et_pwd, R.id.et_login_phone_number, R.id.tv_get_phone_code,
                R.id.et_pwd_phone_code, R.id.et_pwd_not_continent}) {
            if (Finger.whole(login.findViewById(id))) {
                // A space is added only between names, never before the first one.
                seen.append(seen.length() == 0 ? "" : " ").append(login.getResources().getResourceEntryName(id));
            }
        }
        return seen.toString();
    }

    /** On a phone, by finger: the mode words show one way of logging in at a time; the title takes a long press. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void modeWordsShowOneWayOfLoggingInAtATime() {
        final LoginNewActivity login = MainThread.start(LoginNewActivity.class);
        // The screen opens in account and password mode.
        assertEquals("et_login_id et_pwd", fields(login));
        for (String word : new String[] {"账号", "密码", "忘记密码", "注册"}) {
            // The word doubles as the assertion message, so a failure names the missing text.
            assertTrue(word, Finger.whole(MainThread.call(() -> OnScreen.find(login.getWindow().getDecorView(), word))));
        }
        Finger.tap(MainThread.call(() -> OnScreen.find(login.getWindow().getDecorView(), "手机短信登录")));
        assertEquals("et_login_phone_number tv_get_phone_code et_pwd_phone_code", fields(login));
        // Tapping login with no phone number typed must give the toast asking for one.
        Finger.tap(login.findViewById(R.id.btn_login));
        assertTrue(MainThread.waitUntil(() -> ShadowToast.showedToast("请输入手机号")));
        Finger.tap(MainThread.call(() -> OnScreen.find(login.getWindow().getDecorView(), "非中国大陆手机登录")));
        assertEquals("et_login_phone_number et_pwd_not_continent", fields(login));
        Finger.tap(MainThread.call(() -> OnScreen.find(login.getWindow().getDecorView(), "账号密码登录")));
        assertEquals("et_login_id et_pwd", fields(login));

        // the title 登录 at the top, held down: 调试设置
        View title = login.findViewById(R.id.tv_title);
        // The title's visible rectangle, in pixels, is used both to prove that it sits near the
        // top and as the point where it is pressed.
        Rect seen = Finger.inSight(title);
        assertTrue(Finger.whole(title) && seen.top < 100);
        long down = SystemClock.uptimeMillis();
        // A long press is built by hand: DOWN at the title's centre, then the looper is idled 100
        // ms past the long-press timeout so the long-press callback runs before UP is sent with
        // the same down time.
        MainThread.run(() -> title.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, seen.centerX(), seen.centerY(), 0)));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        MainThread.run(() -> title.getRootView().dispatchTouchEvent(
                MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, seen.centerX(), seen.centerY(), 0)));
        assertEquals(DebugSettingsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // demo/123456 logs in
        MainThread.run(() -> {
            ((EditText) login.findViewById(R.id.et_login_id)).setText("demo");
            ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        });
        Finger.tap(login.findViewById(R.id.btn_login));
        // Account login still works after the debug settings were opened from this same screen.
        assertEquals(IntentActionContants.INTENT_ACTION_MAIN, MainThread.nextStarted(login).getAction());
    }

    @Test
    public void splashLogsSavedUserInAutomaticallyAndLogoutReturnsToLogin() {
        // Storing the current version code as the last seen version lets the splash go on to main
        // rather than to the guide.
        Seen.loggedIn();
        AppContext.getInstance().getPreference().save(GuideActivity.KEY_LAST_VERSION, BuildConfig.VERSION_CODE);
        Activity splash = MainThread.start(SplashActivity.class);
        Intent next = MainThread.nextStarted(splash);
        assertEquals(IntentActionContants.INTENT_ACTION_MAIN, next.getAction());
        // The auto-logged-in user is the one that Seen.loggedIn stored.
        assertEquals("demo", UserManager.getInstance().getCurrentUser().getUserName());

        // 我的 > 设置 > 退出登录, confirmed
        Activity setting = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MINE_SETTING));
        MainThread.run(() -> setting.findViewById(R.id.btn_setting_exit).performClick());
        Dialog confirm = ShadowDialog.getLatestDialog();
        MainThread.run(() -> confirm.findViewById(R.id.btn_positive).performClick());
        // The login intent is read from the application's shadow, not from the settings activity's
        // shadow.
        Intent login = MainThread.call(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(IntentActionContants.INTENT_ACTION_LOGIN_COMMON, login.getAction());
        // Logout must clear both the current user and the last logged user, or the splash would
        // log the user in again.
        assertNull(UserManager.getInstance().getCurrentUser());
        assertNull(UserManager.getInstance().getLastLoggedUser());
    }

    @Test
    public void debugSettingsChangeTheAppRoot() {
        final LoginNewActivity login = MainThread.start(LoginNewActivity.class);
        // Here the long click is fired directly, without the touch events used in the phone test.
        MainThread.run(() -> login.findViewById(R.id.tv_title).performLongClick());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DebugSettingsActivity.class.getName(), next.getComponent().getClassName());
        final DebugSettingsActivity debug = MainThread.start(DebugSettingsActivity.class, next);
        // The environment shown for the stub setup is "local".
        assertEquals("local", MainThread.call(() -> ((TextView) debug.findViewById(R.id.tv_environment_code)).getText().toString()));
        String root = StubServer.start().getBaseUrl() + "/";
        assertEquals(root, MainThread.call(() -> ((EditText) debug.findViewById(R.id.et_app_root)).getText().toString()));

        String other = StubServer.start().getBaseUrl() + "/other/";
        MainThread.run(() -> ((EditText) debug.findViewById(R.id.et_app_root)).setText(other));
        // Saving must write the new root to HttpRootUrlManager and then finish the screen.
        OnScreen.tap(debug, "保存");
        assertEquals(other, HttpRootUrlManager.getInstance().getCurrentAppRootHttpUrl());
        assertTrue(debug.isFinishing());
    }
}
