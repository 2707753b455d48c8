package net.ralrivel.project.volcano.function.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertExitDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The minutes online that the app uploads when it goes to the background count in the
 * online-time ranking; a request refused because the session has ended brings up the error tip,
 * whose re-login with the stored account renews the session. (The crash handler:
 * VolcanoExceptionHandlerTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OnlineTimeAndErrorTipTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void onlineMinutesCountAndEndedSessionLogsInAgain() {
        // a new account, online for no minute yet (the app uploads a seeded user's minutes in other tests too)
        SignedIn.as(RegisterTest.register(RegisterTest.newMobile(), "123456"));
        final String token = MainThread.call(() -> UserManager.getInstance().getCurrentUser().getT());
        // What the application does when it goes to the background after six minutes online.
        MainThread.run(() -> VolcanoApplication.getInstance().updateOnlineMinute(6));
        Activity ranking = OnScreen.open(new Intent(IntentActionContants.MAIN_RANKING_LIST));
        // The upload goes out in the background: the ranking's online-time tab (this week's) is
        // read again until it counts the six minutes.
        assertTrue(MainThread.waitUntil(() -> {
            if (OnScreen.find(ranking.getWindow().getDecorView(), "0.1小时") != null) {
                return true;
            }
            ranking.findViewById(R.id.rl_main_ranking_long).performClick();
            return false;
        }));

        MainThread.run(() -> UserManager.getInstance().getCurrentUser().setT(token + "_ended"));
        Activity mall = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL));
        Intent tip = null;
        for (Intent next = MainThread.nextStarted(mall); next != null; next = MainThread.nextStarted(mall)) {
            if (next.getComponent() != null && CommonErrorTipActivity.class.getName().equals(next.getComponent().getClassName())) {
                tip = next;
                break;
            }
        }
        assertTrue("no error tip", tip != null);
        assertEquals(6, tip.getIntExtra("arg", -1));
        Intent opened = tip;
        Activity error = MainThread.call(() -> Robolectric.buildActivity(CommonErrorTipActivity.class, opened).setup().get());
        CommonUseAlertExitDialog dialog = (CommonUseAlertExitDialog) MainThread.call(ShadowDialog::getLatestDialog);
        assertTrue(MainThread.call(() -> OnScreen.find(dialog.getWindow().getDecorView(), "登录已失效，请重新登录") != null));
        assertEquals("重新登录", MainThread.call(() -> dialog.getAloneButton().getText().toString()));
        MainThread.run(() -> dialog.getAloneButton().performClick());
        assertTrue(MainThread.waitUntil(error::isFinishing));
        assertEquals(token, UserManager.getInstance().getCurrentUser().getT());
    }
}
