package net.ralrivel.project.volcano.function.setting.learningreport.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.main.view.MonthReportActivity;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My learning data (opened from the mine tab), its course details and the learning report of the
 * month, from the server stand-in's study data; and the monthly report page.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningDataTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void logIn() {
        MainThread.nextStarted(StartTest.login("demo", "123456"));
    }

    @Test
    public void learningDataLeadsToCourseDetailsAndMonthReport() {
        Activity data = OnScreen.open(new Intent(IntentActionContants.LEARNING_DATA_CONTENT));
        assertTrue(Taps.texts(data).toString(), OnScreen.shows(data, "36.5"));
        assertEquals("8", MainThread.call(() -> ((TextView) data.findViewById(R.id.tv_study_report_total_course)).getText().toString()));

        MainThread.run(() -> data.findViewById(R.id.rl_learning_report_course).performClick());
        Intent courses = MainThread.nextStarted(data);
        assertEquals(IntentActionContants.LEARNING_DATA_LIST_CONTENT, courses.getAction());
        Activity detail = OnScreen.open(courses);
        assertTrue(Taps.texts(detail).toString(), OnScreen.shows(detail, "学习课程数"));
        assertTrue(OnScreen.shows(detail, "公司第3 | 部门第1名"));

        MainThread.run(() -> data.findViewById(R.id.ll_learning_data_look_data).performClick());
        Intent report = MainThread.nextStarted(data);
        assertEquals("202405", report.getStringExtra("yearMonth"));
        Activity month = OnScreen.open(report);
        assertTrue(Taps.texts(month).toString(), OnScreen.shows(month, "2024年05月"));
        assertTrue(OnScreen.shows(month, "演示学员"));
        assertTrue(OnScreen.shows(month, "领导力 沟通 执行力"));
    }

    @Test
    public void monthlyReportOpensTheReportPageOfItsMonth() throws Exception {
        // as the monthly report dialog of the main screen opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonthReportActivity.class);
        intent.putExtra("monthIndex", "202405");
        intent.putExtra("systemMessageIds", "msg9");
        Activity report = OnScreen.open(intent);
        String url = MainThread.call(() -> shadowOf(webView(report.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(url, url.startsWith(StubServer.start().getBaseUrl() + "/monthlyReport/html/dataPage.html?"));
        assertTrue(url, url.contains("monthIndex=202405"));
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("月度报告"));
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
