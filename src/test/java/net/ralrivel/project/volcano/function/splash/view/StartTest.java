/*
 * Tests the app's start with Robolectric against the stub server: where the splash screen leads,
 * and what a login with a right or wrong password does. Whether the splash leads to the guide or
 * to login depends on the guide's last version saved in the preferences. target resolves a started
 * intent through the manifest, so explicit and action intents compare alike by activity class
 * name. login is public so other test classes can sign in before opening their screens.
 */
package net.ralrivel.project.volcano.function.splash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.Settle;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.volcano.BuildConfig;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.guide.view.GuideActivity;
import net.ralrivel.project.volcano.function.login.view.LoginNewActivity;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: splash to guide or login, and login against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** The activity that the manifest opens for an intent. */
    public static String target(Intent intent) {
        // Flags 0 do no extra filtering; with no matching activity the result is null and target
        // returns null, so an assertion fails on a mismatch rather than on a NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo.name;
    }

    @Test
    public void firstStartShowsGuide() {
        Activity splash = MainThread.start(SplashActivity.class);
        assertEquals(GuideActivity.class.getName(), target(shadowOf(splash).getNextStartedActivity()));
    }

    @Test
    public void laterStartWithoutUserShowsLogin() {
        // Saving the current build's version code as the guide's last version marks the guide as
        // seen, so the splash goes to login.
        AppContext.getInstance().getPreference().save(GuideActivity.KEY_LAST_VERSION, BuildConfig.VERSION_CODE);
        Activity splash = MainThread.start(SplashActivity.class);
        assertEquals(LoginNewActivity.class.getName(), target(shadowOf(splash).getNextStartedActivity()));
    }

    /** Opens the login screen, types the account and password and taps the login button. */
    public static LoginNewActivity login(final String user, final String password) {
        final LoginNewActivity login = MainThread.start(LoginNewActivity.class);
        // Both fields are filled before the click in one main-thread run, so the click reads the
        // typed account and password.
        MainThread.run(() -> {
            ((EditText) login.findViewById(R.id.et_login_id)).setText(user);
            ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
            login.findViewById(R.id.btn_login).performClick();
        });
        return login;
    }

    @Test
    public void loginWithRightPasswordOpensMain() {
        Intent next = MainThread.nextStarted(login("demo", "123456"));
        assertEquals(IntentActionContants.INTENT_ACTION_MAIN, next.getAction());
    }

    @Test
    public void loginWithWrongPasswordShowsServersMessage() {
        LoginNewActivity login = login("demo", "wrong");
        // The error toast appears only after the server's reply, so the test waits for it before
        // reading its text.
        assertTrue(MainThread.waitUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
