package net.ralrivel.project.volcano.function.exam.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.concurrent.TimeUnit;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.Taps;
import net.ralrivel.project.corelib.common.ScoreChangeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.exam.ExamGuideActivity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.Seen;
import net.ralrivel.project.volcano.function.course.view.CourseLearningTest;
import net.ralrivel.project.volcano.function.login.view.impl.RegisterTest;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The exam of a course (the final "2.3 结课考试" of course c1 in the server stand-in: its paper
 * opened from the catalogue, finished for the one who passes it, its start page and analysis, the
 * course's credit told once when it finishes the course),
 * leaving the count-down early, and the exam guide.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamKindsTest {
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
    public void courseExamIsTakenFromTheCatalogueAndFinishedForItsTakerAlone() {
        // not passed yet: the catalogue opens its paper
        Activity course = finalExam(false);
        assertTrue(Taps.tap(course, "2.3 结课考试"));
        Intent answering = MainThread.nextStarted(course);
        assertEquals(IntentActionContants.INTENT_ACTION_EXAM_HOME, answering.getAction());
        Activity work = OnScreen.open(answering);
        assertTrue(Taps.texts(work).toString(), OnScreen.shows(work, "倾听时最重要的是哪一点？"));
        assertTrue(Taps.tap(work, "专注理解对方"));
        MainThread.run(() -> work.findViewById(R.id.work_do_submit_btn).performClick());
        assertTrue(MainThread.waitUntil(work::isFinishing));

        // passed: finished in demo's catalogue, it opens its start page, whose analysis shows his answer
        Activity again = finalExam(true);
        assertTrue(Taps.tap(again, "2.3 结课考试"));
        Intent open = MainThread.nextStarted(again);
        assertEquals(ExamCourseStartActivity.class.getName(), open.getComponent().getClassName());
        Activity start = OnScreen.open(open);
        assertTrue(Taps.texts(start).toString(), OnScreen.shows(start, "考试时长：20分钟"));
        MainThread.run(() -> start.findViewById(R.id.tv_parse).performClick());
        Activity parse = OnScreen.open(MainThread.nextStarted(start));
        assertTrue(Taps.texts(parse).toString(), OnScreen.shows(parse, "倾听时最重要的是哪一点？"));
        assertTrue(OnScreen.shows(parse, "我的答案：B"));

        // lisi has not passed it
        SignedIn.as("lisi");
        finalExam(false);
    }

    /**
     * Passed last, after the course's other lessons (the catalogue's own order), 2.3 结课考试 finishes
     * course c1 for a new learner: the start page that follows its paper shows the course's credit
     * on the credit screen, and read again, no more.
     */
    @Test
    public void finalExamPassedLastTellsOfTheCoursesCreditOnce() {
        // logged out first, lest the login screen that registering opens log demo in again (and start the main screen)
        MainThread.run(() -> UserManager.getInstance().setCurrentUser(null));
        SignedIn.as(RegisterTest.register(RegisterTest.newMobile(), "123456"));
        Intent c1 = Seen.course("c1", "tt1");
        ActivityController<? extends Activity> screen = MainThread.call(() -> Robolectric.buildActivity(Class.forName(StartTest.target(c1)).asSubclass(Activity.class), c1).setup());
        Activity joined = screen.get();
        assertTrue(OnScreen.shows(joined, "1.1 什么是有效沟通"));
        MainThread.run(() -> joined.findViewById(R.id.tv_course_detail_start_study).performClick());
        assertTrue(MainThread.waitUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
        // the lessons, each for its 60 s: the video and the audio played, the document read and closed
        CourseLearningTest.play(joined, "1.1 什么是有效沟通", "ls1");
        OnScreen.tap(joined, "1.2 沟通讲义");
        assertTrue(MainThread.waitUntil(() -> OnScreen.latestDialog() != null
                && OnScreen.find(OnScreen.latestDialog().getWindow().getDecorView(), "关闭") != null));
        Dialog document = MainThread.call(OnScreen::latestDialog);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(Taps.tap(document.getWindow().getDecorView(), "关闭"));
        OnScreen.tap(joined, "第二章 倾听与反馈");
        CourseLearningTest.play(joined, "2.1 倾听的技巧（音频）", "ls3");
        // leaving the screen, as the back key does, posts the time of the lesson playing
        MainThread.run(screen::pause);
        Settle.quiet();
        MainThread.run(() -> screen.stop().destroy());
        ShadowMediaPlayer.resetStaticState();

        // 2.2 课后测验 (its exam 新员工入职考试) passed with three of its four answers, from the catalogue
        Activity catalogue = finalExam(false);
        assertTrue(Taps.tap(catalogue, "2.2 课后测验"));
        Activity quiz = OnScreen.open(MainThread.nextStarted(catalogue));
        assertTrue(OnScreen.shows(quiz, "在岗实践"));
        for (String option : new String[] {"在岗实践", "及时", "具体", "可执行"}) {
            assertTrue(option, Taps.tap(quiz, option));
        }
        MainThread.run(() -> ((ViewPager) quiz.findViewById(R.id.work_do_viewPager)).setCurrentItem(2));
        assertTrue(OnScreen.shows(quiz, "SMART"));
        assertTrue(Taps.tap(quiz, "正确"));
        MainThread.run(() -> quiz.findViewById(R.id.work_do_submit_btn).performClick());
        MainThread.run(() -> ((CommonUseAlertDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick());
        assertTrue(MainThread.waitUntil(quiz::isFinishing));

        // 2.3 结课考试 passed last: the start page that follows its paper shows the credit screen
        Activity last = finalExam(false);
        assertTrue(Taps.tap(last, "2.3 结课考试"));
        Activity work = OnScreen.open(MainThread.nextStarted(last));
        assertTrue(OnScreen.shows(work, "专注理解对方"));
        assertTrue(Taps.tap(work, "专注理解对方"));
        MainThread.run(() -> work.findViewById(R.id.work_do_submit_btn).performClick());
        assertTrue(MainThread.waitUntil(work::isFinishing));
        Intent startPage = MainThread.nextStarted(work);
        assertEquals(IntentActionContants.INTENT_ACTION_EXAM_START_COURSE, startPage.getAction());
        Activity start = OnScreen.open(startPage);
        Intent credit = MainThread.nextStarted(start);
        assertEquals(ScoreChangeActivity.class.getName(), credit.getComponent().getClassName());
        assertEquals(2.0, credit.getDoubleExtra("credit", 0), 0);
        // read again, the start page tells of it no more
        Activity again = OnScreen.open(startPage);
        assertTrue(OnScreen.shows(again, "考试时长：20分钟"));
        Settle.quiet();
        assertNull(MainThread.call(() -> shadowOf(again).getNextStartedActivity()));
    }

    /** Course c1 as the course lists open it, its second chapter open, once it shows whether 2.3 结课考试 is finished as expected. */
    private static Activity finalExam(boolean finished) {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COURSE_DETAIL);
        intent.putExtra("projectId", "p1");
        intent.putExtra("trainId", "tr1");
        intent.putExtra("courseId", "c1");
        intent.putExtra("trainTaskId", "tt1");
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_COURSE);
        Activity course = OnScreen.open(intent);
        assertTrue(Taps.texts(course).toString(), Taps.shows(course, "第二章 倾听与反馈"));
        shadowOf(course).clearNextStartedActivities();
        assertTrue(Taps.tap(course, "第二章 倾听与反馈"));
        assertTrue(Taps.texts(course).toString(), Taps.shows(course, "2.3 结课考试"));
        assertEquals(finished, MainThread.call(() -> ((View) OnScreen.find(course.getWindow().getDecorView(), "2.3 结课考试").getParent())
                .findViewById(R.id.iv_study_over).getVisibility() == View.VISIBLE));
        return course;
    }

    @Test
    public void leavingTheCountDownEarlyStartsNoExam() {
        // as the exam start screen opens it for an exam without a time limit
        Intent intent = new Intent(IntentActionContants.EXAM_COUNT_DOWN);
        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MYEXAM.getValue());
        intent.putExtra("taskId", "e1");
        intent.putExtra("passScore", 60);
        Activity count = OnScreen.open(intent);
        assertTrue(Taps.texts(count).toString(), OnScreen.shows(count, "无限制"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainThread.run(count::onBackPressed);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(count.isFinishing());
        assertNull(MainThread.call(() -> shadowOf(count).getNextStartedActivity()));
    }

    @Test
    public void examGuideOpens() {
        Activity guide = OnScreen.open(new Intent(RuntimeEnvironment.getApplication(), ExamGuideActivity.class));
        assertFalse(guide.isFinishing());
    }
}
