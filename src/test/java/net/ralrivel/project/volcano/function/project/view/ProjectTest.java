package net.ralrivel.project.volcano.function.project.view;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.Taps;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 11: a training project opened from the study tab shows its tabs (content, trainees,
 * knowledge, summary) and the lists behind them, the trainees' rankings opening the project's ranking; its offline activity (an extra task) shows its
 * introduction, flow with the survey, pictures and the project's catalogue. A memory posted on the
 * wall, a submitted survey and a posted show come back from the server; the homework list opens a
 * trainee's homework. Project p1 of the server stand-in.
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
        Activity ranking = next(project, "勤奋榜");
        assertTrue(OnScreen.shows(ranking, "学霸榜") && OnScreen.shows(ranking, "/3"));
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
        assertTrue(OnScreen.shows(offline, "条风采"));
        MainThread.run(() -> offline.findViewById(R.id.iv_project_detail_show_all).performClick());
        assertTrue(OnScreen.shows(OnScreen.open(MainThread.nextStarted(offline)), "第二阶段 岗位实践"));
    }

    @Test
    public void postedMemoryShowsOnTheWall() throws IOException {
        Activity project = openProject();
        page(project, R.id.vp_project_detail_content_pager, 1);
        final Activity wall = next(project, "查看全部");
        assertTrue(OnScreen.shows(wall, "李四"));
        assertNull(MainThread.call(() -> OnScreen.find(wall.getWindow().getDecorView(), "演示学员")));

        MainThread.run(() -> wall.findViewById(R.id.publish_photo).performClick());
        Dialog choose = MainThread.call(ShadowDialog::getLatestDialog);
        assertTrue(Taps.tap(choose.getWindow().getDecorView(), "相册"));
        final Intent pick = MainThread.nextStarted(wall);
        final Intent picked = picked("memory.png");
        MainThread.run(() -> shadowOf(wall).receiveResult(pick, Activity.RESULT_OK, picked));

        final Intent create = MainThread.nextStarted(wall);
        final Activity memory = OnScreen.open(create);
        MainThread.run(() -> memory.findViewById(R.id.tv_publish).performClick());
        assertTrue(MainThread.waitUntil(memory::isFinishing));
        assertTrue("发布成功".equals(ShadowToast.getTextOfLatestToast()));
        MainThread.run(() -> shadowOf(wall).receiveResult(create, Activity.RESULT_OK, null));
        assertTrue(OnScreen.shows(wall, "演示学员"));
    }

    @Test
    public void homeworkListOpensAHomework() {
        Activity project = openProject();
        page(project, R.id.vp_project_detail_content_pager, 1);
        Activity homeworks = next(project, "全部作业");
        OnScreen.tapRow(homeworks, "90分");
        final Activity homework = OnScreen.open(MainThread.nextStarted(homeworks));
        assertTrue(OnScreen.shows(homework, "李四的作业"));
        assertTrue(MainThread.waitUntil(() -> {
            WebView answer = homework.findViewById(R.id.wv_my_answer);
            return shadowOf(answer).getLastLoadData() != null && shadowOf(answer).getLastLoadData().data.contains("入职两周，最大的收获是");
        }));
    }

    @Test
    public void surveyIsSubmitted() {
        Activity offline = next(openProject(), "破冰拓展活动");
        assertTrue(OnScreen.shows(offline, "公司三楼培训室"));
        page(offline, R.id.psts_offline_project_content_pager, 1);
        final Activity survey = next(offline, "满意度调查");
        assertTrue(OnScreen.shows(survey, "活动组织是否满意"));
        OnScreen.tap(survey, "提交");
        assertTrue(MainThread.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(OnScreen.shows(survey, "已提交"));
    }

    @Test
    public void postedShowIsCounted() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final Activity offline = next(openProject(), "破冰拓展活动");
        assertTrue(OnScreen.shows(offline, "公司三楼培训室"));
        page(offline, R.id.psts_offline_project_content_pager, 2);
        assertTrue(OnScreen.shows(offline, "条风采"));
        String footer = MainThread.call(() -> OnScreen.find(offline.getWindow().getDecorView(), "条风采").getText().toString());
        int shows = Integer.parseInt(footer.replaceAll("\\D", ""));

        MainThread.run(() -> offline.findViewById(R.id.tv_create_show).performClick());
        Dialog choose = MainThread.call(ShadowDialog::getLatestDialog);
        assertTrue(Taps.tap(choose.getWindow().getDecorView(), "相册"));
        final Intent pick = MainThread.nextStarted(offline);
        final Intent picked = picked("show.png");
        MainThread.run(() -> shadowOf(offline).receiveResult(pick, Activity.RESULT_OK, picked));
        final Intent create = MainThread.nextStarted(offline);
        final Activity show = OnScreen.open(create);
        MainThread.run(() -> show.findViewById(R.id.tv_save).performClick());
        assertTrue(MainThread.waitUntil(show::isFinishing));
        MainThread.run(() -> shadowOf(offline).receiveResult(create, Activity.RESULT_OK, null));
        assertTrue(OnScreen.shows(offline, "共有" + (shows + 1) + "条风采"));
    }

    /** What the image picker hands back: one small picture in the cache folder. */
    private static Intent picked(String name) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[256]);
        }
        return new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath())));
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
