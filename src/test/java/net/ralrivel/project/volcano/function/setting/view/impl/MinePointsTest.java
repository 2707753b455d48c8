/*
 * Drives the mine tab's points, levels, gifts and daily sign-in under Robolectric against the stub
 * server, which is started once for the class. Tests open screens from intents or taps, then check
 * their texts, the started intents and popup windows; on phone qualifiers, Finger taps views so
 * that their size and position on screen are checked as well.
 * signInAddsPointsShownWithLevelsAndGifts calls points() before signing in, so the +5 can be
 * measured against the earlier total. Sign-in popups are told apart by object identity: a new
 * latest PopupWindow shows that the tap was handled.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Points, levels, gifts and the daily sign-in, from the mine tab; the sign-in pop-up closes on its close.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePointsTest {
    /**
     * JUnit only accepts a rule held in a public, non-static field.
     */
    @Rule
    public final Settle settle = new Settle();

    /**
     * Runs once for the class, so every test and the points() helper share one stub server.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * Calls performClick on the main thread; this skips touch handling, so it passes even where a
     * finger could not reach the view.
     */
    private static void tap(Activity activity, int id) {
        MainThread.run(() -> activity.findViewById(id).performClick());
    }

    /** Taps an entry of the screen and opens the screen it asks for. */
    private static Activity follow(Activity from, int id) {
        // Earlier starts are cleared first, so the intent opened afterwards is the one this tap
        // started and not a leftover one.
        shadowOf(from).clearNextStartedActivities();
        tap(from, id);
        return Seen.open(MainThread.nextStarted(from));
    }

    private static PopupWindow latestPopup() {
        // Returns null until any popup has been shown, which is why the callers compare the result
        // against null or an earlier popup.
        return MainThread.call(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** The days of this month that the sign-in calendar that popped up marks signed. */
    private static List<String> signedDays() {
        // Each cell is built fresh with getView and a null convertView, so every position of the
        // adapter is read, not only the cells laid out on screen.
        return MainThread.call(() -> {
            GridView grid = latestPopup().getContentView().findViewById(R.id.gv_pop_sign_in);
            List<String> days = new ArrayList<>();
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                TextView day = cell.findViewById(R.id.tv_pop_sign_in_content);
                // A day counts as signed only if its text is not gray and its state mark is
                // visible. A sign-in on the 15th with no earlier ones yields ["15"].
                if (day.getCurrentTextColor() != Color.GRAY && cell.findViewById(R.id.iv_pop_sign_in_state).getVisibility() == View.VISIBLE) {
                    days.add(day.getText().toString());
                }
            }
            return days;
        });
    }

    @Test
    public void signInAddsPointsShownWithLevelsAndGifts() {
        Seen.loggedIn();
        // The total is read before signing in, so later checks can expect it plus 5; with 300
        // before, the page must show 累计获取：305.
        int before = points();
        Activity main = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        tap(main, R.id.layout_main_tab_setting);
        assertTrue(MainThread.waitUntil(() -> main.findViewById(R.id.tv_setting_home_sing_in) != null));
        View signIn = main.findViewById(R.id.tv_setting_home_sing_in);
        assertTrue(Seen.waitFor(signIn, "签到"));

        // signing in: the row says so and the month's sign-ins pop up
        tap(main, R.id.rl_setting_home_sing_in);
        assertTrue(Seen.waitFor(signIn, "已签到"));
        assertTrue(MainThread.waitUntil(() -> latestPopup() != null));
        // The total count differs by user in the stub data: 6 for demo here, 1 for lisi in the
        // calendar test below.
        assertTrue(Seen.texts(latestPopup().getContentView()).contains("连续签到+1天      累计签到6天"));
        // Only today is marked, so sign-ins from other days of the month must not appear on this
        // calendar.
        assertEquals(Collections.singletonList(String.valueOf(LocalDate.now().getDayOfMonth())), signedDays());

        // points: the sign-in's 5 are added and listed
        Activity points = follow(main, R.id.rl_setting_home_integral);
        assertTrue(Seen.waitFor(points, "累计获取：" + (before + 5)));
        assertTrue(Seen.texts(points).contains("3级"));
        View records = Seen.withText(points.getWindow().getDecorView(), "积分记录");
        // The records tab is found by its text and clicked in code, not by id.
        MainThread.run(records::performClick);
        assertTrue(Seen.waitFor(points, "+5"));
        String shown = Seen.texts(points);
        assertTrue(shown.contains("签到\n") && shown.contains("每日登录"));

        // signed already: a second tap only shows the sign-ins again, without more points
        PopupWindow first = latestPopup();
        tap(main, R.id.rl_setting_home_sing_in);
        assertTrue(MainThread.waitUntil(() -> latestPopup() != first));
        // Reading the total again through points() proves that the repeated sign-in added nothing
        // beyond the first 5.
        assertEquals(before + 5, points());

        // the levels of points and of credits
        Activity levels = follow(points, R.id.ll_integral_mine_level);
        assertTrue(Seen.waitFor(levels, "学习标兵LV3"));
        assertTrue(Seen.texts(levels).contains("300以上积分"));
        Activity creditLevels = follow(main, R.id.rl_setting_home_person_integral);
        assertTrue(Seen.waitFor(creditLevels, "中级学员 LV2"));
        assertTrue(Seen.texts(creditLevels).contains("10~50学分"));

        // gifts won in draws, and one of them in detail
        Activity gifts = follow(main, R.id.rl_setting_home_gift);
        assertTrue(Seen.waitFor(gifts, "定制笔记本"));
        assertTrue(Seen.texts(gifts).contains("兑换码：LT20240515001"));
        MainThread.run(Seen.withText(gifts.getWindow().getDecorView(), "抽奖")::performClick);
        // The draw list lives in a MineGiftFragment, so it is looked up among the activity's
        // fragments; null is returned when no such fragment exists.
        View draws = MainThread.call(() -> {
            for (Fragment f : ((FragmentActivity) gifts).getSupportFragmentManager().getFragments()) {
                if (f instanceof MineGiftFragment) {
                    return f.getView().findViewById(R.id.rc_fragment_mine_gift);
                }
            }
            return null;
        });
        View gift = Seen.row((RecyclerView) draws, "定制笔记本");
        // The click goes to the row's parent layout, which is the view that starts the gift
        // detail.
        MainThread.run(() -> gift.findViewById(R.id.rl_item_gift_parent).performClick());
        Intent detail = MainThread.nextStarted(gifts);
        assertEquals(IntentActionContants.SETTING_GIFT_CONTENT, detail.getAction());
        Activity prize = Seen.open(detail);
        assertTrue(Seen.waitFor(prize, "LT20240515001"));
        assertTrue(Seen.texts(prize).contains("待领"));
    }

    @Test
    public void signInCalendarListsTheUsersOwnDaysOfThisMonth() {
        SignedIn.as("lisi");
        // signs in (or, signed already, shows the sign-ins)
        Activity main = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        tap(main, R.id.layout_main_tab_setting);
        assertTrue(MainThread.waitUntil(() -> main.findViewById(R.id.tv_setting_home_sing_in) != null));
        // The wait on 签到 makes sure the sign-in state has loaded before the row is tapped.
        assertTrue(Seen.waitFor(main.findViewById(R.id.tv_setting_home_sing_in), "签到"));
        PopupWindow before = latestPopup();
        tap(main, R.id.rl_setting_home_sing_in);
        // Accepts only a popup that differs from the one there before the tap, so an older popup
        // cannot satisfy the wait.
        assertTrue(MainThread.waitUntil(() -> latestPopup() != null && latestPopup() != before));
        assertTrue(Seen.texts(latestPopup().getContentView()).contains("连续签到+1天      累计签到1天"));
        assertEquals(Collections.singletonList(String.valueOf(LocalDate.now().getDayOfMonth())), signedDays());
    }

    /** The sign-in pop-up, which fills the window, shows its close on a phone's screen, and a finger's tap on it closes the pop-up. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void signInPopupClosesOnItsClose() {
        SignedIn.as("lisi");
        Activity main = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        Finger.tap(main.findViewById(R.id.layout_main_tab_setting));
        assertTrue(MainThread.waitUntil(() -> main.findViewById(R.id.tv_setting_home_sing_in) != null));
        assertTrue(Seen.waitFor(main.findViewById(R.id.tv_setting_home_sing_in), "签到"));
        PopupWindow before = latestPopup();
        Finger.tap(main.findViewById(R.id.rl_setting_home_sing_in));
        assertTrue(MainThread.waitUntil(() -> latestPopup() != null && latestPopup() != before));
        PopupWindow popup = latestPopup();
        ImageView close = MainThread.call(() -> popup.getContentView().findViewById(R.id.iv_sign_in_pop_close));
        assertTrue(MainThread.call(() -> close.getDrawable() != null));
        // The close view must be laid out in full on the phone screen before it is tapped.
        assertTrue(Finger.whole(close));
        Finger.tap(close);
        // Passes only once the same popup object reports that it is no longer showing.
        assertTrue(MainThread.waitUntil(() -> !popup.isShowing()));
    }

    /**
     * On a phone, 我的礼品 (from 我的, with a finger) lists a drawn gift with its picture at a fixed
     * size and its name under it, both in sight once the picture is in.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void giftRowShowsItsNameWithItsPicture() {
        SignedIn.as("demo");
        Activity main = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        Finger.tap(main.findViewById(R.id.layout_main_tab_setting));
        assertTrue(MainThread.waitUntil(() -> main.findViewById(R.id.rl_setting_home_gift) != null));
        View entry = main.findViewById(R.id.rl_setting_home_gift);
        assertTrue(Finger.reveal(entry));
        // Cleared just before the tap, so nextStarted returns the gift list and nothing started
        // while the tab was opening.
        shadowOf(main).clearNextStartedActivities();
        Finger.tap(entry);
        Activity gifts = Seen.open(MainThread.nextStarted(main));
        View tabs = gifts.findViewById(R.id.tab_activity_gift_list);
        assertTrue(MainThread.waitUntil(() -> Seen.withText(tabs, "抽奖") != null));
        Finger.tap(Seen.withText(tabs, "抽奖"));
        // Lets frames pass so the tab switch can run its page scroll.
        Finger.frames(tabs);
        View list = MainThread.call(() -> ((FragmentActivity) gifts).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineGiftFragment).findFirst().get().getView());
        ViewPager pager = gifts.findViewById(R.id.vp_activity_gift_list);
        // A pager scrolled by exactly its width shows its second page in full: with a width of
        // 1080, scrollX must be 1080 and not somewhere in between.
        assertTrue(MainThread.waitUntil(() -> OnScreen.find(list, "定制笔记本") != null && pager.getScrollX() == pager.getWidth()));
        View row = MainThread.call(() -> (View) OnScreen.find(list, "定制笔记本").getParent());
        ImageView picture = row.findViewById(R.id.iv_item_gift_pic);
        // The wait also requires no pending layout, so the sizes checked next are the ones after
        // the picture has loaded.
        assertTrue(MainThread.waitUntil(() -> picture.getDrawable() != null && !row.isLayoutRequested()));
        assertTrue(Finger.whole(picture));
        assertTrue(Finger.whole(row.findViewById(R.id.tv_item_gift_name)));
    }

    /** The caller's points as 我的积分 shows them (累计获取). */
    public static int points() {
        Activity points = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_INTEGRAL_VIEW));
        assertTrue(Seen.waitFor(points, "累计获取："));
        // Every non-digit is removed before parsing, so 累计获取：305 gives 305. Any other digit in the
        // same text would be joined into the number, and a text with no digit throws
        // NumberFormatException.
        return MainThread.call(() -> Integer.parseInt(OnScreen.find(points.getWindow().getDecorView(), "累计获取：").getText().toString().replaceAll("\\D", "")));
    }

    /** Whether the row of the level list that shows the level is marked as the user's. */
    private static boolean marked(Activity levels, String level) {
        // Finds the row by its level text; the mine marker inside that row must be visible.
        View row = Seen.row((RecyclerView) levels.findViewById(R.id.rc_mine_level_list), level);
        return MainThread.call(() -> row.findViewById(R.id.rl_item_mine_level_mine).getVisibility() == View.VISIBLE);
    }

    @Test
    public void levelsAreWorkedOutFromEachUsersPointsAndCredits() {
        // Each row holds a user id, the points level, the points level name and the credit level
        // name, so both users are checked against their own totals.
        for (String[] user : new String[][] {{"demo", "3级", "学习标兵LV3", "中级学员 LV2"}, {"lisi", "2级", "学习达人LV2", "初级学员 LV1"}}) {
            SignedIn.as(user[0]);
            assertTrue(Seen.waitFor(Seen.open(new Intent(IntentActionContants.INTENT_ACTION_SETTING_INTEGRAL_VIEW)), user[1]));
            Activity levels = Seen.open(new Intent(IntentActionContants.SETTING_MINE_INTEGRAL_LEVEL));
            assertTrue(Seen.waitFor(levels, user[2]));
            assertTrue(marked(levels, user[2]));
            Activity credits = Seen.open(new Intent(IntentActionContants.SETTING_MINE_LEVEL));
            assertTrue(Seen.waitFor(credits, user[3]));
            assertTrue(marked(credits, user[3]));
        }
    }

    /**
     * On a phone, a gift's page shows how the gift is claimed below its picture, and the exchange
     * page of a mailed product (蓝牙音箱) scrolls to its 兑换, which a finger reaches: it asks for the
     * receiver first.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void giftAndExchangePagesShowTheirLowerViews() {
        SignedIn.as("demo");
        Activity prize = Seen.open(new Intent(IntentActionContants.SETTING_GIFT_CONTENT).putExtra("id", "up1"));
        assertTrue(Seen.waitFor(prize, "联系管理员领取"));
        assertTrue(MainThread.waitUntil(() -> ((ImageView) prize.findViewById(R.id.iv_gift_content_pic)).getDrawable() != null));
        assertTrue(Finger.reveal(prize.findViewById(R.id.tv_gift_content_gift)));

        // The product g4 is opened with etype 1; its page must show 剩余 before the exchange button
        // is tapped.
        Activity product = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL_CONTENT).putExtra("id", "g4").putExtra("etype", 1));
        assertTrue(OnScreen.shows(product, "剩余"));
        Finger.tap(product.findViewById(R.id.btn_mall_content_exchange));
        Activity exchange = Seen.open(MainThread.nextStarted(product));
        assertTrue(MainThread.waitUntil(() -> ((ImageView) exchange.findViewById(R.id.iv_mall_exchange_pic)).getDrawable() != null));
        View button = exchange.findViewById(R.id.btn_exchange_mall_exchange);
        // The exchange button lies low on the page, so it is revealed before a finger taps it.
        assertTrue(Finger.reveal(button));
        Finger.tap(button);
        // With no receiver filled in, the exchange stops at the name check and shows only this
        // toast.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
    }
}
