package net.ralrivel.project.volcano.function.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.common.versionupdate.VersionUpdateDialog;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings' version check against the server's current release. An older installed
 * version gets the update prompt with the release's version and size, and the update opens the
 * package address for download (in the browser); the version the server releases itself gets no
 * prompt. On a phone, the entry 版本更新 shows and takes a finger.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void olderVersionIsOfferedTheReleaseForDownload() {
        SignedIn.as("demo");
        installedVersion(14);
        browserInstalled();
        Activity settings = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_MINE_SETTING));
        MainThread.run(() -> settings.findViewById(R.id.rl_setting_version_update).performClick());
        assertTrue(MainThread.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog));
        Dialog prompt = MainThread.call(ShadowDialog::getLatestDialog);
        assertTrue(MainThread.call(() -> OnScreen.find(prompt.getWindow().getDecorView(), "新版本： V15") != null));
        // the size of the package file that the server serves, in megabytes
        String size = "更新包： " + (float) (new File("stubs/server/files/sample.html").length() / 1024d / 1024d) + "M";
        assertTrue(MainThread.call(() -> OnScreen.find(prompt.getWindow().getDecorView(), size) != null));
        // and what the release brings
        assertTrue(MainThread.call(() -> OnScreen.find(prompt.getWindow().getDecorView(), "V1.1.4 更新内容") != null));

        MainThread.run(() -> prompt.findViewById(R.id.update_sure_bt).performClick());
        Intent download = MainThread.nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(StubServer.start().getBaseUrl() + "/files/sample.html", download.getDataString());
        assertTrue(!MainThread.call(prompt::isShowing));
    }

    @Test
    public void currentVersionGetsNoPrompt() {
        SignedIn.as("demo");
        installedVersion(15);
        Activity settings = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_MINE_SETTING));
        Dialog before = ShadowDialog.getLatestDialog();
        MainThread.run(() -> settings.findViewById(R.id.rl_setting_version_update).performClick());
        MainThread.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog) || ShadowDialog.getLatestDialog() == before);
    }

    /**
     * 设置's 版本更新 shows its word on a phone's screen, and a finger's tap on it checks for updates: an older version gets the prompt.
     * While the update is out, 我的 opens 设置 with a red dot by 版本更新.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void versionUpdateEntryTakesAFinger() {
        SignedIn.as("demo");
        installedVersion(14);
        Activity main = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        Finger.tap(main.findViewById(R.id.layout_main_tab_setting));
        // 我的 has heard of the update once it shows its own red dot
        assertTrue(MainThread.waitUntil(() -> main.findViewById(R.id.iv_version_red) != null && main.findViewById(R.id.iv_version_red).getVisibility() == View.VISIBLE));
        shadowOf(main).clearNextStartedActivities();
        View setting = main.findViewById(R.id.rl_setting_home_setting);
        assertTrue(Finger.reveal(setting));
        Finger.tap(setting);
        Activity settings = OnScreen.open(MainThread.nextStarted(main));
        ImageView dot = settings.findViewById(R.id.iv_version_update_red);
        assertTrue(MainThread.call(() -> dot.isShown() && dot.getDrawable() != null && dot.getWidth() > 0 && dot.getHeight() > 0));
        assertTrue(Finger.whole(dot));
        View entry = settings.findViewById(R.id.rl_setting_version_update);
        assertTrue(Finger.whole(entry));
        assertTrue(Seen.withText(entry, "版本更新") != null);
        Finger.tap(entry);
        assertTrue(MainThread.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog));
    }

    /** The version code of the app as installed. */
    private static void installedVersion(int versionCode) {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(name).versionCode = versionCode;
    }

    /** A browser on the device, which opens web addresses. */
    private static void browserInstalled() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        browser.filter = new IntentFilter(Intent.ACTION_VIEW);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(StubServer.start().getBaseUrl() + "/files/sample.html")), browser);
    }
}
