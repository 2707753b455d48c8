package net.ralrivel.project.volcano.function.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import com.pelvador.uilibs.watch.WatchActivity1;
import com.pelvador.uilibs.watch.WatchPlaybackFragment;
import com.pelvador.uilibs.watch.WatchWaitingFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.live.view.LiveSearchActivity;
import net.ralrivel.stubserver.StubServer;

/**
 * The live list and the live search load from the server; a compere's avatar in the list opens
 * his lecturer page; a live opened from the list or
 * a to-do goes through the bridge (permissions, the live's detail) to the watch screen, which shows
 * a finished live with a replay as playback and one not yet started as waiting (the live SDK
 * itself stays refused, see LiveWatchTest); the show screen loads the live's address.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {
    @Rule
    public final Settle settle = new Settle();

    @Before
    public void setUp() {
        StubServer.start();
        SignedIn.as("demo");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    @Config(qualifiers = Finger.PHONE)
    public void finishedLiveWithReplayPlaysBackAndComingLiveWaits() {
        Activity list = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_LIVE_LIST));
        assertTrue(Taps.shows(list, "高效沟通直播课"));
        // the compere's avatar opens his page: 张老师's lecturer page
        OnScreen.tapBeside(list, "高效沟通直播课", R.id.iv_user_avtar);
        assertEquals("u2", MainThread.nextStarted(list).getStringExtra("teacherId"));
        MainThread.run(() -> ((ViewPager) list.findViewById(R.id.vp_content_pager)).setCurrentItem(2));
        assertTrue(Taps.shows(list, "入职答疑回放"));
        assertTrue(Taps.tap(list, "入职答疑回放"));
        Intent bridge = MainThread.nextStarted(list);
        assertEquals(IntentActionContants.INTENT_ACTION_LIVE_SHOW_BRIDGE, bridge.getAction());
        WatchActivity1 playback = watch(bridge);
        assertTrue(MainThread.waitUntil(() -> video(playback) instanceof WatchPlaybackFragment));

        // A live to-do on the home screen hands over the live's train task and action.
        Intent todo = new Intent(IntentActionContants.INTENT_ACTION_LIVE_SHOW_BRIDGE);
        todo.putExtra("trainTaskId", "l2");
        todo.putExtra("actionId", "l2");
        WatchActivity1 waiting = watch(todo);
        assertTrue(MainThread.waitUntil(() -> video(waiting) instanceof WatchWaitingFragment));
        // Its documents tab says why there is nothing to see yet.
        assertTrue(MainThread.waitUntil(() -> {
            Fragment documents = waiting.getSupportFragmentManager().findFragmentById(R.id.contentDoc);
            return documents != null && OnScreen.find(documents.getView(), "直播未开始，文档无法观看") != null;
        }));
        Finger.tap(Seen.withText(waiting.findViewById(R.id.radio_tabs), "文档"));
        assertTrue(Finger.whole(waiting.findViewById(R.id.live_tip_layout_msg)));
        Dialog dialog = MainThread.call(ShadowDialog::getLatestDialog);
        assertTrue(Taps.shows(dialog.getWindow().getDecorView(), "2030-06-01 19:00:00"));
    }

    /** A finger on each tab of the watch screen shows that tab's panel alone, with the panel's views in sight. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void watchTabsEachShowTheirPanelAlone() {
        Activity list = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_LIVE_LIST));
        assertTrue(Taps.shows(list, "高效沟通直播课"));
        MainThread.run(() -> ((ViewPager) list.findViewById(R.id.vp_content_pager)).setCurrentItem(2));
        assertTrue(Taps.shows(list, "入职答疑回放"));
        assertTrue(Taps.tap(list, "入职答疑回放"));
        WatchActivity1 playback = watch(MainThread.nextStarted(list));
        assertTrue(MainThread.waitUntil(() -> playback.getSupportFragmentManager().findFragmentById(R.id.contentDoc) != null));
        View tabs = playback.findViewById(R.id.radio_tabs);

        Finger.tap(Seen.withText(tabs, "文档"));
        assertEquals(R.id.contentDoc, panelInSight(playback));
        assertTrue(Finger.whole(playback.findViewById(R.id.tv_open_full_doc)));
        Finger.tap(Seen.withText(tabs, "详情"));
        assertEquals(R.id.contentDetail, panelInSight(playback));
        // the speaker's row down to his group, 讲师团 (tv_guest_apart)
        assertTrue(Finger.whole(MainThread.call(() -> OnScreen.find(playback.findViewById(R.id.contentDetail), "讲师团"))));
        Finger.tap(Seen.withText(tabs, "讨论"));
        assertEquals(R.id.contentChat, panelInSight(playback));
        Finger.tap(Seen.withText(tabs, "问答"));
        assertEquals(R.id.contentQuestion, panelInSight(playback));
    }

    /** The one panel of the watch screen in sight; 0 when none or more than one is. */
    private static int panelInSight(WatchActivity1 watch) {
        int seen = 0;
        for (int panel : new int[] {R.id.contentDoc, R.id.contentDetail, R.id.contentChat, R.id.contentQuestion}) {
            if (Finger.inSight(watch.findViewById(panel)) != null) {
                seen = seen == 0 ? panel : -1;
            }
        }
        return Math.max(seen, 0);
    }

    @Test
    public void searchFindsLiveByName() {
        Activity search = OnScreen.open(new Intent(IntentActionContants.SEARCH_LIVE_LIST));
        MainThread.run(() -> {
            EditText box = search.findViewById(R.id.et_common_search_main_content);
            box.setText("沟通");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        });
        assertTrue(Taps.shows(search, "高效沟通直播课"));
    }

    /** The search screen made anew (the phone turned) still searches again: a second search replaces the found lives. */
    @Test
    public void searchScreenMadeAnewSearchesAgain() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSearchActivity.class);
        ActivityController<LiveSearchActivity> screen = MainThread.call(() -> Robolectric.buildActivity(LiveSearchActivity.class, intent).setup());
        search(screen.get(), "沟通");
        assertTrue(Taps.shows(screen.get(), "高效沟通直播课"));

        LiveSearchActivity again = MainThread.call(() -> screen.recreate().get());
        search(again, "沟通");
        assertTrue(Taps.shows(again, "高效沟通直播课"));
        Settle.quiet();
        // no live on now is called 复盘
        search(again, "复盘");
        boolean gone = false;
        for (int i = 0; i < 300 && !gone; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            gone = MainThread.call(() -> OnScreen.find(again.getWindow().getDecorView(), "高效沟通直播课") == null);
        }
        assertTrue(gone);
    }

    private static void search(Activity search, String text) {
        MainThread.run(() -> {
            EditText box = search.findViewById(R.id.et_common_search_main_content);
            box.setText(text);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        });
    }

    @Test
    public void showScreenLoadsTheLiveAddress() throws InterruptedException {
        Intent show = new Intent(IntentActionContants.INTENT_ACTION_LIVE_SHOW);
        show.putExtra("trainTaskId", "l1");
        show.putExtra("actionId", "l1");
        Activity screen = OnScreen.open(show);
        // The screen asks for the live a second after it opens.
        String loaded = null;
        for (int i = 0; i < 150 && loaded == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            loaded = MainThread.call(() -> {
                WebView web = findWeb(screen.getWindow().getDecorView());
                return web == null ? null : shadowOf(web).getLastLoadedUrl();
            });
        }
        assertTrue(String.valueOf(loaded), String.valueOf(loaded).endsWith("/files/sample.mp4"));
    }

    /** Opens the bridge, grants its permissions, and opens the watch screen it goes on to. */
    private static WatchActivity1 watch(Intent bridgeIntent) {
        Activity bridge = OnScreen.open(bridgeIntent);
        OnScreen.forResult(bridge, permissions -> { });
        Intent next;
        do {
            next = MainThread.nextStarted(bridge);
        } while (!WatchActivity1.class.getName().equals(next.getComponent().getClassName()));
        return MainThread.start(WatchActivity1.class, next);
    }

    private static Fragment video(WatchActivity1 watch) {
        return watch.getSupportFragmentManager().findFragmentById(R.id.contentVideo);
    }

    private static WebView findWeb(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWeb(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
