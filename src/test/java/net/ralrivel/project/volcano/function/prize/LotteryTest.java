package net.ralrivel.project.volcano.function.prize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.widget.CustomTabLayout;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A project with a lottery pops up the lottery offer when it opens; the offer leads to the
 * lottery page (the H5 page of the tenant's lottery root, for this lottery and user). Before the
 * project's tasks are finished, the project's lottery button shows the prizes and the draw limit
 * instead. A user who drew in the lottery is offered no draw. The find page lists the server's
 * competitions and lotteries.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void lotteryOfferLeadsToTheLotteryPageAndTheButtonShowsThePrizes() {
        SignedIn.as("demo");
        Activity project = OnScreen.open(p3());
        assertTrue(MainThread.waitUntil(() -> latestPopup() instanceof PrizeGoPopupWindow));
        PopupWindow offer = latestPopup();
        MainThread.run(() -> offer.getContentView().findViewById(R.id.layout_lottery).performClick());
        Intent open = MainThread.nextStarted(project);
        assertEquals(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE, open.getAction());
        Activity lottery = OnScreen.open(open);
        assertTrue(OnScreen.shows(lottery, "活动抽奖"));
        String url = MainThread.call(() -> shadowOf(find(lottery.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        assertTrue(url, url.startsWith(StubServer.start().getBaseUrl() + "/lottery/"));
        assertTrue(url, url.contains("lotteryId=lo1") && url.contains("t=u1_tk-demo-0001"));

        MainThread.run(() -> project.findViewById(R.id.iv_lottery).performClick());
        assertTrue(MainThread.waitUntil(() -> latestPopup() instanceof PrizeTipPopupWindow));
        View tip = latestPopup().getContentView();
        assertNotNull(MainThread.call(() -> OnScreen.find(tip, "每人最多可抽奖3次")));
        assertNotNull(MainThread.call(() -> OnScreen.find(tip, "定制笔记本")));
    }

    @Test
    public void aUserWhoDrewIsOfferedNoDraw() throws InterruptedException {
        SignedIn.as("lisi");
        Activity project = OnScreen.open(p3());
        assertTrue(MainThread.waitUntil(() -> project.findViewById(R.id.iv_lottery).getVisibility() == View.VISIBLE));
        // the offer would come with the reply to the lottery read sent with the icon: let the requests run out
        for (int quiet = 0; quiet < 6; quiet = StubServer.idle() ? quiet + 1 : 0) {
            MainThread.run(() -> { });
            Thread.sleep(50);
        }
        assertFalse(MainThread.call(() -> latestPopup() instanceof PrizeGoPopupWindow));
    }

    @Test
    public void findPageListsTheCompetitionsAndLotteries() {
        Activity main = OnScreen.open(MainThread.nextStarted(StartTest.login("demo", "123456")));
        MainThread.run(() -> main.findViewById(R.id.layout_main_tab_find).performClick());
        MainThread.run(() -> ((CustomTabLayout) main.findViewById(R.id.tl_tab_layout)).setCurrentTab(0));
        assertTrue(OnScreen.shows(main, "微课大赛：一分钟讲清我的岗位"));
        assertTrue(OnScreen.shows(main, "学习月抽奖"));
    }

    /** The project with the lottery, as the project list opens it. */
    private static Intent p3() {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
        intent.putExtra("projectId", "p3");
        return intent;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
