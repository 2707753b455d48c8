package net.ralrivel.project.volcano.function.project.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.HomeworkEntity;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.corelib.widget.filepicker.XFilePickerActivity;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderViewPager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.homework.view.impl.HomeworkTest;
import net.ralrivel.project.volcano.function.knowledgebase.view.ResouceAddMenu;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.project.volcano.function.main.view.QrScanTest;
import net.ralrivel.project.volcano.function.project.offline.view.OfflineProjectActivity;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import com.luck.picture.lib.PictureSelectorActivity;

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
 * A training project opened from the study tab shows its tabs (content, trainees,
 * knowledge, summary) and the lists behind them, the trainees' rankings opening the project's ranking; its offline activity (an extra task) shows its
 * introduction, flow with the survey, pictures and the project's catalogue. A memory posted on the
 * wall, a submitted survey and a posted show come back from the server, and a deleted photo stays
 * deleted; the homework list opens a trainee's homework. Its lists and wall are its trainees' (a
 * non-trainee's work not listed, no 发布 for him), its summary counts them, its knowledge tab lists its
 * own files apart from the trainees' shares. A project's homeworks and notices are its
 * own, a notice read is read for its reader only, sign-up is open until the project's sign-up end,
 * and an offline activity's flow shows the caller's own sign-in and survey, the activity then done for
 * him alone. Its classmates are the
 * users signed up to it, its roll tells who finished its stages, its creator is its own, and a course
 * of its catalogue opens as that course, while its sign-up does not sign one up to a course outside
 * its catalogue. Projects p1 and p2 of the server stand-in.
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
        int classmates = classmates(project);
        assertTrue(classmates >= 1);
        assertTrue(OnScreen.shows(project, "员工手册（2024版）"));
        assertTrue(OnScreen.shows(project, "报名截止：2030-12-31"));

        page(project, R.id.vp_project_detail_content_pager, 1);
        Activity ranking = next(project, "勤奋榜");
        assertTrue(OnScreen.shows(ranking, "学霸榜") && OnScreen.shows(ranking, "/3"));
        // demo signed up to p1: he is among its classmates (scrolled to: the list ranks them by tasks done, so trainees of other tests may come first)
        assertTrue(OnScreen.scrollTo(next(project, "全部同学"), "演示学员"));
        // 全部作业 lists the trainees' works only: not lisi's 90分, she is no trainee of p1
        Activity homeworks = next(project, "全部作业");
        assertTrue(MainThread.waitUntil(() -> ReflectionHelpers.getField(homeworks, "mHomeworkEntity") != null));
        assertFalse(Seen.texts(homeworks).contains("90分"));
        // p1's one homework shows up to four works and announces the rest: as many as 全部作业 lists beyond four (trainees of other tests may have handed theirs in)
        int left = Math.max(0, MainThread.call(() -> ((HomeworkEntity) ReflectionHelpers.getField(homeworks, "mHomeworkEntity")).getTotalCount()) - 4);
        assertEquals(left == 0 ? null : "还有" + left + "条作业展示", MainThread.call(() -> {
            TextView more = OnScreen.find(project.getWindow().getDecorView(), "条作业展示");
            return more == null ? null : more.getText().toString();
        }));
        assertTrue(OnScreen.shows(next(project, "查看全部"), "演示学员"));
        page(project, R.id.vp_project_detail_content_pager, 2);
        // each list its own kind: the project's files (员工手册), the trainees' shares (demo's 产品介绍图)
        View files = project.findViewById(R.id.rv_project_detail_knowledge_project);
        View shares = project.findViewById(R.id.rv_project_detail_knowledge_share);
        assertTrue(Seen.waitFor(files, "员工手册（2024版）") && Seen.waitFor(shares, "产品介绍图"));
        assertFalse(Seen.texts(files).contains("产品介绍图") || Seen.texts(shares).contains("员工手册（2024版）"));
        MainThread.run(() -> project.findViewById(R.id.ll_project_all).performClick());
        assertTrue(OnScreen.shows(OnScreen.open(MainThread.nextStarted(project)), "员工手册（2024版）"));
        // 简介: as many in study as it has trainees
        page(project, R.id.vp_project_detail_content_pager, 3);
        assertTrue(MainThread.waitUntil(() -> project.findViewById(R.id.tv_project_detail_user_study_online) != null
                && (classmates + "人在学").contentEquals(((TextView) project.findViewById(R.id.tv_project_detail_user_study_online)).getText())));
    }

    /** On a phone the trainees tab stacks its sections full width (a ranking's three heads side by side): a finger's swipes bring each in sight, and its tap on 全部作业 opens the homework list. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void traineesTabStacksItsSectionsWithinReach() {
        Activity project = openProject();
        assertTrue(OnScreen.shows(project, "第二阶段 岗位实践"));
        page(project, R.id.vp_project_detail_content_pager, 1);
        View window = project.getWindow().getDecorView();
        assertTrue(MainThread.waitUntil(() -> OnScreen.find(window, "勤奋榜") != null && Finger.inSight(OnScreen.find(window, "勤奋榜")) != null));
        // a ranking shows its three heads side by side
        View third = MainThread.call(() -> ((ViewGroup) project.findViewById(R.id.ll_ranking_user_list_container)).getChildAt(2));
        assertTrue(Finger.reveal(third));
        for (String title : new String[] {"勤奋榜", "贡献榜", "学霸榜", "同学录(", "作业展示", "全部作业"}) {
            assertTrue(title, Finger.reveal(MainThread.call(() -> OnScreen.find(window, title))));
        }
        // tapped while in sight: the works that other tests hand in can put 纪念墙 a swipe below it
        Finger.tap(MainThread.call(() -> OnScreen.find(window, "全部作业")));
        assertEquals(ProjectHomeworkListActivity.class.getName(), MainThread.nextStarted(project).getComponent().getClassName());
        assertTrue(Finger.reveal(MainThread.call(() -> OnScreen.find(window, "纪念墙"))));
    }

    @Test
    public void extraTaskOpensOfflineProject() {
        Activity project = openProject();
        Activity offline = next(project, "破冰拓展活动");
        assertTrue(OnScreen.shows(offline, "公司三楼培训室"));
        page(offline, R.id.psts_offline_project_content_pager, 1);
        assertTrue(OnScreen.scrollTo(offline, "满意度调查"));
        assertTrue(OnScreen.shows(next(offline, "满意度调查"), "活动组织是否满意"));
        page(offline, R.id.psts_offline_project_content_pager, 2);
        assertTrue(OnScreen.scrollTo(offline, "条风采"));
        MainThread.run(() -> offline.findViewById(R.id.iv_project_detail_show_all).performClick());
        assertTrue(OnScreen.shows(OnScreen.open(MainThread.nextStarted(offline)), "第二阶段 岗位实践"));
    }

    /** Made anew (turned, say), the offline activity takes a tap on its publish button without a crash. */
    @Test
    public void offlineProjectMadeAnewTakesAPublishTap() {
        Activity project = openProject();
        assertTrue(OnScreen.shows(project, "破冰拓展活动"));
        OnScreen.tap(project, "破冰拓展活动");
        Intent intent = MainThread.nextStarted(project);
        ActivityController<OfflineProjectActivity> screen = MainThread.call(() ->
                Robolectric.buildActivity(OfflineProjectActivity.class, intent).setup());
        assertTrue(OnScreen.shows(screen.get(), "公司三楼培训室"));
        MainThread.run(screen::recreate);
        Activity offline = screen.get();
        assertTrue(OnScreen.shows(offline, "公司三楼培训室"));
        MainThread.run(() -> {
            ((EditText) offline.findViewById(R.id.rv_discuss_main_input_edit)).setText("很有收获");
            offline.findViewById(R.id.iv_discuss_publish_button).performClick();
        });
        assertFalse(MainThread.call(offline::isFinishing));
    }

    /** A new trainee's memory shows on the wall (with demo's) until its photo is deleted. */
    @Test
    public void postedMemoryShowsOnTheWallUntilItsPhotoIsDeleted() throws IOException {
        Activity project = signedUp(RegisterTest.register(RegisterTest.newMobile(), "123456"), "新员工入职培训");
        page(project, R.id.vp_project_detail_content_pager, 1);
        final Activity wall = next(project, "查看全部");
        assertTrue(OnScreen.shows(wall, "演示学员"));
        assertNull(MainThread.call(() -> OnScreen.find(wall.getWindow().getDecorView(), "新学员")));

        OnScreen.tap(wall, "拍照");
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
        assertTrue(OnScreen.shows(wall, "新学员"));

        // its only photo deleted (更多 > 删除 on the preview), the memory is gone from the wall
        OnScreen.tapRow(wall, "新学员");
        deleteShownPicture();
        Activity again = next(project, "查看全部");
        assertTrue(OnScreen.shows(again, "演示学员"));
        assertNull(MainThread.call(() -> OnScreen.find(again.getWindow().getDecorView(), "新学员")));

        // lisi, no trainee of p1, is offered no 发布 (拍照, 视频) on its wall
        Activity lisis = OnScreen.open(projectIntent("lisi", "新员工入职培训"));
        page(lisis, R.id.vp_project_detail_content_pager, 1);
        Activity hers = next(lisis, "查看全部");
        assertTrue(OnScreen.shows(hers, "演示学员"));
        assertNull(MainThread.call(() -> OnScreen.find(hers.getWindow().getDecorView(), "拍照")));
        assertNull(MainThread.call(() -> OnScreen.find(hers.getWindow().getDecorView(), "视频")));
    }

    /** A trainee's submitted work is listed on 全部作业 and opens from it. */
    @Test
    public void homeworkListOpensAHomework() {
        Activity project = signedUp(RegisterTest.register(RegisterTest.newMobile(), "123456"), "新员工入职培训");
        assertTrue(MainThread.waitUntil(() -> Seen.withText(project.getWindow().getDecorView(), "入职心得") != null));
        Activity write = next(project, "入职心得");
        assertTrue(OnScreen.shows(write, "写作业"));
        HomeworkTest.write(write, "入职一周的心得。");
        Activity again = OnScreen.open(project.getIntent());
        page(again, R.id.vp_project_detail_content_pager, 1);
        Activity homeworks = next(again, "全部作业");
        // new accounts are all named 新学员: this one's work, handed in last, is the last such row
        assertTrue(OnScreen.shows(homeworks, "新学员"));
        MainThread.run(() -> {
            View row = lastShowing(homeworks.getWindow().getDecorView(), "新学员");
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            row.performClick();
        });
        final Activity homework = OnScreen.open(MainThread.nextStarted(homeworks));
        assertTrue(OnScreen.shows(homework, "新学员的作业"));
        assertTrue(MainThread.waitUntil(() -> {
            WebView answer = homework.findViewById(R.id.wv_my_answer);
            return shadowOf(answer).getLastLoadData() != null && shadowOf(answer).getLastLoadData().data.contains("入职一周的心得");
        }));
        // its others' works are the trainees' alone: not 李四's, who is none
        assertNull(Seen.withText(homework.getWindow().getDecorView(), "李四"));
    }

    /** The survey asks the activity's own questions; the stars submitted are read back to their giver only. */
    @Test
    public void surveyKeepsEachOnesOwnStars() {
        Activity offline = next(openProject(), "破冰拓展活动");
        assertTrue(OnScreen.shows(offline, "公司三楼培训室"));
        page(offline, R.id.psts_offline_project_content_pager, 1);
        assertTrue(OnScreen.scrollTo(offline, "满意度调查"));
        final Activity survey = next(offline, "满意度调查");
        String own = "破冰环节是否帮你认识了同事";
        assertTrue(OnScreen.shows(survey, own) && OnScreen.shows(survey, "活动组织是否满意"));
        MainThread.run(() -> {
            CustomRatingBar bar = ratingBar(survey, own);
            long t = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.7f, 1, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() * 0.7f, 1, 0));
        });
        OnScreen.tap(survey, "提交");
        assertTrue(MainThread.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        Activity again = OnScreen.open(survey.getIntent());
        assertTrue(OnScreen.shows(again, "已提交"));
        assertTrue(MainThread.waitUntil(() -> ratingBar(again, own).getStar() == 4f && ratingBar(again, "活动组织是否满意").getStar() == 0f));

        // teacher has not answered it
        SignedIn.as("teacher");
        Activity teachers = OnScreen.open(survey.getIntent());
        assertTrue(OnScreen.shows(teachers, own));
        TextView commit = teachers.findViewById(R.id.iv_offline_project_survey_commit);
        assertTrue(MainThread.call(() -> "提交".contentEquals(commit.getText()) && commit.isEnabled() && ratingBar(teachers, own).getStar() == 0f));
    }

    /** The last text view under root whose text contains the text, else null. */
    private static View lastShowing(View root, String text) {
        View last = root instanceof TextView && ((TextView) root).getText().toString().contains(text) ? root : null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = lastShowing(((ViewGroup) root).getChildAt(i), text);
            last = found != null ? found : last;
        }
        return last;
    }

    /** The rating bar of the survey's question. */
    private static CustomRatingBar ratingBar(Activity survey, String question) {
        return ((View) OnScreen.find(survey.getWindow().getDecorView(), question).getParent()).findViewById(R.id.cb_rating_bar);
    }

    @Test
    public void postedShowIsCountedUntilItsPictureIsDeleted() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final Activity offline = next(openProject(), "破冰拓展活动");
        assertTrue(OnScreen.shows(offline, "公司三楼培训室"));
        page(offline, R.id.psts_offline_project_content_pager, 2);
        assertTrue(OnScreen.scrollTo(offline, "条风采"));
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
        assertTrue(OnScreen.scrollTo(offline, "共有" + (shows + 1) + "条风采"));

        // its picture deleted (更多 > 删除 on the preview), the show is no longer counted
        OnScreen.tapRow(offline, "演示学员");
        deleteShownPicture();
        assertTrue(OnScreen.scrollTo(offline, "共有" + shows + "条风采"));
    }

    @Test
    public void homeworksAndNoticesAreTheProjectsOwn() {
        Activity project = openProject();
        page(project, R.id.vp_project_detail_content_pager, 1);
        Activity homeworks = next(project, "全部作业");
        MainThread.run(() -> homeworks.findViewById(R.id.view_switch_homework).performClick());
        Dialog tasks = MainThread.call(ShadowDialog::getLatestDialog);
        assertTrue(Seen.waitFor(tasks.getWindow().getDecorView(), "入职心得（800字）"));
        assertTrue(MainThread.waitUntil(() -> noticesCame(project) && project.findViewById(R.id.iv_project_detail_notices).getVisibility() == View.VISIBLE));

        // p2 has no notice of its own: no notice button
        Activity other = OnScreen.open(projectIntent("demo", "管理者训练营"));
        assertTrue(MainThread.waitUntil(() -> noticesCame(other)));
        assertEquals(View.INVISIBLE, (int) MainThread.call(() -> other.findViewById(R.id.iv_project_detail_notices).getVisibility()));
    }

    @Test
    public void aReadNoticeIsReadForItsReaderOnly() {
        // two new accounts, which have read no notice (what the seeded users have read is up to other tests)
        String reader = RegisterTest.register(RegisterTest.newMobile(), "123456");
        String other = RegisterTest.register(RegisterTest.newMobile(), "123456");
        Intent p1 = projectIntent(reader, "新员工入职培训");
        Activity project = OnScreen.open(p1);
        assertTrue(MainThread.waitUntil(() -> noticesCame(project) && unread(project)));
        MainThread.run(() -> project.findViewById(R.id.iv_project_detail_notices).performClick());
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() instanceof ProjectNoticeDialog));
        View notices = MainThread.call(() -> OnScreen.latestDialog().getWindow().getDecorView());
        assertTrue(Seen.waitFor(notices, "五月学习月活动通知"));
        assertTrue(Taps.tap(notices, "五月学习月活动通知"));
        Intent detail = MainThread.nextStarted(project);
        assertEquals(IntentActionContants.INTENT_ACTION_SETTING_MESSAGE_DETAIL, detail.getAction());
        assertTrue(Seen.waitFor(Seen.open(detail), "五月为公司学习月，完成指定课程可获得额外积分。"));

        // read by the reader: his project has no unread notice any more, the other's still has
        Activity again = OnScreen.open(p1);
        assertTrue(MainThread.waitUntil(() -> noticesCame(again)));
        assertFalse(MainThread.call(() -> unread(again)));
        SignedIn.as(other);
        Activity others = OnScreen.open(p1);
        assertTrue(MainThread.waitUntil(() -> noticesCame(others) && unread(others)));
    }

    @Test
    public void signUpIsOpenUntilItsEndAndOpensTheCatalogue() {
        // a new account: lisi is no trainee of p1, which keeps her work off its lists
        Intent p1 = projectIntent(RegisterTest.register(RegisterTest.newMobile(), "123456"), "新员工入职培训");
        Activity project = OnScreen.open(p1);
        TextView enrol = project.findViewById(R.id.iv_project_detail_enroll);
        // sign-up is open to 2030-12-31: 报名, not 报名截止
        assertTrue(MainThread.waitUntil(() -> "报名".contentEquals(enrol.getText()) && enrol.isEnabled()));
        MainThread.run(enrol::performClick);
        assertTrue(MainThread.waitUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
        Activity signedUp = OnScreen.open(p1);
        assertTrue(OnScreen.shows(signedUp, "新员工入职必修课"));
        OnScreen.tap(signedUp, "新员工入职必修课");
        Intent course = MainThread.nextStarted(signedUp);
        assertEquals(IntentActionContants.INTENT_ACTION_COURSE_DETAIL, course.getAction());
        assertEquals("c1", course.getStringExtra("courseId"));
    }

    /**
     * On a phone, 管理者训练营's 报名 panel and its 讨论 tab's input sit at the window's bottom, the
     * header collapsed by a swipe or not: a finger on 发布 posts (an empty box is answered), on the
     * box focuses it, on 报名 signs up. A new account: demo and lisi may have signed up to p2 here.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void enrolPanelAndDiscussionInputTakeAFingerAtTheBottom() {
        Activity project = OnScreen.open(projectIntent(RegisterTest.register(RegisterTest.newMobile(), "123456"), "管理者训练营"));
        assertTrue(MainThread.waitUntil(() -> ReflectionHelpers.getField(project, "isReady")));
        View enrol = project.findViewById(R.id.iv_project_detail_enroll_panel);
        // the header has its cover and the roll's tip, if any, before a finger swipes it away
        assertTrue(Finger.settled(enrol));
        assertTrue(Finger.atBottom(enrol));
        Finger.swipeUp(enrol);
        assertTrue(MainThread.call(((HeaderViewPager) project.findViewById(R.id.scrollableLayout))::isStickied));
        assertTrue(Finger.atBottom(enrol));

        Finger.tap(Seen.withText(project.findViewById(R.id.psts_project_detail_tabs), "讨论"));
        View input = project.findViewById(R.id.layout_discuss_main_input_panel);
        assertTrue(MainThread.waitUntil(() -> Finger.atBottom(input)));
        View publish = project.findViewById(R.id.iv_discuss_publish_button);
        Finger.tap(publish);
        assertTrue(MainThread.waitUntil(() -> "讨论内容不能为空".equals(ShadowToast.getTextOfLatestToast())));
        EditText box = project.findViewById(R.id.rv_discuss_main_input_edit);
        Finger.tap(box);
        assertTrue(MainThread.call(box::hasFocus));
        MainThread.run(() -> box.setText("管理者的第一课"));
        Finger.tap(publish);
        assertTrue(Seen.waitFor(project.findViewById(R.id.vp_project_detail_content_pager), "管理者的第一课"));

        Finger.tap(Seen.withText(project.findViewById(R.id.psts_project_detail_tabs), "简介"));
        assertTrue(MainThread.waitUntil(() -> Finger.atBottom(enrol)));
        Finger.tap(project.findViewById(R.id.iv_project_detail_enroll));
        assertTrue(MainThread.waitUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * On a phone, the 知识库 tab's + floats at the pager's bottom right, and a finger on it opens the
     * upload menu, whose file and image buttons open the file picker and the gallery; closed, the
     * menu lets a finger through to the list beneath it.
     */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void knowledgeTabsAddButtonOpensTheUploadMenu() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        Activity project = OnScreen.open(projectIntent("demo", "新员工入职培训"));
        assertTrue(MainThread.waitUntil(() -> ReflectionHelpers.getField(project, "isReady")));
        Finger.tap(Seen.withText(project.findViewById(R.id.psts_project_detail_tabs), "知识库"));
        Finger.frames(project.getWindow().getDecorView());
        ResouceAddMenu menu = project.findViewById(R.id.add_resource_menu_button);
        View pager = project.findViewById(R.id.vp_project_detail_content_pager);
        View add = project.findViewById(R.id.iv_add_resources);
        assertTrue(MainThread.waitUntil(() -> menu.isShown() && showsOver(add, pager)
                && Finger.inSight(add).bottom > Finger.inSight(pager).centerY()));
        Rect closed = Finger.inSight(menu);
        Finger.tapAt(project.getWindow().getDecorView(), closed.centerX(), closed.top + 10);
        // the row beneath opens its preview
        String opened = MainThread.nextStarted(project).getAction();
        assertTrue(opened, IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW.equals(opened)
                || IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW.equals(opened));

        Finger.tap(add);
        View files = project.findViewById(R.id.iv_add_files);
        View images = project.findViewById(R.id.iv_add_images);
        assertTrue(MainThread.waitUntil(() -> menu.isExpanded() && showsOver(files, pager) && showsOver(images, pager)));
        Finger.tap(files);
        assertEquals(XFilePickerActivity.class.getName(), MainThread.nextStarted(project).getComponent().getClassName());
        assertTrue(MainThread.waitUntil(() -> !menu.isExpanded() && !menu.isAnimating()));
        Finger.tap(add);
        assertTrue(MainThread.waitUntil(() -> menu.isExpanded() && showsOver(images, pager)));
        Finger.tap(images);
        assertEquals(PictureSelectorActivity.class.getName(), MainThread.nextStarted(project).getComponent().getClassName());
        // 全部项目资料 above the project's files opens them all
        Finger.tap(Seen.withText(pager, "全部项目资料"));
        assertEquals(1, MainThread.nextStarted(project).getIntExtra("knowledgeType", 0));
    }

    /**
     * Whether the image view shows a picture, whole (its moved place may fall between points), over
     * the right half of the content.
     */
    private static boolean showsOver(View image, View content) {
        Rect seen = Finger.inSight(image);
        Rect under = Finger.inSight(content);
        return seen != null && seen.width() >= image.getWidth() && seen.height() >= image.getHeight()
                && MainThread.call(((ImageView) image)::getDrawable) != null && under.contains(seen)
                && seen.left > under.centerX();
    }

    @Test
    public void offlineFlowShowsTheCallersOwnSignInAndSurvey() throws Exception {
        // lisi signs in to 管理沙盘演练 with its code and answers its survey
        Activity offline = offlineTask("lisi", "管理者训练营", "管理沙盘演练");
        assertTrue(OnScreen.shows(offline, "公司五楼会议室"));
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        signIn(offline, "ex2_ex2_1_f2");
        assertTrue(OnScreen.scrollTo(offline, "满意度调查"));
        Activity survey = next(offline, "满意度调查");
        assertTrue(OnScreen.shows(survey, "活动组织是否满意"));
        OnScreen.tap(survey, "提交");
        assertTrue(MainThread.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));

        Activity again = OnScreen.open(offline.getIntent());
        assertTrue(OnScreen.shows(again, "公司五楼会议室"));
        page(again, R.id.psts_offline_project_content_pager, 1);
        assertTrue(MainThread.waitUntil(() -> OnScreen.row(again, "开始签到").contains("已签到")));
        // with the time of the sign-in (the day it was taken, or the next one once past midnight)
        String signed = OnScreen.row(again, "开始签到");
        assertTrue(signed, signed.contains(day) || signed.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertTrue(OnScreen.scrollTo(again, "满意度调查"));
        assertTrue(OnScreen.row(again, "满意度调查").contains("已参与"));

        // demo did neither
        Activity demos = offlineTask("demo", "管理者训练营", "管理沙盘演练");
        assertTrue(OnScreen.shows(demos, "公司五楼会议室"));
        page(demos, R.id.psts_offline_project_content_pager, 1);
        assertTrue(MainThread.waitUntil(() -> OnScreen.row(demos, "开始签到").contains("立即参与")));
        assertTrue(OnScreen.scrollTo(demos, "满意度调查"));
        assertTrue(OnScreen.row(demos, "满意度调查").contains("立即参与"));
    }

    /** An offline activity signed in to is done for its signer alone: his 学习 tab marks it finished, and the roll names him. */
    @Test
    public void anOfflineActivitySignedInToIsDoneForItsSigner() throws Exception {
        String signer = RegisterTest.register(RegisterTest.newMobile(), "123456");
        String other = RegisterTest.register(RegisterTest.newMobile(), "123456");
        Activity offline = offlineTask(signer, "管理者训练营", "管理沙盘演练");
        assertTrue(OnScreen.shows(offline, "公司五楼会议室"));
        signIn(offline, "ex2_ex2_1_f2");
        Activity again = OnScreen.open(projectIntent(signer, "管理者训练营"));
        assertTrue(finished(again, "管理沙盘演练"));
        TextView roll = again.findViewById(R.id.iv_tip_msg);
        assertTrue(MainThread.waitUntil(() -> roll.getText().toString().matches("新学员第\\d+个完成第一阶段 管理实践")));
        assertFalse(finished(signedUp(other, "管理者训练营"), "管理沙盘演练"));
    }

    /** Whether the project's 学习 tab marks the task finished, with a mark that shows a picture. */
    private static boolean finished(Activity project, String task) {
        assertTrue(OnScreen.shows(project, task));
        View mark = MainThread.call(() -> ((View) OnScreen.find(project.getWindow().getDecorView(), task).getParent())
                .findViewById(R.id.iv_study_status_image_completed));
        return MainThread.call(() -> mark.getVisibility() == View.VISIBLE && ((ImageView) mark).getDrawable() != null && mark.getHeight() > 0);
    }

    /** Signs in to the offline activity with the code, from its flow tab. */
    private static void signIn(Activity offline, String code) throws Exception {
        page(offline, R.id.psts_offline_project_content_pager, 1);
        assertTrue(MainThread.waitUntil(() -> OnScreen.row(offline, "开始签到").contains("立即参与")));
        OnScreen.tap(offline, "开始签到");
        Intent permission = MainThread.nextStarted(offline);
        MainThread.run(() -> shadowOf(offline).receiveResult(permission, 0, null));
        Activity scanner = OnScreen.open(MainThread.nextStarted(offline));
        QrScanTest.scan(scanner, code);
        assertTrue(MainThread.waitUntil(scanner::isFinishing));
    }

    @Test
    public void classmatesAreTheUsersSignedUp() {
        // a new account, signed up to nothing, is no classmate of p1's until it signs up
        Intent p1 = projectIntent(RegisterTest.register(RegisterTest.newMobile(), "123456"), "新员工入职培训");
        Activity project = OnScreen.open(p1);
        int classmates = classmates(project);
        MainThread.run(() -> project.findViewById(R.id.iv_project_detail_enroll).performClick());
        assertTrue(MainThread.waitUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(classmates + 1, classmates(OnScreen.open(p1)));
        // signed up to p1, it is not to a course that p1's catalogue lacks, though sent with p1 (as a page's course may be)
        Activity course = OnScreen.open(Seen.course("c2", "tt2").putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT));
        assertTrue(OnScreen.shows(course, "时间管理"));
        assertTrue(MainThread.waitUntil(() -> ReflectionHelpers.getField(course, "isComplete")));
        assertEquals(View.VISIBLE, (int) MainThread.call(() -> course.findViewById(R.id.tv_course_detail_start_study).getVisibility()));
    }

    @Test
    public void projectScreenShowsWhoFinishedItsStagesAndItsCreator() {
        // a new account signs up to p1 and hands in 入职心得, the one task of 第二阶段 岗位实践
        Activity project = signedUp(RegisterTest.register(RegisterTest.newMobile(), "123456"), "新员工入职培训");
        // its row on the 学习 tab, once the stage's tasks have come (the 学员 tab's 入职心得（800字）, a title that takes no tap, may come first)
        assertTrue(MainThread.waitUntil(() -> Seen.withText(project.getWindow().getDecorView(), "入职心得") != null));
        Activity homework = next(project, "入职心得");
        assertTrue(OnScreen.shows(homework, "写作业"));
        HomeworkTest.write(homework, "入职一周的心得。");
        // the project's roll tells of it; its creator is p1's own
        Activity again = OnScreen.open(project.getIntent());
        assertTrue(MainThread.waitUntil(() -> again.findViewById(R.id.rb_project_create_user_name) != null
                && "张老师".contentEquals(((TextView) again.findViewById(R.id.rb_project_create_user_name)).getText())));
        TextView roll = again.findViewById(R.id.iv_tip_msg);
        assertTrue(MainThread.waitUntil(() -> roll.getText().toString().matches("新学员第\\d+个完成第二阶段 岗位实践")));
    }

    /** Left (paused) and come back to, the project screen's roll shows its tip again, not a see-through one. */
    @Test
    public void theRollShowsItsTipAgainAfterAReturn() {
        // a new account finishes 第二阶段 岗位实践, so the roll has a tip
        Activity project = signedUp(RegisterTest.register(RegisterTest.newMobile(), "123456"), "新员工入职培训");
        assertTrue(MainThread.waitUntil(() -> Seen.withText(project.getWindow().getDecorView(), "入职心得") != null));
        Activity homework = next(project, "入职心得");
        assertTrue(OnScreen.shows(homework, "写作业"));
        HomeworkTest.write(homework, "入职一周的心得。");
        ActivityController<ProjectDetailActivity> screen = MainThread.call(() -> Robolectric.buildActivity(ProjectDetailActivity.class, project.getIntent()).setup());
        View tips = screen.get().findViewById(R.id.ptv_project_tips_view);
        TextView roll = screen.get().findViewById(R.id.iv_tip_msg);
        assertTrue(MainThread.waitUntil(() -> tips.getVisibility() == View.VISIBLE && roll.getText().toString().startsWith("新学员第")));
        MainThread.run(screen::pause);
        assertTrue(MainThread.waitUntil(() -> tips.getVisibility() == View.GONE));
        MainThread.run(screen::resume);
        assertTrue(MainThread.waitUntil(() -> tips.getVisibility() == View.VISIBLE));
        View tip = ReflectionHelpers.getField(tips, "mContentView");
        assertEquals(1f, MainThread.call(tip::getAlpha), 0f);
    }

    @Test
    public void aProjectsCourseOpensItsCourse() {
        // 新员工入职必修课 (node ptt1) of p1 is the course 高效沟通, with its lessons, open to p1's trainees
        Activity course = next(signedUp("demo", "新员工入职培训"), "新员工入职必修课");
        assertTrue(OnScreen.shows(course, "高效沟通"));
        assertTrue(OnScreen.shows(course, "1.1 什么是有效沟通"));
        assertTrue(MainThread.waitUntil(() -> course.findViewById(R.id.layout_course_detail_started_study).getVisibility() == View.VISIBLE));
    }

    /** The count of classmates that the project's trainees tab shows (同学录(N)). */
    private static int classmates(Activity project) {
        assertTrue(OnScreen.shows(project, "同学录("));
        return Integer.parseInt(MainThread.call(() -> OnScreen.find(project.getWindow().getDecorView(), "同学录(").getText().toString()).replaceAll("\\D", ""));
    }

    /** On a shown picture preview: 更多, then 删除 in the sheet that it opens; the server confirms. */
    private static void deleteShownPicture() {
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() instanceof PreviewDialog));
        Dialog preview = MainThread.call(OnScreen::latestDialog);
        MainThread.run(() -> preview.findViewById(R.id.btn_more).performClick());
        Dialog sheet = MainThread.call(OnScreen::latestDialog);
        MainThread.run(() -> sheet.findViewById(R.id.iv_delete).performClick());
        assertTrue(MainThread.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Whether the project screen has its notices. */
    private static boolean noticesCame(Activity project) {
        return ReflectionHelpers.getField(project, "mProjectNoticeEntity") != null;
    }

    /** Whether the project screen's notice button tells of unread notices. */
    private static boolean unread(Activity project) {
        return ReflectionHelpers.getField(project.findViewById(R.id.iv_project_detail_notices), "isUnread");
    }

    /**
     * Logs in as the user and taps the project in the course centre's project list, as any user
     * finds it: the screen that this opens.
     */
    private static Intent projectIntent(String user, String name) {
        SignedIn.as(user);
        Activity centre = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_COURSE_CENTER));
        OnScreen.tap(centre, "培训项目");
        assertTrue(OnScreen.scrollTo(centre, name));
        OnScreen.tapRow(centre, name);
        return MainThread.nextStarted(centre);
    }

    /** The user's offline activity task of the project, from its catalogue. */
    private static Activity offlineTask(String user, String projectName, String task) {
        return next(signedUp(user, projectName), task);
    }

    /**
     * The project's screen as the user opens it from the course centre; a user not signed up to the
     * project signs up first, and opens the project again.
     */
    public static Activity signedUp(String user, String projectName) {
        Intent intent = projectIntent(user, projectName);
        Activity project = OnScreen.open(intent);
        assertTrue(MainThread.waitUntil(() -> ReflectionHelpers.getField(project, "mContentadapter") != null));
        if (MainThread.call(() -> project.findViewById(R.id.iv_project_detail_enroll_panel).getVisibility() == View.VISIBLE)) {
            MainThread.run(() -> project.findViewById(R.id.iv_project_detail_enroll).performClick());
            assertTrue(MainThread.waitUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
            return OnScreen.open(intent);
        }
        return project;
    }

    /** What the image picker hands back: one small picture in the cache folder. */
    public static Intent picked(String name) throws IOException {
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
        assertTrue(OnScreen.scrollTo(main, "新员工入职培训"));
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
