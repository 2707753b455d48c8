package net.ralrivel.project.volcano.function.challenge.view.impl.newimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.challenge.utils.BetIntegralDialog;
import net.ralrivel.project.volcano.function.challenge.view.impl.MineTeamChallengeFragment;
import net.ralrivel.project.volcano.function.challenge.view.impl.PersonChallengeAllFragment;
import net.ralrivel.project.volcano.function.challenge.view.impl.PersonChallengeFinishFragment;
import net.ralrivel.project.volcano.function.pk.view.PKInput;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The challenge (PK) home as the ranking home opens it lists the server's challenges; an
 * onlooker bets points on a side (refused above the usable points) and finds the bet under his own
 * bets, a participant may not bet on the rival; the more of my challenges lists the caller's own;
 * a challenge on a lower-ranked user waits for that user, who accepts it from the invitations of
 * the personal PK tab; a team challenge shows both teams among the ongoing ones, not among the ended;
 * the rules open from the home. The PK input (a PK topic for
 * an interaction) checks its fields and its deadline and hands the topic back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ChallengeTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void onlookerBetsOnASideAndReadsTheRules() {
        SignedIn.as("teacher");
        // a screen opened before the bet, whose list does not know of it
        FragmentActivity before = (FragmentActivity) OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME));
        View staleBets = childView(before, AllBetChallengeFragment.class);
        assertTrue(OnScreen.shows(before, "李四"));
        FragmentActivity home = (FragmentActivity) OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME));
        View bets = childView(home, AllBetChallengeFragment.class);
        assertTrue(OnScreen.shows(home, "李四"));
        assertNotNull(MainThread.call(() -> OnScreen.find((View) inItem(OnScreen.find(bets, "李四"), R.id.tv_challenge_right_name).getParent(), "演示学员")));

        MainThread.run(() -> inItem(OnScreen.find(bets, "李四"), R.id.rl_challenge_right_support_parent).performClick());
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() instanceof BetIntegralDialog));
        Dialog bet = MainThread.call(OnScreen::latestDialog);
        // 880, and the 2 of teacher's first login today
        assertNotNull(MainThread.call(() -> OnScreen.find(bet.getWindow().getDecorView(), "可用积分 882分")));
        MainThread.run(() -> {
            ((EditText) bet.findViewById(R.id.et_challenge_bet_score)).setText("900");
            bet.findViewById(R.id.rl_red_remind_sure).performClick();
        });
        assertEquals("下注积分不能大于可用积分", ShadowToast.getTextOfLatestToast());
        MainThread.run(() -> {
            ((EditText) bet.findViewById(R.id.et_challenge_bet_score)).setText("10");
            bet.findViewById(R.id.rl_red_remind_sure).performClick();
        });
        assertTrue(MainThread.waitUntil(() -> OnScreen.find(bets, "李四") != null
                && "已顶".contentEquals(((TextView) inItem(OnScreen.find(bets, "李四"), R.id.tv_challenge_right_support_text)).getText())));
        View mine = childView((FragmentActivity) OnScreen.open(personal()), MineBetChallengeFragment.class);
        assertTrue(MainThread.waitUntil(() -> OnScreen.find(mine, "已顶") != null));

        // a second bet on the same challenge, from the screen opened before, is refused and takes no points
        MainThread.run(() -> inItem(OnScreen.find(staleBets, "李四"), R.id.rl_challenge_left_support_parent).performClick());
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() instanceof BetIntegralDialog && OnScreen.latestDialog() != bet
                && OnScreen.find(OnScreen.latestDialog().getWindow().getDecorView(), "可用积分 872分") != null));
        Dialog second = MainThread.call(OnScreen::latestDialog);
        MainThread.run(() -> {
            ((EditText) second.findViewById(R.id.et_challenge_bet_score)).setText("10");
            second.findViewById(R.id.rl_red_remind_sure).performClick();
        });
        assertTrue(MainThread.waitUntil(() -> "你已经押注过".equals(ShadowToast.getTextOfLatestToast())));

        MainThread.run(() -> home.findViewById(R.id.tv_challenge_rules).performClick());
        Activity rules = OnScreen.open(MainThread.nextStarted(home));
        assertTrue(OnScreen.shows(rules, "若被挑战对象排名低于你时，挑战需对方同意"));

        // the more of my bets lists the caller's bets, with his side and points; demo bet on none
        Intent more = new Intent(IntentActionContants.INTENT_ACTION_HOME_MINE_BET_CHALLENGE_MORE);
        more.putExtra("type", 2);
        Activity myBets = OnScreen.open(more);
        assertTrue(Seen.waitFor(myBets, "已顶"));
        assertTrue(Seen.texts(myBets).contains("\n10\n"));
        assertEquals(1, (int) MainThread.call(() -> ((RecyclerView) myBets.findViewById(R.id.rc_ended_challenge_list)).getAdapter().getItemCount()));
        noneForDemo(more);
    }

    /** The personal challenges, all ongoing (sort 3) and all ended (sort 4): ended lists only the ended. */
    @Test
    public void endedPersonalChallengesAreOnlyTheEnded() {
        SignedIn.as("teacher");
        View ongoing = hosted(new PersonChallengeAllFragment());
        assertTrue(Seen.texts(ongoing), Seen.waitFor(ongoing, "李四"));
        View ended = hosted(new PersonChallengeFinishFragment());
        assertTrue(MainThread.waitUntil(() -> LoadingProgressDialog.mLoadingProgressDialog == null));
        assertFalse(Seen.texts(ended), Seen.texts(ended).contains("李四"));
    }

    /** My team challenges are those of the caller's team: lisi's (培训部) against 市场部 is not 张老师's (讲师团). */
    @Test
    public void myTeamChallengesAreTheCallersTeams() {
        SignedIn.as("lisi");
        Activity form = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_CREATE_TEAM));
        OnScreen.tapBeside(form, "市场部", R.id.rl_create_team_challenge_parent);
        MainThread.run(() -> form.findViewById(R.id.rl_create_team_challenge_complete).performClick());
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() != null
                && OnScreen.find(OnScreen.latestDialog().getWindow().getDecorView(), "可在挑战菜单下查看进度") != null));
        assertTrue(Seen.waitFor(hosted(new MineTeamChallengeFragment()), "市场部"));

        SignedIn.as("teacher");
        View teachers = hosted(new MineTeamChallengeFragment());
        assertTrue(Seen.waitFor(teachers, "培训部"));
        assertFalse(Seen.texts(teachers), Seen.texts(teachers).contains("市场部"));
    }

    /**
     * On a phone, the home's 已结束 tab shows a challenge that ended (张老师 won over 演示学员) with the
     * winner's crown, a picture with a size, wholly in sight, and none on the loser.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void endedChallengeCrownsItsWinner() {
        SignedIn.as("demo");
        FragmentActivity home = (FragmentActivity) OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME));
        assertTrue(OnScreen.shows(home, "已结束"));
        Finger.tap(MainThread.call(() -> OnScreen.find(home.getWindow().getDecorView(), "已结束")));
        Finger.frames(home.getWindow().getDecorView());
        View ended = childView(home, AllFinishingChallengeFragment.class);
        assertTrue(MainThread.waitUntil(() -> OnScreen.find(ended, "张老师") != null));
        ImageView crown = MainThread.call(() -> (ImageView) inItem(OnScreen.find(ended, "张老师"), R.id.rl_challenge_left_crown));
        assertNotNull(MainThread.call(crown::getDrawable));
        assertTrue(MainThread.waitUntil(() -> Finger.whole(crown)));
        assertNull(Finger.inSight(MainThread.call(() -> inItem(OnScreen.find(ended, "张老师"), R.id.rl_challenge_right_crown))));
    }

    /**
     * On a phone, no list of the personal PK shows an empty section with its bare 更多: lisi's 我的挑战
     * lists her challenge on 演示学员 and no 暂无数据; demo, who challenged and bet on no one, sees
     * 暂无数据 on 我的挑战 and, a tap on, on 我的押注.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void myChallengesAndBetsShowNoBareMore() {
        SignedIn.as("lisi");
        View mine = childView((FragmentActivity) OnScreen.open(personal()), MineChallengeFragment.class);
        assertTrue(Seen.waitFor(mine, "演示学员") && Finger.settled(mine));
        assertNull(Seen.texts(mine), MainThread.call(() -> OnScreen.find(mine, "暂无数据")));
        assertNull(Seen.texts(mine), MainThread.call(() -> OnScreen.find(mine, "更多")));

        SignedIn.as("demo");
        FragmentActivity home = (FragmentActivity) OnScreen.open(personal());
        emptyNoteInSight(childView(home, MineChallengeFragment.class));
        Finger.tap(MainThread.call(() -> OnScreen.find(home.getWindow().getDecorView(), "我的押注")));
        Finger.frames(home.getWindow().getDecorView());
        emptyNoteInSight(childView(home, MineBetChallengeFragment.class));
    }

    /** Once the page has settled, its 暂无数据 is in sight and no 更多 shows on it. */
    private static void emptyNoteInSight(View page) {
        assertTrue(Finger.settled(page));
        View note = MainThread.call(() -> OnScreen.find(page, "暂无数据"));
        assertTrue(Seen.texts(page), note != null && Finger.inSight(note) != null);
        assertNull(Seen.texts(page), MainThread.call(() -> OnScreen.find(page, "更多")));
    }

    /** Opens the list as demo, who bet on and challenged no one: it lists nothing. */
    private static void noneForDemo(Intent more) {
        SignedIn.as("demo");
        Activity none = OnScreen.open(more);
        assertTrue(MainThread.waitUntil(() -> LoadingProgressDialog.mLoadingProgressDialog == null));
        assertEquals(0, (int) MainThread.call(() -> ((RecyclerView) none.findViewById(R.id.rc_ended_challenge_list)).getAdapter().getItemCount()));
    }

    /** The view of a fragment that no screen of the app hosts, shown over the challenge home. */
    private static View hosted(Fragment fragment) {
        FragmentActivity host = (FragmentActivity) OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME));
        MainThread.run(() -> host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow());
        return MainThread.call(fragment::getView);
    }

    @Test
    public void participantMayNotBetOnTheRival() {
        SignedIn.as("demo");
        FragmentActivity home = (FragmentActivity) OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME));
        View bets = childView(home, AllBetChallengeFragment.class);
        assertTrue(OnScreen.shows(home, "李四"));
        MainThread.run(() -> inItem(OnScreen.find(bets, "李四"), R.id.rl_challenge_left_support_parent).performClick());
        Dialog refused = MainThread.call(ShadowDialog::getLatestDialog);
        assertNotNull(MainThread.call(() -> OnScreen.find(refused.getWindow().getDecorView(), "禁止“下注”")));
    }

    @Test
    public void moreOfMyChallengesListsTheCallersOwn() {
        Intent more = new Intent(IntentActionContants.INTENT_ACTION_HOME_MINE_BET_CHALLENGE_MORE);
        more.putExtra("type", 1);
        SignedIn.as("lisi");
        assertTrue(OnScreen.shows(OnScreen.open(more), "演示学员"));
        noneForDemo(more);
    }

    @Test
    public void teamChallengeShowsBothTeamsAmongTheOngoingNotTheEnded() {
        SignedIn.as("lisi");
        Activity form = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_CREATE_TEAM));
        OnScreen.tapBeside(form, "讲师团", R.id.rl_create_team_challenge_parent);
        MainThread.run(() -> form.findViewById(R.id.rl_create_team_challenge_complete).performClick());
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() != null
                && OnScreen.find(OnScreen.latestDialog().getWindow().getDecorView(), "可在挑战菜单下查看进度") != null));

        assertTrue(OnScreen.shows(OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_TEAM_ONGOING)), "还剩30天"));
        Activity ended = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_TEAM_ENDED));
        assertTrue(MainThread.waitUntil(() -> LoadingProgressDialog.mLoadingProgressDialog == null));
        assertEquals(0, (int) MainThread.call(() -> ((RecyclerView) ended.findViewById(R.id.rc_team_challenge_finish)).getAdapter().getItemCount()));
    }

    @Test
    public void challengeOnLowerRankedUserWaitsUntilTheRivalAccepts() {
        SignedIn.as("teacher");
        FragmentActivity home = (FragmentActivity) OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME));
        View create = childView(home, AllBetChallengeFragment.class).getRootView().findViewById(R.id.iv_create_challenge);
        MainThread.run(create::performClick);
        Activity form = OnScreen.open(MainThread.nextStarted(home));
        assertTrue(OnScreen.shows(form, "演示学员"));
        MainThread.run(() -> {
            inItem(OnScreen.find(form.getWindow().getDecorView(), "演示学员"), R.id.rl_create_person_challenge_parent).performClick();
            ((EditText) form.findViewById(R.id.et_create_challenge_bet_integral)).setText("30");
            form.findViewById(R.id.rl_create_person_challenge_complete).performClick();
        });
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() != null
                && OnScreen.find(OnScreen.latestDialog().getWindow().getDecorView(), "等待对方同意") != null));

        SignedIn.as("demo");
        FragmentActivity rival = (FragmentActivity) OnScreen.open(personal());
        String invitation = "向你发起7日“积分挑战”，并押30积分。";
        assertTrue(OnScreen.shows(rival, invitation));
        View row = MainThread.call(() -> (View) inItem(OnScreen.find(rival.getWindow().getDecorView(), invitation), R.id.ll_invitation_accept).getParent());
        assertNotNull(MainThread.call(() -> OnScreen.find(row, "拒绝")));
        MainThread.run(() -> OnScreen.find(row, "接受").performClick());
        assertTrue(MainThread.waitUntil(() -> "已接受".contentEquals(((TextView) inItem(OnScreen.find(rival.getWindow().getDecorView(), invitation), R.id.ll_invitation_state)).getText())));
    }

    /** A bet with more digits than the checks can read is refused with the bet limit, not a crash. */
    @Test
    public void challengeBetOfTooManyDigitsIsRefused() {
        SignedIn.as("teacher");
        Activity form = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_CREATE_PERSON));
        assertTrue(OnScreen.shows(form, "演示学员"));
        MainThread.run(() -> {
            inItem(OnScreen.find(form.getWindow().getDecorView(), "演示学员"), R.id.rl_create_person_challenge_parent).performClick();
            ((EditText) form.findViewById(R.id.et_create_challenge_bet_integral)).setText("99999999999");
            form.findViewById(R.id.rl_create_person_challenge_complete).performClick();
        });
        assertEquals("系统最大允许下注值为999积分", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pkInputChecksItsFieldsAndDeadlineAndHandsBackTheTopic() {
        SignedIn.as("demo");
        Activity publish = MainThread.start(Activity.class);
        List<PKInput.PKInputEntity> topics = new ArrayList<>();
        MainThread.run(() -> PKInput.start(publish, (input, topic) -> {
            topics.add(topic);
            input.finish();
        }));
        Activity input = OnScreen.open(MainThread.nextStarted(publish));
        MainThread.run(() -> input.findViewById(R.id.confirm).performClick());
        assertEquals("请输入观点主题", ShadowToast.getTextOfLatestToast());
        MainThread.run(() -> {
            ((EditText) input.findViewById(R.id.et_pk_title_edit)).setText("远程办公利大于弊？");
            ((EditText) input.findViewById(R.id.et_red_view_point)).setText("利大于弊");
            ((EditText) input.findViewById(R.id.et_blue_view_point)).setText("弊大于利");
            input.findViewById(R.id.confirm).performClick();
        });
        assertEquals("请选择合法日期", ShadowToast.getTextOfLatestToast());

        MainThread.run(() -> input.findViewById(R.id.btn_dead_line_selector).performClick());
        Dialog picker = MainThread.call(ShadowDialog::getLatestDialog);
        pickDate(picker, 100);
        assertEquals("截止日期不能超过90天", ShadowToast.getTextOfLatestToast());
        Calendar deadline = pickDate(picker, 7);
        String label = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(deadline.getTime());
        assertTrue(OnScreen.shows(input, label));

        MainThread.run(() -> input.findViewById(R.id.confirm).performClick());
        assertEquals(1, topics.size());
        assertEquals("远程办公利大于弊？", topics.get(0).getTitle());
        assertEquals("弊大于利", topics.get(0).getConsTitle());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(deadline.getTime()), topics.get(0).getEndTime());
        assertTrue(input.isFinishing());
    }

    /** Sets the deadline dialog's date to the given number of days from today and confirms it. */
    private static Calendar pickDate(Dialog picker, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        MainThread.run(() -> {
            DatePicker date = find(picker.getWindow().getDecorView(), DatePicker.class);
            date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            OnScreen.find(picker.getWindow().getDecorView(), "确定").performClick();
        });
        return day;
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

    /** The challenge home opened on its personal tab (我的挑战, 我的押注, 挑战邀约). */
    private static Intent personal() {
        Intent personal = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME);
        personal.putExtra("type", 2);
        return personal;
    }

    /** The view of the home's child fragment of the type (the home's tabs hold their pages as child fragments). */
    private static View childView(FragmentActivity home, Class<? extends Fragment> type) {
        assertTrue(MainThread.waitUntil(() -> find(home, type) != null));
        return MainThread.call(() -> find(home, type).getView());
    }

    private static Fragment find(FragmentActivity home, Class<? extends Fragment> type) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page) && page.getView() != null) {
                    return page;
                }
            }
        }
        return null;
    }

    /** The view with the id in the same list item as a view. */
    private static View inItem(View view, int id) {
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }
}
