package net.ralrivel.project.volcano.function.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The H5 pages. The competition page (opened as the competition list opens it) loads the
 * competition, and its JS bridge answers the page, opens a course the page asks for and goes back
 * to the app; a project's questionnaire loads the survey page of the tenant's questionnaire root
 * for the task and the user and closes when the page says it is done; a project's web lesson
 * loads its address.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void competitionPageBridgeQuestionnaireAndWebLesson() {
        SignedIn.as("demo");
        Intent competition = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        competition.putExtra("competitionId", "cp1");
        Activity page = OnScreen.open(competition);
        WebView web = webView(page);
        assertTrue(MainThread.call(() -> shadowOf(web).getLastLoadedUrl()).endsWith("competitionId=cp1&native=app"));

        BridgeWebView.NativeBridge bridge = (BridgeWebView.NativeBridge) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
        bridge.send("getRuntimeEnvironment", "", "cb_1");
        MainThread.run(() -> shadowOf(web).getWebViewClient().onPageFinished(web, "https://h5.vendor.example/"));
        assertTrue(MainThread.waitUntil(() -> shadowOf(web).getLastLoadedUrl().contains("cb_1")));
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative(") && answer.contains("native") && answer.contains("company"));
        bridge.send("pushCourseDetail", "{\"projectId\":\"p1\",\"trainId\":\"tr1\",\"trainTaskId\":\"tt1\",\"courseId\":\"c1\",\"source\":\"course\"}", "");
        Intent course = MainThread.nextStarted(page);
        assertEquals(IntentActionContants.INTENT_ACTION_COURSE_DETAIL, course.getAction());
        assertEquals("c1", course.getStringExtra("courseId"));
        // a course asked for by its id alone opens as that course
        bridge.send("pushCourseDetail", "{\"courseId\":\"c2\"}", "");
        assertTrue(OnScreen.shows(OnScreen.open(MainThread.nextStarted(page)), "时间管理"));
        bridge.send("popToNavite", "", "");
        assertTrue(MainThread.waitUntil(page::isFinishing));

        Intent survey = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
        survey.putExtra("projectId", "p1");
        survey.putExtra("trainId", "tr1");
        survey.putExtra("trainTaskId", "tt1");
        survey.putExtra("taskId", "q1");
        survey.putExtra("type", ModuleTypeEnum.MODULE_PROJECT.getValue());
        Activity questionnaire = OnScreen.open(survey);
        assertTrue(OnScreen.shows(questionnaire, "调查问卷"));
        WebView surveyWeb = webView(questionnaire);
        String url = MainThread.call(() -> shadowOf(surveyWeb).getLastLoadedUrl());
        assertTrue(url, url.startsWith(StubServer.start().getBaseUrl() + "/questionnaire/"));
        assertTrue(url, url.contains("surveyPage?userId=u1&projectId=p1&trainId=tr1&trainTaskId=tt1&taskId=q1") && url.contains("type=2&t=u1_tk-demo-0001"));
        MainThread.run(() -> shadowOf(surveyWeb).getWebViewClient().shouldOverrideUrlLoading(surveyWeb, "http://127.0.0.1/"));
        assertTrue(questionnaire.isFinishing());

        Intent lesson = new Intent(IntentActionContants.INTENT_ACTION_WEB);
        lesson.putExtra("url", StubServer.start().getBaseUrl() + "/files/sample.html");
        lesson.putExtra("zoomEnabled", true);
        Activity web2 = OnScreen.open(lesson);
        assertEquals(StubServer.start().getBaseUrl() + "/files/sample.html", MainThread.call(() -> shadowOf(webView(web2)).getLastLoadedUrl()));
    }

    /**
     * The competition page's login bridge takes the login that the page the screen loaded sends,
     * and none from a page on another site that the web view went on to.
     */
    @Test
    public void competitionLoginBridgeTakesTheLoadedPagesLoginAlone() {
        SignedIn.as("demo");
        Intent competition = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        competition.putExtra("competitionId", "cp1");
        Activity page = OnScreen.open(competition);
        WebView web = webView(page);
        BridgeWebView.NativeBridge bridge = (BridgeWebView.NativeBridge) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
        String base = StubServer.start().getBaseUrl() + "/";
        bridge.send("sendLoginInfo", login("u3", "tk-li-0003", base), "");
        assertTrue(MainThread.waitUntil(() -> "u3".equals(UserManager.getInstance().getCurrentUserId())));

        MainThread.run(() -> web.loadUrl("https://learning.partner.example/"));
        bridge.send("sendLoginInfo", login("u1", "tk-demo-0001", "https://learning.partner.example/"), "");
        bridge.send("getLoginInfo", login("u1", "tk-demo-0001", "https://learning.partner.example/"), "");
        Settle.quiet();
        assertEquals("u3", MainThread.call(() -> UserManager.getInstance().getCurrentUserId()));
        assertEquals(base, MainThread.call(() -> HttpRootUrlManager.getInstance().getCurrentAppRootHttpUrl()));
        assertEquals(base + "upload/", MainThread.call(() -> HttpRootUrlManager.getInstance().getCurrentUploadHttpUrl()));
    }

    /** What an H5 page sends to log the app in: its user, with the roots of its server. */
    private static String login(String id, String token, String root) {
        return "{\"loginInfo\":{\"id\":\"" + id + "\",\"token\":\"" + token + "\",\"tenantCode\":\"yuanda\","
                + "\"beaconProviderHost\":\"" + root + "\",\"resourceFileHost\":\"" + root + "upload/\"}}";
    }

    /** The system web view inside the screen's (X5) web view. */
    private static WebView webView(Activity activity) {
        return MainThread.call(() -> find(activity.getWindow().getDecorView()));
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
