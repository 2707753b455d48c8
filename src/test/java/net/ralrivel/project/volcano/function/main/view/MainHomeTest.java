package net.ralrivel.project.volcano.function.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.HomeFunctionMenuEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.project.volcano.function.main.view.dialog.HomeFragmentFirstDialog;
import net.ralrivel.project.volcano.function.rankinglist.view.impl.HomeRankingListActivity;
import net.ralrivel.project.volcano.function.vote.view.impl.VoteTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The main screen: its tabs, the home page's modules, icons and adverts, the layer on top of it,
 * the collection list, the study centre's courses of each user.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static void tap(Activity activity, int id) {
        MainThread.run(() -> activity.findViewById(id).performClick());
    }

    /** The fragment that the main screen shows now. */
    private static Class<?> shownTab(MainActivity main) {
        return MainThread.call(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    return f.getClass();
                }
            }
            return null;
        });
    }

    @Test
    public void homeShowsTheServersModulesAndTheTabsSwitch() {
        Seen.loggedIn();
        MainActivity main = (MainActivity) Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        assertEquals(HomeFragment.class, shownTab(main));
        // to-dos, notices, the first page of modules (courses, projects, knowledge)
        for (String shown : new String[] {"[考试中心学习]新员工入职考试", "[项目报名]新员工入职培训", "五月学习月活动通知", "推荐课程",
                "高效沟通", "培训项目", "管理者训练营", "员工手册（2024版）"}) {
            assertTrue(shown, Seen.waitFor(main, shown));
        }
        // the knowledge module's title (the home page's knowledge button has the same word)
        assertTrue(Seen.waitFor(main.findViewById(R.id.layout_should_know), "知识库"));
        // a 推荐课程 card has no evaluate button (猜你喜欢's cards alone show it)
        View card = Seen.row(module(main, "推荐课程"), "高效沟通");
        assertEquals(View.GONE, MainThread.call(() -> card.findViewById(R.id.iv_course_recommend_evaluate).getVisibility()).intValue());
        assertEquals(2, MainThread.call(() -> ((ViewPager) main.findViewById(R.id.vp_banner)).getAdapter().getCount()).intValue());

        // a swipe up brings the next page of modules: lecturers, new resources, hot discussions
        swipeUp(main);
        for (String shown : new String[] {"新员工如何快速融入团队？", "讲师风采", "张老师", "沟通技巧", "最热资料", "高效沟通音频课"}) {
            assertTrue(shown, Seen.waitFor(main, shown));
        }

        // the layer on top: the tasks to do before today's study
        Intent top = shadowOf(main).getNextStartedActivity();
        assertEquals(MainTopLayerActivity.class.getName(), top.getComponent().getClassName());
        Activity layer = MainThread.start(MainTopLayerActivity.class, top);
        assertTrue(Seen.waitFor(layer, "您有1个任务要完成才能开始今日学习~"));
        assertTrue(Seen.texts(layer).contains("投票"));
        assertFalse(layer.isFinishing());

        // the tabs
        tap(main, R.id.layout_main_tab_study_home);
        assertEquals(HomeStudyFragment.class, shownTab(main));
        tap(main, R.id.layout_main_tab_square);
        assertEquals(SpeakHomeFragment.class, shownTab(main));
        tap(main, R.id.layout_main_tab_find);
        assertEquals(FindHomeFragment.class, shownTab(main));
        tap(main, R.id.layout_main_tab_setting);
        assertEquals(SettingHomeFragment.class, shownTab(main));
        assertTrue(Seen.waitFor(main, "演示学员"));
        // its rows show their words
        String rows = Seen.texts(main);
        assertTrue(rows, rows.contains("设置") && rows.contains("意见反馈"));
        tap(main, R.id.layout_main_tab_home);
        assertEquals(HomeFragment.class, shownTab(main));
    }

    /**
     * Swipes up over the home page with a finger until its end comes in sight and the page asks for
     * its next page of modules (each end in sight asks for one more page, so none is swiped past),
     * once the page has settled: its last page of modules added, their covers in (a cover that came
     * in during the swipes moved the end).
     */
    private static void swipeUp(MainActivity main) {
        View page = main.findViewById(R.id.sv_scroll_container);
        Fragment home = MainThread.call(() -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get());
        assertTrue(Finger.settled(page));
        int asked = MainThread.call(() -> (Integer) ReflectionHelpers.getField(home, "mPageNo"));
        for (int i = 0; i < 40 && asked == MainThread.call(() -> (Integer) ReflectionHelpers.getField(home, "mPageNo")); i++) {
            Finger.swipeUp(page);
        }
    }

    /** The home module with that title. */
    private static View section(MainActivity main, String title) {
        return MainThread.call(() -> {
            ViewGroup modules = main.findViewById(R.id.layout_should_know);
            for (int i = 0; i < modules.getChildCount(); i++) {
                TextView shown = modules.getChildAt(i).findViewById(R.id.tv_should_know_title);
                if (shown != null && title.contentEquals(shown.getText())) {
                    return modules.getChildAt(i);
                }
            }
            return null;
        });
    }

    /** The course list of the home module with that title. */
    private static RecyclerView module(MainActivity main, String title) {
        return MainThread.call(() -> (RecyclerView) section(main, title).findViewById(R.id.rv_should_know));
    }

    /**
     * On a phone the home page scrolls under its search bar: 课程中心 comes in sight and a finger on
     * it opens the course centre; the modules stand one under another, each the screen's width; and
     * each end of the page that comes in sight loads the next page of modules, until 猜你喜欢.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void onAPhoneTheHomeScrollsToItsButtonsAndModulePages() {
        SignedIn.as("demo");
        MainActivity main = (MainActivity) Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        View modules = main.findViewById(R.id.layout_should_know);
        assertTrue(Seen.waitFor(modules, "知识库"));
        assertEquals(MainTopLayerActivity.class.getName(), MainThread.nextStarted(main).getComponent().getClassName());
        View courses = main.findViewById(R.id.layout_course_btn);
        assertTrue(Finger.reveal(courses));
        Finger.tap(courses);
        assertEquals(IntentActionContants.INTENT_ACTION_COURSE_CENTER_CATEGORY, MainThread.nextStarted(main).getAction());
        for (String title : new String[] {"培训项目", "知识库"}) {
            View section = section(main, title);
            assertTrue(title, Finger.reveal(section.findViewById(R.id.tv_should_know_title)));
            assertEquals(title, 360, Finger.inSight(section).width());
        }
        swipeUp(main);
        assertTrue(Seen.waitFor(modules, "讲师风采"));
        swipeUp(main);
        assertTrue(Seen.waitFor(modules, "猜你喜欢"));
    }

    /**
     * On a phone the bar under the tabs shows each tab's word and icon, the chosen one marked in its
     * own colour (words readable on the bar), and a finger on each tab opens its page and moves the mark.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void tabBarShowsFiveWordsAndIconsAndMarksTheTabAFingerChose() {
        SignedIn.as("demo");
        MainActivity main = (MainActivity) Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        int[][] tabs = {{R.id.layout_main_tab_home, R.id.iv_main_tab_home, R.id.tv_main_tab_home},
                {R.id.layout_main_tab_study_home, R.id.iv_main_tab_study, R.id.tv_main_tab_study},
                {R.id.layout_main_tab_square, R.id.iv_main_tab_square, R.id.tv_main_tab_square},
                {R.id.layout_main_tab_find, R.id.iv_main_tab_find, R.id.tv_main_tab_find},
                {R.id.layout_main_tab_setting, R.id.iv_main_tab_setting, R.id.tv_main_tab_setting}};
        String[] words = {"首页", "学习", "说说", "发现", "我的"};
        Class<?>[] pages = {HomeFragment.class, HomeStudyFragment.class, SpeakHomeFragment.class, FindHomeFragment.class, SettingHomeFragment.class};
        for (int chosen : new int[] {0, 1, 2, 3, 4, 0}) {
            if (shownTab(main) != pages[chosen]) {
                Finger.tap(main.findViewById(tabs[chosen][0]));
            }
            int tab = chosen;
            assertTrue(words[tab], MainThread.waitUntil(() -> shownTab(main) == pages[tab]));
            ImageView chosenIcon = main.findViewById(tabs[tab][1]);
            TextView chosenWord = main.findViewById(tabs[tab][2]);
            for (int i = 0; i < tabs.length; i++) {
                View row = main.findViewById(tabs[i][0]);
                ImageView icon = main.findViewById(tabs[i][1]);
                TextView word = main.findViewById(tabs[i][2]);
                assertEquals(words[i], MainThread.call(() -> word.getText().toString()));
                assertTrue(words[i], Finger.whole(icon) && Finger.whole(word));
                assertTrue(words[i], MainThread.call(() -> icon.getDrawable() != null));
                assertTrue(words[i], Seen.contrast(word) >= 4.5);
                boolean marked = i == tab;
                assertTrue(words[i], MainThread.call(() -> row.isSelected() == marked && icon.isSelected() == marked && word.isSelected() == marked));
                assertTrue(words[i], marked || MainThread.call(() -> word.getCurrentTextColor() != chosenWord.getCurrentTextColor()
                        && colour(icon) != colour(chosenIcon)));
            }
        }
    }

    /** The colour that the icon's shape fills it with, in the state it shows. */
    private static int colour(ImageView icon) {
        return ((GradientDrawable) icon.getDrawable().getCurrent()).getColor().getColorForState(icon.getDrawableState(), 0);
    }

    /**
     * 猜你喜欢 (the third page of modules) recommends the store's courses; 点赞 on a card's evaluate
     * panel, opened by its more button, is answered with a toast and closes the loading dialog.
     */
    @Test
    public void guessYouLikeRecommendsTheStoresCoursesAndAPraiseIsAnswered() {
        Seen.loggedIn();
        MainActivity main = (MainActivity) Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        assertTrue(Seen.waitFor(main, "推荐课程"));
        swipeUp(main);
        assertTrue(Seen.waitFor(main, "讲师风采"));
        swipeUp(main);
        assertTrue(Seen.waitFor(main, "猜你喜欢"));
        RecyclerView guess = module(main, "猜你喜欢");
        View card = Seen.row(guess, "高效沟通");
        MainThread.run(() -> card.findViewById(R.id.iv_course_recommend_evaluate).performClick());
        assertTrue(Taps.tap(Seen.row(guess, "高效沟通"), "点赞"));
        assertTrue(MainThread.waitUntil(() -> "推荐精准，赞".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(MainThread.waitUntil(() -> LoadingProgressDialog.mLoadingProgressDialog == null));
    }

    /**
     * A pop task names a vote of the server: voted from the layer, it leaves its voter's list only,
     * and his layer goes on to the login dialog, which shows what the login earned: the first login
     * of a day the day's points (2 on a first day), a later one none.
     */
    @Test
    public void aVotedPopTaskLeavesItsVotersListAndTheLoginDialogShowsWhatTheLoginEarned() {
        String account = RegisterTest.register(RegisterTest.newMobile(), "123456");
        SignedIn.as("teacher");
        Activity layer = layer();
        assertTrue(Seen.waitFor(layer, "学习月活动形式投票"));
        MainThread.run(() -> layer.findViewById(R.id.tv_item_jump).performClick());
        Activity vote = Seen.open(MainThread.nextStarted(layer));
        assertTrue(Seen.waitFor(vote, "线上直播课"));
        VoteTest.voteFirst(vote);
        // voted: teacher's layer has no task left and goes on to the login dialog; demo's task stays
        loginScore();
        SignedIn.as("demo");
        assertTrue(Seen.waitFor(layer(), "学习月活动形式投票"));

        // a new account: its first login today earns the first day's points, its second none
        SignedIn.as(account);
        assertEquals("2", loginScore());
        SignedIn.as(account);
        assertEquals("0", loginScore());
    }

    /** The layer over the main screen, as the main screen opens it. */
    private static Activity layer() {
        return MainThread.start(MainTopLayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTopLayerActivity.class));
    }

    /** The points that the login dialog of a new layer shows (it has no task left to do first); closes it. */
    private static String loginScore() {
        Dialog before = MainThread.call(ShadowDialog::getLatestDialog);
        layer();
        assertTrue(MainThread.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof HomeFragmentFirstDialog));
        Dialog dialog = MainThread.call(ShadowDialog::getLatestDialog);
        String score = MainThread.call(() -> ((TextView) dialog.findViewById(R.id.tv_first_score)).getText().toString());
        MainThread.run(dialog::dismiss);
        return score;
    }

    @Test
    public void iconsOpenLiveRankingAndChallengeAndTheBannerItsAdvert() {
        Seen.loggedIn();
        MainActivity main = (MainActivity) Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        View icons = main.findViewById(R.id.bv_functions_view);
        assertTrue(Seen.waitFor(icons, "PK挑战"));
        // the layer on top comes first
        assertEquals(MainTopLayerActivity.class.getName(), MainThread.nextStarted(main).getComponent().getClassName());
        assertTrue(Taps.tap(icons, "直播"));
        assertEquals(IntentActionContants.INTENT_ACTION_LIVE_LIST, MainThread.nextStarted(main).getAction());
        assertTrue(Taps.tap(icons, "排行榜"));
        assertEquals(HomeRankingListActivity.class.getName(), MainThread.nextStarted(main).getComponent().getClassName());
        assertTrue(Taps.tap(icons, "PK挑战"));
        assertEquals(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME, MainThread.nextStarted(main).getAction());

        ViewPager banner = main.findViewById(R.id.vp_banner);
        assertTrue(MainThread.waitUntil(() -> banner.getChildCount() > 0));
        MainThread.run(() -> banner.getChildAt(0).performClick());
        assertEquals("五月学习月", MainThread.nextStarted(main).getStringExtra("title"));
    }

    @Test
    public void collectionListShowsCollectedCoursesAndRemovesOne() {
        Seen.loggedIn();
        MainActivity main = (MainActivity) Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        tap(main, R.id.layout_main_tab_setting);
        MainThread.waitUntil(() -> main.findViewById(R.id.rl_setting_home_collection) != null);
        shadowOf(main).clearNextStartedActivities();
        tap(main, R.id.rl_setting_home_collection);
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity list = MainThread.start(CollectionListActivity.class, open);
        assertTrue(Seen.waitFor(list, "时间管理"));
        assertTrue(Seen.texts(list).contains("2.0学分"));

        View row = Seen.row((RecyclerView) list.findViewById(R.id.xrv_collection_list), "时间管理");
        MainThread.run(() -> row.findViewById(R.id.iv_collection_course_delete).performClick());
        assertTrue(MainThread.waitUntil(() -> !Seen.texts(list).contains("时间管理")));
        // a later read of the list no longer has it
        Activity again = MainThread.start(CollectionListActivity.class, open);
        assertTrue(MainThread.waitUntil(() -> ((RecyclerView) again.findViewById(R.id.xrv_collection_list)).getAdapter() != null));
        assertFalse(Seen.texts(again).contains("时间管理"));
    }

    @Test
    public void studyCentreListsTheUsersOwnCourses() {
        // a new account joins 时间管理 (lisi's courses are other tests' to change)
        SignedIn.as(RegisterTest.register(RegisterTest.newMobile(), "123456"));
        Activity course = Seen.open(Seen.course("c2", "tt2"));
        View join = course.findViewById(R.id.tv_course_detail_start_study);
        assertTrue(MainThread.waitUntil(join::isShown));
        tap(course, R.id.tv_course_detail_start_study);
        assertTrue(MainThread.waitUntil(() -> join.getVisibility() != View.VISIBLE));
        MainActivity joined = (MainActivity) Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        tap(joined, R.id.layout_main_tab_study_home);
        assertTrue(Seen.waitFor(joined, "时间管理"));
        assertFalse(Seen.texts(joined).contains("高效沟通"));

        SignedIn.as("demo");
        MainActivity demo = (MainActivity) Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        tap(demo, R.id.layout_main_tab_study_home);
        assertTrue(Seen.waitFor(demo, "高效沟通"));
    }

    /**
     * The collection list pulled to refresh: a course's remove button, tapped before the reload
     * comes back, still removes it.
     */
    @Test
    public void aCollectionRemovedWhileTheListReloadsIsRemoved() {
        // a new account joins 时间管理 and collects it (demo's collection is another test's)
        SignedIn.as(RegisterTest.register(RegisterTest.newMobile(), "123456"));
        Activity course = Seen.open(Seen.course("c2", "tt2"));
        View join = course.findViewById(R.id.tv_course_detail_start_study);
        // joined once the course's data have come too: the collection button below acts on them
        assertTrue(MainThread.waitUntil(() -> join.isShown() && ReflectionHelpers.getField(course, "mCourseEnterData") != null));
        tap(course, R.id.tv_course_detail_start_study);
        assertTrue(MainThread.waitUntil(() -> join.getVisibility() != View.VISIBLE));
        TextView state = course.findViewById(R.id.tv_course_detail_collection);
        assertTrue(MainThread.waitUntil(() -> 1 == (Integer) ReflectionHelpers.getField(course, "mIsSignUp")
                && "收藏".contentEquals(state.getText())));
        tap(course, R.id.layout_course_detail_collection);
        assertTrue(MainThread.waitUntil(() -> "已收藏".contentEquals(state.getText())));

        Activity list = MainThread.start(CollectionListActivity.class);
        assertTrue(Seen.waitFor(list, "时间管理"));
        XRecyclerView rows = list.findViewById(R.id.xrv_collection_list);
        View row = Seen.row(rows, "时间管理");
        MainThread.run(() -> {
            rows.refresh();
            row.findViewById(R.id.iv_collection_course_delete).performClick();
        });
        assertTrue(MainThread.waitUntil(() -> !Seen.texts(list).contains("时间管理")));
    }

    /** Rebuilt (e.g. turned) while its icons filled pages of ten, the home page shows its icons in pages again. */
    @Test
    public void rebuiltWithPagesOfIconsTheHomePageShowsThemAgain() {
        Seen.loggedIn();
        ActivityController<MainActivity> screen = MainThread.call(() -> Robolectric.buildActivity(MainActivity.class,
                new Intent(IntentActionContants.INTENT_ACTION_MAIN)).setup());
        assertTrue(Seen.waitFor(screen.get().findViewById(R.id.bv_functions_view), "PK挑战"));
        // a menu of twelve icons, as the server may send it
        List<HomeFunctionMenuEntity> twelve = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            HomeFunctionMenuEntity icon = new HomeFunctionMenuEntity();
            icon.setEname("功能" + i);
            icon.setEtype(1);
            icon.setIconPath(StubServer.start().getBaseUrl() + "/files/sample.png");
            twelve.add(icon);
        }
        MainThread.run(() -> homePage(screen.get()).onLoadFunctionMenusSucc(twelve));
        assertTrue(Seen.waitFor(screen.get().findViewById(R.id.bv_functions_view), "功能1"));

        MainThread.run(screen::recreate);
        MainThread.run(() -> homePage(screen.get()).onLoadFunctionMenusSucc(twelve));
        View icons = screen.get().findViewById(R.id.bv_functions_view);
        assertTrue(Seen.texts(icons), Seen.waitFor(icons, "功能1"));
    }

    private static HomeFragment homePage(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    /** Rebuilt (e.g. turned) while the study tab was shown, the main screen shows its home page alone. */
    @Test
    public void rebuiltOnTheStudyTabTheMainScreenShowsTheHomePageAlone() {
        Seen.loggedIn();
        ActivityController<MainActivity> screen = MainThread.call(() -> Robolectric.buildActivity(MainActivity.class,
                new Intent(IntentActionContants.INTENT_ACTION_MAIN)).setup());
        tap(screen.get(), R.id.layout_main_tab_study_home);
        assertEquals(HomeStudyFragment.class, shownTab(screen.get()));
        MainThread.run(screen::recreate);
        MainActivity main = screen.get();
        List<Class<?>> shown = MainThread.call(() -> {
            List<Class<?>> visible = new ArrayList<>();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    visible.add(f.getClass());
                }
            }
            return visible;
        });
        assertEquals(Collections.singletonList(HomeFragment.class), shown);
    }

    /**
     * On a small phone the end of the home page comes in sight before its first page of modules
     * came in: that end asks for no page, so the next end in sight brings the second page.
     */
    @Test
    @Config(qualifiers = "w320dp-h480dp")
    public void anEndInSightBeforeTheFirstModulesCameSkipsNoPage() {
        SignedIn.as("demo");
        MainActivity main = MainThread.call(() -> {
            MainActivity opened = Robolectric.buildActivity(MainActivity.class, new Intent(IntentActionContants.INTENT_ACTION_MAIN)).setup().get();
            // laid out and swiped to its end in the same turn of the main thread, before any reply is handled
            View window = opened.getWindow().getDecorView();
            DisplayMetrics screen = opened.getResources().getDisplayMetrics();
            window.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, screen.widthPixels, screen.heightPixels);
            Finger.swipeUp(window);
            assertFalse(opened.findViewById(R.id.sv_scroll_container).canScrollVertically(1));
            return opened;
        });
        View modules = main.findViewById(R.id.layout_should_know);
        assertTrue(Seen.waitFor(modules, "知识库"));
        swipeUp(main);
        assertTrue(Seen.texts(modules), Seen.waitFor(modules, "讲师风采"));
    }
}
