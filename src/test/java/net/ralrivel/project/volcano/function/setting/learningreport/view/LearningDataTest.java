/*
 * Drives the learning data, course detail and monthly report screens under Robolectric against the
 * stub server, which is started once for the class. Before each test the user is logged in as
 * demo; a test that needs another user switches with SignedIn.as before opening screens. Each test
 * opens a screen from an intent, taps a view on the main thread, then checks the shown texts, the
 * intent the tap started, or the page loaded into a WebView. The page helper finds that WebView
 * with webView, checks its URL, and fetches the same URL over HTTP so the body can be checked.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.StudyReportEnum;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.main.view.MainTopLayerActivity;
import net.ralrivel.project.volcano.function.main.view.MonthReportActivity;
import net.ralrivel.project.volcano.function.main.view.MonthlyReportDialog;
import net.ralrivel.project.volcano.function.main.view.dialog.HomeFragmentFirstDialog;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * My learning data (opened from the mine tab), its course details and the learning report of the
 * month asked, from each user's study in the server stand-in; and the monthly report page.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningDataTest {
    /**
     * JUnit only accepts a rule held in a public, non-static field, so this field keeps that form.
     */
    @Rule
    public final Settle settle = new Settle();

    /**
     * Runs once before any test in the class, so every test talks to the same running stub server.
     */
    @BeforeClass
    public static void startServer() {
        // page() calls StubServer.start() again, but only to read the base URL that loaded pages
        // must begin with.
        StubServer.start();
    }

    @Before
    public void logIn() {
        // The started intent returned here is dropped; only the side effect of the login matters,
        // which leaves demo as the user for each test.
        MainThread.nextStarted(StartTest.login("demo", "123456"));
    }

    @Test
    public void learningDataAnswersThisMonthAndLeadsToCourseDetailsAndMonthReport() {
        // The screen is opened from its intent action alone, with no month extra.
        Activity data = OnScreen.open(new Intent(IntentActionContants.LEARNING_DATA_CONTENT));
        assertTrue(Taps.texts(data).toString(), OnScreen.shows(data, "历史数据"));
        MainThread.run(() -> data.findViewById(R.id.ll_learning_data_look_data).performClick());
        // The month the entry asks for is the current one in yyyyMM form, read from the clock at
        // assert time; in May 2024 it is "202405".
        Intent report = MainThread.nextStarted(data);
        assertEquals(YearMonth.now().format(DateTimeFormatter.ofPattern("yyyyMM")), report.getStringExtra("yearMonth"));
        assertTrue(OnScreen.shows(OnScreen.open(report), "演示学员"));

        // The same data screen is reused: its course row must start the course list action, a
        // different intent from the month report above.
        MainThread.run(() -> data.findViewById(R.id.rl_learning_report_course).performClick());
        Intent courses = MainThread.nextStarted(data);
        assertEquals(IntentActionContants.LEARNING_DATA_LIST_CONTENT, courses.getAction());
        Activity detail = OnScreen.open(courses);
        assertTrue(Taps.texts(detail).toString(), OnScreen.shows(detail, "学习课程数"));
    }

    @Test
    public void reportAndDetailsOfAMonthAreTheUsersOwn() {
        // Each row holds a user id, a text only that user's May 2024 report shows, and that user's
        // ranking on the course details. A screen that showed demo's data to lisi would therefore
        // fail on lisi's row.
        for (String[] user : new String[][] {{"demo", "领导力 沟通 执行力", "公司第1 | 部门第1名"}, {"lisi", "倾听 反馈", "公司第2 | 部门第2名"}}) {
            SignedIn.as(user[0]);
            // The month is fixed to 202405 rather than the current one, so the stub data for that
            // month applies whenever the test runs.
            Activity month = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_LEARNING_REPORT).putExtra("yearMonth", "202405"));
            assertTrue(Taps.texts(month).toString(), OnScreen.shows(month, user[1]));
            // The extra "202405" must come back formatted as 2024年05月 on the screen.
            assertTrue(OnScreen.shows(month, "2024年05月"));
            // eType 1 together with the month selects the course details of that month.
            Intent courses = new Intent(IntentActionContants.LEARNING_DATA_LIST_CONTENT).putExtra("eType", 1).putExtra("yearMonth", "202405");
            Activity detail = OnScreen.open(courses);
            assertTrue(Taps.texts(detail).toString(), OnScreen.shows(detail, user[2]));
        }
    }

    /** demo passes every other user in online time in May 2024: its report bar is full, not at 1. */
    @Test
    public void reportBarOfAHundredPercentIsFull() {
        // This test runs as demo, the user set in logIn, for May 2024.
        Activity month = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_LEARNING_REPORT).putExtra("yearMonth", "202405"));
        assertTrue(OnScreen.shows(month, "在线时长"));
        assertTrue(Taps.texts(month).toString(), OnScreen.shows(month, "100%"));
        // The label's parent is taken as the row, so the bar searched next belongs to this row and
        // not to another row with the same id.
        View row = MainThread.call(() -> (View) OnScreen.find(month.getWindow().getDecorView(), "在线时长").getParent());
        // The delta is 0, so a bar at 99.9 or at 1 fails; only a progress of exactly 100 passes.
        assertEquals(100f, MainThread.call(() -> ((RoundCornerProgressBar) row.findViewById(R.id.progress_bar_learning_report_list)).getProgress()), 0f);
    }

    /** The page that a monthly report screen loads, as the server answers it. */
    private static String page(Activity report) throws Exception {
        // The WebView is searched from the decor view, and its URL is read from the Robolectric
        // shadow, which records the last URL loaded.
        String url = MainThread.call(() -> shadowOf(webView(report.getWindow().getDecorView())).getLastLoadedUrl());
        // The page must come from the stub server's monthly report path and carry the month as
        // monthIndex.
        assertTrue(url, url.startsWith(StubServer.start().getBaseUrl() + "/monthlyReport/html/dataPage.html?"));
        assertTrue(url, url.contains("monthIndex=202405"));
        // The URL is fetched a second time over plain HTTP, so the test sees the body the server
        // answers rather than what the WebView renders.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        // The body is decoded as UTF-8 so the Chinese texts in it can be matched.
        return new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void monthlyReportPageShowsTheUsersMonth() throws Exception {
        // as a monthly report message opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonthReportActivity.class);
        // These extras are the ones a monthly report message supplies: the month and the message
        // id.
        intent.putExtra("monthIndex", "202405");
        intent.putExtra("systemMessageIds", "msg9");
        String demo = page(OnScreen.open(intent));
        assertTrue(demo, demo.contains("演示学员 2024年5月") && demo.contains("领导力 沟通 执行力"));

        // lisi has a report of May: the layer over the main screen offers it, after the login dialog
        SignedIn.as("lisi");
        // The main top layer is started directly, with lisi now signed in.
        Activity layer = MainThread.start(MainTopLayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTopLayerActivity.class));
        // The dialogs are checked in this order: the first home dialog has to be dismissed before
        // the monthly report dialog becomes the latest one.
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() instanceof HomeFragmentFirstDialog));
        MainThread.run(() -> OnScreen.latestDialog().dismiss());
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() instanceof MonthlyReportDialog));
        Dialog dialog = MainThread.call(OnScreen::latestDialog);
        assertTrue(Seen.texts(dialog.getWindow().getDecorView()).contains("5月-平台学习报告"));
        MainThread.run(() -> dialog.findViewById(R.id.open_report).performClick());
        Intent open = MainThread.nextStarted(layer);
        // The report button passes lisi's own message id, msg3, not the msg9 that was put in by
        // hand for demo.
        assertEquals("msg3", open.getStringExtra("systemMessageIds"));
        // The opened report must load lisi's page for the same month, May 2024.
        String lisi = page(OnScreen.open(open));
        assertTrue(lisi, lisi.contains("李四 2024年5月") && lisi.contains("倾听 反馈"));
    }

    /**
     * Searches depth-first, checking a view before its children, and returns the first WebView
     * found, or null if the tree holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are walked in index order, so of two WebViews the one under the earlier
            // child wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * On a phone, 我的 scrolls to its lower entries, whose 学习报告 opens the learning data; that page
     * scrolls to its rows, 考试学习数据 opening its history, and its 学习报告 opens the month report,
     * which scrolls to its last index.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void mineLearningDataAndMonthReportScrollToTheirLowerRows() {
        Activity main = Seen.open(new Intent(IntentActionContants.INTENT_ACTION_MAIN));
        Finger.tap(main.findViewById(R.id.layout_main_tab_setting));
        assertTrue(MainThread.waitUntil(() -> main.findViewById(R.id.ll_setting_home_mine_report) != null));
        // Earlier starts are cleared, so nextStarted returns the intent started by the tap on the
        // report entry.
        shadowOf(main).clearNextStartedActivities();
        View report = main.findViewById(R.id.ll_setting_home_mine_report);
        assertTrue(Finger.reveal(report));
        Finger.tap(report);
        Activity data = Seen.open(MainThread.nextStarted(main));

        View exam = data.findViewById(R.id.rl_exam_father);
        assertTrue(Finger.reveal(exam));
        Finger.tap(exam);
        Intent history = MainThread.nextStarted(data);
        assertEquals(IntentActionContants.LEARNING_DATA_LIST_CONTENT, history.getAction());
        // getIntExtra falls back to 0 when the extra is missing, so a history intent without eType
        // fails this check.
        assertEquals(StudyReportEnum.Exam.getValue(), history.getIntExtra("eType", 0));

        View look = data.findViewById(R.id.ll_learning_data_look_data);
        assertTrue(Finger.whole(look));
        Finger.tap(look);
        Activity month = Seen.open(MainThread.nextStarted(data));
        // The month report loads its rows asynchronously, so the test waits for this label before
        // looking for it in the view tree.
        assertTrue(Seen.waitFor(month, "互动指数"));
        assertTrue(Finger.reveal(Seen.withText(month.getWindow().getDecorView(), "互动指数")));
    }
}
