package net.ralrivel.project.volcano.function.project.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 11: a training project opened from the study tab shows its tabs (content, trainees,
 * knowledge, summary) and the lists behind them; its offline activity (an extra task) shows its
 * introduction, flow with the survey, pictures and the project's catalogue. Project p1 of the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {
    @Rule
    public final Settle settle = new Settle();


    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void projectShowsItsTabsAndTheirLists() {
        Activity project = openProject();
        assertTrue(OnScreen.shows(project, "第二阶段 岗位实践"));
        assertTrue(OnScreen.shows(project, "同学录(3)"));
        assertTrue(OnScreen.shows(project, "员工手册（2024版）"));
        assertTrue(OnScreen.shows(project, "报名截止：2030-12-31"));

        page(project, R.id.vp_project_detail_content_pager, 1);
        assertTrue(OnScreen.shows(next(project, "全部同学"), "李四"));
        assertTrue(OnScreen.shows(next(project, "全部作业"), "90分"));
        assertTrue(OnScreen.shows(next(project, "查看全部"), "李四"));
        page(project, R.id.vp_project_detail_content_pager, 2);
        MainThread.run(() -> project.findViewById(R.id.ll_project_all).performClick());
        assertTrue(OnScreen.shows(OnScreen.open(MainThread.nextStarted(project)), "员工手册（2024版）"));
    }

    @Test
    public void extraTaskOpensOfflineProject() {
        Activity project = openProject();
        Activity offline = next(project, "破冰拓展活动");
        assertTrue(OnScreen.shows(offline, "公司三楼培训室"));
        page(offline, R.id.psts_offline_project_content_pager, 1);
        assertTrue(OnScreen.shows(next(offline, "满意度调查"), "活动组织是否满意"));
        page(offline, R.id.psts_offline_project_content_pager, 2);
        assertTrue(OnScreen.shows(offline, "共有3条风采"));
        MainThread.run(() -> offline.findViewById(R.id.iv_project_detail_show_all).performClick());
        assertTrue(OnScreen.shows(OnScreen.open(MainThread.nextStarted(offline)), "第二阶段 岗位实践"));
    }

    /** Logs in and opens project p1 from the study tab's project list, as the app does. */
    private static Activity openProject() {
        final Activity main = OnScreen.open(MainThread.nextStarted(StartTest.login("demo", "123456")));
        MainThread.run(() -> main.findViewById(R.id.layout_main_tab_study_home).performClick());
        MainThread.waitUntil(() -> main.findViewById(R.id.vp_content_pager) != null);
        page(main, R.id.vp_content_pager, 1);
        assertTrue(OnScreen.shows(main, "新员工入职培训"));
        shadowOf(main).clearNextStartedActivities();
        OnScreen.tapRow(main, "新员工入职培训");
        return OnScreen.open(MainThread.nextStarted(main));
    }

    private static void page(final Activity activity, final int pager, final int page) {
        MainThread.run(() -> ((ViewPager) activity.findViewById(pager)).setCurrentItem(page, false));
    }

    /** Taps the text and opens the screen that the tap starts. */
    private static Activity next(Activity activity, String text) {
        assertTrue(OnScreen.shows(activity, text));
        OnScreen.tap(activity, text);
        return OnScreen.open(MainThread.nextStarted(activity));
    }
}
