package net.ralrivel.project.volcano.function.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.volcano.BuildConfig;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.h5.WebActivity;
import net.ralrivel.project.volcano.wxapi.WXEntryActivity;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A project's share button (after an H5 page, which registers the app with WeChat) offers
 * WeChat friend and moments; sharing to a friend draws the
 * project's share card and hands it to the WeChat OpenSDK, which answers that WeChat is not
 * installed. WeChat's way back into the app (the application id's wxapi.WXEntryActivity) closes
 * again at once when the intent is not WeChat's.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void projectShareToFriendReportsWeChatMissingAndEntryCloses() throws Exception {
        SignedIn.as("demo");
        // The app registers itself with WeChat when an H5 page opens (WebActivity); nothing else
        // registers it.
        Intent h5 = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        h5.putExtra("competitionId", "cp1");
        OnScreen.open(h5).finish();
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
        intent.putExtra("projectId", "p1");
        Activity project = OnScreen.open(intent);
        assertTrue(OnScreen.shows(project, "新员工入职培训"));

        MainThread.run(() -> project.findViewById(R.id.iv_course_center_right_share).performClick());
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() != null
                && OnScreen.find(OnScreen.latestDialog().getWindow().getDecorView(), "微信好友") != null));
        Dialog share = MainThread.call(OnScreen::latestDialog);
        assertTrue(MainThread.call(() -> OnScreen.find(share.getWindow().getDecorView(), "朋友圈") != null));
        MainThread.run(() -> OnScreen.find(share.getWindow().getDecorView(), "微信好友").performClick());
        assertTrue(MainThread.waitUntil(() -> "请安装微信".equals(ShadowToast.getTextOfLatestToast())));

        ComponentName entry = new ComponentName(BuildConfig.APPLICATION_ID, BuildConfig.APPLICATION_ID + ".wxapi.WXEntryActivity");
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(entry, 0);
        assertEquals(WXEntryActivity.class.getName(), info.targetActivity);
        Activity back = MainThread.call(() -> Robolectric.buildActivity(WXEntryActivity.class, new Intent().setComponent(entry)).create().get());
        assertTrue(back.isFinishing());
    }
}
