package net.ralrivel.project.volcano.function.setting.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.BuildConfig;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 24: binding a phone from the profile (code sent, a wrong code refused, the right one binds it
 * on the server and the profile shows it), a new account's registered mobile shown as bound, and
 * the settings' about screen. The account lisi is used so that demo keeps its mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSettingScreensTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void profileBindsNewPhoneWithTheTextCode() {
        MainThread.nextStarted(StartTest.login("lisi", "123456"));
        final Activity info = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_INFORMATION));
        assertTrue(OnScreen.shows(info, "未绑定"));
        MainThread.run(() -> info.findViewById(R.id.rl_information_phone_layout).performClick());
        final Intent open = MainThread.nextStarted(info);
        assertEquals(IntentActionContants.BINDING_PHONE, open.getAction());
        final Activity bind = OnScreen.open(new Intent(open));
        assertEquals("13800000002", MainThread.call(() -> ((EditText) bind.findViewById(R.id.et_binding_phone)).getText().toString()));

        MainThread.run(() -> {
            ((EditText) bind.findViewById(R.id.et_binding_phone)).setText("13900000002");
            bind.findViewById(R.id.tv_binding_phone_get_code).performClick();
        });
        assertTrue(MainThread.waitUntil(() -> "验证码已发送至手机".equals(ShadowToast.getTextOfLatestToast())));

        MainThread.run(() -> {
            ((EditText) bind.findViewById(R.id.et_binding_phone_code)).setText("123456");
            bind.findViewById(R.id.rl_binding_phone_save).performClick();
        });
        assertTrue(MainThread.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));

        MainThread.run(() -> {
            ((EditText) bind.findViewById(R.id.et_binding_phone_code)).setText("6666");
            bind.findViewById(R.id.rl_binding_phone_save).performClick();
        });
        assertTrue(MainThread.waitUntil(bind::isFinishing));
        assertEquals(200, shadowOf(bind).getResultCode());
        MainThread.run(() -> shadowOf(info).receiveResult(open, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent()));
        assertTrue(OnScreen.shows(info, "13900000002"));

        Activity again = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_INFORMATION));
        assertTrue(OnScreen.shows(again, "13900000002"));
    }

    /** A new account, registered with its mobile and text code, shows that mobile as bound. */
    @Test
    public void newAccountShowsItsRegisteredMobileAsBound() {
        String mobile = RegisterTest.newMobile();
        SignedIn.as(RegisterTest.register(mobile, "123456"));
        Activity info = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_INFORMATION));
        assertTrue(OnScreen.shows(info, mobile));
    }

    @Test
    public void settingsAboutShowsTheVersion() {
        MainThread.nextStarted(StartTest.login("demo", "123456"));
        final Activity settings = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_MINE_SETTING));
        MainThread.run(() -> settings.findViewById(R.id.rl_setting_about).performClick());
        Activity about = OnScreen.open(MainThread.nextStarted(settings));
        assertTrue(OnScreen.shows(about, "版本号：V" + BuildConfig.VERSION_NAME));
    }
}
