/*
 * Robolectric tests of phone binding, a registered account's mobile, the about screen and cache
 * clearing, run against a stub server started once for the class. Screens are opened by intent
 * action through OnScreen, clicks and text entry run through MainThread, and outcomes are read
 * from toasts, started intents, activity results and shown text. The binding test hands the bind
 * screen's result back to the information screen as the framework would, then opens a fresh
 * information screen to see what the server kept. The cache test writes a file of known size into
 * the cache path itself, so the row has a known size to show and then clear.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.widget.documentview.DocumentHelper;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binding a phone from the profile (code sent, a wrong code refused, the right one binds it
 * on the server and the profile shows it), a new account's registered mobile shown as bound, and
 * the settings' about screen. The account lisi is used so that demo keeps its mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSettingScreensTest {
    /**
     * JUnit applies this rule instance around every test method in the class.
     */
    @Rule
    public final Settle settle = new Settle();

    /**
     * One server for all tests in the class; nothing logs in before each test here, so each test
     * signs in on its own.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void profileBindsNewPhoneWithTheTextCode() {
        // Logs in as lisi through the login flow and waits for the intent it starts.
        MainThread.nextStarted(StartTest.login("lisi", "123456"));
        final Activity info = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_INFORMATION));
        // lisi must start with no bound phone, shown as 未绑定.
        assertTrue(OnScreen.shows(info, "未绑定"));
        MainThread.run(() -> info.findViewById(R.id.rl_information_phone_layout).performClick());
        final Intent open = MainThread.nextStarted(info);
        // The phone row must start the binding screen, checked by its action.
        assertEquals(IntentActionContants.BINDING_PHONE, open.getAction());
        final Activity bind = OnScreen.open(new Intent(open));
        // Before any typing, the phone field must already hold 13800000002.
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
        // The result goes back to the information screen by the intent that opened the bind
        // screen, so the row shows the new number without a reload.
        MainThread.run(() -> shadowOf(info).receiveResult(open, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent()));
        assertTrue(OnScreen.shows(info, "13900000002"));

        // A fresh screen checks that the server kept the binding.
        Activity again = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_MINE_INFORMATION));
        assertTrue(OnScreen.shows(again, "13900000002"));
    }

    /** A new account, registered with its mobile and text code, shows that mobile as bound. */
    @Test
    public void newAccountShowsItsRegisteredMobileAsBound() {
        String mobile = RegisterTest.newMobile();
        // register's return value is passed to SignedIn.as as the account to use.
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
        // The expected text is built from BuildConfig.VERSION_NAME, so it follows whatever version
        // the build sets.
        assertTrue(OnScreen.shows(about, "版本号：V" + BuildConfig.VERSION_NAME));
    }

    /** On a phone, 清除缓存 shows the cache size in its row and asks with 取消 and 确定 alone; 确定 clears it. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void clearCacheAsksWithItsTwoButtonsAndClears() throws IOException {
        SignedIn.as("demo");
        File cached = new File(DocumentHelper.getCachePath(RuntimeEnvironment.getApplication()), "doc.pdf");
        // mkdirs creates the cache folder if it is absent, so the write below succeeds.
        cached.getParentFile().mkdirs();
        // 1 << 20 is 1048576 zero bytes, which the row must show as 1.0M.
        Files.write(cached.toPath(), new byte[1 << 20]);
        Activity settings = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_MINE_SETTING));
        TextView size = settings.findViewById(R.id.tv_setting_cache_num);
        View row = settings.findViewById(R.id.rl_setting_clear_cache);
        // The row must be settled, the size text wholly in sight, and the size's visible area
        // inside the row's.
        assertTrue(Finger.settled(row) && Finger.whole(size) && Finger.inSight(row).contains(Finger.inSight(size)));
        assertEquals("1.0M", MainThread.call(() -> size.getText().toString()));

        Finger.tap(MainThread.call(() -> OnScreen.find(row, "清除缓存")));
        Dialog ask = MainThread.call(ShadowDialog::getLatestDialog);
        View window = ask.getWindow().getDecorView();
        assertTrue(Finger.settled(window));
        // The list must hold exactly these two button texts, in this order.
        assertEquals(Arrays.asList("取消", "确定"), MainThread.call(() -> buttonsInSight(window, new ArrayList<>())));

        // Storage read and write permissions are granted before 确定 is tapped, and
        // OnScreen.forResult is then given an empty handler for the permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Finger.tap(window.findViewById(R.id.btn_positive));
        OnScreen.forResult(settings, permissions -> { });
        // After clearing, the size must read 0.0M and the written file must be gone.
        assertEquals("0.0M", MainThread.call(() -> size.getText().toString()));
        assertFalse(cached.exists());
    }

    /** The words of the buttons in sight under the view, top to bottom and left to right. */
    private static List<String> buttonsInSight(View view, List<String> found) {
        // A view is counted only when it is a Button and Finger.inSight returns a non-null value
        // for it.
        if (view instanceof Button && Finger.inSight(view) != null) {
            found.add(((Button) view).getText().toString());
        }
        // The ViewGroup test sits in the loop condition, so a leaf view runs no iteration;
        // children are visited in index order after their parent.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            buttonsInSight(((ViewGroup) view).getChildAt(i), found);
        }
        // found is the list passed in, filled in place; the caller passes a new empty list.
        return found;
    }
}
